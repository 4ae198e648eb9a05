/*
 * Shows a confirm dialog that cannot be cancelled, with a message in the tv_content view. Each
 * button closes the dialog first and then runs its own callback, so the caller always hears which
 * choice was made.
 */
package com.dalvitro.spidualmodule.ui.div.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView

import com.blankj.utilcode.util.ScreenUtils
import com.dalvitro.spidualmodule.R

class PermissionDialog(
    context: Context,
    private val btnSure: () -> Unit,
    private val btnCancel: () -> Unit,
    private val hint: String
) : AlertDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_reset_app)
        val width = (ScreenUtils.getScreenWidth() * 0.85).toInt()

        window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        // With both of these off, neither the back key nor a tap outside can close the dialog. The
        // user has to press one of the two buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<AppCompatTextView>(R.id.tv_content)?.text = hint
        findViewById<AppCompatTextView>(R.id.tv_reset_cancel)?.setOnClickListener {
            // The dialog is dismissed before the callback runs, so the callback can safely open
            // another dialog or screen.
            dismiss()
            btnCancel.invoke()
        }
        findViewById<AppCompatTextView>(R.id.tv_reset_ok)?.setOnClickListener {
            dismiss()
            btnSure.invoke()
        }
    }
}
