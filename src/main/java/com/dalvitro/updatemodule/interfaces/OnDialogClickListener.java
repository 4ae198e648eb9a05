package com.dalvitro.updatemodule.interfaces;

import android.content.DialogInterface;

/**
 * The two buttons of AppUtils.showDialog.
 */
public interface OnDialogClickListener {
    void onOkClick(DialogInterface dialog);

    void onCancelClick(DialogInterface dialog);
}
