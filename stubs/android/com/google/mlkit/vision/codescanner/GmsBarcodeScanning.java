// Stand-in for ML Kit's code scanner entry point (see GmsBarcodeScanner).
package com.google.mlkit.vision.codescanner;

import android.content.Context;

public class GmsBarcodeScanning {
    /**
     * The context is ignored in this stub, while ML Kit builds its scanner from it.
     */
    public static GmsBarcodeScanner getClient(Context context) {
        return new GmsBarcodeScanner();
    }
}
