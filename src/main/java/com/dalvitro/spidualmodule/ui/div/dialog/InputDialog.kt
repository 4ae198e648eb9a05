/*
 * Shows a text-input dialog that is marked deprecated. onCreate inflates the layout, sizes the
 * window, then fills the message and prefilled text from the DialogShowBean. The confirm button
 * passes the typed text to resetOk and closes the dialog only when resetOk returns true. The
 * cancel button just closes it.
 */
package com.dalvitro.spidualmodule.ui.div.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView

import com.blankj.utilcode.util.ScreenUtils
import com.dalvitro.spidualmodule.R
import com.dalvitro.spidualmodule.ui.bean.DialogShowBean

@Deprecated("弃用，使用统一样式DialogUtils")
class InputDialog(
    context: Context,
    private val dialogShowBean: DialogShowBean,
    private val resetOk: (String) -> Boolean
) : AlertDialog(context) {


    /**
     * Set in initView and read by the confirm listener, so initView has to run before the
     * listeners can be clicked.
     */
    private var editText: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_input)
        // The width is 85% of the screen width in pixels, so a 1080 px screen gives 918 px. The
        // height wraps the content.
        val width = (ScreenUtils.getScreenWidth() * 0.85).toInt()

        window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        // AlertDialog can set this flag, which stops the soft keyboard from showing. Clearing it
        // lets the EditText take keyboard input, and ADJUST_PAN shifts the window rather than
        // resizing it.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window?.setGravity(Gravity.CENTER)

        initView()
        findViewById<AppCompatTextView>(R.id.tv_reset_cancel)?.setOnClickListener {
            dismiss()
        }
        findViewById<AppCompatTextView>(R.id.tv_reset_ok)?.setOnClickListener {
            // If resetOk returns false, the dialog stays open, for example to reject invalid
            // input.
            if (resetOk.invoke(editText?.text.toString())) {
                dismiss()
            }
        }
    }

    private fun initView() {
        findViewById<AppCompatTextView>(R.id.tv_content)?.text = dialogShowBean.content
        editText = findViewById<EditText>(R.id.et_dialog_input)
        editText?.setText(dialogShowBean.editTextInput)
    }
}
