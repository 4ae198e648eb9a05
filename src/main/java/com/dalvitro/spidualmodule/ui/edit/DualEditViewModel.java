/*
 * Holds the edit-screen state for the dual image editor: the current mix mode code (0 to 6) and
 * pseudo color number. Each change is pushed to the GpuDeviceProxy and announced to the view
 * through live events. switchMixMode and switchPseudoColor both work out again whether isotherm
 * and pseudo color can be used, switch the isotherm overlay off, and end with a redraw event from
 * onEditDraw. Most methods call the proxy with no null check, so setGpuDeviceProxy must run first.
 * The pseudo color number is also saved to the default MMKV store.
 */
package com.dalvitro.spidualmodule.ui.edit;

import android.app.Application;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.dalvitro.baselibrary.bean.CameraPreviewSizeBean;
import com.dalvitro.spi.base.bean.MixInfo;
import com.dalvitro.spidualmodule.Const;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.sdk.bean.GpuDeviceProxy;
import com.dalvitro.spidualmodule.ui.bean.IsothermMode;
import com.dalvitro.spidualmodule.ui.bean.MixMode;
import com.dalvitro.spidualmodule.ui.bean.TopMenuItemEvent;
import com.dalvitro.spidualmodule.ui.div.component.PopProfessionalMenu;
import com.tencent.mmkv.MMKV;
import com.zzk.rxmvvmbase.base.BaseViewModel;
import com.zzk.rxmvvmbase.bus.event.SingleLiveEvent;

public class DualEditViewModel extends BaseViewModel {

    private static final String TAG = "DualEditViewModel";

    /**
     * Receives every rendering setting chosen here; assigned through setGpuDeviceProxy.
     */
    private GpuDeviceProxy mGpuDeviceProxy;

    public DualEditViewModel(Application application) {
        super(application);
    }

    private MMKV mmkv = MMKV.defaultMMKV();

    private CameraPreviewSizeBean mCameraPreviewSizeBean;

    public CameraPreviewSizeBean getCameraPreviewSizeBean() {
        return mCameraPreviewSizeBean;
    }

    public void setCameraPreviewSizeBean(CameraPreviewSizeBean cameraPreviewSizeBean) {
        mCameraPreviewSizeBean = cameraPreviewSizeBean;
        LogUtils.d(TAG, "preview width : " + cameraPreviewSizeBean.getCameraPreviewWidth() + "  preview height : " + cameraPreviewSizeBean.getCameraPreviewHeight());
    }

    public SingleLiveEvent<String> mToastEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Pair<Boolean, Integer>> mIsothermBarSwitchEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> mIsothermModeSelectedEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> mIsothermEnableEvent = new SingleLiveEvent<>();/*等温使用条件改变监听*/
    public SingleLiveEvent<Boolean> mPseudoColorEnableEvent = new SingleLiveEvent<>();/*伪彩使用条件改变监听*/
    public SingleLiveEvent<Boolean> switchPseudoColorEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<TopMenuItemEvent> mUpdateTopMenuItemEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Pair<PopProfessionalMenu.ProOperateState, Integer>> mProOperateStateEvent = new SingleLiveEvent<>();
    /**
     * Unlike the other events this is a plain MutableLiveData, so it keeps the last posted mode.
     */
    public MutableLiveData<MixMode> mMixModeEvent = new MutableLiveData<>();
    public SingleLiveEvent<Boolean> mEditDrawEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> mSavePictureEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> mReplacePictureEvent = new SingleLiveEvent<>();

    /**
     * Mix mode code, matching the cases of switchMixMode: 0 SINGLE_IR, 1 SINGLE_VL, 2 and 3 the
     * two screen-in-screen modes, 4 SPO, 5 DYE, 6 MIX. Starts at MIX, as initMixModeAndPseudoColor
     * does.
     */
    public int mCurrentMixMode = 6;
    /**
     * Pseudo color number; values 0 and 1 make isotherm unavailable in isIsothermEnabled and
     * trigger a toast in switchPseudoColor.
     */
    public int mCurrentPseudoColor = 3;
    private boolean lastEnabled = true;//whether isotherm was last enabled, so a pseudo color change can re-enable it

    public GpuDeviceProxy getGpuDeviceProxy() {
        return mGpuDeviceProxy;
    }

    public void setGpuDeviceProxy(GpuDeviceProxy gpuDeviceProxy) {
        mGpuDeviceProxy = gpuDeviceProxy;
    }

    /**
     * Turning on sets the proxy's isothermal mode (ANALYZE 0, STRETCH 1; other modes leave it as
     * is) before enabling the switch. Turning off clears the switch and calls onEdit. The posted
     * pair carries the mode's ordinal, or -1 when no mode is given.
     */
    public void switchIsothermBar(boolean switchOn, IsothermMode isothermMode) {
        if (switchOn) {
            switch (isothermMode) {
                case ANALYZE:
                    mGpuDeviceProxy.setIsothermalMode(0);
                    break;
                case STRETCH:
                    mGpuDeviceProxy.setIsothermalMode(1);
                    break;
                default:
                    break;
            }
            mGpuDeviceProxy.setIsothermalSwitch(1);
        } else {
            mGpuDeviceProxy.setIsothermalSwitch(0);
            mGpuDeviceProxy.onEdit();
        }

        mIsothermBarSwitchEvent.postValue(new Pair<>(switchOn, isothermMode == null ? -1 : isothermMode.ordinal()));
    }

    public void selectIsothermMode(int position) {
        mIsothermModeSelectedEvent.postValue(position);
    }

    public void updateTopMenuItem(int index, boolean enable, boolean selected) {
        mUpdateTopMenuItemEvent.postValue(new TopMenuItemEvent(index, enable, selected));
    }

    public void switchProOperateState(Pair<PopProfessionalMenu.ProOperateState, Integer> state) {
        mProOperateStateEvent.setValue(state);
    }

    /**
     * Stores the code for the chosen mode and sends it to the proxy. It then posts the mode, works
     * out isotherm availability again (which also turns isotherm off), posts pseudo color
     * availability and asks for a redraw. Example: SINGLE_VL gives code 1, so both isotherm and
     * pseudo color are reported unavailable and a toast is posted.
     */
    public void switchMixMode(MixMode mixMode) {
        switch (mixMode) {
            case SINGLE_IR:
                mCurrentMixMode = 0;
                mGpuDeviceProxy.setMixMode(0);
                break;
            case SINGLE_VL: /*可见光不支持伪彩*/
                mCurrentMixMode = 1;
                mGpuDeviceProxy.setMixMode(1);
                mToastEvent.postValue(Utils.getApp().getString(R.string.prompt_pseudo_color_disabled));
                break;
            case SCREEN_IN_SCREEN_1:
                mCurrentMixMode = 2;
                mGpuDeviceProxy.setMixMode(2);
                break;
            case SCREEN_IN_SCREEN_2:
                mCurrentMixMode = 3;
                mGpuDeviceProxy.setMixMode(3);
                break;
            case SPO_MODE:
                mCurrentMixMode = 4;
                mGpuDeviceProxy.setMixMode(4);
                break;
            case DYE_MODE:
                mCurrentMixMode = 5;
                mGpuDeviceProxy.setMixMode(5);
                break;
            case MIX:
                mCurrentMixMode = 6;
                mGpuDeviceProxy.setMixMode(6);
                break;
            default:
                break;
        }
        mMixModeEvent.postValue(mixMode);
        dealIsothermMixModeAndPseudoColorChange();
        dealPseudoColorEnabled();
        onEditDraw();
    }

    /**
     * True only in mix modes 0, 2 or 6 with a pseudo color other than 0 or 1. Example: mode 6 with
     * color 3 is true, mode 6 with color 1 is false, and mode 4 is false whatever the color.
     */
    public boolean isIsothermEnabled() {
        if (mCurrentMixMode == 0 || mCurrentMixMode == 2
                || mCurrentMixMode == 6) {
            return mCurrentPseudoColor != 0 && mCurrentPseudoColor != 1;
        }
        return false;
    }

    /**
     * Posts and returns the same answer: pseudo color applies only in mix modes 0, 2 and 6.
     */
    public boolean dealPseudoColorEnabled() {
        if (mCurrentMixMode == 0 || mCurrentMixMode == 2
                || mCurrentMixMode == 6) {
            mPseudoColorEnableEvent.postValue(true);
        } else {
            mPseudoColorEnableEvent.postValue(false);
        }
        return mCurrentMixMode == 0 || mCurrentMixMode == 2
                || mCurrentMixMode == 6;
    }

    /**
     * After posting availability it always posts (false, -1) and clears the proxy's isothermal
     * switch. Any mode or color change therefore turns the overlay off, even when isotherm stays
     * available.
     */
    public void dealIsothermMixModeAndPseudoColorChange() {
        if (isIsothermEnabled()) {
            mIsothermEnableEvent.postValue(true);
        } else {
            mIsothermEnableEvent.postValue(false);
        }

        mIsothermBarSwitchEvent.postValue(new Pair<>(false, -1));
        mGpuDeviceProxy.setIsothermalSwitch(0);
    }

    private MixInfo mixInfo;

    /**
     * Ignores changes that did not come from the user. The left value goes through
     * Const.mixDistanceFormula, is sent to the proxy as the disparity, and is kept for
     * resetMixDistance.
     */
    public float handleMixDistanceChanged(MixInfo mixInfo) {
        if (mixInfo.isFromUser()) {
            float value = mixInfo.getLeftValue();
            float dis = Const.mixDistanceFormula(value);

            mGpuDeviceProxy.setDisp(dis);
            onEditDraw();
            this.mixInfo = mixInfo;
            LogUtils.d(TAG, "handleMixDistanceChanged setDisp: " + value);
            // The int cast truncates, so a disparity from 8.0 up to just under 9 reads index 0.
            // The formula's result must be at least 8 and stay within DISTANCE_VALUE.
            return Const.DISTANCE_VALUE[((int) dis - 8)];

        }
        // Changes not made by the user leave the proxy untouched and return 0.
        return 0;
    }

    /**
     * Replays the last user distance on a new thread after about 100 ms, discarding the returned
     * value. Does nothing if the user has never moved the distance.
     */
    public void resetMixDistance() {
        if (mixInfo != null) {
            new Thread(() -> {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handleMixDistanceChanged(mixInfo);
            }).start();
        }
    }

    /**
     * The raw left value goes to the proxy; the division by 100 only affects the log.
     */
    public void handleMixStrokeStrengthChanged(MixInfo mixInfo) {
        if (mixInfo.isFromUser()) {
            LogUtils.i("handleMixStrokeStrengthChanged = " + mixInfo.getLeftValue() / 100.0f);
            mGpuDeviceProxy.setMixStrength(mixInfo.getLeftValue());
            onEditDraw();
        }
    }

    public void handleSpoStrokeStrengthChanged(MixInfo mixInfo) {
        if (mixInfo.isFromUser()) {
            LogUtils.i("handleSpoStrokeStrengthChanged = " + mixInfo.getLeftValue() / 100.0f);
            mGpuDeviceProxy.setSpoStrength(mixInfo.getLeftValue());
            onEditDraw();
        }
    }

    /**
     * Stores the number, sends it to the proxy if one is set, and saves it under
     * CURRENT_PSEUDO_COLOR_MODE.
     */
    public void switchPseudoColor(int pseudoColorMode) {
        mCurrentPseudoColor = pseudoColorMode;
        if (mGpuDeviceProxy != null) {
            mGpuDeviceProxy.setPseudoColor(mCurrentPseudoColor);
        }
        mmkv.encode("CURRENT_PSEUDO_COLOR_MODE", mCurrentPseudoColor);
        // lastEnabled makes the enable event fire only on a change from unavailable to available.
        // Example in mode 6: color 1 resets the isotherm and sets lastEnabled false; a later color
        // 3 posts enable once and sets it true.
        if (isIsothermEnabled()) {
            if (!lastEnabled) {
                mIsothermEnableEvent.postValue(true);
                lastEnabled = true;
            }
            switchPseudoColorEvent.postValue(true);
        } else {
            dealIsothermMixModeAndPseudoColorChange();
            lastEnabled = false;
        }


        // This toast is posted for colors 0 and 1 even when the mix mode already makes isotherm
        // unavailable.
        if (mCurrentPseudoColor == 0
                || mCurrentPseudoColor == 1) {
            mToastEvent.postValue(Utils.getApp().getString(R.string.prompt_isotherm_disabled));
        }

        onEditDraw();
    }

    /**
     * Resets to MIX and color 3, saves the color and turns isotherm off. It does not post pseudo
     * color availability or change lastEnabled.
     */
    public void initMixModeAndPseudoColor() {
        mCurrentMixMode = 6;
        this.mGpuDeviceProxy.setMixMode(6);
        mMixModeEvent.postValue(MixMode.MIX);

        mCurrentPseudoColor = 3;
        if (mGpuDeviceProxy != null) {
            mGpuDeviceProxy.setPseudoColor(mCurrentPseudoColor);
        }
        mmkv.encode("CURRENT_PSEUDO_COLOR_MODE", mCurrentPseudoColor);
        dealIsothermMixModeAndPseudoColorChange();
        onEditDraw();
    }

    /**
     * Each setting change ends here so the view redraws the edited image.
     */
    public void onEditDraw() {
        mEditDrawEvent.postValue(true);
    }

    /**
     * Only posts the event; nothing is saved in this class.
     */
    public void saveEditPicture() {
        mSavePictureEvent.postValue(true);
    }
    public void replaceEditPicture() {
        mReplacePictureEvent.postValue(true);
    }
}
