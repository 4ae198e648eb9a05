/*
 * An empty activity that only forwards creation to the platform base class.
 */
package com.dalvitro.settingmodule.debug;

import android.app.Activity;
import android.os.Bundle;

public class DebugActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
