/*
 * Shows a confirmation dialog with a caller-supplied hint. Only the confirm button runs the
 * resetOk callback, after closing the dialog.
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

class ResetAppDialog(
    context: Context,
    private val resetOk: () -> Unit,
    private val hint: String
) : AlertDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the same layout as PermissionDialog, but the dialog stays cancelable, so back or an
        // outside tap closes it without calling resetOk.
        setContentView(R.layout.dialog_reset_app)
        val width = (ScreenUtils.getScreenWidth() * 0.85).toInt()

        window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)

        findViewById<AppCompatTextView>(R.id.tv_content)?.text = hint
        // Cancel only dismisses the dialog. No callback runs.
        findViewById<AppCompatTextView>(R.id.tv_reset_cancel)?.setOnClickListener {
            dismiss()
        }
        findViewById<AppCompatTextView>(R.id.tv_reset_ok)?.setOnClickListener {
            dismiss()
            resetOk.invoke()
        }
    }
}
