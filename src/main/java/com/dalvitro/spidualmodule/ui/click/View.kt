package com.dalvitro.spidualmodule.ui.click

import android.os.SystemClock
import android.view.View

private const val SINGLE_CLICK_INTERVAL_MS = 500L

/** Sets a click listener that lets one click through per 500 ms, so a double tap acts once. */
fun View.onSingleClick(listener: View.OnClickListener) {
    var lastClick: Long? = null
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        val last = lastClick
        if (last == null || now - last >= SINGLE_CLICK_INTERVAL_MS) {
            lastClick = now
            listener.onClick(view)
        }
    }
}
