package com.dalvitro.spidualmodule.ui.weight;

import android.content.Context;
import android.util.AttributeSet;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * The bottom bar's normal / professional switch. Only the user's own change reaches the
 * OnClickCheckedListener; the code sets the state with notify false to keep it quiet.
 */
public class NormaSwitchButton extends SwitchButton {

    public interface OnClickCheckedListener {
        void onClickChecked(boolean isChecked);
    }

    public NormaSwitchButton(Context context) {
        super(context);
    }

    public NormaSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked, boolean notify) {
        if (notify) {
            setChecked(checked);
        } else {
            setCheckedNoEvent(checked);
        }
    }

    public void setOnClickCheckedListener(OnClickCheckedListener listener) {
        setOnCheckedChangeListener((button, isChecked) -> listener.onClickChecked(isChecked));
    }
}
