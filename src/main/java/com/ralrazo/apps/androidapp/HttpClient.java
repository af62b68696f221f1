/*
 * Sends blocking POST requests through one shared OkHttp client: postJSON and makeMultiPartCall
 * each build a body and pass it to post, which runs the call on the calling thread and returns a
 * Response that the caller must close.
 */
package com.ralrazo.apps.androidapp;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClient {
    private static final OkHttpClient client = new OkHttpClient();

    public HttpClient(Context context) {
    }

    public Response postJSON(String url, String json) throws IOException {
        return post(url, RequestBody.create(json, MediaType.get("application/json; charset=utf-8")));
    }

    public Response makeMultiPartCall(String url, Map<String, String> params, List<String> filePaths) throws IOException {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        params.forEach(body::addFormDataPart);
        for (String filePath : filePaths) {
            File file = new File(filePath);
            // Each file becomes its own part named "file" with that file's name, so an empty list
            // sends only the form fields.
            body.addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.get("application/octet-stream")));
        }
        return post(url, body.build());
    }

    private Response post(String url, RequestBody body) throws IOException {
        return client.newCall(new Request.Builder().url(url).post(body).build()).execute();
    }
}
