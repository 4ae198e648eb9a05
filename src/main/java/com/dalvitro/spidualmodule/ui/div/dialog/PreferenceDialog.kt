/*
 * Shows a three-action preferences dialog: reset, save and recover. Each action closes the dialog
 * and then calls the lambda it was given. The recover button can be hidden with hideRecoverButton.
 */
package com.dalvitro.spidualmodule.ui.div.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView

import com.blankj.utilcode.util.ScreenUtils
import com.dalvitro.spidualmodule.R

class PreferenceDialog(
    context: Context,
    private val hideRecoverButton: Boolean,
    private val preferencesReset: () -> Unit,
    private val preferencesSave: () -> Unit,
    private val preferencesRecover: () -> Unit
) : AlertDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_preference)
        // This dialog is wider than the others, at 90% of the screen width, so a 1080 px screen
        // gives 972 px.
        val width = (ScreenUtils.getScreenWidth() * 0.9).toInt()

        window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)

        val tvRecover = findViewById<AppCompatTextView>(R.id.tv_preferences_recover)
        // GONE removes the button from the layout entirely, and a GONE view receives no clicks.
        // Setting VISIBLE explicitly keeps the state right whatever the layout's default is.
        if (hideRecoverButton) {
            tvRecover?.visibility = View.GONE
        } else {
            tvRecover?.visibility = View.VISIBLE
        }

        findViewById<AppCompatTextView>(R.id.tv_preferences_reset)?.setOnClickListener {
            dismiss()
            preferencesReset.invoke()
        }
        findViewById<AppCompatTextView>(R.id.tv_preferences_save)?.setOnClickListener {
            dismiss()
            preferencesSave.invoke()
        }
        // The listener is attached even when the button is hidden. It can only fire when
        // hideRecoverButton is false.
        tvRecover?.setOnClickListener {
            dismiss()
            preferencesRecover.invoke()
        }
    }
}
