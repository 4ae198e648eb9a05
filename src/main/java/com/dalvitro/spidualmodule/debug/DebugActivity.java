/*
 * An activity whose creation only runs the default Activity setup.
 */
package com.dalvitro.spidualmodule.debug;

import android.app.Activity;
import android.os.Bundle;

public class DebugActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
