/*
 * Full-screen-free countdown dialog that shows the seconds left and calls a listener when time
 * runs out. The timer is built and started in onCreate, so the countdown begins when the dialog is
 * first shown. Cancelling the dialog stops the timer, so the listener is only reached when the
 * full time elapses.
 */
package com.dalvitro.spidualmodule.ui.div.component;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalvitro.spidualmodule.R;

public class DialogCountDown extends AlertDialog {
    private Context mContext;
    private int mTime;
    private TextView mCountDownText;
    /**
     * Null until onCreate runs, which is why stopCountDown checks it.
     */
    private CountDownTimer mCountDownTimer;
    private OnTimeFinishListener mOnTimeFinishListener;

    public DialogCountDown(Context context, int time) {
        super(context);
        mContext = context;
        mTime = time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_count_down);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            // Removes the dimming so the camera preview stays fully visible behind the counter.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // Back-press cancellation stops the timer so onFinish, and with it the capture, never
        // runs.
        setOnCancelListener(dialogInterface -> {
            stopCountDown();
        });
        mCountDownText = findViewById(R.id.countDownText);
        mCountDownText.setText(mTime+"s");
        // The timer runs for mTime seconds and ticks once a second. Integer division truncates, so
        // 2999 ms left shows "2s".
        mCountDownTimer = new CountDownTimer(mTime*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mCountDownText.setText(millisUntilFinished/1000+"s");
            }

            @Override
            public void onFinish() {
                // The dialog is dismissed before the listener runs, so a listener may show new UI
                // without this dialog on top.
                dismiss();
                if (mOnTimeFinishListener != null) {
                    mOnTimeFinishListener.onTimeFinish();
                }
            }
        };
        mCountDownTimer.start();
    }

    public void stopCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    public void setOnTimeFinishListener(OnTimeFinishListener onTimeFinishListener) {
        mOnTimeFinishListener = onTimeFinishListener;
    }

    public interface OnTimeFinishListener {
        void onTimeFinish();
    }
}
