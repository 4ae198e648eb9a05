/*
 * Holds the state and device commands behind a dual-camera thermal preview screen: it forwards
 * user actions to a GpuDeviceProxy and to SpiCameraHelper, persists each setting in the default
 * MMKV store, and reports outcomes to the UI through its LiveData and SingleLiveEvent fields. MMKV
 * keys such as TEMP_MEAS_PRO_MODE, TEMP_ZONE_SWITCH, CURRENT_GAIN_STATE and ANTI_BURN_PROT are the
 * shared state that later calls read back, so each setter and its getter must use the same key and
 * default. setGpuDeviceProxy must be called before the device methods, several of which use the
 * proxy directly. setInitSetting is the start-up path: it loads or refreshes sensor data, applies
 * gain, shutter, image and anti-overexposure defaults, then restores the pseudo colour and the
 * isotherm bar in that order. Gain changes run on a new thread and pause automatic shutter
 * calibration while the sensor switches, and a one-shot five-second timer later re-sends the
 * stored anti-overexposure state to the registered listener.
 */
package com.dalvitro.spidualmodule.ui.div;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.dalvitro.baselibrary.bean.CameraPreviewSizeBean;
import com.dalvitro.baselibrary.encoder.MediaSurfaceEncoder;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.TempUnit;
import com.dalvitro.baselibrary.global.TempZoneSwitchState;
import com.dalvitro.baselibrary.util.BaseTempUtil;
import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.spi.base.bean.MixInfo;
import com.dalvitro.spidualmodule.Const;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.sdk.bean.AutoGainParam;
import com.dalvitro.spidualmodule.sdk.bean.GpuDeviceProxy;
import com.dalvitro.spidualmodule.sdk.helper.SpiCameraHelper;
import com.dalvitro.spidualmodule.ui.bean.IsothermMode;
import com.dalvitro.spidualmodule.ui.bean.LoadingAnimateBean;
import com.dalvitro.spidualmodule.ui.bean.MixMode;
import com.dalvitro.spidualmodule.ui.bean.OperateMode;
import com.dalvitro.spidualmodule.ui.bean.SettingPage;
import com.dalvitro.spidualmodule.ui.bean.SwitchGainEvent;
import com.dalvitro.spidualmodule.ui.bean.TopMenuItemEvent;
import com.dalvitro.spidualmodule.ui.div.component.PopProfessionalMenu;
import com.dalvitro.spidualmodule.ui.helper.PreviewPageHelper;
import com.dalvitro.spidualmodule.ui.listener.AntiBurnChangeListener;
import com.tencent.mmkv.MMKV;
import com.zzk.rxmvvmbase.base.BaseViewModel;
import com.zzk.rxmvvmbase.bus.event.SingleLiveEvent;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class GpuDualViewModel extends BaseViewModel {

    private static final String TAG = "GpuDualViewModel";
    /**
     * Default MMKV instance behind every persisted setting here; a value written by one method is
     * read back by others under the same key, so keys and defaults must stay paired.
     */
    public MMKV mmkv = MMKV.defaultMMKV();
    /**
     * toast 事件
     */
    public SingleLiveEvent<String> mToastEvent = new SingleLiveEvent<>();

    /**
     * 切换操作模式事件
     */
    public MutableLiveData<Pair<OperateMode, Boolean>> mSwitchOperateModeEvent = new MutableLiveData<>();

    /**
     * 切换设置页面事件
     */
    public SingleLiveEvent<SettingPage> mSwitchSettingPageEvent = new SingleLiveEvent<>();

    /**
     * 返回设置页面事件
     */
    public SingleLiveEvent<SettingPage> mBackSettingPageEvent = new SingleLiveEvent<>();

    /**
     * 切换等温线事件
     */
    public SingleLiveEvent<Boolean> mIsothermBarSwitchEvent = new SingleLiveEvent<>();
    /**
     * 切换伪彩事件
     */
    public SingleLiveEvent<Boolean> switchPseudoColorEvent = new SingleLiveEvent<>();
    /**
     * 等温线选择事件
     */
    public SingleLiveEvent<Integer> mIsothermModeSelectedEvent = new SingleLiveEvent<>();
    /**
     * 等温线可用状态事件
     */
    public SingleLiveEvent<Boolean> mIsothermEnableEvent = new SingleLiveEvent<>();
    /**
     * 更新top menu
     */
    public SingleLiveEvent<TopMenuItemEvent> mUpdateTopMenuItemEvent = new SingleLiveEvent<>();
    /**
     * 专业操作click 事件
     */
    public SingleLiveEvent<Pair<PopProfessionalMenu.ProOperateState, Integer>> mProOperateStateEvent = new SingleLiveEvent<>();
    /**
     * 打开相册事件
     */
    public SingleLiveEvent<Boolean> mOpenAlbumEvent = new SingleLiveEvent<>();
    /**
     * 画面显示模式事件
     */
    public MutableLiveData<Pair<MixMode, Boolean>> mMixModeEvent = new MutableLiveData<>();
    /**
     * mMediaSurfaceEncoder
     */
    public SingleLiveEvent<MediaSurfaceEncoder> mSetMediaSurfaceEncoderEvent = new SingleLiveEvent<>();

    /**
     * mMediaClickEvent
     */
    public SingleLiveEvent<Pair<Integer, Integer>> mMediaClickEvent = new SingleLiveEvent<>();

    /**
     * 设置控件是不是可触，主要时zoom操作时，下边栏一些控件要设置不可点击
     */
    public MutableLiveData<Boolean> mAllButtonEnableEvent = new MutableLiveData<>();

    /**
     * 显示隐藏事件
     */
    public SingleLiveEvent<LoadingAnimateBean> mShowLoadingEvent = new SingleLiveEvent<>();

    /**
     * 版本更新事件
     */
    public SingleLiveEvent<Boolean> mFirmwareUpdateEvent = new SingleLiveEvent<>();

    /**
     * 固件更新后返回主页面显示首次打开页面
     */
    public SingleLiveEvent<Boolean> mFirmwareUpdateShowPreviewEvent = new SingleLiveEvent<>();
    /**
     * 手动对齐步骤事件
     */
    public SingleLiveEvent<Boolean> mManualAlignStepEvent = new SingleLiveEvent<>();

    /**
     * 开关高低增益loading事件
     */
    public MutableLiveData<Boolean> mSwitchGainLoadingEvent = new MutableLiveData<>();

    /**
     * 开启人体测温时切换高增益成功事件
     */
    public MutableLiveData<Boolean> mHumanSwitchHighGainSuccessEvent = new MutableLiveData<>();

    /**
     * 温度单位变化事件
     */
    public MutableLiveData<Boolean> mTempUnitChangedEvent = new MutableLiveData<>();

    /**
     * 人体测温模式开启关闭事件
     */
    public SingleLiveEvent<Boolean> mThermometerModeChangedEvent = new SingleLiveEvent<>();

    /**
     * 切换增益结果事件
     */
    public MutableLiveData<SwitchGainEvent> mSwitchGainResultEvent = new MutableLiveData<>();
    /**
     * 切换增益点击后事件
     */
    public MutableLiveData<Boolean> mSwitchGainClickEvent = new MutableLiveData<>();
    /**
     * 主页面高低增益显示隐藏事件
     */
    public SingleLiveEvent<Boolean> mHomeLowGainVisibilityEvent = new SingleLiveEvent<>();
    /**
     * 暂停事件
     */
    public SingleLiveEvent<Boolean> mOnPauseEvent = new SingleLiveEvent<>();

    /**
     * 防过曝显示隐藏事件
     */
    public SingleLiveEvent<Boolean> mAvoidOverexposureEnableEvent = new SingleLiveEvent<>();
    /**
     * 偏好保存事件
     */
    public SingleLiveEvent<Boolean> mPreferencesSaveEvent = new SingleLiveEvent<>();
    /**
     * 偏好恢复事件
     */
    public SingleLiveEvent<Boolean> mPreferencesRecoverEvent = new SingleLiveEvent<>();
    /**
     * 防过曝打开关闭刷新事件
     */
    public SingleLiveEvent<Boolean> mAvoidOverexposureRefreshEvent = new SingleLiveEvent<>();
    /**
     * 录像状态事件
     */
    public SingleLiveEvent<Boolean> mRecordEvent = new SingleLiveEvent<>();
    /**
     * 自动校准事件
     */
    public SingleLiveEvent<Boolean> autoAdjustEvent = new SingleLiveEvent<>();

    /**
     * 连拍事件
     */
    public MutableLiveData<Boolean> continuousCaptureEvent = new MutableLiveData<>();
    /**
     * Posted by hideContinuousCapture only while the stored continuous-capture switch is on; as
     * MutableLiveData it keeps its last value and redelivers it to a newly attached observer.
     */
    public MutableLiveData<Boolean> hideContinuousEvent = new MutableLiveData<>();
    /**
     * Carries the frame number passed to continuousCaptureNumEventPost; the stored frame total
     * lives separately under CONTINUOUS_CAPTURE_FRAME.
     */
    public MutableLiveData<Integer> continuousCaptureNumEvent = new MutableLiveData<>();
    public SingleLiveEvent<Boolean> frameNumLongClickEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> clickBackInPdfFragmentEvent = new SingleLiveEvent<>();
    /**
     * Carries the temperature strings given to postAllTempData; hideAllTempDataEvent is the
     * matching signal to remove them.
     */
    public SingleLiveEvent<ArrayList<String>> allTempDataEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> hideAllTempDataEvent = new SingleLiveEvent<>();

    /**
     * 画面融合模式
     */
    public int mCurrentMixMode = 6;
    /**
     * 当前伪彩色
     */
    public int mCurrentPseudoColor = 3;
    // 主页面特性
    public static final int MODE_IR = 0; // 单红外
    public static final int MODE_VL = 1; // 单可见
    public static final int MODE_IR_IN_VL = 2; // 红外在可见中
    public static final int MODE_VL_IN_IR = 3; // 可见在红外中
    public static final int MODE_SPO = 4; // SPO
    public static final int MODE_DYE = 5; // DYE
    /**
     * MODE_IR through MODE_MIX are the values passed to GpuDeviceProxy.setMixMode and kept in
     * mCurrentMixMode; MODE_MIX is also that field's starting value, and
     * pseudoColorEnableOnImageMode accepts only MODE_IR, MODE_IR_IN_VL and MODE_MIX.
     */
    public static final int MODE_MIX = 6; // 融合模式

    /**
     * 当前设置页面
     */
    public SettingPage currentSettingPage = SettingPage.NULL;
    /**
     * gpu 设备代理
     */
    private GpuDeviceProxy mGpuDeviceProxy;

    /**
     * Preview size supplied by setCameraPreviewSizeBean; it stays null until then, and the setter
     * reads its width and height for logging, so it must not be given null.
     */
    private CameraPreviewSizeBean mCameraPreviewSizeBean;

    /**
     * Gain flag recorded by startAutoGainSwitch and applied by endAutoGainSwitch; -1 means no
     * switch has been started, in which case endAutoGainSwitch only hides the loading view.
     */
    private int mCurrentGainState = -1;
    /**
     * 防过曝定时器
     */
    private Timer antiBurnTimer;
    /**
     * 防过曝定时器任务
     */
    private TimerTask antiBurnTimerTask;

    /**
     * Whether the isotherm was usable at the last check; switchPseudoColor posts the enable event
     * only when this goes from false to true, and initIsothermBar seeds it.
     */
    private boolean lastEnabled = true;
    /**
     * Pending delayed shutter update from shutterUpdateAfter4s; disposing it cancels the update
     * before it fires.
     */
    private Disposable timer4Observable;

    /**
     * Single listener told about anti-overexposure changes, both the persisted ones and the
     * temporary ones used while gain switches; every call to it is skipped while it is null.
     */
    private AntiBurnChangeListener antiBurnChangeListener;

    public GpuDualViewModel(@NonNull Application application) {
        super(application);
    }

    public CameraPreviewSizeBean getCameraPreviewSizeBean() {
        return mCameraPreviewSizeBean;
    }

    public void setCameraPreviewSizeBean(CameraPreviewSizeBean cameraPreviewSizeBean) {
        this.mCameraPreviewSizeBean = cameraPreviewSizeBean;
        LogUtils.d(TAG, "preview width : " + cameraPreviewSizeBean.getCameraPreviewWidth() +
                "  preview height : " + cameraPreviewSizeBean.getCameraPreviewHeight());
    }

    public GpuDeviceProxy getGpuDeviceProxy() {
        return mGpuDeviceProxy;
    }

    public void setGpuDeviceProxy(GpuDeviceProxy gpuDeviceProxy) {
        this.mGpuDeviceProxy = gpuDeviceProxy;
    }

    public void switchOperateMode(OperateMode operateMode) {
        switchOperateMode(operateMode, false);
    }

    /**
     * The operate-mode event is always posted, but device and stored settings change only when
     * force is true; with force false the UI is merely told.
     */
    public void switchOperateMode(OperateMode operateMode, boolean force) {
        LogUtils.d(TAG, "switchOperateMode: " + force);
        mSwitchOperateModeEvent.postValue(new Pair<>(operateMode, force));
        if (force) {
            switch (operateMode) {
                case PROFESSIONAL:
                    mmkv.encode("TEMP_MEAS_PRO_MODE", true);
                    //恢复保存的融合强度，默认为50
                    float defMixStrength = mmkv.decodeFloat("FUSION_STRENGTH_MIX", 50);
                    mGpuDeviceProxy.setMixStrength(defMixStrength);
                    //专业模式下关闭人体测温模式
                    if (isThermometerModeOpen()) {
                        setThermometerMode(false);
                    }
                    // The thermometer-off event is posted even when the mode was already closed,
                    // so the UI is brought into line either way.
                    mThermometerModeChangedEvent.postValue(false);
                    break;
                case NORMAL:
                    mmkv.encode("TEMP_MEAS_PRO_MODE", false);
                    //切换模式时，融合强度为50
                    mGpuDeviceProxy.setMixStrength(50);
                    break;
                default:
                    break;
            }
            //关闭等温线
            setIsothermalSwitchClose();
            // Only one of these branches runs dealIsothermMixModeAndPseudoColorChange, because
            // switchMixMode already calls it; calling it again after a mode switch would post the
            // isotherm events twice.
            if (mCurrentMixMode != GpuDualViewModel.MODE_MIX) {
                switchMixMode(MixMode.MIX);
            } else {
                dealIsothermMixModeAndPseudoColorChange();
            }
        }
    }

    public void shutterUpdate() {
        if (mGpuDeviceProxy != null) {
            // shutterUpdate returns 0 on success and any other value gives the failure toast; with
            // no proxy set nothing happens and no toast is shown.
            if (mGpuDeviceProxy.getIrCmd().shutterUpdate() != 0) {
                mToastEvent.postValue(Utils.getApp().getString(R.string.shutter_update_fail));
            } else {
                mToastEvent.postValue(Utils.getApp().getString(R.string.correct));
            }
        }
    }

    public void switchSettingPage(SettingPage settingPage) {
        mSwitchSettingPageEvent.postValue(settingPage);
    }

    public void backSettingPage(SettingPage settingPage) {
        mBackSettingPageEvent.postValue(settingPage);
    }

    public void switchIsothermBar(boolean isChecked, IsothermMode isothermMode) {
        // The device isotherm mode and the stored bar status share one number, 0 for ANALYZE and 1
        // for STRETCH, and the switch is turned on after the mode is set; another IsothermMode
        // value turns the switch on without changing mode or status.
        if (isChecked) {
            switch (isothermMode) {
                case ANALYZE:
                    mGpuDeviceProxy.setIsothermalMode(0);
                    setIsothermBarStatus(0);
                    break;
                case STRETCH:
                    mGpuDeviceProxy.setIsothermalMode(1);
                    setIsothermBarStatus(1);
                    break;
                default:
                    break;
            }
            mGpuDeviceProxy.setIsothermalSwitch(1);
        } else {
            // Unchecking goes through setIsothermalSwitchClose, which stores status -1 so
            // getIsothermBarOpen reports closed on the next start.
            setIsothermalSwitchClose();
        }
        mIsothermBarSwitchEvent.postValue(isChecked);
    }


    /**
     * 关闭等温线
     */
    private void setIsothermalSwitchClose() {
        // Turns the device isotherm off, stores -1 as the closed marker and clears
        // ISOTHERM_BAR_SELF_STATUS; it posts no UI event, so callers that need the UI updated post
        // mIsothermBarSwitchEvent themselves.
        mGpuDeviceProxy.setIsothermalSwitch(0);
        setIsothermBarStatus(-1);
        mmkv.encode("ISOTHERM_BAR_SELF_STATUS", false);
    }

    /**
     * 获取等温线栏状态
     *
     * @return 等温线栏状态
     */
    public int getIsothermBarStatus() {
        // Returns -1 when closed or never set, 0 for ANALYZE and 1 for STRETCH, as written by
        // switchIsothermBar.
        return mmkv.decodeInt("ISOTHERM_BAR_VISIBLE_OR_HIDE", -1);
    }

    /**
     * 获取等温线是开启还是关闭
     * @return true :开启，false:关闭
     */
    public boolean getIsothermBarOpen(){
        return getIsothermBarStatus() != -1;
    }

    public void setIsothermBarStatus(int status) {
        mmkv.encode("ISOTHERM_BAR_VISIBLE_OR_HIDE", status);
    }


    public void initIsothermBar() {
        //恢复上次保存的等温线状态
        int isothermBarStatus = getIsothermBarStatus();
        // Stored 0 restores ANALYZE and any other value besides -1 restores STRETCH, so the bar
        // reopens only if it was open before; the enable flag is read afterwards so it reflects
        // the current mix mode and pseudo colour.
        if (isothermBarStatus != -1) {
            switchIsothermBar(true, isothermBarStatus == 0 ?
                    IsothermMode.ANALYZE : IsothermMode.STRETCH);
        }
        lastEnabled = isIsothermEnabled();
    }

    /**
     * 选择等温线模式
     *
     * @param checkedId 模式id
     */
    public void selectIsothermMode(int checkedId) {
        mIsothermModeSelectedEvent.postValue(checkedId);
    }

    public void updateTopMenuItem(int itemId, boolean isChecked, boolean postDelayed) {
        mUpdateTopMenuItemEvent.postValue(new TopMenuItemEvent(itemId, isChecked, postDelayed));
    }

    public void switchProOperateState(Pair<PopProfessionalMenu.ProOperateState, Integer> state) {
        // Unlike the other senders this uses setValue, which LiveData allows only on the main
        // thread, so callers must be on that thread.
        mProOperateStateEvent.setValue(state);
    }

    public void openAlbum() {
        mOpenAlbumEvent.postValue(true);
    }

    public void switchMixMode(MixMode mixMode) {
        switchMixMode(mixMode, false);
    }

    /**
     * 切换显示状态
     * @param mixMode
     */
    public void switchMixMode(MixMode mixMode, boolean switchCheck) {
        // Each case writes the same MODE_ constant to mCurrentMixMode and to the device so the two
        // stay equal; SINGLE_VL also warns that pseudo colour does not apply. An unlisted MixMode
        // changes neither, yet the event and isotherm check still run.
        switch (mixMode) {
            case MIX:
                mCurrentMixMode = GpuDualViewModel.MODE_MIX;
                mGpuDeviceProxy.setMixMode(GpuDualViewModel.MODE_MIX);
                break;
            case SINGLE_IR:
                mCurrentMixMode = GpuDualViewModel.MODE_IR;
                mGpuDeviceProxy.setMixMode(GpuDualViewModel.MODE_IR);
                break;
            case SINGLE_VL:
                mCurrentMixMode = GpuDualViewModel.MODE_VL;
                mGpuDeviceProxy.setMixMode(GpuDualViewModel.MODE_VL);
                mToastEvent.postValue(Utils.getApp().getString(R.string.prompt_pseudo_color_disabled));
                break;
            case SCREEN_IN_SCREEN_1:
                mCurrentMixMode = GpuDualViewModel.MODE_IR_IN_VL;
                mGpuDeviceProxy.setMixMode(GpuDualViewModel.MODE_IR_IN_VL);
                break;
            case SCREEN_IN_SCREEN_2:
                mCurrentMixMode = GpuDualViewModel.MODE_VL_IN_IR;
                mGpuDeviceProxy.setMixMode(GpuDualViewModel.MODE_VL_IN_IR);
                break;
            case SPO_MODE:
                mCurrentMixMode = GpuDualViewModel.MODE_SPO;
                mGpuDeviceProxy.setMixMode(GpuDualViewModel.MODE_SPO);
                break;
            case DYE_MODE:
                mCurrentMixMode = GpuDualViewModel.MODE_DYE;
                mGpuDeviceProxy.setMixMode(GpuDualViewModel.MODE_DYE);
                break;
            default:
                break;
        }
        // The UI event is posted before the isotherm re-check, and the re-check reads the
        // mCurrentMixMode just set; for example, switching to SINGLE_VL in professional mode makes
        // isIsothermEnabled false, so the isotherm is posted as disabled and switched off.
        postMixModeEvent(mixMode, switchCheck);
        dealIsothermMixModeAndPseudoColorChange();
    }

    public void postMixModeEvent(MixMode mixMode, boolean switchCheck){
        mMixModeEvent.postValue(new Pair<>(mixMode, switchCheck));
    }
    /**
     * 等温线是否可用，在单红外、融合和红外在可见画面模式下且伪彩不为白热或黑热时可用
     *
     * @return 是否显示该模式下可设置等温线
     */
    public boolean isIsothermEnabled() {
        // True only when both checks pass: an infrared-bearing image mode and a pseudo colour
        // other than 0 or 1. Example: MODE_MIX with colour 3 gives true, while the same mode with
        // colour 1 gives false.
        boolean enable = false;
        if (pseudoColorEnableOnImageMode()) {
            enable = !pseudoColorIsWhiteOrBlack();
        }
        return enable;
    }

    //白热和黑热模式下不显示等温线
    public boolean pseudoColorIsWhiteOrBlack() {
        // Compares the raw index in mCurrentPseudoColor, which switchPseudoColor and
        // getCurrentPseudoColor keep in step with storage.
        return mCurrentPseudoColor == 0 ||
                mCurrentPseudoColor == 1;
    }

    /**
     * 画面模式在单红外、融合模式或者红外在可见画面下返回true
     *
     * @return 是否在单红外、融合模式或者红外在可见画面
     */
    public boolean pseudoColorEnableOnImageMode() {
        boolean enable = false;
        // MODE_SPO and MODE_DYE match neither branch, so they also leave the result false; the
        // else branch only spells out two of the false cases.
        if (mCurrentMixMode == GpuDualViewModel.MODE_IR ||
                mCurrentMixMode == GpuDualViewModel.MODE_IR_IN_VL ||
                mCurrentMixMode == GpuDualViewModel.MODE_MIX) {
            enable = true;
        } else if (mCurrentMixMode == GpuDualViewModel.MODE_VL ||
                mCurrentMixMode == GpuDualViewModel.MODE_VL_IN_IR) {
            enable = false;
        }
        return enable;
    }

    /**
     * 其他模式下切换影响到等温线显示和模式也要相应改变
     */
    public void dealIsothermMixModeAndPseudoColorChange() {
        //专业操作开启
        boolean status = mmkv.decodeBool("TEMP_MEAS_PRO_MODE", false);
        // Outside professional mode nothing happens, so the isotherm is kept. Inside it, the UI
        // learns whether the isotherm may be used and the isotherm is switched off in both cases,
        // so the user must reopen it after each mix mode or pseudo colour change.
        if (status) {
            if (isIsothermEnabled()) {
                mIsothermEnableEvent.postValue(true);
            } else {
                mIsothermEnableEvent.postValue(false);
            }
            mIsothermBarSwitchEvent.postValue(false);
            setIsothermalSwitchClose();
        }
    }
    /**
     * 处理融合距离的变化
     *
     * @param mixInfo 融合信息
     */
    public float handleMixDistanceChanged(MixInfo mixInfo) {
        float result = 0f;
        // Only slider moves made by the user are applied; other changes return 0 and touch neither
        // the device nor storage.
        if (mixInfo.isFromUser()) {
            float leftValue = mixInfo.getLeftValue();
            float mixDistanceFormula = Const.mixDistanceFormula(leftValue);
            mGpuDeviceProxy.setDisp(mixDistanceFormula);
            // The raw slider value is stored rather than the formula output, so setThermometerMode
            // can rebuild the disparity later by passing it through Const.mixDistanceFormula
            // again.
            mmkv.encode("FUSION_DISTANCE", leftValue);
            // The formula result is truncated to an int and shifted down by 8 to index
            // Const.DISTANCE_VALUE, so it must be at least 8 and within the table; a result of
            // 10.7 reads index 2.
            result = Const.DISTANCE_VALUE[(int) mixDistanceFormula - 8];
        }
        return result;
    }

    public void handleMixStrokeStrengthChanged(MixInfo mixInfo) {
        if (mixInfo.isFromUser()) {
            // The division by 100 affects only the log line; the device gets the raw slider value.
            LogUtils.i("handleMixStrokeStrengthChanged = " + mixInfo.getLeftValue() / 100.0F);
            mGpuDeviceProxy.setMixStrength(mixInfo.getLeftValue());
            // Stored rounded to one decimal with half-up rounding, e.g. 37.25 is kept as 37.3, and
            // switchOperateMode reads it back as the professional-mode strength.
            mmkv.encode("FUSION_STRENGTH_MIX", BigDecimal.valueOf(mixInfo.getLeftValue()).setScale(1, RoundingMode.HALF_UP).floatValue());
        }
    }

    public void handleSpoStrokeStrengthChanged(MixInfo mixInfo) {
        if (mixInfo.isFromUser()) {
            LogUtils.i("handleSpoStrokeStrengthChanged = " + mixInfo.getLeftValue() / 100.0F);
            mGpuDeviceProxy.setSpoStrength(mixInfo.getLeftValue());
            // Same flow as the mix strength handler, but for the SPO strength under its own
            // FUSION_STRENGTH_SPO key.
            mmkv.encode("FUSION_STRENGTH_SPO", BigDecimal.valueOf(mixInfo.getLeftValue()).setScale(1, RoundingMode.HALF_UP).floatValue());
        }
    }

    /**
     * 切换伪彩显示
     *
     * @param pseudoColor 伪彩色
     */
    public void switchPseudoColor(int pseudoColor) {
        // The field and storage change even without a proxy, so the choice is kept until a device
        // is attached and setPreviewParam reloads it.
        this.mCurrentPseudoColor = pseudoColor;
        if (mGpuDeviceProxy != null) {
            mGpuDeviceProxy.setPseudoColor(mCurrentPseudoColor);
        }
        mmkv.encode("CURRENT_PSEUDO_COLOR_MODE", mCurrentPseudoColor);
        // lastEnabled makes the enable event edge-triggered: going from colour 0 to 3 posts true
        // once, while 3 to 4 only posts the pseudo-colour change. When the new colour disables the
        // isotherm, the professional-mode check closes it and the flag is cleared.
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
    }

    public void setMediaSurfaceEncoder(MediaSurfaceEncoder mediaSurfaceEncoder) {
        mSetMediaSurfaceEncoderEvent.postValue(mediaSurfaceEncoder);
    }

    public void handleMediaButtonCLickEvent(Pair<Integer, Integer> event) {
        mMediaClickEvent.postValue(event);
    }

    //和zoom管理辅助结合使用，标志何时可点击，何时不可点击
    public void setAllButtonEnable(boolean enable) {
        mAllButtonEnableEvent.postValue(enable);
    }

    public void showHideLoadingView(LoadingAnimateBean loadingAnimateBean) {
        mShowLoadingEvent.postValue(loadingAnimateBean);
    }

    public boolean controlFlashLight(boolean isChecked) {
        boolean result = false;
        if (mGpuDeviceProxy != null) {
            LogUtils.d("controlFlashLight isChecked:" + isChecked);
            // Returns what the proxy reports for the flashlight command, or false when no proxy is
            // set.
            result = mGpuDeviceProxy.setFlashlightStatus(isChecked);
        }
        return result;
    }

    /**
     * 开启人体测温模式
     *
     * @param isOpen true 开启人体测温模式
     *               false 关闭人体测温模式
     */
    public void setThermometerMode(boolean isOpen) {
        LogUtils.d("setThermometerMode:" + isOpen);
        // Opening saves the current temperature zone first so getLastTempZoneSwitch can return it,
        // then requests the room-temperature zone; that gain switch runs on its own thread, so the
        // disparity and mix mode below are set before it finishes.
        if (isOpen) {
            saveLastTempZoneSwitch();
            //开启人体测温时，高增益不能为高温区，所以要切为高增益
            humanSwitchHighGain();

            //切换人体测温模式时distance要调为43
            mGpuDeviceProxy.setDisp(43.0F);
            //切换为融合模式
            switchMixMode(MixMode.MIX, true);
        } else {
            // Closing clears the stored open flag and the high-gain success state, posts an
            // unchecked update for top menu item 1 with its delay flag set, and rebuilds the
            // disparity from the stored slider distance, or 44 when none was saved.
            mmkv.putBoolean("isHumanTempMeaOpen", false);
            mHumanSwitchHighGainSuccessEvent.postValue(false);
            //还原distance，模式
            updateTopMenuItem(1, false, true);
            float distance = mmkv.decodeFloat("FUSION_DISTANCE",
                    44.0F);
            float mixDistanceFormula = Const.mixDistanceFormula(distance);
            mGpuDeviceProxy.setDisp(mixDistanceFormula);
        }
    }

    /**
     * 获取人体测温模式开启状态
     * @return true 开启人体测温模式
     *          false 关闭人体测温模式
     */
    public boolean isThermometerModeOpen(){
        // Reads the same key that setThermometerMode clears on close; it defaults to off.
        return mmkv.getBoolean("isHumanTempMeaOpen", false);
    }

    public void handleBaffleAutoAdjust(boolean isChecked){
        if(mGpuDeviceProxy != null) {
            // The choice is stored only when a proxy exists, so a call without one changes nothing
            // and getAutoAdjustStatus keeps its old value, on by default.
            mmkv.encode("BAFFLE_AUTO_ADJUST", isChecked);
            if (isChecked) {

                mGpuDeviceProxy.getIrCmd().setPropAutoShutterParameter(CommonParams.PropAutoShutterParameter.SHUTTER_PROP_SWITCH,
                        CommonParams.PropAutoShutterParameterValue.StatusSwith.ON);

            } else {
                mGpuDeviceProxy.getIrCmd().setPropAutoShutterParameter(CommonParams.PropAutoShutterParameter.SHUTTER_PROP_SWITCH,
                        CommonParams.PropAutoShutterParameterValue.StatusSwith.OFF);
            }
        }
    }

    public boolean getAutoAdjustStatus(){
        return mmkv.decodeBool("BAFFLE_AUTO_ADJUST",true);
    }

    private void setAutoAdjust(MMKV mmkv){
        // Forces the stored auto-calibration flag to true and notifies the UI; setInitSetting and
        // the gain-switch paths call it, so after them the stored flag reads true whatever the
        // user chose before.
        mmkv.encode("BAFFLE_AUTO_ADJUST",true);
        autoAdjustEvent.postValue(true);
    }
    /**
     * 打开设备视图初始化设置
     * 打开后设置性能等
     */
    public void setInitSetting() {
        // The sensor info, TUA data and NUC table reads run only while PreviewPageHelper reports
        // not loaded; later opens only reload the NUC table after editing. The loaded flag is set
        // after all three reads finish.
        if (!PreviewPageHelper.getInstance().isLoaded()) {
            SpiCameraHelper.getInstance().getSensorInfoByIrCmd();
            LogUtils.d(TAG, "onHandleIntent end1");
            SpiCameraHelper.getInstance().initTuaData();
            LogUtils.d(TAG, "onHandleIntent end2");
            SpiCameraHelper.getInstance().readNucTableFromFlash();
            LogUtils.d(TAG, "onHandleIntent end3");
            PreviewPageHelper.getInstance().setLoaded(true);
        } else {
            SpiCameraHelper.getInstance().readNucTableAfterEdit();
        }
        LogUtils.d(TAG, "setInitSetting 1");
        SpiCameraHelper.getInstance().iniGain();
        LogUtils.d(TAG, "setInitSetting 2");
        SpiCameraHelper.getInstance().setAutoShutter();
        LogUtils.d(TAG, "setInitSetting 3");
        SpiCameraHelper.getInstance().setIrDetailEnhance(SpiCameraHelper.getInstance().getIrDetailEnhance());
        LogUtils.d(TAG, "setInitSetting 4");
        // setAgcLevel returns at once and applies its setting on a background thread, so the steps
        // below can run before the AGC command reaches the sensor.
        setAgcLevel();
        MMKV mmkv = MMKV.defaultMMKV();
        // The zone string is written here and again near the end with the same choice; in between,
        // the UI is told the zone is AUTOSWITCH and the gain state is stored as 1, whatever the
        // thermometer mode.
        String tempRange = mmkv.getBoolean("isHumanTempMeaOpen", false) ?
                TempZoneSwitchState.ROOMTEMP.toString() : TempZoneSwitchState.AUTOSWITCH.toString();
        mmkv.encode("TEMP_ZONE_SWITCH", tempRange);
        mSwitchGainResultEvent.postValue(new SwitchGainEvent(TempZoneSwitchState.AUTOSWITCH, false));
        mmkv.encode("CURRENT_GAIN_STATE", 1);
        setAutoAdjust(mmkv);
        mGpuDeviceProxy.setAutoShutterStrategyEnable(true);
        // The stored calibration interval, 30 by default, goes to the device through the proxy
        // rather than the IR command used by setAutoCalibrationInterval.
        int autoCalibrationInterval = getAutoCalibrationInterval();
        mGpuDeviceProxy.setAutoCalibrationInterval(autoCalibrationInterval);
        PreviewPageHelper.setDefaultAutoGainSwitchParam(mGpuDeviceProxy);
        PreviewPageHelper.setDefaultAvoidOverexposureParam(mGpuDeviceProxy);//防过曝

        getAntiBurnProtect();
        // Stopping before starting restarts the five-second countdown, because startAntiBurnTimer
        // does nothing while a timer object still exists.
        stopAntiBurnTimer();
        startAntiBurnTimer();

        // Thermometer mode keeps auto gain off and the room-temperature zone; otherwise auto gain
        // is on with automatic zone switching.
        if (!isThermometerModeOpen()) {
            mGpuDeviceProxy.switchAutoGainEnable(true);
            mmkv.encode("TEMP_ZONE_SWITCH", TempZoneSwitchState.AUTOSWITCH.toString());
        } else {
            mGpuDeviceProxy.switchAutoGainEnable(false);
            mmkv.encode("TEMP_ZONE_SWITCH", TempZoneSwitchState.ROOMTEMP.toString());
        }
        // setPreviewParam must come before initIsothermBar: it loads the stored pseudo colour,
        // which initIsothermBar uses to decide whether the isotherm is enabled.
        setPreviewParam();
        initIsothermBar();
    }


    public void getCurrentPseudoColor() {
        // The current field value serves as the default, so with nothing stored the field keeps
        // its starting value 3 or whatever was set before.
        mCurrentPseudoColor = mmkv.decodeInt("CURRENT_PSEUDO_COLOR_MODE", mCurrentPseudoColor);
    }

    public void setPreviewParam() {
        getCurrentPseudoColor();
        // The flashlight is turned off only if the proxy reports it on, so a preview opened here
        // starts with it off.
        if (mGpuDeviceProxy.isIsFlashLightEnable()) {
            LogUtils.d("setFlashlightStatus false");
            mGpuDeviceProxy.setFlashlightStatus(false);
        }
    }

    public void startFirmwareVersionUpdate(){
        mFirmwareUpdateEvent.postValue(true);
    }

    public void sendFirmwareUpdateShowPreviewEvent() {
        mFirmwareUpdateShowPreviewEvent.postValue(true);
    }

    /**
     * 设置温度单位
     * @param tempUnit
     */
    public void setTempUnit(String tempUnit){
        // Empty or null units are ignored, leaving the stored unit and the change event untouched;
        // getTempUnit falls back to Celsius when nothing was ever stored.
        if(!TextUtils.isEmpty(tempUnit)){
            mmkv.encode("TEMP_UNIT",tempUnit);
            mTempUnitChangedEvent.postValue(true);
        }
    }

    /**
     * 获取温度单位
     * @return
     */
    public String getTempUnit(){
        return mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
    }

    public void humanSwitchHighGain(){
        // Requests the room-temperature zone with the human flag set, so
        // mHumanSwitchHighGainSuccessEvent is posted once the sensor is in high gain, whether it
        // was already there or had to be switched.
        switchGainSel(TempZoneSwitchState.ROOMTEMP, true);
    }

    public void switchGainSel(TempZoneSwitchState tempZoneSwitchState){
        switchGainSel(tempZoneSwitchState,false);
    }

    /**
     * 切换增益
     * @param tempZoneSwitchState
     */
    private void switchGainSel(TempZoneSwitchState tempZoneSwitchState,
                               boolean humanSwitchHighGain) {
        // The device work runs on a new thread, so every update goes through postValue and the
        // caller learns the outcome only from mSwitchGainResultEvent and the toast.
        mSwitchGainClickEvent.postValue(true);//点击后设置点击事件
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mGpuDeviceProxy != null) {
                    // Asking for AUTOSWITCH when it is already stored only re-enables auto gain
                    // and clears the click state; no result event is posted.
                    if (mmkv.decodeString("TEMP_ZONE_SWITCH", TempZoneSwitchState.AUTOSWITCH.toString()).equals(TempZoneSwitchState.AUTOSWITCH.toString()) &&
                            tempZoneSwitchState.toString().equals(TempZoneSwitchState.AUTOSWITCH.toString())) {
                        mSwitchGainClickEvent.postValue(false);
                        mGpuDeviceProxy.switchAutoGainEnable(true);
                        return;
                    }
                    // Any other AUTOSWITCH request stores it, sets the post-switch waiting frames
                    // for the current gain and turns auto gain on, leaving the sensor gain as it
                    // is.
                    if (tempZoneSwitchState.toString().equals(TempZoneSwitchState.AUTOSWITCH.toString())) {
                        mmkv.encode("TEMP_ZONE_SWITCH", TempZoneSwitchState.AUTOSWITCH.toString());
                        setAutoGainSwitchWaitFrameCnt();
                        mGpuDeviceProxy.switchAutoGainEnable(true);
                        mSwitchGainResultEvent.postValue(new SwitchGainEvent(TempZoneSwitchState.AUTOSWITCH, true));
                        return;
                    }

                    boolean antiBurnProtect = getAntiBurnProtect();//获取当前防过曝开关状态
                    boolean autoAdjustStatus = getAutoAdjustStatus();//获取自动校准状态
                    // CURRENT_GAIN_STATE is 1 for high gain and 0 for low gain, defaulting to 1.
                    // Automatic shutter calibration is paused here, and each path below either
                    // restores the stored auto-calibration run state or enables the strategy
                    // again.
                    int curGain = mmkv.decodeInt("CURRENT_GAIN_STATE", 1);
                    mGpuDeviceProxy.changeAutoShutterStrategyRunState(false);//切换增益前暂停自动校准
                    LogUtils.d(TAG, "getTempZoneNormalHigh curGain -> " + curGain);
                    if (curGain == 1) {
                        //当前增益状态为高增益
                        if (tempZoneSwitchState == TempZoneSwitchState.ROOMTEMP) {//当前为高增益，无需切换增益
                            if(humanSwitchHighGain) {
                                mHumanSwitchHighGainSuccessEvent.postValue(true);
                            }
                            mGpuDeviceProxy.switchAutoGainEnable(false);
                            mmkv.encode("TEMP_ZONE_SWITCH", TempZoneSwitchState.ROOMTEMP.toString());
                            mSwitchGainResultEvent.postValue(new SwitchGainEvent(TempZoneSwitchState.ROOMTEMP, true));
                            mGpuDeviceProxy.changeAutoShutterStrategyRunState(autoAdjustStatus);//切换增益前暂停自动校准，切换成功后再开启
                            return;
                        }
                        //当前增益为高增益，点击高温区按钮，则切换为低增益
                        mSwitchGainLoadingEvent.postValue(true);//显示loading动画
                        // While the sensor switches, the listener is told protection is off
                        // without changing the stored value; the restarted timer below re-sends
                        // the stored value five seconds later.
                        if (antiBurnProtect) {
                            setAntiBurnProtectStatusValueTemporary(false);//打开loading时，关闭防过曝
                        }
                        // From high gain, a high-temperature request moves the sensor to low gain;
                        // setTempZoneNormalHigh returns 0 on success.
                        int status = SpiCameraHelper.getInstance()
                                .setTempZoneNormalHigh(TempZoneSwitchState.HIGHTEMP.toString(), mGpuDeviceProxy.getIrCmd());
                        LogUtils.d(TAG, "switchGainSel status -> " + status);
                        mSwitchGainLoadingEvent.postValue(false);//隐藏loading动画
                        stopAntiBurnTimer();
                        startAntiBurnTimer();

                        // On success the stored zone becomes HIGHTEMP with gain 0 and the low-gain
                        // marker shows; on failure the stored zone and gain stay unchanged and
                        // only a failure result and toast are posted.
                        if (status == 0) {
                            //切换成功
                            mGpuDeviceProxy.switchAutoGainEnable(false);
                            mmkv.encode("TEMP_ZONE_SWITCH", TempZoneSwitchState.HIGHTEMP.toString());
                            mmkv.encode("CURRENT_GAIN_STATE", 0);
                            mSwitchGainResultEvent.postValue(new SwitchGainEvent(TempZoneSwitchState.HIGHTEMP, true));
                            mHomeLowGainVisibilityEvent.postValue(true);//显示低增益标识
                            mGpuDeviceProxy.setAutoShutterStrategyEnable(true);
                            setAutoAdjust(mmkv);

                        } else {
                            mGpuDeviceProxy.changeAutoShutterStrategyRunState(autoAdjustStatus);//切换失败后再开启
                            setAutoAdjust(mmkv);
                            mToastEvent.postValue(Utils.getApp().getString(R.string.gain_sel_switch_fail));
                            mSwitchGainResultEvent.postValue(new SwitchGainEvent(TempZoneSwitchState.HIGHTEMP, false));
                        }

                    } else {
                        //当前为低增益，点击高温区按钮无需切换增益
                        if (tempZoneSwitchState == TempZoneSwitchState.HIGHTEMP) {
                            // Already in low gain, so a high-temperature request only records the
                            // zone and turns auto gain off, with no sensor command.
                            mGpuDeviceProxy.switchAutoGainEnable(false);
                            mmkv.encode("TEMP_ZONE_SWITCH", TempZoneSwitchState.HIGHTEMP.toString());
                            mSwitchGainResultEvent.postValue(new SwitchGainEvent(TempZoneSwitchState.HIGHTEMP, true));
                            mGpuDeviceProxy.changeAutoShutterStrategyRunState(autoAdjustStatus);//恢复自动校准
                            return;
                        }
                        //当前为低增益，点击低温区按钮，则切换成高增益
                        mSwitchGainLoadingEvent.postValue(true);//显示loading动画
                        if (antiBurnProtect) {
                            setAntiBurnProtectStatusValueTemporary(false);//打开loading时，关闭防过曝
                        }
                        // Any remaining zone while in low gain asks the sensor to return to high
                        // gain for the room-temperature zone.
                        int status = SpiCameraHelper.getInstance().setTempZoneNormalHigh(TempZoneSwitchState.ROOMTEMP.toString(),
                                mGpuDeviceProxy.getIrCmd());
                        LogUtils.d(TAG, "switchGainSel status -> " + status);
                        mSwitchGainLoadingEvent.postValue(false);//隐藏loading动画
                        stopAntiBurnTimer();
                        startAntiBurnTimer();
                        // Unlike the high-to-low path, the calibration run state is restored
                        // before the result is checked, and on failure it is restored a second
                        // time.
                        mGpuDeviceProxy.changeAutoShutterStrategyRunState(autoAdjustStatus);//切换后再开启
                        if (status == 0) {
                            //切换成功
                            if(humanSwitchHighGain) {
                                mHumanSwitchHighGainSuccessEvent.postValue(true);
                            }
                            mGpuDeviceProxy.switchAutoGainEnable(false);
                            mmkv.encode("TEMP_ZONE_SWITCH", TempZoneSwitchState.ROOMTEMP.toString());
                            mmkv.encode("CURRENT_GAIN_STATE", 1);
                            mSwitchGainResultEvent.postValue(new SwitchGainEvent(TempZoneSwitchState.ROOMTEMP, true));
                            mHomeLowGainVisibilityEvent.postValue(false);//隐藏低增益标识
                            mGpuDeviceProxy.setAutoShutterStrategyEnable(true);
                            setAutoAdjust(mmkv);

                        } else {
                            mGpuDeviceProxy.changeAutoShutterStrategyRunState(autoAdjustStatus);//切换失败后再开启
                            mSwitchGainResultEvent.postValue(new SwitchGainEvent(TempZoneSwitchState.ROOMTEMP, false));
                            mToastEvent.postValue(Utils.getApp().getString(R.string.gain_sel_switch_fail));
                        }
                    }
                } else {
                    // Without a proxy the request fails at once and the result event carries the
                    // requested zone.
                    mSwitchGainResultEvent.postValue(new SwitchGainEvent(tempZoneSwitchState, false));
                    mToastEvent.postValue(Utils.getApp().getString(R.string.gain_sel_switch_fail));
                }
            }
        }).start();
    }

    /**
     * 点击后的逻辑
     */
    public void startAutoGainSwitch(int gainFlag) {
        // Pairs with endAutoGainSwitch: this shows loading and freezes auto gain and auto shutter
        // while the gain change is made. The flag is recorded only when a proxy exists, so without
        // one endAutoGainSwitch has nothing to apply.
        LogUtils.d(TAG, "startAutoGainSwitch gainFlag 1：" + gainFlag);
        mSwitchGainLoadingEvent.postValue(true);
        if (mGpuDeviceProxy != null) {
            mCurrentGainState = gainFlag;
            mGpuDeviceProxy.switchAutoGainEnable(false);
            mGpuDeviceProxy.setAutoShutterStrategyEnable(false);
        }
        LogUtils.d(TAG, "startAutoGainSwitch gainFlag 2：" + gainFlag);
    }

    /**
     * 切换后的逻辑
     */
    public void endAutoGainSwitch(int lastHighTemp,int lastLowTemp) {
        // Only a flag recorded by startAutoGainSwitch is applied. It is stored before
        // setAutoGainSwitchWaitFrameCnt runs, so the wait follows the new gain: 8 frames after
        // moving to high gain, 120 after moving to low gain.
        if (mGpuDeviceProxy != null && mCurrentGainState != -1) {
            //切换高低增益先置的状态
            SpiCameraHelper.getInstance().switchGainFlag(mCurrentGainState);
            mmkv.encode("CURRENT_GAIN_STATE", mCurrentGainState);//保存当前的高低增益状态
            //设置切换后等待校准，避免切换增益后导致过曝
            setAutoGainSwitchWaitFrameCnt();
            mGpuDeviceProxy.switchAutoGainEnable(true);
            //自动增益清除
            if (mCurrentGainState == 0) {
                mHomeLowGainVisibilityEvent.postValue(true);
            } else {
                mHomeLowGainVisibilityEvent.postValue(false);
            }
            getAntiBurnProtect();
            stopAntiBurnTimer();
            startAntiBurnTimer();
            // Auto shutter returns only if the stored auto-calibration flag is on, and the loading
            // view is hidden even when nothing was applied.
            mGpuDeviceProxy.setAutoShutterStrategyEnable(getAutoAdjustStatus());
        }
        mSwitchGainLoadingEvent.postValue(false);
    }

    public void handleBurnProt(boolean isChecked) {
        boolean antiBurnProtect = getAntiBurnProtect();
        // The UI hears about the overexposure toggle only while the stored protection switch is
        // on; otherwise the call does nothing.
        if (antiBurnProtect) {
            mAvoidOverexposureEnableEvent.postValue(isChecked);
        }
    }

    /**
     * 设置高低增益区切换后的等待时间
     */
    public void setAutoGainSwitchWaitFrameCnt() {
        // Each known gain state resets the switch counters and sets the waiting frame count: 8 for
        // high gain (1), 120 for low gain (0). Any other stored value, or a missing proxy or
        // parameter block, leaves the device untouched.
        int currentGainState = mmkv.decodeInt("CURRENT_GAIN_STATE", 1);
        if (currentGainState == 1) {
            LogUtils.d(TAG, "setAutoGainSwitchWaitFrameCnt HIGH_GAIN_FLAG");
            if (mGpuDeviceProxy != null) {
                AutoGainParam param = mGpuDeviceProxy.getAutoGainParam();
                if (param != null) {
                    // The parameter block is edited and then written back whole with
                    // setAutoGainParam, so its other fields keep the values just read.
                    param.getAuto_gain_switch_info().switched_flag = 1;
                    param.getAuto_gain_switch_info().cur_switched_cnt = 0;
                    param.getAuto_gain_switch_info().cur_detected_high_cnt = 0;
                    param.getAuto_gain_switch_info().cur_detected_low_cnt = 0;
                    param.getAuto_gain_switch_info().waiting_frame_cnt = 8;
                    mGpuDeviceProxy.setAutoGainParam(param);
                }
            }

        } else if (currentGainState == 0) {
            LogUtils.d(TAG, "setAutoGainSwitchWaitFrameCnt LOW_GAIN_FLAG");
            if (mGpuDeviceProxy != null) {
                AutoGainParam param = mGpuDeviceProxy.getAutoGainParam();
                if (param != null) {
                    param.getAuto_gain_switch_info().switched_flag = 1;
                    param.getAuto_gain_switch_info().cur_switched_cnt = 0;
                    param.getAuto_gain_switch_info().cur_detected_high_cnt = 0;
                    param.getAuto_gain_switch_info().cur_detected_low_cnt = 0;
                    param.getAuto_gain_switch_info().waiting_frame_cnt = 120;
                    mGpuDeviceProxy.setAutoGainParam(param);
                }
            }
        }
    }

    /**
     * 获取自动校准间隔
     *
     * @return 自动校准时间间隔，默认30
     */
    public int getAutoCalibrationInterval() {
        return mmkv.decodeInt("AUTO_CALIBRATION_INTERVAL_KEY",
                30);
    }

    public void setAutoCalibrationInterval(int interval) {
        // The interval is stored even without a proxy and sent to the IR command as a number
        // parameter in text form, so 30 is sent as the text 30.
        mmkv.encode("AUTO_CALIBRATION_INTERVAL_KEY", interval);
        if (mGpuDeviceProxy != null) {
            mGpuDeviceProxy.getIrCmd().setPropAutoShutterParameter(CommonParams.PropAutoShutterParameter.SHUTTER_PROP_MAX_INTERVAL,
                    new CommonParams.PropAutoShutterParameterValue.NumberType(
                            String.valueOf(interval)));
        }
    }

    public String getTempRange() {
        return mmkv.decodeString("TEMP_ZONE_SWITCH", TempZoneSwitchState.AUTOSWITCH.toString());
    }

    /**
     * 设置ir细节增强
     *
     * @param isChecked true 开启
     *                  false 关闭
     */
    public void setIrDetailEnhance(boolean isChecked) {
        LogUtils.d("GpuDualViewModel", "setIrDetailEnhance :" + isChecked);
        // On gives DDE_2 with SNR_2 and off gives DDE_0 with SNR_3; the choice is stored after
        // both commands, and getIrDetailEnhance reads it back, defaulting to on.
        if (isChecked) {
            mGpuDeviceProxy.getIrCmd().setPropImageParams(CommonParams.PropImageParams.IMAGE_PROP_LEVEL_DDE,
                    CommonParams.PropImageParamsValue.DDEType.DDE_2);
            mGpuDeviceProxy.getIrCmd().setPropImageParams(CommonParams.PropImageParams.IMAGE_PROP_LEVEL_SNR,
                    CommonParams.PropImageParamsValue.SNRType.SNR_2);
        } else {

            mGpuDeviceProxy.getIrCmd().setPropImageParams(CommonParams.PropImageParams.IMAGE_PROP_LEVEL_DDE,
                    CommonParams.PropImageParamsValue.DDEType.DDE_0);
            mGpuDeviceProxy.getIrCmd().setPropImageParams(CommonParams.PropImageParams.IMAGE_PROP_LEVEL_SNR,
                    CommonParams.PropImageParamsValue.SNRType.SNR_3);
        }
        mmkv.encode("IR_DETAIL_ENHANCEMENT", isChecked);
    }

    /**
     * 获取上次保存的红外细节增强的结果
     *
     * @return true 开启
     * false 关闭
     */
    public boolean getIrDetailEnhance() {
        return mmkv.decodeBool("IR_DETAIL_ENHANCEMENT", true);
    }


    public void setAgcLevel() {
        LogUtils.d("setAgcLevel start");
        new Thread(() -> {
            // p_value is a one-element out array that getPropImageParams fills; its value is used
            // only for the log line.
            int[] p_value = new int[1];
            mGpuDeviceProxy.getIrCmd().setPropImageParams(
                    CommonParams.PropImageParams.IMAGE_PROP_MODE_AGC,
                    CommonParams.PropImageParamsValue.AGCType.AGC_2);
            mGpuDeviceProxy.getIrCmd().getPropImageParams(
                    CommonParams.PropImageParams.IMAGE_PROP_MODE_AGC,
                    p_value);
            LogUtils.d("setAgcLevel isp agc pro level=" + p_value[0]);
        }).start();
        LogUtils.d("setAgcLevel end");
    }

    /**
     * 防过曝开关
     *
     * @param isChecked true 开启
     * false 关闭
     */
    public void setAntiBurnProtect(boolean isChecked) {
        // Changes the device, then persists the value and tells the listener, unlike
        // setAntiBurnProtectStatusValueTemporary, which only tells the listener.
        mGpuDeviceProxy.switchAvoidOverexposureEnable(isChecked);
        setAntiBurnProtectStatusValue(isChecked);
    }

    /**
     * 将防过曝状态持久化并改变其刷新状态
     *
     * @param isChecked 选择状态
     */
    public void setAntiBurnProtectStatusValue(boolean isChecked) {
        // Because this value is persisted, the anti-burn timer re-sends it after any later
        // temporary change.
        mmkv.encode("ANTI_BURN_PROT", isChecked);
        if (antiBurnChangeListener != null) {
            antiBurnChangeListener.antiBurnStatusChange(isChecked);
        }
    }

    /**
     * 将防过曝状态临时改变其刷新状态
     *
     * @param isChecked 选择状态
     */
    public void setAntiBurnProtectStatusValueTemporary(boolean isChecked) {
        // Nothing is stored, so getAntiBurnProtect still returns the saved value, and the task
        // from startAntiBurnTimer later puts the listener back to it.
        if (antiBurnChangeListener != null) {
            LogUtils.i("untiburn setAntiBurnProtectStatusValueTemporary isChecked= " + isChecked);
            antiBurnChangeListener.antiBurnStatusChange(isChecked);
        }
    }

    public void setAntiBurnChangeListener(AntiBurnChangeListener antiBurnChangeListener) {
        this.antiBurnChangeListener = antiBurnChangeListener;
    }

    /**
     * 获取防过曝开关状态
     *
     * @return true 开启
     * false 关闭
     */
    public boolean getAntiBurnProtect() {
        // Defaults to on when never stored; the gain-switch and timer paths read it at the moment
        // they run.
        return mmkv.decodeBool("ANTI_BURN_PROT", true);
    }

    public void handleOnPauseEvent() {
        mOnPauseEvent.postValue(true);
    }

    public void preferencesSave() {
        mPreferencesSaveEvent.postValue(true);
    }

    public void preferencesRecover() {
        mPreferencesRecoverEvent.postValue(true);
    }

    public void stepManualAlignPage() {
        mManualAlignStepEvent.postValue(true);
    }

    /**
     * 防过曝事件处理代码
     *
     * @param enabled 选择状态
     */
    public void avoidOverexposureHandleEvent(boolean enabled) {
        if (mGpuDeviceProxy != null) {
            // With a proxy, shutter control is enabled and the shutter opened first. When
            // disabled, the stored flag is cleared through setAntiBurnProtectStatusValue,
            // automatic shutter strategy is turned off and the refresh event reports false.
            mGpuDeviceProxy.getIrCmd().setShutterStatus(CommonParams.ShutterStatus.SHUTTER_CTL_EN);
            mGpuDeviceProxy.getIrCmd().setShutterManualSwitch(
                    CommonParams.ShutterManualSwitchType.SHUTTER_OPEN);
        }
        if (!enabled) {
            //关闭时要恢复
            setAntiBurnProtectStatusValue(false);
            mGpuDeviceProxy.setAutoShutterStrategyEnable(false);
            mAvoidOverexposureRefreshEvent.postValue(false);
        }
    }

    public void saveLastTempZoneSwitch() {
        // Copies the current zone string, or AUTOSWITCH when none is stored, to a separate key so
        // the zone in use before thermometer mode opened can be read back.
        mmkv.encode("LAST_TEMP_ZONE_SWITCH", mmkv.decodeString("TEMP_ZONE_SWITCH",
                TempZoneSwitchState.AUTOSWITCH.toString()));
    }

    public String getLastTempZoneSwitch() {
        return mmkv.decodeString("LAST_TEMP_ZONE_SWITCH",
                TempZoneSwitchState.AUTOSWITCH.toString());
    }

    public void sendRecordEvent(boolean isRecording) {
        mRecordEvent.postValue(isRecording);
    }

    public void clickBackInPdfFragment() {
        clickBackInPdfFragmentEvent.postValue(true);
    }
    //连拍相关
    public boolean getContinuousCaptureSwitch() {
        return mmkv.decodeBool("CONTINUOUS_CAPTURE", false);
    }

    public void setContinuousCaptureSwitch(boolean isChecked) {
        mmkv.encode("CONTINUOUS_CAPTURE", isChecked);
        continuousCaptureEvent.postValue(isChecked);
    }

    public void hideContinuousCapture(boolean hide, int mediaType) {
        // The hide request reaches the UI only while continuous capture is on, but the media type
        // is recorded every time; mediaTypeIsTakePhoto treats 1, the starting value, as photo.
        if (getContinuousCaptureSwitch()) {
            hideContinuousEvent.postValue(hide);
        }
        this.mediaType = mediaType;
    }

    private int mediaType = 1;

    public boolean mediaTypeIsTakePhoto() {
        return mediaType == 1;
    }

    public void setCCFrameNum(int frameNum){
        mmkv.encode("CONTINUOUS_CAPTURE_FRAME", frameNum);
    }
    public int getCCFrameNum(){
        // Defaults to 3 frames when never set; getCCInterval likewise defaults to 1.
        return mmkv.decodeInt("CONTINUOUS_CAPTURE_FRAME", 3);
    }

    public void continuousCaptureNumEventPost(int num) {
        continuousCaptureNumEvent.postValue(num);
    }

    public void setCCInterval(int interval){
        mmkv.encode("CONTINUOUS_CAPTURE_INTERVAL", interval);
    }

    public int getCCInterval(){
        return mmkv.decodeInt("CONTINUOUS_CAPTURE_INTERVAL", 1);
    }

    public void postAllTempData(ArrayList<String> tempDataList) {
        allTempDataEvent.postValue(tempDataList);
    }

    public void hideAllTempData() {
        hideAllTempDataEvent.postValue(true);
    }

    public void setLastPhotoBodyTemp(String bodyTemp) {
        mmkv.encode("LAST_PHOTO_BODY_TEMP", bodyTemp);
    }
    //延时执行一次快门校准
    public void shutterUpdateAfter4s() {
        LogUtils.d(TAG, "shutterUpdateAfter4s");
        // A previous delayed update is disposed first, so at most one is pending; the shutter
        // update runs 12 seconds later on RxJava's computation scheduler and its return code is
        // only logged.
        timerDispose();
        timer4Observable = Observable.timer(12, TimeUnit.SECONDS)
                .subscribe(tick -> LogUtils.d(TAG,
                        "shutterUpdateAfter4s isSuccess:" + mGpuDeviceProxy.getIrCmd().shutterUpdate()));
    }

    public void timerDispose() {
        // Disposing an already finished or disposed timer has no effect, so this may be called any
        // number of times.
        if (timer4Observable != null) timer4Observable.dispose();
    }

    //将摄氏度数据转换成K值，并设置为等温线高低温阈值
    private void setMaxAndMinTemp() {
        // Both stored Celsius thresholds must be above zero; a missing key reads 0 and also stops
        // the method before anything is sent.
        float upPoint = mmkv.decodeFloat("UP_POINT", 0f);
        if (upPoint <= 0) return;
        float downPoint = mmkv.decodeFloat("DOWN_POINT", 0f);
        if (downPoint <= 0) return;
        float upPointK = Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), String.valueOf(upPoint), TempUnit.UNITK.toString()));
        float downPointK = Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), String.valueOf(downPoint), TempUnit.UNITK.toString()));

        //ceil表示向上取整，保持数值高限偏大，确保无算法位置高温采集不到
        double ceil = Math.ceil(upPointK * 16.0F * 4.0F);
        //floor表示向下取整，保持数值低限偏小，确保无算法位置低温采集不到
        double floor = Math.floor(downPointK * 16.0F * 4.0F);

        // Each scaled value is cast to int and split into two bytes, low byte first. Example: 300
        // K times 64 gives 19200, which is 0x4B00, so the array holds 0x00 then 0x4B; only the low
        // 16 bits are kept.
        byte[] highT = new byte[] {(byte) ((int)ceil), (byte) ((int)ceil >> 8)};
        byte[] lowT = new byte[] {(byte) ((int)floor), (byte) ((int)floor >> 8)};

        if (mGpuDeviceProxy != null) {
            mGpuDeviceProxy.setIsothermalHighK(highT);
            mGpuDeviceProxy.setIsothermalLowK(lowT);
        }
    }

    public void setAntiBurnProtectBeforeHumanTempOpen(boolean isChecked) {
        // Stores the protection switch as it was before thermometer mode opened;
        // getAntiBurnProtectBeforeHumanTempOpen reads it back and defaults to on.
        mmkv.encode("ANTI_BURN_PROT_BEFORE_HUMAN_TEMP_OPEN", isChecked);
    }

    public boolean getAntiBurnProtectBeforeHumanTempOpen() {
        return mmkv.decodeBool("ANTI_BURN_PROT_BEFORE_HUMAN_TEMP_OPEN", true);
    }

    /**
     * 启动定时器
     */
    public void startAntiBurnTimer() {
        LogUtils.i("untiburn startAntiBurnTimer");
        // A timer and task are created only when none exists, and the field is not cleared after
        // the task runs, so a second start without stopAntiBurnTimer has no effect. The task runs
        // once, 5 seconds later on the timer's thread, and re-sends the stored protection state to
        // the listener.
        if (antiBurnTimer == null) {
            antiBurnTimer = new Timer();
            antiBurnTimerTask = new TimerTask() {
                @Override
                public void run() {
                    boolean antiBurnStatusValue = getAntiBurnProtect();
                    setAntiBurnProtectStatusValueTemporary(antiBurnStatusValue);
                }
            };
            // 延时5秒执行一次
            antiBurnTimer.schedule(antiBurnTimerTask, 5000);
        }
    }

    /**
     * 停止定时器
     */
    public void stopAntiBurnTimer() {
        LogUtils.i("untiburn stopAntiBurnTimer");
        // The task and then the timer are cancelled and both fields cleared, letting the next
        // startAntiBurnTimer build a fresh timer; cancelling the Timer also ends its background
        // thread.
        if (antiBurnTimerTask != null) {
            antiBurnTimerTask.cancel();
            antiBurnTimerTask = null;
        }
        if (antiBurnTimer != null) {
            antiBurnTimer.cancel();
            antiBurnTimer = null;
        }
    }

    @Override
    protected void onCleared() {
        // Stops the timer so its task cannot call the listener after the ViewModel is cleared.
        stopAntiBurnTimer();
        super.onCleared();
    }

    public void setLocalLanguage() {
        Locale locale = Locale.getDefault();
        // Only the language code is stored, so a change of region alone is not seen by
        // isLanguageChanged.
        mmkv.encode("LAST_LANGUAGE", getLocaleString(locale));
    }

    public boolean isLanguageChanged() {
        Locale locale = Locale.getDefault();
        String lastStr = mmkv.decodeString("LAST_LANGUAGE", "");
        String curLocaleStr = getLocaleString(locale);
        LogUtils.d(TAG, "isLanguageChanged localeStr: " + lastStr);
        LogUtils.d(TAG, "isLanguageChanged curLocaleStr: " + curLocaleStr);
        // Returns true whenever the stored language code differs from the current one.
        return !lastStr.equals(curLocaleStr);
    }

    private String getLocaleString(Locale locale) {
        if (locale == null) {
            return "";
        }
        String resStr = locale.getLanguage();
        return resStr;
    }

    public void deleteResFile(){
        // File names are resolved under Constant.DALVITRO_SAVE_DIR. Missing files are skipped,
        // the delete result is ignored, and the stored set is left unchanged.
        Set<String> stringSet = mmkv.decodeStringSet("RES_FILE_NAME_SET");
        if(stringSet != null){
            for(String s : stringSet){
                File file = new File(Constant.DALVITRO_SAVE_DIR+File.separator+s);
                if(file.exists()){
                    file.delete();
                }
            }
        }
    }
}
