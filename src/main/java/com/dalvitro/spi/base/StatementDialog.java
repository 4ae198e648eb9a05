/*
 * Shows the user-agreement dialog. It is 85% of the screen width and can be closed only through
 * its controls. Its text contains the agreement title as a blue, non-underlined link. Tapping the
 * link, agree or disagree dismisses the dialog and reports the choice to the OnStatementListener
 * given through setAgreementListener. Tapping the link dismisses the dialog even when no listener
 * is set, but the two buttons do nothing without one.
 */
package com.dalvitro.spi.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ScreenUtils;

public class StatementDialog extends AlertDialog {
    private TextView mContent;
    private OnStatementListener mStatementListener;

    public StatementDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_statement);
        // For example, on a screen 1080 pixels wide the width is (int)(918.0) = 918 pixels, and
        // the height wraps the content.
        int width = (int) (ScreenUtils.getScreenWidth() * 0.85);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent background with no padding lets the dialog layout's own shape show
            // without the default frame.
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            window.getDecorView().setPadding(0,0,0,0);
        }

        // Back presses and taps outside the dialog are ignored, so the user must pick a control.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mContent = findViewById(R.id.tv_text);
        // The transparent highlight color stops a colored box from flashing over the link when it
        // is tapped.
        mContent.setHighlightColor(Color.parseColor("#00ffffff"));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String text = getContext().getString(R.string.base_agreement_policy_text);
        builder.append(text);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                dismiss();
                if (mStatementListener != null) {
                    mStatementListener.userAgreementClickable();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        String text_1 = getContext().getString(R.string.base_user_agreement_title_1);
        // The title string must occur inside the policy text; otherwise indexOf returns -1 and
        // setSpan throws.
        builder.setSpan(clickableSpan, text.indexOf(text_1), text.indexOf(text_1) + text_1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mContent.setText(builder);

        // The color span is added after the first setText, so the text is set again below to show
        // it.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#03A9F4")), text.indexOf(text_1), text.indexOf(text_1) + text_1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes touches to the ClickableSpan; without it the link
        // would not respond.
        mContent.setMovementMethod(LinkMovementMethod.getInstance());
        mContent.setText(builder);

        findViewById(R.id.tv_agreement_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no listener is set, the dialog stays open after the tap.
                if (mStatementListener != null) {
                    dismiss();
                    mStatementListener.disagree();
                }
            }
        });
        findViewById(R.id.tv_agreement_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStatementListener != null) {
                    dismiss();
                    mStatementListener.agree();
                }
            }
        });
    }

    /**
     * The listener is read when a tap happens, so it can be set before or after the dialog is
     * shown.
     */
    public void setAgreementListener(OnStatementListener listener) {
        mStatementListener = listener;
    }

    public interface OnStatementListener {
        void disagree();

        void agree();

        void userAgreementClickable();
    }
}
