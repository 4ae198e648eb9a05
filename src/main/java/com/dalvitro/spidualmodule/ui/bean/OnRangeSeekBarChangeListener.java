/*
 * Callback for a RangeSeekBar range change, with a flag for whether the user caused it.
 */
package com.dalvitro.spidualmodule.ui.bean;

import com.jaygoo.widget.RangeSeekBar;

public interface OnRangeSeekBarChangeListener {
    void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser);
}
