/*
 * Shows a short toast, and it must be called on a thread that has a Looper, such as the main one.
 */
package com.ralrazo.apps.androidapp.util;

import android.content.Context;
import android.widget.Toast;

public class Utility {
    public static void showToasty(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
