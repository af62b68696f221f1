/*
 * Runs one SendEfimartClient upload on a new single-thread executor and blocks the caller until it
 * finishes. It shows a toast for the outcome and returns the created ClientEntity, or null on any
 * failure.
 */
package com.ralrazo.apps.androidapp.efimartclient;

import android.content.Context;
import android.util.Log;

import com.ralrazo.apps.androidapp.ClientEntity;
import com.ralrazo.apps.androidapp.util.Utility;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class EfimartClientDao {
    public ClientEntity saveEfimartClient(Context context, EfimartClient efimartClient, String imageUrl) {
        try {
            SendEfimartClient sendEfimartClient = new SendEfimartClient(context, efimartClient, imageUrl);
            ExecutorService executorService = Executors.newSingleThreadExecutor();

            Future<Result<ClientEntity>> future = executorService.submit(sendEfimartClient);
            // shutdown still lets the already submitted task run, and it frees the thread once
            // that task ends, so no executor is left behind.
            executorService.shutdown();
            // get blocks the calling thread for the whole network call.
            Result<ClientEntity> clientEntityResult = future.get();

            if (clientEntityResult instanceof Result.Success) {
                Utility.showToasty(context, "Client successfully added!");
                return ((Result.Success<ClientEntity>) clientEntityResult).data;
            } else {
                Exception exception = ((Result.Error<ClientEntity>) clientEntityResult).exception;
                Utility.showToasty(context, exception.getMessage());
            }
        } catch (Exception e) {
            // Exceptions thrown inside call arrive here wrapped in ExecutionException; they are
            // only logged, with no toast, and the method falls through to return null.
            Log.e("EfimartClientDao", "saveEfimartClient: ", e);
        }

        return null;
    }
}
