/*
 * Logs each of the three crash-screen lifecycle callbacks from the crash library at error level,
 * with no other side effect.
 */
package com.dalvitro.baselibrary.ui.error;

import android.util.Log;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

public class CustomEventListener implements CustomActivityOnCrash.EventListener {

    /**
     * Resolves to the runtime class's simple name, so a subclass would log under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    @Override
    public void onLaunchErrorActivity() {
        Log.e(TAG, "onLaunchErrorActivity()");
    }

    @Override
    public void onRestartAppFromErrorActivity() {
        Log.e(TAG, "onRestartAppFromErrorActivity()");
    }

    @Override
    public void onCloseAppFromErrorActivity() {
        Log.e(TAG, "onCloseAppFromErrorActivity()");
    }
}
