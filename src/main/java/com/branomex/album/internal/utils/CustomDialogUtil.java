/*
 * Builds and shows two dialogs from layouts: a notice dialog with confirm and cancel, and a
 * text-entry dialog. Either button calls the optional listener first and then dismisses the
 * dialog. Only the notice dialog is returned, so callers can keep a handle on it.
 */
package com.branomex.album.internal.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.branomex.album.R;
import com.branomex.album.listener.OnEditDialogClickListener;
import com.branomex.album.listener.OnNoticeDialogClickListener;

public class  CustomDialogUtil {


    public static Dialog showNoticeDialog(Context mContext, String title, String content, OnNoticeDialogClickListener listener) {
        // Passing -1 for both colors keeps the text colors set in the layout.
        return showNoticeDialog(mContext, title, content, -1, -1, listener);
    }

    public static Dialog showNoticeDialog(Context mContext, String title, String content, int cancelTextColor, int okTextColor, final OnNoticeDialogClickListener listener) {
        final Dialog dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_delete, null);
        TextView tv_ok = contentView.findViewById(R.id.tv_ok);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        TextView tv_content = contentView.findViewById(R.id.tv_content);
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
        }
        // -1 is the sentinel for no change, so the color int -1 (opaque white) cannot be applied
        // through this parameter.
        if (cancelTextColor != -1)
            tv_cancel.setTextColor(cancelTextColor);
        if (okTextColor != -1)
            tv_ok.setTextColor(okTextColor);
        tv_content.setVisibility(View.VISIBLE);
        tv_content.setText(content);

        dialog.setContentView(contentView);

        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        // The dialog width is 70% of the screen width, e.g. 1080 px gives 756 px.
        mParams.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.7);
        mWindow.setAttributes(mParams);
        // With back and outside touches both disabled, the two buttons are the only way to close
        // this dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        // One touch listener instance is shared by both buttons.
        TouchClickListener touchListener = new TouchClickListener();

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismissal, so the listener sees the dialog still
                // showing.
                if (listener != null)
                    listener.onSureClickListener();
                dialog.dismiss();
            }
        });
        tv_ok.setOnTouchListener(touchListener);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCancelClickListener();
                dialog.dismiss();
            }
        });
        tv_cancel.setOnTouchListener(touchListener);

        return dialog;
    }
    /**
     * 编辑文本框dialog
     */
    public static void showEditTextDialog(Context mContext, String title, String editContent, String hintContent, int maxCount, final OnEditDialogClickListener listener) {

        final Dialog dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_edit_label, null);

        TextView tv_title = contentView.findViewById(R.id.tv_title);
        EditText tv_content = contentView.findViewById(R.id.tv_content);
        TextView tv_ok = contentView.findViewById(R.id.tv_ok);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);

        tv_title.setText(title);
        tv_content.setText(editContent);
        tv_content.requestFocus();

        tv_content.setSelection(tv_content.getText().length());
        tv_content.setHint(hintContent);

        // Select-all on focus together with the explicit selectAll means the text is already
        // highlighted when the dialog opens.
        tv_content.setSelectAllOnFocus(true);
        tv_content.selectAll();

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // LengthFilter caps the field at maxCount characters; both filters apply to typed and
        // pasted input.
        tv_content.setFilters(new InputFilter[]{new SpecialCharactersFilter(), new InputFilter.LengthFilter(maxCount)});
        dialog.setContentView(contentView);

        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams mParams = mWindow.getAttributes();

        mWindow.setAttributes(mParams);
        // A touch outside closes this dialog but back does not, and closing it this way calls
        // neither listener method.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.show();

        tv_ok.setOnClickListener(v -> {
            // The text is trimmed before it is reported, e.g. "  tag  " becomes "tag", so an
            // all-space entry reports "".
            String strEditText = tv_content.getText().toString().trim();
            if (listener != null)
                listener.onSureClickListener(strEditText);
            dialog.dismiss();
        });

        tv_cancel.setOnClickListener(v -> {
            if (listener != null) listener.onCancelClickListener();
            dialog.dismiss();
        });


    }
}
