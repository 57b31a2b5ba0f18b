/*
 * Stand-in for the Kwai ads SDK (com.kwai.network): the SDK is not served here and no ad network can
 * be reached, so only the members that the app calls are held.
 */
package com.kwai.network.framework.adCommon.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** An empty shell that opens the activity set in c, with its own extras, and closes. */
public class AllianceEmptyShellActivity extends Activity {
    /** The activity that the shell hands over to. */
    public static Class<?> c;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> target = c;
        if (target != null) {
            Intent intent = new Intent(this, target);
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
        }
        finish();
    }
}
