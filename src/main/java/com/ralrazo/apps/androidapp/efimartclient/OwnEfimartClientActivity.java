/*
 * Screen where the user types or scans an RTM code and claims an existing client by posting that
 * code to the server. onCreate binds the views and sets two click handlers. Scanning puts the
 * barcode's raw value into the text field. The own button reads the field and sends the request on
 * the application's shared thread pool. The response status then picks a toast, which is posted
 * back to the UI thread, and a success also opens the clients list.
 */
package com.ralrazo.apps.androidapp.efimartclient;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ralrazo.apps.androidapp.RalrazoApplication;
import com.ralrazo.apps.androidapp.HttpClient;
import com.ralrazo.apps.androidapp.R;
import com.ralrazo.apps.androidapp.Settings;
import com.ralrazo.apps.androidapp.activities.clients.ClientsActivity;
import com.ralrazo.apps.androidapp.core.BaseActivity;
import com.ralrazo.apps.androidapp.util.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanner;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning;

import java.io.IOException;

import okhttp3.Response;

public class OwnEfimartClientActivity extends BaseActivity {
    private EditText rtmCodeEditText;
    private LinearLayout rtmCodeLayout;
    private Button rtmScanButton;
    private Button ownEfimartClientButton;

    /**
     * The application instance, used for its shared threadPoolExecutor so the HTTP request runs
     * off the main thread.
     */
    private RalrazoApplication appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_own_efimart_client);
        rtmCodeEditText = findViewById(R.id.rtmCodeTextInput);
        rtmCodeLayout = findViewById(R.id.rtmCodeLayout);
        rtmScanButton = findViewById(R.id.rtmScanButton);
        ownEfimartClientButton = findViewById(R.id.ownEfimartClient);

        appContext = (RalrazoApplication) getApplicationContext();

        rtmScanButton.setOnClickListener(view -> {
            // A fresh scanner client is obtained on every click, tied to this activity.
            GmsBarcodeScanner gmsBarcodeScanner = GmsBarcodeScanning.getClient(this);
            gmsBarcodeScanner.startScan()
                    .addOnSuccessListener(barcode -> {
                        // Task completed successfully
                        String data = barcode.getRawValue();
                        // The scanned value replaces whatever was typed, so the own button then
                        // sends the scanned code.
                        rtmCodeEditText.setText(data);
                    })
                    .addOnCanceledListener(() -> {
                        // Task canceled
                        Utility.showToasty(this, "RTM Scanning Cancelled!");

                    })
                    .addOnFailureListener(e -> {
                        // Task failed with an exception
                        Log.d("NEW Client", "onCreate: Unable to scan qr code", e);
                    });
        });
        ownEfimartClientButton.setOnClickListener(view -> {
            ownEfimartClient();
        });
    }

    private void ownEfimartClient() {
        // The text is read here on the UI thread before handing off, because views should be
        // touched only from the main thread; the worker just captures the string.
        String enteredRTMCode = rtmCodeEditText.getText().toString();
        appContext.threadPoolExecutor.execute(() -> {
            HttpClient httpClient = new HttpClient(this);
            // A new HttpClient and Gson are created for every request inside the worker.
            String endpoint = Settings.baseUrl + "/rest/rtm-customer/own-client";
            RTMCode rtmCode = new RTMCode(enteredRTMCode);
            Gson gson = new Gson();
            // Serializes to a body of the form {"rtmCode":"<entered code>"}.
            String rtmCodeJson = gson.toJson(rtmCode);
            // try-with-resources closes the response and its body on every branch, including after
            // the error body is read.
            try (Response response = httpClient.postJSON(endpoint, rtmCodeJson)) {
                if (response.code() == 200) {
                    runOnUiThread(() -> Utility.showToasty(this, "Successfully owned the client"));
                    // On success the toast is queued to the UI thread first, then the clients
                    // screen is started.
                    startActivity(new Intent(this, ClientsActivity.class));
                } else if (response.code() == 409) {
                    // Conflict. i.e This client has already been owned
                    runOnUiThread(() -> Utility.showToasty(this, "You already own the client!"));
                } else if (response.code() == 500) {
                    // Internal server error
                    runOnUiThread(() -> Utility.showToasty(this, "Unable to own the client. Please try again"));
                } else {
                    // For other statuses, such as 400 or 404, the body is parsed as a JSON error.
                    // An empty body makes fromJson return null, which leads to the generic
                    // message, while malformed JSON throws JsonParseException and is caught below.
                    String errorJson = response.body().string();
                    HttpErrorResponse httpErrorResponse = gson.fromJson(errorJson, HttpErrorResponse.class);
                    runOnUiThread(() -> Utility.showToasty(this, httpErrorResponse == null ? "Unable to own the client" : httpErrorResponse.getErrorMessage()));
                }

            } catch (IOException | IllegalStateException | JsonParseException e) {
                // Network failures, unreadable bodies and malformed error JSON all end here with
                // one generic toast.
                Log.d("OwnEfimartClient", "ownEfimartClient: ", e);
                // the request failed or its response could not be read
                runOnUiThread(() -> Utility.showToasty(this, "Unable to own the client"));
            }
        });
    }

    /**
     * Request payload: Gson writes its single field under the key rtmCode.
     */
    private class RTMCode {
        private String rtmCode;

        public RTMCode() {
        }

        public RTMCode(String rtmCode) {
            this.rtmCode = rtmCode;
        }

        public String getRtmCode() {
            return rtmCode;
        }

        public void setRtmCode(String rtmCode) {
            this.rtmCode = rtmCode;
        }
    }

    /**
     * Gson fills these fields from the error body's httpStatus and errorMessage keys; a missing
     * key leaves 0 or null.
     */
    private class HttpErrorResponse {
        private int httpStatus;
        private String errorMessage;

        public String getErrorMessage() {
            return errorMessage;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public int getHttpStatus() {
            return httpStatus;
        }

        public void setHttpStatus(int httpStatus) {
            this.httpStatus = httpStatus;
        }
    }
}
