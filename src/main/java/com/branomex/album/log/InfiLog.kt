/*
 * Implements InfiLogInterface by forwarding each call to the matching android.util.Log level. Each
 * call first checks whether SelectionSpec's singleton is in debug mode and writes nothing when it
 * is not.
 */
package com.branomex.album.log

import android.util.Log
import com.branomex.album.internal.entity.SelectionSpec

class InfiLog : InfiLogInterface {
    override fun logV(tag: String, content: String) {
        // The check runs on every call, so a change to isDebugMode takes effect at once without
        // creating a new logger.
        if (SelectionSpec.getInstance().isDebugMode) Log.v(tag, content)
    }

    override fun logI(tag: String, content: String) {
        if (SelectionSpec.getInstance().isDebugMode) Log.i(tag, content)
    }

    override fun logD(tag: String, content: String) {
        if (SelectionSpec.getInstance().isDebugMode) Log.d(tag, content)
    }

    override fun logW(tag: String, content: String) {
        if (SelectionSpec.getInstance().isDebugMode) Log.w(tag, content)
    }

    override fun logE(tag: String, content: String) {
        if (SelectionSpec.getInstance().isDebugMode) Log.e(tag, content)
    }

    override fun logE(tag: String, content: String, throwable: Throwable) {
        if (SelectionSpec.getInstance().isDebugMode) Log.e(tag, content, throwable)
    }
}
