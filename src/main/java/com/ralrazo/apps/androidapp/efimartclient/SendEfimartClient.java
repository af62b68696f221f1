/*
 * Callable that uploads one client as a multipart request and turns the response status into a
 * Result. It sends the EfimartClient serialized to JSON under the form field "data", plus the file
 * at filePath. EfimartClientDao runs it on its own executor, and call blocks for the whole network
 * exchange.
 */
package com.ralrazo.apps.androidapp.efimartclient;

import android.content.Context;

import com.ralrazo.apps.androidapp.ClientEntity;
import com.ralrazo.apps.androidapp.HttpClient;
import com.ralrazo.apps.androidapp.Settings;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Response;

public class SendEfimartClient implements Callable<Result<ClientEntity>> {
    private final Context context;
    private final EfimartClient efimartClient;
    private final String filePath;

    public SendEfimartClient(Context context, EfimartClient efimartClient, String filePath) {
        this.context = context;
        this.efimartClient = efimartClient;
        this.filePath = filePath;
    }

    @Override
    public Result<ClientEntity> call() throws Exception {
        HttpClient httpClient = new HttpClient(context);
        Gson gson = new Gson();
        // The client JSON goes as a text field named data, alongside the file part.
        String url = Settings.baseUrl + "/rest/rtm-customer";
        String data = gson.toJson(efimartClient);

        Map<String, String> params = new HashMap<>();
        params.put("data", data);

        // List.of throws NullPointerException for a null filePath before any request is sent, and
        // that exception propagates out of call.
        try (Response response = httpClient.makeMultiPartCall(url, params, List.of(filePath))) {
            // Only 201, parsed into a ClientEntity, and 409, meaning a duplicate RTM code, return
            // inside the block. Every other status closes the response and falls through to the
            // generic error result.
            if (response.code() == 201) {
                // Success
                ClientEntity clientEntity = gson.fromJson(response.body().string(), ClientEntity.class);
                return new Result.Success<>(clientEntity);
            } else if (response.code() == 409) {
                // a client with the same rtm code is already owned
                return new Result.Error<>(new Exception("You already own client with the same rtm code."));
            }
        }

        // Any other status code
        return new Result.Error<>(new Exception("Unable to create client. Please try again"));
    }
}
