/*
 * Hosts the live preview of the dual camera device and links it to the rest of the page. initData
 * registers this fragment for device-engine callbacks, then builds the shared view model and
 * device proxy, sizes and wires the preview, temperature-overlay, isotherm-bar and draggable
 * views, and creates the recording manager and IJpeg helper, in that order. View-model LiveData
 * events and bus key events then drive photo capture, video recording with an on-screen overlay,
 * the continuous-capture counter, dialogs and mode changes. The justPausePreview and
 * stepManualAlignPage flags are shared across lifecycle callbacks: they decide whether onPause
 * pauses or stops the engine and whether onResume resumes or restarts it. A bound alarm service
 * calls back into the fragment to check temperature thresholds.
 */
package com.dalvitro.spidualmodule.ui.div;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.VibrateUtils;
import com.dalvitro.baselibrary.base.RXBaseFragment;
import com.dalvitro.baselibrary.bean.CameraPreviewSizeBean;
import com.dalvitro.baselibrary.bean.TemperatureResult;
import com.dalvitro.baselibrary.encoder.MediaEncoder;
import com.dalvitro.baselibrary.encoder.MediaSurfaceEncoder;
import com.dalvitro.baselibrary.global.CameraViewState;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.baselibrary.global.ViewSource;
import com.dalvitro.baselibrary.util.AlbumUtil;
import com.dalvitro.baselibrary.util.BitmapUtils;
import com.dalvitro.baselibrary.util.File2Gallery;
import com.dalvitro.baselibrary.util.SoundUtils;
import com.dalvitro.ijpeglibrary.util.TempMeasure0210;
import com.dalvitro.iruvc.spi.IFrameCallback;
import com.dalvitro.spidualmodule.BR;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.databinding.FragmentMainPreviewBinding;
import com.dalvitro.spidualmodule.gpu.CommonGlesBase;
import com.dalvitro.spidualmodule.gpu.GpuPreviewView;
import com.dalvitro.spidualmodule.sdk.SpiCameraGpuEngine;
import com.dalvitro.spidualmodule.sdk.bean.GpuDeviceProxy;
import com.dalvitro.spidualmodule.sdk.listener.IAutoGainSwitchListener;
import com.dalvitro.spidualmodule.sdk.listener.IAvoidOverexposureListener;
import com.dalvitro.spidualmodule.sdk.listener.IDeviceGpuControlCallback;
import com.dalvitro.spidualmodule.service.AlarmBinder;
import com.dalvitro.spidualmodule.service.NewAlarmService;
import com.dalvitro.spidualmodule.ui.bean.IsothermMode;
import com.dalvitro.spidualmodule.ui.bean.LoadingAnimateBean;
import com.dalvitro.spidualmodule.ui.bean.MixMode;
import com.dalvitro.spidualmodule.ui.bean.OperateMode;
import com.dalvitro.spidualmodule.ui.div.component.PopProfessionalMenu;
import com.dalvitro.spidualmodule.ui.div.dialog.FirmwareUpdateDialog;
import com.dalvitro.spidualmodule.ui.div.dialog.IsothermModeDialog;
import com.dalvitro.spidualmodule.ui.helper.IJpegHelper;
import com.dalvitro.spidualmodule.ui.helper.MediaRecordManager;
import com.dalvitro.spidualmodule.ui.helper.PreviewPageHelper;
import com.dalvitro.spidualmodule.ui.listener.CtrlLogoShowListener;
import com.dalvitro.spidualmodule.ui.listener.GetMediaPathListener;
import com.dalvitro.spidualmodule.ui.weight.NewTemperatureView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.zzk.rxmvvmbase.base.BaseViewModel;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class SpiGpuPreviewFragment extends RXBaseFragment<BaseViewModel, FragmentMainPreviewBinding> implements
        NewTemperatureView.OnTempInfoChangeListener,
        IDeviceGpuControlCallback, IAutoGainSwitchListener, IAvoidOverexposureListener,
        CommonGlesBase.OnPreviewListener, MediaEncoder.MediaEncoderListener ,NewTemperatureView.CloseBodyTempListener
        ,CtrlLogoShowListener {
    public static final String TAG = "SpiGpuPreviewFragment";

    /**
     * Receives the gallery path of each saved photo; while it is null, saved paths are not
     * reported anywhere.
     */
    private GetMediaPathListener getMediaPathListener;

    /**
     * Obtained from the activity's ViewModelProvider, so other components of the same activity
     * share this instance and its events.
     */
    GpuDualViewModel mGpuDualViewModel;
    /**
     * Taken from the engine singleton in setViewModel and also handed to the view model, preview
     * view, temperature view and isotherm bar, so all of them drive the same device.
     */
    GpuDeviceProxy mGpuDeviceProxy;
    private MediaRecordManager mMediaRecordManager;
    /**
     * When true, onPause only pauses the engine and onResume only resumes it, skipping the loading
     * view and full restart. Album and manual-align navigation set it, key-press events clear it,
     * and onResume clears it after use.
     */
    private boolean justPausePreview;
    /**
     * True while the manual-align page is open. It stops the key-press observers from stopping the
     * engine, and it is saved and restored across recreation so the flags survive the trip.
     */
    private boolean stepManualAlignPage;
    /**
     * Kept so onPause can cancel a dialog that is still open and drop the reference.
     */
    private IsothermModeDialog isothermModeDialog;
    /**
     * Denominator in the "n/N" counter text; the initial value is replaced from the view model in
     * setViewModel and whenever continuousCaptureNumEvent fires.
     */
    private int ccFrameNum = 3;
    /**
     * The binder returned by NewAlarmService is cast to AlarmBinder, so the service must return
     * that type. On connect, the service gets checkCustomTempAlarm as its check event; onStop
     * removes it before unbinding.
     */
    private final ServiceConnection mAlarmConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AlarmBinder binder = (AlarmBinder) service;
            alarmService = binder.getService();
            mIsAlarmServiceRegistered = true;
            if (alarmService != null) {
                alarmService.setOnAlarmValueCheckEvent(() -> checkCustomTempAlarm());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.i(TAG, "onServiceDisconnected");
            mIsAlarmServiceRegistered = false;
        }
    };
    private NewAlarmService alarmService;

    /**
     * Reflects the live connection: set on connect and cleared on disconnect or unbind. Only the
     * callbacks here write it.
     */
    private boolean mIsAlarmServiceRegistered;

    /**
     * Set in onStart when bindService is called and cleared in onStop, so unbindService runs only
     * after a matching bind.
     */
    private boolean mIsAlarmServiceBound;

    /**
     * Collects pseudo-color, measurement list and mix mode before each photo is written as an
     * IJpeg file.
     */
    IJpegHelper mIJpegHelper;// 拍照辅助类, 保存图片使用

    // 连拍完成后提示并重置计数
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 is sent from the capture callback after the last frame of a continuous
            // burst. Handling it here runs the toast and counter reset on the main looper,
            // whatever thread delivered the frame.
            if (msg.what == 0) {
                ToastUtils.showShort(R.string.continuous_capture_success);
                showContinueCaptureText(0);
            }
        }
    };

    /**
     * Static, so it holds no reference to the fragment, only to the view model it is given. Every
     * result code leads to setInitSetting; the code itself is only logged.
     */
    public static class DataLoadReceiver extends ResultReceiver {
        private GpuDualViewModel gpuDualViewModel;

        public DataLoadReceiver(Handler handler, GpuDualViewModel gpuDualViewModel) {
            super(handler);
            this.gpuDualViewModel = gpuDualViewModel;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            LogUtils.d(TAG, "onReceiveResult：" + resultCode);
            gpuDualViewModel.setInitSetting();
        }
    }

    /**
     * Creates the fragment with an empty argument bundle; no arguments are read back anywhere.
     */
    public static SpiGpuPreviewFragment newInstance() {
        Bundle args = new Bundle();
        SpiGpuPreviewFragment fragment = new SpiGpuPreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_main_preview;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * setViewModel must run before initView because initView reads mGpuDualViewModel and
     * mGpuDeviceProxy. initMediaRecordManager also needs the view model's preview size. The device
     * callback is registered first and removed in onDestroy.
     */
    @Override
    public void initData() {
        super.initData();
        SpiCameraGpuEngine.getInstance().addDeviceControlCallback(this);
        setViewModel();
        initView();
        initMediaRecordManager();
        mIJpegHelper = new IJpegHelper();
    }


    /**
     * Besides fetching the view model and proxy, this registers the fragment for gain-switch and
     * overexposure callbacks and subscribes to every view-model and bus event. All LiveData
     * observers are bound to the fragment's lifecycle.
     */
    private void setViewModel() {
        mGpuDualViewModel = new ViewModelProvider(thisActivity).get(GpuDualViewModel.class);
        mGpuDeviceProxy = SpiCameraGpuEngine.getInstance().getGpuGpuDeviceProxy();
        mGpuDualViewModel.setGpuDeviceProxy(mGpuDeviceProxy);
        mGpuDeviceProxy.registerAutoGainSwitchListener(this);
        mGpuDeviceProxy.registerAvoidOverexposureListener(this);

        mGpuDualViewModel.mIsothermBarSwitchEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isShow) {
                // When shown, the bar is seeded at once with the overlay's current max and min. It
                // does not wait for the next onTempChange.
                if (isShow) {
                    binding.llProgress.setVisibility(View.VISIBLE);
                    binding.llProgress.startRefreshBiaochiUI(binding.temperatureView.getMaxTemperature(),
                            binding.temperatureView.getMinTemperature());
                    binding.llProgress.initTemProgress(false,-1);
                } else {
                    binding.llProgress.setVisibility(View.GONE);
                }
            }
        });

        mGpuDualViewModel.switchPseudoColorEvent.observe(this, aBoolean -> {
            // A pseudo-color switch only repaints the bar's colors while it is visible; a hidden
            // bar picks up colors when next shown.
            if (binding.llProgress.getVisibility() == View.VISIBLE) {
                binding.llProgress.changePseudoColorInts();
            }
        });

        mGpuDualViewModel.mIsothermModeSelectedEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer adapterPosition) {
                // A new dialog is built for each selection. Confirm turns the isotherm bar on with
                // the chosen mode. Cancel reverts the top-menu item at the reported adapter
                // position to unselected.
                isothermModeDialog = new IsothermModeDialog(thisActivity);
                isothermModeDialog.show();
                isothermModeDialog.setOnIsothermModeClickListener(new IsothermModeDialog.OnIsothermModeClickListener() {
                    @Override
                    public void onConfirmClick(IsothermMode isothermMode) {
                        mGpuDualViewModel.switchIsothermBar(true, isothermMode);
                    }

                    @Override
                    public void onCancelClick() {
                        mGpuDualViewModel.updateTopMenuItem(adapterPosition, false, true);
                    }
                });
            }
        });


        mGpuDualViewModel.mSwitchOperateModeEvent.observe(this, new Observer<Pair<OperateMode, Boolean>>() {
            @Override
            public void onChanged(Pair<OperateMode, Boolean> modeBooleanPair) {
                // NORMAL disables region editing, returns to region mode 0 and hides the isotherm
                // bar. PROFESSIONAL enables editing and resets to mode 0 only when the flag is
                // true. A true flag also clears all drawn regions in either mode.
                OperateMode operateMode = modeBooleanPair.first;
                switch (operateMode) {
                    case NORMAL:
                        binding.temperatureView.setOperationStatus(false);
                        binding.temperatureView.setTemperatureRegionMode(0);
                        mGpuDualViewModel.switchIsothermBar(false, null);
                        break;
                    case PROFESSIONAL:
                        binding.temperatureView.setOperationStatus(true);
                        if (modeBooleanPair.second){
                            binding.temperatureView.setTemperatureRegionMode(0);
                        }
                        break;
                    default:
                        break;
                }
                if (modeBooleanPair.second) {
                    binding.temperatureView.setCleared(true);
                }
            }
        });
        mGpuDualViewModel.mProOperateStateEvent.observe(this, new Observer<Pair<PopProfessionalMenu.ProOperateState, Integer>>() {
            @Override
            public void onChanged(Pair<PopProfessionalMenu.ProOperateState, Integer> proOperateStatePair) {
                if (proOperateStatePair != null && proOperateStatePair.first != null && proOperateStatePair.second != null) {
                    PopProfessionalMenu.ProOperateState operateState = proOperateStatePair.first;

                    switch (operateState) {
                        case NONE:
                            binding.temperatureView.setTemperatureRegionMode(0);
                            break;
                        case POINT:
                            binding.temperatureView.setTemperatureRegionMode(1);
                            break;
                        case LINE:
                            binding.temperatureView.setTemperatureRegionMode(2);
                            break;
                        case RECT:
                            binding.temperatureView.setTemperatureRegionMode(3);
                            break;
                        case CIRCLE:
                            binding.temperatureView.setTemperatureRegionMode(4);
                            break;
                        case CHECK:
                            binding.temperatureView.showAllTempData(proOperateStatePair.second == 1 ? true : false);
                            break;
                        case DELETE:
                            binding.temperatureView.setCleared(true);
                            break;
                    }
                }
            }
        });

        mGpuDualViewModel.mOpenAlbumEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                LogUtils.d(SpiGpuPreviewFragment.TAG, "mOpenAlbumEvent");
                // Set before leaving for the album, so the coming onPause pauses the engine and
                // onResume resumes it instead of restarting.
                justPausePreview = true;
                AlbumUtil.startAlbumFromFragment(SpiGpuPreviewFragment.this, Constant.REQUEST_CODE_CHOOSE);
            }
        });
        mGpuDualViewModel.mMixModeEvent.observe(this, new Observer<Pair<MixMode, Boolean>>() {
            @Override
            public void onChanged(Pair<MixMode, Boolean> mixModeBooleanPair) {
                // SINGLE_IR hides the draggable view and removes its children. Other single and
                // mixed modes only hide it. SCREEN_IN_SCREEN_1 shows it in DRAGVIEW_STATE2, makes
                // it movable and bounds it to the preview. Modes not listed leave the view
                // unchanged.
                MixMode mixMode = mixModeBooleanPair.first;
                switch (mixMode) {
                    case SINGLE_IR:
                        binding.cameraDragView.setVisibility(View.GONE);
                        binding.cameraDragView.removeAllViews();
                        break;
                    case SINGLE_VL:
                    case MIX:
                    case SPO_MODE:
                    case DYE_MODE:
                        binding.cameraDragView.setVisibility(View.GONE);
                        break;
                    case SCREEN_IN_SCREEN_1:
                        binding.cameraDragView.setCameraViewState(CameraViewState.DRAGVIEW_STATE2, mixModeBooleanPair.second);
                        binding.cameraDragView.setVisibility(View.VISIBLE);
                        binding.cameraDragView.setMove(true);
                        setDragViewMoveScope();
                        break;
                }
            }
        });

        mGpuDualViewModel.mSetMediaSurfaceEncoderEvent.observe(this, new Observer<MediaSurfaceEncoder>() {
            @Override
            public void onChanged(MediaSurfaceEncoder mediaSurfaceEncoder) {
                // Links the encoder to the preview view; presumably frames reach the encoder
                // through this link during recording.
                binding.cameraView.setMediaEncoder(mediaSurfaceEncoder);
            }
        });

        mGpuDualViewModel.mMediaClickEvent.observe(this, new Observer<Pair<Integer, Integer>>() {
            @Override
            public void onChanged(Pair<Integer, Integer> stateFramePair) {
                // The first value selects the action: 1 and 2 capture a photo and 0 toggles
                // recording. For 1 with continuous capture on, the second value is the frame index
                // within the burst.
                switch (stateFramePair.first) {
                    case 1:
                    case 2:
                        // 仅普通拍照释放时处理连拍计数
                        if (stateFramePair.first == 1 && mGpuDualViewModel.getContinuousCaptureSwitch()) {
                            // Index 0 only redraws the counter as "0/N" and returns without
                            // capturing; that is the interrupted-burst case.
                            showContinueCaptureText(stateFramePair.second);
                            if (stateFramePair.second == 0) {
                                LogUtils.d(TAG, "Continuous Capture Interrupted");
                                return;
                            }
                        }
                        if (mGpuDeviceProxy != null) {
                            // One-shot callback that unregisters itself on the first frame, so
                            // later frames cannot trigger a second save.
                            mGpuDeviceProxy.setCaptureCallback(new IFrameCallback() {
                                @Override
                                public void onFrame(byte[] frame) {
                                    mGpuDeviceProxy.setCaptureCallback(null);
                                    CameraPreviewSizeBean mCameraPreviewSizeBean = mGpuDualViewModel.getCameraPreviewSizeBean();

                                    //IJPEG
                                    byte[] rgbb = new byte[CameraPreviewSizeBean.getSensorWidth() * CameraPreviewSizeBean.getSensorHeight() * 2 + CameraPreviewSizeBean.getDualViewWidth() * CameraPreviewSizeBean.getDualViewHeight() * 4 * 3];
                                    byte[] dualRgb = new byte[CameraPreviewSizeBean.getDualViewWidth() * CameraPreviewSizeBean.getDualViewHeight() * 4];
                                    byte[] grayBuff = new byte[CameraPreviewSizeBean.getSensorWidth() * CameraPreviewSizeBean.getSensorHeight()];
                                    byte[] tempBuff = new byte[CameraPreviewSizeBean.getSensorWidth() * CameraPreviewSizeBean.getSensorHeight()];
                                    byte[] irBuff = new byte[CameraPreviewSizeBean.getDualViewWidth() * CameraPreviewSizeBean.getDualViewHeight() * 4];
                                    byte[] remapTempBuff = new byte[CameraPreviewSizeBean.getDualViewWidth() * CameraPreviewSizeBean.getDualViewHeight() * 4];

                                    System.arraycopy(frame, 0, rgbb, 0, rgbb.length);//得到的是一个完整数据
                                    System.arraycopy(rgbb, 0, dualRgb, 0, dualRgb.length);
                                    System.arraycopy(rgbb, dualRgb.length, grayBuff, 0, grayBuff.length);
                                    System.arraycopy(rgbb, dualRgb.length + grayBuff.length, tempBuff, 0, tempBuff.length);
                                    System.arraycopy(rgbb, dualRgb.length + grayBuff.length + tempBuff.length, irBuff, 0, irBuff.length);
                                    System.arraycopy(rgbb, dualRgb.length + grayBuff.length + tempBuff.length + irBuff.length, remapTempBuff, 0, remapTempBuff.length);

                                    // The proxy is flagged as taking a photo and given the
                                    // remapped temperature data before composing. The thread then
                                    // waits 400 ms before building the bitmap, and the flag is
                                    // cleared only after the save.
                                    mGpuDeviceProxy.setTakingPhoto(true);
                                    mGpuDeviceProxy.setTakePhotoRemapTempData(remapTempBuff);
                                    SystemClock.sleep(400);
                                    Bitmap capture = getPhotoBitmap(dualRgb);
                                    if (capture != null) {
                                        // Refreshed just before saving, so the file's metadata
                                        // matches the pseudo-color, measurements and mix mode at
                                        // capture time.
                                        updateIJpegBean();
                                        Log.i("tag", "IJpegBean " + mIJpegHelper.getIJpegBean().toString());
                                        Log.i("tag", "IJpegBean getIjpeg_version()" + mIJpegHelper.getIJpegBean().getIjpeg_version());

                                        // The penultimate flag is true only while the chronometer
                                        // is hidden, meaning no recording is running. The returned
                                        // path goes to the media-path listener, if one is set.
                                        String path = File2Gallery.saveIJpeg2Gallery(Utils.getApp(), grayBuff, tempBuff, irBuff, capture,
                                                mIJpegHelper.getIJpegBean(), LoadViewState.SPI_5840, binding.chronometer.getVisibility() != View.VISIBLE, false);
                                        if (getMediaPathListener != null) getMediaPathListener.getMediaPath(path);
                                    }
                                    mGpuDeviceProxy.setTakingPhoto(false);
                                    // Only the last frame of a burst signals completion. With
                                    // ccFrameNum 3, the events carry indexes 1, 2 and 3, and only
                                    // index 3 sends message 0.
                                    if (stateFramePair.first == 1 &&
                                            stateFramePair.second == mGpuDualViewModel.getCCFrameNum()) {
                                        handler.sendEmptyMessage(0);
                                    }
                                    // Temperature callbacks were stopped when the capture was
                                    // requested and resume here, after the save.
                                    mGpuDeviceProxy.startTempCallback();
                                }
                            });
                            // The capture callback is installed before the capture request, so the
                            // captured frame has a receiver. Temperature callbacks pause until the
                            // callback restarts them.
                            mGpuDeviceProxy.setCapture();
                            mGpuDeviceProxy.stopTempCallback();
                        }
                        break;
                    case 0:
                        // The same media button starts recording when idle and stops it when
                        // recording.
                        if (mMediaRecordManager.isRecording()) {
                            stopRecording();
                        } else {
                            startRecording();
                        }
                        break;
                }
            }
        });


        mGpuDualViewModel.mFirmwareUpdateEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean port) {
                // Shows the loading view before the update dialog opens; the dialog gets the view
                // model so it can drive the update.
                mGpuDualViewModel.showHideLoadingView(new LoadingAnimateBean(true, false));
                FirmwareUpdateDialog updateDialog = new FirmwareUpdateDialog(thisActivity, mGpuDualViewModel);
                updateDialog.show();
            }
        });
        mGpuDualViewModel.mFirmwareUpdateShowPreviewEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean port) {
                // After a firmware update the engine is restarted, and the loading view is shown
                // again until onStarted clears it.
                SpiCameraGpuEngine.getInstance().start();
                mGpuDualViewModel.showHideLoadingView(new LoadingAnimateBean(true,true));
            }
        });
        mGpuDualViewModel.mHomeLowGainVisibilityEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean visible) {
                binding.lowGainIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
        mGpuDualViewModel.mOnPauseEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Stops any recording the view model reports should end on pause; the null check
                // covers events that arrive before initMediaRecordManager.
                if (mMediaRecordManager != null && mMediaRecordManager.isRecording()) {
                    stopRecording();
                }
            }
        });
        //燃烧蛋事件
        mGpuDualViewModel.mAvoidOverexposureEnableEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enable) {
                handleBurnProt(enable);
            }
        });

        // Save and recover report their boolean results as toasts; nothing else changes here.
        mGpuDualViewModel.mPreferencesSaveEvent.observe(this, aBoolean -> {
            if (binding.temperatureView.savePreferences()) {
                ToastUtils.showShort(thisActivity.getString(R.string.preferences_save_success));
            } else {
                ToastUtils.showShort(thisActivity.getString(R.string.preferences_save_fail));
            }
        });

        mGpuDualViewModel.mPreferencesRecoverEvent.observe(this, aBoolean -> {
            if (binding.temperatureView.recoverPreferences()) {
                ToastUtils.showShort(thisActivity.getString(R.string.preferences_recover_success));
            } else {
                ToastUtils.showShort(thisActivity.getString(R.string.preferences_recover_fail));
            }
        });

        mGpuDualViewModel.mManualAlignStepEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Both flags are set before navigating. onPause then only pauses the engine, and
                // key-press events cannot stop it while the align page is in front.
                justPausePreview = true;
                stepManualAlignPage = true;
                ARouter.getInstance().build("/spidual/ManualAlignActivity").navigation();
            }
        });

        //开始录制事件
        mGpuDualViewModel.mRecordEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean start) {
                if (start) {
                    startRecording();
                } else {
                    stopRecording();
                }
            }
        });

        // Outside manual align, each key event clears justPausePreview so the next onResume does a
        // full start. The recent-apps key stops the engine only if the fragment is already paused.
        // The power and home keys stop it at once.
        LiveEventBus.get("CLICK_RECENT_KEY", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                LogUtils.d(TAG, "CLICK_RECENT_KEY,isPause:" + isPause);
                if (!stepManualAlignPage) {
                    justPausePreview = false;
                    if (isPause) {
                        SpiCameraGpuEngine.getInstance().stop();
                    }
                }
            }
        });
        LiveEventBus.get("CLICK_POWER_KEY", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                LogUtils.d(TAG, "CLICK_POWER_KEY");
                if (!stepManualAlignPage) {
                    justPausePreview = false;
                    SpiCameraGpuEngine.getInstance().stop();
                }
            }
        });
        LiveEventBus.get("CLICK_HOME_KEY", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                LogUtils.d(TAG, "CLICK_HOME_KEY");
                if (!stepManualAlignPage) {
                    justPausePreview = false;
                    SpiCameraGpuEngine.getInstance().stop();
                }
            }
        });
        LiveEventBus.get("CLICK_HOME_KEY", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                LogUtils.d(TAG, "CLICK_HOME_KEY");
                if (!stepManualAlignPage) {
                    justPausePreview = false;
                    SpiCameraGpuEngine.getInstance().stop();
                }
            }
        });
        // Marks the next pause as temporary, the same as opening the album from inside this page.
        LiveEventBus.get("JUMP_ALBUM", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                LogUtils.d(TAG, "JUMP_ALBUM");
                justPausePreview = true;

            }
        });

        // Here true shows the counter at "0/N" and false hides it. hideContinuousEvent below uses
        // the opposite meaning.
        mGpuDualViewModel.continuousCaptureEvent.observe(this, hide -> {
            if (!hide) {
                hideContinueCaptureText();
            } else {
                showContinueCaptureText(0);
            }
        });
        mGpuDualViewModel.hideContinuousEvent.observe(this, hide -> {
            if (hide) {
                hideContinueCaptureText();
            } else {
                showContinueCaptureText(0);
            }
        });

        // Read once before observing, so the counter has a denominator even if no count event
        // arrives. Later count changes redraw "0/N" without changing visibility.
        ccFrameNum = mGpuDualViewModel.getCCFrameNum();
        mGpuDualViewModel.continuousCaptureNumEvent.observe(this, ccFrameNum -> {
            this.ccFrameNum = ccFrameNum;
            showContinueCaptureText(0, false);
        });

        mGpuDualViewModel.mHumanSwitchHighGainSuccessEvent.observe(this, aBoolean -> {
            binding.temperatureView.setTempMode(aBoolean);
        });

        mGpuDualViewModel.mSwitchGainResultEvent.observe(this, event -> {
            // The switching indicator is cleared for every result, but the new gain state reaches
            // the overlay only when the switch succeeded.
            binding.temperatureView.setGainSwitching(false);
            if (event.isSwitchSuccess()) {
                binding.temperatureView.setAutoGainEnable(event.getState().toString());
            }
        });

        mGpuDualViewModel.mSwitchGainClickEvent.observe(this, aBoolean -> {
            binding.temperatureView.setGainSwitching(aBoolean);
        });

        mGpuDualViewModel.mTempUnitChangedEvent.observe(this, aBoolean -> {
            binding.llProgress.tempUnitChanged(aBoolean);
        });
    }

    /**
     * Lets the host mark the next pause as temporary, so the engine is paused rather than stopped.
     */
    public void setJustPausePreview() {
        justPausePreview = true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relaunches the whole app for this request code whatever the result code is; other
        // request codes are ignored here.
        if (requestCode == 10010) {
            AppUtils.relaunchApp(true);
        }
    }

    /**
     * Builds the text "num/ccFrameNum" with the number drawn at an absolute 80 px, so num 2 with
     * ccFrameNum 3 shows a large "2" then "/3". A false flag only updates the text. A non-zero num
     * hides the content view for 80 ms as a shutter flash.
     */
    public void showContinueCaptureText(int num, boolean visible) {
        String suffix = "/" + ccFrameNum;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String prefix = String.valueOf(num);
        spannableStringBuilder.append(prefix);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(80), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(suffix);
        binding.tvFrameNum.setText(spannableStringBuilder);
        if (visible) {
            binding.tvFrameNum.setVisibility(View.VISIBLE);
        }
        if (num != 0) {
            binding.contentView.setVisibility(View.INVISIBLE);
            binding.contentView.postDelayed(() -> {
                binding.contentView.setVisibility(View.VISIBLE);
            }, 80);
        }
    }

    public void showContinueCaptureText(int num) {
        showContinueCaptureText(num, true);
    }

    /**
     * Only hides the text; the continuous-capture switch in the view model keeps its value.
     */
    private void hideContinueCaptureText() {
        binding.tvFrameNum.setVisibility(View.GONE);
    }

    /**
     * Created in initView and drawn into both saved photos and recorded video frames, as well as
     * shown on screen.
     */
    private ImageView mLogoView;

    /**
     * The content, preview and temperature views are all sized to the view model's preview width
     * and height, so overlay coordinates line up with the picture. The preview view observes the
     * fragment lifecycle.
     */
    private void initView() {
        // 设置accessory视图显示大小为画面显示大小
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.contentView.getLayoutParams();
        layoutParams.width = mGpuDualViewModel.getCameraPreviewSizeBean().getCameraPreviewWidth();
        layoutParams.height = mGpuDualViewModel.getCameraPreviewSizeBean().getCameraPreviewHeight();
        binding.contentView.setLayoutParams(layoutParams);

        getLifecycle().addObserver(binding.cameraView);
        RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(mGpuDualViewModel.getCameraPreviewSizeBean().getCameraPreviewWidth(), mGpuDualViewModel.getCameraPreviewSizeBean().getCameraPreviewHeight());
        binding.cameraView.setLayoutParams(ll);
        binding.cameraView.setGpuDeviceProxy(mGpuDeviceProxy);
        binding.cameraView.setOnPreviewListener(this);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(mGpuDualViewModel.getCameraPreviewSizeBean().getCameraPreviewWidth(), mGpuDualViewModel.getCameraPreviewSizeBean().getCameraPreviewHeight());
        binding.temperatureView.setLayoutParams(layoutParams1);
        binding.temperatureView.setImageSize(540,720);
        binding.temperatureView.setGpuDeviceProxy(mGpuDeviceProxy);
        binding.temperatureView.setLoadViewState(LoadViewState.SPI_5840);
        binding.temperatureView.setSourceView(ViewSource.SENSOR);
        binding.temperatureView.setZOrderOnTop(true);

        binding.temperatureView.setOnTempInfoChangeListener(this);
        binding.temperatureView.setBodyTempListener(this);
        // The temperature view receives the view model's anti-burn state changes directly.
        mGpuDualViewModel.setAntiBurnChangeListener(binding.temperatureView);

        binding.llProgress.setGpuDeviceProxy(mGpuDeviceProxy);

        /**
         * 录制录像这个水印
         */
        binding.cameraView.setOSDFrame(new GpuPreviewView.OSDFrame() {

            @Override
            public void onOSD(GpuPreviewView gpuPreviewView) {
                CameraPreviewSizeBean cameraPreviewSizeBean = mGpuDualViewModel.getCameraPreviewSizeBean();
                // Merging runs only while the chronometer is visible, which is between
                // startRecording and stopRecording. Holding the manager's lock keeps a concurrent
                // stop from recycling the bitmap mid-merge.
                if (binding.chronometer.getVisibility() == View.VISIBLE) synchronized (mMediaRecordManager) {
                    // A stop on the main thread recycles the merged bitmap; it waits for this frame.
                    mMediaRecordManager.mergeBitmapToBaseVideo(
                            binding.temperatureView.getRegionAndValueBitmap(), 0, 0);
                    if (binding.llProgress.getVisibility() == View.VISIBLE) {
                        // The bar is placed 80 dp from the screen's right edge and centered on a
                        // 284 dp height. For example, with a 1000 px preview and 284 dp equal to
                        // 568 px, y = 500 - 284 = 216.
                        mMediaRecordManager.mergeBitmapToVideo(ConvertUtils.view2Bitmap(binding.llProgress),
                                cameraPreviewSizeBean.getScreenWidth() - ConvertUtils.dp2px(80),
                                cameraPreviewSizeBean.getCameraPreviewHeight() / 2 - ConvertUtils.dp2px(284) / 2);
                    }
                    // The logo sits 12 dp from the left and 36 dp above the preview's bottom, the
                    // same spot used when composing photos.
                    mMediaRecordManager.mergeBitmapToVideo(ConvertUtils.view2Bitmap(mLogoView),
                            SizeUtils.dp2px(12),
                            cameraPreviewSizeBean.getCameraPreviewHeight() - SizeUtils.dp2px(36));
                    // A new buffer of the merged bitmap's byte count is allocated for every frame.
                    // The raw pixels are copied in and the backing array is passed to the preview
                    // view as overlay data.
                    ByteBuffer byteBuffer = ByteBuffer.allocate(mMediaRecordManager.getVideoMergeBitmap().getByteCount());
                    mMediaRecordManager.getVideoMergeBitmap().copyPixelsToBuffer(byteBuffer);
                    gpuPreviewView.setOSDData(byteBuffer.array());
                }
            }
        });
        binding.cameraDragView.setOnSingleTapUp(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i("cameraDragView->onClick");
                // A tap toggles between DRAGVIEW_STATE1 with SCREEN_IN_SCREEN_2 and
                // DRAGVIEW_STATE2 with SCREEN_IN_SCREEN_1. Other states are set back unchanged and
                // no mode switch is sent.
                CameraViewState state = binding.cameraDragView.getCameraViewState();
                if (CameraViewState.DRAGVIEW_STATE1 == state) {
                    state = CameraViewState.DRAGVIEW_STATE2;
                    mGpuDualViewModel.switchMixMode(MixMode.SCREEN_IN_SCREEN_1, true);
                } else if (CameraViewState.DRAGVIEW_STATE2 == state) {
                    state = CameraViewState.DRAGVIEW_STATE1;
                    mGpuDualViewModel.switchMixMode(MixMode.SCREEN_IN_SCREEN_2, true);
                }
                binding.cameraDragView.setCameraViewState(state);
            }
        }, (x, y, flagX, flagY) -> {
            LogUtils.i("cameraDragView->remove");
            // After a drag, the device receives the small view's exact size and its new origin so
            // the picture-in-picture region follows it.
            mGpuDeviceProxy.setDragDisplaySize(binding.cameraDragView.getExactWidth(), binding.cameraDragView.getExactHeight());
            mGpuDeviceProxy.setDragPointStart(x, y);
        });

        // The logo is pinned to the bottom-left with 12 dp margins. It is inserted at child index
        // 2, so contentView must already hold at least two children or addView throws.
        mLogoView = new ImageView(thisActivity);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams2.leftMargin = SizeUtils.dp2px(12);
        layoutParams2.bottomMargin = SizeUtils.dp2px(12);
        mLogoView.setLayoutParams(layoutParams2);
        mLogoView.setImageDrawable(ContextCompat.getDrawable(thisActivity, R.mipmap.logo_water));

        binding.contentView.addView(mLogoView, 2);

        //长按关闭连续拍照
        binding.tvFrameNum.setOnLongClickListener(v -> {
            // Turns continuous capture off in the view model as well as hiding the counter.
            // Returning false leaves the long press unconsumed.
            mGpuDualViewModel.setContinuousCaptureSwitch(false);
            hideContinueCaptureText();
            return false;
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Binds with BIND_AUTO_CREATE and also starts the service. The started service keeps
        // running after onStop unbinds, until something stops it.
        if (getActivity() != null && mAlarmConnection != null) {
            LogUtils.i(TAG, "onStart bindService");
            Intent alarmIntent = new Intent(getActivity(), NewAlarmService.class);
            getActivity().bindService(alarmIntent, mAlarmConnection, Context.BIND_AUTO_CREATE);
            mIsAlarmServiceBound = true;
            getActivity().startService(alarmIntent);
        }
    }

    /**
     * Set in onPause and cleared in onResume; the recent-apps key observer reads it to decide
     * whether to stop the engine.
     */
    private boolean isPause = false;

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume：justPausePreview: " + justPausePreview);
        // resetUI runs before the engine call because it reads justPausePreview, which is cleared
        // further down.
        isPause = false;
        binding.cameraView.setActivityPaused(false);
        resetUI();
        // For a temporary pause the engine is resumed only if the device is still connected. A
        // full start shows the loading view first when a preview is already starting.
        if (justPausePreview) {
            // 仅有暂停操作
            boolean isConnected = SpiCameraGpuEngine.getInstance().isDeviceConnected();
            LogUtils.d(TAG, "onResume：isDeviceConnected: " + isConnected);
            if (isConnected) {
                SpiCameraGpuEngine.getInstance().resume();
            }
        } else {
            if (SpiCameraGpuEngine.getInstance().isStartPreviewing()) {
                mGpuDualViewModel.showHideLoadingView(new LoadingAnimateBean(true, true));
            }
            SpiCameraGpuEngine.getInstance().start();
        }
        // 开启测温数据轮询
        binding.temperatureView.startThread();
        // Both flags are single-use and are cleared after every resume, so a later pause defaults
        // to stopping the engine.
        stepManualAlignPage = false;
        justPausePreview = false;
        // The counter reappears at "0/N" only when continuous capture is on and the media type is
        // photo.
        if (mGpuDualViewModel.getContinuousCaptureSwitch() && mGpuDualViewModel.mediaTypeIsTakePhoto()) {
            showContinueCaptureText(0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The flags are saved only while the align page is open, the one case where recreation
        // must keep the engine paused rather than restarted.
        if (stepManualAlignPage) {
            outState.putBoolean("justPausePreview", justPausePreview);
            outState.putBoolean("stepManualAlignPage", stepManualAlignPage);
            LogUtils.d(TAG, "onSaveInstanceState:" + justPausePreview + "--stepManualAlignPage:" + stepManualAlignPage);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the flags written by onSaveInstanceState; missing keys default to false.
        if (savedInstanceState != null) {
            justPausePreview = savedInstanceState.getBoolean("justPausePreview", false);
            stepManualAlignPage = savedInstanceState.getBoolean("stepManualAlignPage", false);
            LogUtils.d(TAG, "onCreate savedInstanceState:" + justPausePreview + "--stepManualAlignPage:" + stepManualAlignPage);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d(TAG, "onPause");
        isPause = true;
        // Recording is stopped with resetBackground set, unlike the event-driven stops.
        if (mMediaRecordManager != null && mMediaRecordManager.isRecording()) {
            stopRecording(true);
        }
        // The engine is paused only when the pause was marked temporary and the device is
        // connected; in every other case it is stopped.
        if (justPausePreview && SpiCameraGpuEngine.getInstance().isDeviceConnected()) {
            SpiCameraGpuEngine.getInstance().pause();
        } else {
            SpiCameraGpuEngine.getInstance().stop();
        }
        dismissIsothermModeDialog();
        // 停止测温, 恢复时自动调用轮询
        binding.temperatureView.stopThread();
        // Overlay preferences are saved on every pause, and the anti-burn timer and temporary
        // protect status are reset.
        savePreferences();
        mGpuDualViewModel.stopAntiBurnTimer();
        mGpuDualViewModel.setAntiBurnProtectStatusValueTemporary(false);
    }

    /**
     * Delegates to the temperature view and discards its success flag, unlike the preferences-save
     * event which reports it.
     */
    public void savePreferences() {
        binding.temperatureView.savePreferences();
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.d(TAG, "onStop");
        // The service's check event is removed before unbinding, so the service no longer calls
        // checkCustomTempAlarm after the fragment stops.
        if (getActivity() != null && mAlarmConnection != null && mIsAlarmServiceBound) {
            LogUtils.i(TAG, "onStop unbindService");
            if (alarmService != null) {
                alarmService.setOnAlarmValueCheckEvent(null);
            }
            getActivity().unbindService(mAlarmConnection);
            mIsAlarmServiceRegistered = false;
            mIsAlarmServiceBound = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the callback registered in initData. The temperature view and recording manager
        // are released only if they were created.
        SpiCameraGpuEngine.getInstance().removeDeviceControlCallback(this);
        if (binding != null) {
            binding.temperatureView.onDestroy();
        }
        if (mMediaRecordManager != null) {
            mMediaRecordManager.release();
        }
    }

    @Override
    public void onTempChange(float max, float min) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (binding.llProgress.getVisibility() == View.VISIBLE) {
                    binding.llProgress.startRefreshBiaochiUI(max, min);
                }
            }
        });
    }

    @Override
    public void allTempData(ArrayList<String> data) {
        // Both measurement-data callbacks just forward to the view model, which owns the data
        // display.
        mGpuDualViewModel.postAllTempData(data);
    }

    @Override
    public void hideAllTempData() {
        mGpuDualViewModel.hideAllTempData();
    }

    private void resetUI() {
        // 仅暂停则不处理预热ui
        if (!justPausePreview) {
            binding.lowGainIcon.setVisibility(View.GONE);
        }

        MMKV mmkv = MMKV.defaultMMKV();
        //多色调板隐藏
        binding.llProgress.setVisibility(View.GONE);
        // Hiding the chronometer also stops the recording overlay merge, which checks its
        // visibility.
        binding.chronometer.setVisibility(View.GONE);
        // Every resume resets the mix mode to MIX with index 6 in the view model and posts the MIX
        // event without its flag.
        mGpuDualViewModel.mCurrentMixMode = 6;
        mGpuDualViewModel.postMixModeEvent(MixMode.MIX, false);
        //运算模式
        if (mmkv.decodeBool("TEMP_MEAS_PRO_MODE", false)) {
            mGpuDualViewModel.switchOperateMode(OperateMode.PROFESSIONAL);
        } else {
            mGpuDualViewModel.switchOperateMode(OperateMode.NORMAL);
        }
    }

    /**
     * Limits dragging to the preview area, starting at the left edge with no margin.
     */
    private void setDragViewMoveScope() {
        binding.cameraDragView.setLeftMargin(0);
        binding.cameraDragView.setCameraViewWidth(mGpuDualViewModel.getCameraPreviewSizeBean().getCameraPreviewWidth());
        binding.cameraDragView.setCameraViewHeight(mGpuDualViewModel.getCameraPreviewSizeBean().getCameraPreviewHeight());
    }

    private void initMediaRecordManager() {
        // The manager is a singleton initialized with this activity, the preview size and the view
        // model. It reports encoder events back here, including onEncodeFileSize.
        mMediaRecordManager = MediaRecordManager.getInstance().init(thisActivity, mGpuDualViewModel.getCameraPreviewSizeBean().getCameraPreviewWidth(),
                mGpuDualViewModel.getCameraPreviewSizeBean().getCameraPreviewHeight(), mGpuDualViewModel);
        mMediaRecordManager.setMediaEncoderListener(this);
    }

    public void startRecording() {
        long l = SDCardUtils.getInternalAvailableSize();
        LogUtils.d(TAG, "startRecording: availableSize: " + l);
        // Requires at least 3 * 1024 * 1024 * 1024 = 3,221,225,472 free bytes. The long literal
        // turns the last product into long arithmetic, so the result does not overflow int.
        if (l < 3 * 1024 * 1024 * 1024L) {
            ToastUtils.showShort(com.dalvitro.reslibrary.R.string.insufficient_memory);
            return;
        }
        binding.chronometer.setVisibility(View.VISIBLE);
        // The same elapsed-realtime base drives the chronometer and is passed to the recording
        // manager, so both time the same clip.
        long base = SystemClock.elapsedRealtime();
        binding.chronometer.setBase(base);
        binding.chronometer.start();
        if (mMediaRecordManager != null){
            mMediaRecordManager.callStartRecording(base);
        }

    }

    public void stopRecording() {
        stopRecording(false);
    }
    /**
     * The chronometer is reset and hidden first, which ends overlay merging. The manager then
     * stops, and the device gets a zero-filled dual-view-sized overlay buffer so the last overlay
     * does not stay on the image.
     */
    public void stopRecording(boolean resetBackground) {
        LogUtils.d(TAG, "stopRecording start");
        long base = SystemClock.elapsedRealtime();
        binding.chronometer.setBase(base);
        binding.chronometer.setVisibility(View.GONE);
        binding.chronometer.stop();
        if (mMediaRecordManager != null){
            mMediaRecordManager.callStopRecording(true, base, resetBackground);
        }

        if (mGpuDeviceProxy != null) {
        //清空水印
            CameraPreviewSizeBean mCameraPreviewSizeBean = mGpuDualViewModel.getCameraPreviewSizeBean();

            byte[] osdData = new byte[CameraPreviewSizeBean.getDualViewWidth()* CameraPreviewSizeBean.getDualViewHeight()*4];

            mGpuDeviceProxy.setOSDData(osdData,osdData.length);
        }
        LogUtils.d(TAG, "stopRecording end");
    }

    /**
     * 视频编码文件过大时重新录制
     */
    public void restartRecord() {
        if (mMediaRecordManager == null) {
            return;
        }
        if (mMediaRecordManager.isRestarting()) {
            return;
        }
        mMediaRecordManager.setRestarting(true);
        LogUtils.d(TAG, "restartRecord");
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mMediaRecordManager != null && mMediaRecordManager.isRecording()) {
                    mGpuDualViewModel.sendRecordEvent(false);
                }
                while (true) {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (mMediaRecordManager == null) {
                        continue;
                    }
                    if (!mMediaRecordManager.isRecording()) {
                        mGpuDualViewModel.sendRecordEvent(true);
                        mMediaRecordManager.setRestarting(false);
                        break;
                    }
                }
            }
        }).start();
    }


    /**
     * Alarms if any measured region exceeds its high threshold with high alert enabled, or falls
     * below its low threshold with low alert enabled. The comparisons are strict, so a max of
     * exactly 50 with threshold 50 does not alarm, but 50.1 does. One toast, a 500 ms vibration
     * and a sound follow, however many regions match.
     */
    private void checkCustomTempAlarm() {
        boolean hasAlarm = false;
        CopyOnWriteArrayList<TemperatureResult> temperatureResultList = binding.temperatureView.getTemperatureResult();
        if (temperatureResultList == null || temperatureResultList.isEmpty()) {
            return;
        }
        for (TemperatureResult temperatureResult : temperatureResultList) {
            if ((temperatureResult.isHighAlertEnable() &&
                    temperatureResult.getMaxTemperature() > temperatureResult.getHighThreshold()) ||
                    (temperatureResult.isLowAlertEnable() &&
                            temperatureResult.getMinTemperature() < temperatureResult.getLowThreshold())) {
                hasAlarm = true;
                break;
            }
        }
        if (hasAlarm) {
            ToastUtils.showShort(R.string.temp_warning);
            VibrateUtils.vibrate(500);
            SoundUtils.playNotificationSound(Utils.getApp());
        }
    }

    @Override
    public void onPrepared(MediaEncoder encoder) {
    }

    @Override
    public void onEncodeResult(byte[] data, int offset, int length, long timestamp, int type) {
    }

    @Override
    public void onStopped(MediaEncoder encoder) {

    }

    @Override
    public void onEncodeFileSize(MediaEncoder encoder) {
        if (encoder != null
                && binding.chronometer.getVisibility() == View.VISIBLE) {
            restartRecord();
        }
    }

    @Override
    public void onEncodeFailed() {

    }

    /**
     * Created on the first overexposure event and reused afterwards.
     */
    private Dialog mAvoidOverexposureDialog;

    /**
     * 更新IJpeg信息
     */
    final void updateIJpegBean() {
        if (mIJpegHelper != null) {
            mIJpegHelper.setCurrentPseudoColor(mGpuDualViewModel.mCurrentPseudoColor);
            ArrayList<TempMeasure0210> temp_measure_list = binding.temperatureView.getTemp_measure_list();
            mIJpegHelper.setTempMeasureList(temp_measure_list);
            mIJpegHelper.setTempMeasureNum(temp_measure_list.size());
            mIJpegHelper.setCurrentMixType(mGpuDualViewModel.mCurrentMixMode);
            mIJpegHelper.updateIJpegInfo(false);
        }
    }

    private void showOrHideLogoView(boolean show) {
        if (mLogoView != null) {
            mLogoView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The data must hold at least dual width * height * 4 bytes for the ARGB_8888 copy. Logo,
     * isotherm bar and measurement overlay are merged in that order, then the result is scaled to
     * the preview size. In thermometer mode the body temperature is stored for the saver.
     */
    final Bitmap getPhotoBitmap(byte[] data) {
        CameraPreviewSizeBean cameraPreviewSizeBean = mGpuDualViewModel.getCameraPreviewSizeBean();
        Bitmap outBitmap = Bitmap.createBitmap(CameraPreviewSizeBean.getDualViewWidth(), CameraPreviewSizeBean.getDualViewHeight(), Bitmap.Config.ARGB_8888);
        outBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(data));
        if (outBitmap != null) {
            //数据也整合进合成照片数据了
            outBitmap = BitmapUtils.getMergeViewBitmap(outBitmap, mLogoView, SizeUtils.dp2px(12),
                    cameraPreviewSizeBean.getCameraPreviewHeight() - SizeUtils.dp2px(36));
            if (binding.llProgress.getVisibility() == View.VISIBLE) {
                // The photo places the bar 86 dp from the right edge, with its top at (preview
                // height - 284 dp) / 2.
                outBitmap = BitmapUtils.getMergeTemProgressbarBitmap(outBitmap,
                        binding.llProgress, cameraPreviewSizeBean.getScreenWidth() - ConvertUtils.dp2px(86),
                        (cameraPreviewSizeBean.getCameraPreviewHeight() - ConvertUtils.dp2px(284)) / 2);
            }
            //合并测量信息
            outBitmap = BitmapUtils.mergeBitmap(outBitmap, binding.temperatureView.getRegionAndValueBitmap(), 0, 0);

            //拍照成功后，保存测温值给成像保存工具类使用
            if (mGpuDualViewModel.isThermometerModeOpen()) {
                mGpuDualViewModel.setLastPhotoBodyTemp(binding.temperatureView.getBodyTemp());
            }
        }
        return android.graphics.Bitmap.createScaledBitmap(outBitmap, cameraPreviewSizeBean.getCameraPreviewWidth(),
                cameraPreviewSizeBean.getCameraPreviewHeight(), true);
    }

    /**
     * 燃烧蛋回调
     */
    private void handleBurnProt(boolean isSus) {
        if (isSus) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (mAvoidOverexposureDialog == null) {
                    mAvoidOverexposureDialog = PreviewPageHelper.showAvoidOverexposureDialog(getActivity(), new PreviewPageHelper.OnNoticeDialogClickListener() {
                            @Override
                            public void onSureClickListener() {
                                mGpuDualViewModel.avoidOverexposureHandleEvent(true);
                            }

                            @Override
                            public void onCancelClickListener() {
                                mGpuDualViewModel.avoidOverexposureHandleEvent(false);
                            }
                        }
                    );
                } else if (!mAvoidOverexposureDialog.isShowing()) {
                    mAvoidOverexposureDialog.show();
                }
            }
        } else {
            if (mAvoidOverexposureDialog != null && mAvoidOverexposureDialog.isShowing()) {
                mAvoidOverexposureDialog.dismiss();
            }
        }
    }

    /**
     * 建立连接之前回调
     */
    @Override
    public void onPrepareConnect() {
        // The loading view is shown only for a full start; a resume after a temporary pause stays
        // silent.
        LogUtils.d(TAG, "onPrepareConnect");
        if (!justPausePreview) {
            // 开机或者点击预览，需要loading提示
            mGpuDualViewModel.showHideLoadingView(new LoadingAnimateBean(true, true));
        }
    }

    @Override
    public void onServiceConnected() {
        // 设备连接成功
        SpiCameraGpuEngine.getInstance().setCheckFirmwareVersionEnable(true);
        SpiCameraGpuEngine.getInstance().start();
    }

    @Override
    public void onDeviceConnected() {

    }

    @Override
    public void onDeviceDisconnected() {

    }

    @Override
    public void onServiceDisconnected() {
        // 设备断开连接
    }

    @Override
    public void onFirmwareVerUpdate() {
        mGpuDualViewModel.startFirmwareVersionUpdate();
    }

    @Override
    public void onAutoGainSwitchState(int gainState) {
        LogUtils.d(TAG, "onAutoGainSwitchState gainFlag：" + gainState);
        mGpuDualViewModel.startAutoGainSwitch(gainState);
    }

    @Override
    public void onAutoGainSwitchResult(int gainState, int result) {
        LogUtils.d(TAG, "onAutoGainSwitchResult：" + result);
        mGpuDualViewModel.endAutoGainSwitch(gainState, result);
    }

    @Override
    public void onAvoidOverexposure(boolean isAvoidOverexposure) {
        LogUtils.d(TAG, "onAvoidOverexposure：" + isAvoidOverexposure);
        // Routes overexposure reports through the view model, which posts
        // mAvoidOverexposureEnableEvent back to handleBurnProt.
        mGpuDualViewModel.handleBurnProt(isAvoidOverexposure);
    }

    @Override
    public void onStarted(boolean success) {
        LogUtils.d(TAG, "onDeviceConnected DataLoadService：" + success);
        if (success) {
            // 成功后清除loading并初始化
            SystemClock.sleep(1000);
            mGpuDualViewModel.showHideLoadingView(new LoadingAnimateBean(false));
            mGpuDualViewModel.setInitSetting();
        } else {
            mGpuDualViewModel.showHideLoadingView(null);
            mGpuDualViewModel.initIsothermBar();
        }

    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onPreviewPaused() {

    }

    @Override
    public void onPreviewResumed() {

    }

    @Override
    public void closeBodyTemp() {
        binding.temperatureView.setTempMode(false);
        mGpuDualViewModel.mThermometerModeChangedEvent.postValue(false);
    }

    public void setGetMediaPathListener(GetMediaPathListener getMediaPathListener) {
        this.getMediaPathListener = getMediaPathListener;
    }

    @Override
    public void setShowOrHide(boolean isShow) {
        showOrHideLogoView(isShow);
    }

    /**
     * Cancels and drops the dialog, so the next isotherm selection builds a fresh one.
     */
    private void dismissIsothermModeDialog() {
        if (isothermModeDialog != null) {
            isothermModeDialog.cancel();
            isothermModeDialog = null;
        }
    }


}
