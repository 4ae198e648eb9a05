/*
 * A single callback that hands a KeyEvent to its implementer.
 */
package com.branomex.album.listener;

import android.view.KeyEvent;

public interface TriggerEventListener {
    void triggerEvent(KeyEvent event);
}
