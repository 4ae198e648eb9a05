/*
 * Formats alignment readings for display: the angle and distance setters round a float to two
 * decimals and post it as text with a degree or metre suffix. The other methods post loading,
 * exit-dialog and reset signals for an observing view to act on.
 */
package com.dalvitro.spidualmodule.ui.div;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zzk.rxmvvmbase.base.BaseViewModel;
import com.zzk.rxmvvmbase.bus.event.SingleLiveEvent;

import java.math.BigDecimal;

public class ManualAlignViewModel extends BaseViewModel {
    public SingleLiveEvent<String> tvAngleTextValue = new SingleLiveEvent<>();
    public SingleLiveEvent<String> tvDistanceTextValue = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> loadingEnableEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> exitDialogEnableEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> resetUiEvent = new SingleLiveEvent<>();

    public ManualAlignViewModel(@NonNull Application application) {
        super(application);

    }

    public void setAngleValue(float angle) {
        // new BigDecimal takes the float's exact binary value, and a NaN or infinite input throws
        // NumberFormatException. For example, 1.006f rounds half up to 1.01, becomes 1.01f and
        // shows as "1.01°", while 2.5f shows as "2.5°" because the float drops trailing zeros.
        BigDecimal bDecimal = new BigDecimal(angle);
        BigDecimal bDecimalSetScale2 = bDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        float f = bDecimalSetScale2.floatValue();
        tvAngleTextValue.postValue(f + "\u00b0");
    }

    public void setDistanceValue(float distance) {
        BigDecimal bDecimal = new BigDecimal(distance);
        // Same rounding as the angle, with an "m" suffix.
        BigDecimal bDecimalSetScale2 = bDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        float f = bDecimalSetScale2.floatValue();
        tvDistanceTextValue.postValue(f + "m");
    }

    public void setLoadingEnable(boolean enable){
        loadingEnableEvent.postValue(enable);
    }

    public void setExitDialogEnableEvent(String type){
        exitDialogEnableEvent.postValue(type);
    }

    public void resetView(){
        resetUiEvent.postValue(true);
    }

}
