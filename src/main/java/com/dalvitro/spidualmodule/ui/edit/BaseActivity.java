/*
 * Base activity that hides the status bar when created and tracks at most one loading dialog at a
 * time. showLoadingDialog replaces any dialog still on screen with a new one, and
 * hideLoadingDialog dismisses it and drops the reference.
 */
package com.dalvitro.spidualmodule.ui.edit;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;
import com.dalvitro.baselibrary.widget.LoadingDialog;

public class BaseActivity extends AppCompatActivity {
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarVisibility(this, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * A dialog still showing is dismissed first, so only the newest one stays referenced. The new
     * dialog is built on the passed activity, not necessarily this one.
     */
    public void showLoadingDialog(Activity activity, String message) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        mLoadingDialog = LoadingDialog.create(activity)
                .setDetailLabel(message);
        mLoadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }
}
