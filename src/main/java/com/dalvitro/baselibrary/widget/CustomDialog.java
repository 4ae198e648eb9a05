/*
 * Shows an AlertDialog built from a fixed layout and exposes its child views as public fields, so
 * callers can set texts and listeners. Those fields stay null until onCreate runs, which happens
 * on the first show. The mode passed to the constructor picks which title, content, input and
 * button views are visible. Dismissing the dialog hides the soft keyboard for the owning activity
 * after a short delay.
 */
package com.dalvitro.baselibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.KeyboardUtils;
import com.dalvitro.baselibrary.R;

/**
 * dialog 弹出框
 */
public class CustomDialog extends AlertDialog {

    private int mMode;
    public RelativeLayout mTitleLayout;
    public TextView mContent;
    public TextView mTitleCenter;
    public TextView mTitleLeft;
    public EditText mInput;
    public LinearLayout mButton2Layout;
    public Button mButtonCenter;
    public Button mButtonLeft;
    public Button mButtonRight;
    private Activity mActivity;

    /**
     * The context must be an Activity, because the cast throws for any other context. The activity
     * is kept for hiding the keyboard on dismiss.
     */
    public CustomDialog(Context context, int mode) {
        super(context);

        mMode = mode;
        mActivity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_dialog_custom_layout);
        // Clearing this flag lets the dialog's input field bring up the soft keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mTitleLayout = (RelativeLayout) findViewById(R.id.dialog_title);
        mTitleCenter = (TextView) findViewById(R.id.dialog_title_center);
        mTitleLeft = (TextView) findViewById(R.id.dialog_title_left);
        mContent = (TextView) findViewById(R.id.dialog_content);
        mInput = (EditText) findViewById(R.id.dialog_input);
        mButtonCenter = (Button) findViewById(R.id.dialog_button_center);
        mButtonLeft = (Button) findViewById(R.id.dialog_button_left);
        mButtonRight = (Button) findViewById(R.id.dialog_button_right);
        mButton2Layout = (LinearLayout) findViewById(R.id.dialog_button_2_layout);
        // Applied after all views are looked up, because setMode dereferences them.
        setMode(mMode);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Hiding is delayed by 200 ms rather than done at once inside onDismiss.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.hideSoftInput(mActivity);
                    }
                }, 200);
            }
        });
    }

    private void fullScreenImmersive(View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
            );
        }

    }


    /**
     * Mode 2 hides the title. Mode 3 swaps the two-button row for a single center button. Mode 4
     * does both. Mode 5 shows the left title and the input field in place of the centered title
     * and content text. Any other value keeps the layout's default visibility.
     */
    private void setMode(int mode) {
        switch (mode) {
            case 2:
                mTitleLayout.setVisibility(View.GONE);
                break;
            case 3:
                mButton2Layout.setVisibility(View.GONE);
                mButtonCenter.setVisibility(View.VISIBLE);
                break;
            case 4:
                mTitleLayout.setVisibility(View.GONE);
                mButton2Layout.setVisibility(View.GONE);
                mButtonCenter.setVisibility(View.VISIBLE);
                break;

            case 5:
                mTitleLeft.setVisibility(View.VISIBLE);
                mTitleCenter.setVisibility(View.GONE);
                mContent.setVisibility(View.GONE);
                mInput.setVisibility(View.VISIBLE);
                break;


            default:
                break;
        }
    }



}
