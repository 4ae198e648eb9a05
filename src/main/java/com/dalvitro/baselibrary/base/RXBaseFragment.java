/*
 * Base for data-binding MVVM fragments. It keeps the host activity cast to AppCompatActivity and
 * manages one loading dialog the same way the activity base does. A nested click listener drops
 * clicks that arrive within 200 ms of the last accepted one.
 */
package com.dalvitro.baselibrary.base;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.baselibrary.widget.LoadingDialog;
import com.zzk.rxmvvmbase.base.BaseFragment;
import com.zzk.rxmvvmbase.base.BaseViewModel;

public abstract class RXBaseFragment<VM extends BaseViewModel, DB extends ViewDataBinding> extends BaseFragment<VM, DB> {
    protected AppCompatActivity thisActivity;
    private LoadingDialog mLoadingDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        thisActivity = (AppCompatActivity) activity;
    }


    public void showLoadingDialog(Activity context, String strMsg) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }

        mLoadingDialog = LoadingDialog.create(context)
                .setDetailLabel(strMsg);
        mLoadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * 防止连续多次点击
     */
    public static abstract class NoDoubleClickListener implements View.OnClickListener {

        private static final int MIN_CLICK_DELAY_TIME = 200;
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            // With clicks at 1000 ms and 1150 ms, the gap of 150 is under 200, so the second click
            // is dropped and lastClickTime stays 1000. A click at 1200 passes. Each listener
            // instance keeps its own time.
            if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onNoDoubleClick(v);
            }
        }

        protected abstract void onNoDoubleClick(View v);

    }

}
