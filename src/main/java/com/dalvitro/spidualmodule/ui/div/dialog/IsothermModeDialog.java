/*
 * Lets the user pick an isotherm mode from a radio group and reports the choice through
 * OnIsothermModeClickListener. Confirm maps rbRadio0 to ANALYZE and rbRadio1 to STRETCH, while
 * cancel reports onCancelClick. Both buttons dismiss before calling back, and with no listener set
 * they only close the dialog.
 */
package com.dalvitro.spidualmodule.ui.div.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ScreenUtils;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.ui.bean.IsothermMode;

public class IsothermModeDialog extends AlertDialog {

    private RadioGroup mRGMode;
    private TextView mTvCancel;
    private TextView mTVConfirm;
    private OnIsothermModeClickListener mOnIsothermModeClickListener;

    public IsothermModeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_isotherm_mode_select);
        Window window = getWindow();
        if (window != null) {
            // 85 percent of the screen width with height wrapping the content, e.g. 918 px on a
            // 1080 px wide screen.
            int width = (int) (ScreenUtils.getScreenWidth() * 0.85);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        }
        // Back presses and outside taps do nothing, so this cancel listener fires only if cancel()
        // is called on the dialog.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.setOnCancelListener(dialog -> {
            dismiss();
            if (mOnIsothermModeClickListener != null && isShowing()) {
                mOnIsothermModeClickListener.onCancelClick();
            }
        });
        mRGMode = findViewById(R.id.radioGroupMode);
        mTvCancel = findViewById(R.id.tvCancel);
        mTVConfirm = findViewById(R.id.tvConfirm);
        mTVConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the dialog closes even when no listener is set or no radio
                // button is checked.
                dismiss();
                if (mOnIsothermModeClickListener != null) {
                    // getCheckedRadioButtonId returns -1 when nothing is checked, which matches
                    // neither branch, so no callback is made.
                    int radioButtonId = mRGMode.getCheckedRadioButtonId();
                    if (radioButtonId == R.id.rbRadio0) {
                        mOnIsothermModeClickListener.onConfirmClick(IsothermMode.ANALYZE);
                    } else if (radioButtonId == R.id.rbRadio1) {
                        mOnIsothermModeClickListener.onConfirmClick(IsothermMode.STRETCH);
                    }
                }
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnIsothermModeClickListener != null) {
                    mOnIsothermModeClickListener.onCancelClick();
                }
            }
        });
    }

    /**
     * The field is read at click time, so the listener may be set before or after the dialog is
     * shown.
     */
    public void setOnIsothermModeClickListener(OnIsothermModeClickListener onIsothermModeClickListener) {
        this.mOnIsothermModeClickListener = onIsothermModeClickListener;
    }

    /**
     * Receives the chosen mode on confirm, or a cancel notice.
     */
    public interface OnIsothermModeClickListener {

        void onConfirmClick(IsothermMode mode);

        void onCancelClick();
    }

}
