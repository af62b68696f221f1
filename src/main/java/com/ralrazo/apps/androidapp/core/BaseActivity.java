/*
 * A common base for the app's screens that adds nothing to Activity.
 */
package com.ralrazo.apps.androidapp.core;

import android.app.Activity;

public class BaseActivity extends Activity {
}
