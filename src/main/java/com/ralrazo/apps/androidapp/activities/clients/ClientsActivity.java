/*
 * The clients screen adds nothing to BaseActivity, and a successful own opens it.
 */
package com.ralrazo.apps.androidapp.activities.clients;

import com.ralrazo.apps.androidapp.core.BaseActivity;

public class ClientsActivity extends BaseActivity {
}
