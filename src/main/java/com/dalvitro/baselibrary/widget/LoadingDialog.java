/*
 * The dialog is made through create and keeps its label in detailLabel, so setDetailLabel may be
 * called before the dialog is shown; onCreate sets the layout and then applies the stored label
 * again.
 */
package com.dalvitro.baselibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dalvitro.baselibrary.R;

/**
 * A spinner with a line of text under it, shown while work runs; it cannot be cancelled.
 */
public class LoadingDialog extends Dialog {
    private String detailLabel;

    private LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    public LoadingDialog setDetailLabel(String label) {
        detailLabel = label;
        // Until onCreate has set the layout the text view does not exist, so before then the label
        // is only stored.
        TextView text = findViewById(R.id.tv_loading_detail);
        if (text != null) text.setText(label);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setDetailLabel(detailLabel);
    }
}
