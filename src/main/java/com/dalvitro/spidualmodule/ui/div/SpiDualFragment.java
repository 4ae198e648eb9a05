/*
 * Runs the live preview and the photo-editing screen for a paired infrared and visible-light
 * camera. The numbered lifecycle steps follow. initData sizes every frame buffer from the sensor,
 * fused-view and camera dimensions. It then creates a SpiDualView that writes into those same
 * arrays, and wires the same arrays into the camera view, the drag view and the temperature
 * overlay. With viewSource SENSOR the frames come from the device, which onResume starts or
 * resumes and onPause pauses or stops; with IJPEG the buffers are filled once from the file at
 * IMAGE_PATH and re-fused on demand. UI work goes through mHandler, while device commands and
 * fusion fetches run on threadHandler's background thread. Clicks, event-bus messages and
 * SpiDualView callbacks feed both handlers. syncimage's start/valid flags and dataLock coordinate
 * the frame buffers, and mSync guards the recording muxer.
 */
package com.dalvitro.spidualmodule.ui.div;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.VibrateUtils;
import com.dalvitro.baselibrary.base.RXBaseApplication;
import com.dalvitro.baselibrary.base.RXBaseFragment;
import com.dalvitro.baselibrary.bean.CameraPreviewSizeBean;
import com.dalvitro.baselibrary.bean.IRSensorInfo;
import com.dalvitro.baselibrary.encoder.MediaAudioEncoder;
import com.dalvitro.baselibrary.encoder.MediaEncoder;
import com.dalvitro.baselibrary.encoder.MediaMuxerWrapper;
import com.dalvitro.baselibrary.encoder.MediaVideoBufferEncoder;
import com.dalvitro.baselibrary.global.CameraViewState;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.GestureDectorMode;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.baselibrary.global.MixMenuState;
import com.dalvitro.baselibrary.global.OrientationSet;
import com.dalvitro.baselibrary.global.RotateFlipIRDegree;
import com.dalvitro.baselibrary.global.TempZoneSwitchState;
import com.dalvitro.baselibrary.global.ViewSource;
import com.dalvitro.baselibrary.service.AlarmService;
import com.dalvitro.baselibrary.util.BaseTempUtil;
import com.dalvitro.baselibrary.util.BitmapUtils;
import com.dalvitro.baselibrary.util.CommonInterfaces;
import com.dalvitro.baselibrary.util.DecimalFormatUtils;
import com.dalvitro.baselibrary.util.DialogUtil;
import com.dalvitro.baselibrary.util.File2Gallery;
import com.dalvitro.baselibrary.util.GPIOUtils;
import com.dalvitro.baselibrary.util.HexDump;
import com.dalvitro.baselibrary.util.MixUtil;
import com.dalvitro.baselibrary.util.OrientationDegreeUtil;
import com.dalvitro.baselibrary.util.OrientationDetector;
import com.dalvitro.baselibrary.util.SoundUtils;
import com.dalvitro.baselibrary.util.TemperatureResult;
import com.dalvitro.baselibrary.widget.DragView;
import com.dalvitro.baselibrary.widget.LoadingDialog;
import com.dalvitro.ijpeglibrary.IJpegBean;
import com.dalvitro.ijpeglibrary.IJpegUtils;
import com.dalvitro.ijpeglibrary.util.IJpeg;
import com.dalvitro.iruvc.sdkisp.LibIRProcess;
import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.iruvc.utils.DualCameraParams;
import com.dalvitro.iruvc.utils.SynchronizedBitmap;
import com.dalvitro.spi.base.TempSetHelper;
import com.dalvitro.spi.base.adapter.PseudoColorFilterAdapter;
import com.dalvitro.spi.base.bean.MixInfo;
import com.dalvitro.spi.base.bean.PseudoColorBean;
import com.dalvitro.spi.base.bean.TempSetInfo;
import com.dalvitro.spi.base.camera.SpiDualView;
import com.dalvitro.spi.base.camera.SpiShowState;
import com.dalvitro.spi.base.util.PseudoColorPopManager;
import com.dalvitro.spi.base.util.TempUtil;
import com.dalvitro.spi.base.weight.TemperatureView;
import com.dalvitro.spidualmodule.BR;
import com.dalvitro.spidualmodule.Const;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.databinding.FragmentSpidualBinding;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mediatek.common.prizeoption.NvramUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVContentChangeNotification;
import com.zhihu.matisse.internal.utils.IJpegInfoUtils;
import com.zhihu.matisse.internal.utils.MatisseUtil;
import com.zz.dalvitro.isp.YuvConverter;
import com.zzk.rxmvvmbase.base.BaseApplication;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The fragment implements every listener the views, encoders, MMKV and the application expect, so
 * initCameraView, initDualView and initData can pass this same object to each of them.
 */
@Route(path = "/spidual/SpiDualFragment")
public class SpiDualFragment extends RXBaseFragment<SpiDualViewModel, FragmentSpidualBinding> implements SpiDualView.DualViewOnFrameListener, CommonInterfaces.CaptureListener, OrientationDetector.RefreshUIListener, CommonInterfaces.CaptureDragViewListener, MediaEncoder.MediaEncoderListener, TemperatureView.GestureDectorListener, MMKVContentChangeNotification, TemperatureView.OnTempInfoChangeListener, BaseApplication.AppActivityListener, SpiDualView.SpiDualDeviceListener {
    private String TAG = this.getClass().getSimpleName();
    private int screenWidth;
    private int screenHeight;

    SpiDualView dualView;
    /**
     * Default MMKV store that holds the persisted settings read throughout the fragment, such as
     * screen orientation, pro-measurement mode, gain zone and pseudocolor.
     */
    private MMKV mmkv = MMKV.defaultMMKV();
    private View loadingView;
    byte[] takePhotoFrame;
    /**
     * Holds frameLength bytes: the fused ARGB image followed by the sensor and temperature data.
     * The HANDLE_EDIT_MIX_IMAGE task fills it from the camera and copies only its first
     * dualViewLength bytes into mixImagSrc.
     */
    private byte[] mixFrame;
    /**
     * Every lifecycle method branches on this value: SENSOR drives the live device, and IJPEG
     * works on a stored image without binding the alarm service.
     */
    ViewSource viewSource = ViewSource.SENSOR;

    private CameraPreviewSizeBean cameraPreviewSizeBean;
    private RelativeLayout.LayoutParams fullScreenlayoutParams;
    private RelativeLayout.LayoutParams dragViewlayoutParams;
    private RelativeLayout.LayoutParams loadingLayoutParams;
    private RelativeLayout.LayoutParams chronometerlayoutParams;
    /**
     * Left margin given to the drag view and used as its move bounds. It stays 0 in portrait and
     * is computed from the preview width in landscape.
     */
    private int dragViewLeftMargin = 0;
    /**
     * Shared with SpiDualView, the camera view and the temperature view. Its start and valid flags
     * gate drawing, and its dataLock is held whenever mixImagSrc is refilled or a photo is
     * written, so neither side sees a half-copied image.
     */
    private SynchronizedBitmap syncimage = new SynchronizedBitmap();
    private CameraViewState cameraViewState = CameraViewState.NORMAL;

    private Bitmap mBitmap;
    private Bitmap mSensorBitmap;

    private ProgressDialog exitProgressDialog;
    private Bitmap mScaledBitmap;
    private Bitmap mDragViewScaledBitmap;
    private Bitmap videoMergeBitmap;//录制视频用的bitmap
    private boolean rotate = true;
    private OrientationDetector orientationDetector;
    private AlarmService alarmService;
    private IRSensorInfo mSensorInfo;
    int sensorWidth;
    int sensorHeight;
    /**
     * Size of one fused frame plus raw sensor data: dualViewWidth*dualViewHeight*4 +
     * sensorWidth*sensorHeight*2, set in initData.
     */
    private int frameLength;
    private IJpegUtils iJpegUtils;

    /**
     * 设备信息>pid
     */
    int infraredProductId;
    /**
     * 设备信息>pid
     */
    int visibleLightProductId;
    /**
     * These what-codes are handled by threadHandler, not by mHandler.
     */
    private static final int HANDLE_EDIT_MIX_IMAGE = 12;
    private static final int SET_ARGS_TYPE_SET_FUSION = 13;
    private static final int SET_ARGS_TYPE_SET_ISOTHERMAL_CLOSE = 14;
    private static final int SET_ARGS_TYPE_SET_ISOTHERMAL_OPEN = 15;

    /**
     * ARGB fused image of dualViewLength bytes. The same array is given to SpiDualView, cameraView
     * and handScollView, so they draw whatever was last written into it.
     */
    private byte[] mixImagSrc;
    /** 融合镜像*/
    int dualViewWidth;
    int dualViewHeight;
    /**
     * Bytes in one fused ARGB image: 4 bytes per pixel of dualViewWidth x dualViewHeight.
     */
    private int dualViewLength;
    int cameraWidth;
    int cameraHeight;

    /**
     * Scratch ARGB buffer for the IJPEG path: the pseudocolor conversion writes here before the
     * result is rotated into sensorARGBImg.
     */
    private byte[] imagDst180Rgb;
    /**
     * Infrared image with 2 bytes per pixel over imageWidth x imageHeight. It is filled by
     * SpiDualView or from the stored file, and is saved into photos.
     */
    private byte[] sensorImagSrc;
    private byte[] sensorTemperatureSrc;
    /**
     * Visible-light image with 3 bytes per pixel over cameraWidth x cameraHeight.
     */
    byte[] vlImagSrc;
    private int imageWidth;
    private int imageHeight;

    String IMAGE_PATH;
    IJpegBean iJpegBean;
    /**
     * Stays -1 until onAutoGainSwitchState records the gain being switched to;
     * onAutoGainSwitchResult persists it only when the switch returns 0.
     */
    private int currentSwitchGain = -1;
    private static final int SET_BRIGHT_CONTRAST = 10;
    private static final int SET_INIT_SETTING = 11;
    private int DEF_X_VALUE = 0;
    private int DEF_Y_VALUE = 0;

    /**
     * Size of a full photo record: fused image, sensor and temperature data, and the visible-light
     * image.
     */
    private int saveImagelength;
    /**
     * Equals frameLength - dualViewLength, which is sensorWidth*sensorHeight*2.
     * uploadOriginDataEditMode treats its first half as infrared and its second half as
     * temperature.
     */
    private int sensorAndTempTotalLength;
    /**
     * Last position reported by the drag view's remove callback. It is used as the offset when the
     * drag-view bitmap is merged into photos and video frames.
     */
    private int textureviewLeft;
    private int textureviewTop;
    LoadViewState loadViewState;
    /**
     * Sized to sensorAndTempTotalLength. In the IJPEG path it receives the rotated white-hot
     * image, and it is shared with the views and SpiDualView.
     */
    private byte[] sensorARGBImg;
    /**
     * Background thread named spi_dual. Device commands and fusion copies run here so they do not
     * block the UI thread.
     */
    private HandlerThread handlerThread = null;
    private Handler threadHandler;
    /**
     * Lock for mMuxer and mMediaVideoEncoder; isRecording, restartRecord, callStartRecording and
     * callStopRecording all read or swap these two fields under it.
     */
    private final Object mSync = new Object();
    private MediaVideoBufferEncoder mMediaVideoEncoder;
    private MediaMuxerWrapper mMuxer;
    /**
     * Reused by onCaptureAvailable for each recorded frame and cleared when recording stops.
     */
    private int[] recordArgb;
    private byte[] recordYuv420sp;
    private LoadingDialog takePhotoDialog;

    /** true-对齐模式打开false-融合模式*/
    private boolean isAlignEnabled = false;
    /**
     * Fusion code sent to the camera as a FusionType ordinal. setMixMenuState maps INFRARED to 1,
     * VISIBLE_LIGHT and DRAG_VIEW to 0, MIX1 to 2, MIX2 to 3 and MIX3 to 4, and initMixState
     * starts at 4.
     */
    private byte currentMixType = 2;

    private int DISP_STEP = 1;
    private float DISP_ZOOM_IN_STEP = 0.99f;
    private float DISP_ZOOM_OUT_STEP = 1.01f;

    private int DISP_MAX = 30;
    private int DISP_MIN = 0;
    private float DISP_ZOOM_MAX = 1.11f;
    private float DISP_ZOOM_MIN = 0.9f;
    /**
     * Last horizontal offset the user picked on the mix range control, stored by
     * handleMixRangeChanged.
     */
    private float DISP_X_VALUE = 0;
    private float DISP_Y_VALUE = 0;
    private float DISP_ZOOM_VALUE = 1f;
    /**
     * Screen rotation in degrees from onRefresh. It turns the toolbar icons and is stored as the
     * image rotation in saved photos.
     */
    private int screenDegree = 0;
    /**
     * True between onResume and onPause. The background handler checks it so commands still queued
     * after a pause are skipped.
     */
    private boolean isrun = false;
    /**
     * Index 0 to 10 into the pseudocolor tables. getImage_cur_color turns it into the stored code
     * 16 to 26.
     */
    private byte currentPseudoColor = 0;
    /**
     * Eleven tables loaded from assets. Each holds the file bytes plus one trailing byte set to
     * its own index.
     */
    private byte[][] pseudocolor;
    private PseudoColorPopManager pseudoColorPopManager;
    private static final int MSG_RECORD_START = 7;
    private static final int MSG_RECORD_STOP = 8;
    private static final int DEAL_FIRST_FRAME = 9;

    /**
     * These what-codes are handled by mHandler on the fragment's looper.
     */
    private final int MESSAGE_WHAT_SHOWLOADING = 2001;
    private final int MESSAGE_WHAT_DISMISSLOADING = 2002;
    /**
     * 防过曝
     */
    private final int MESSAGE_WHAT_AVOID_OVER_EXPOURSE = 2003;
    private final int MESSAGE_WHAT_GAIN_SEL = 2004;
    private final int MESSAGE_WHAT_SHOW_TOAST = 2005;
    private final int MESSAGE_WHAT_AUTO_GAIN_SEL_SWITCH_START = 2006;
    private final int MESSAGE_WHAT_AUTO_GAIN_SEL_SWITCH_STOP = 2007;
    private final int MESSAGE_WHAT_TEMP_CORRECTION_RELEASE = 2008;
    private final int MESSAGE_WHAT_TAKE_PICTURE_START = 2009;
    private final int MESSAGE_WHAT_TAKE_PICTURE_FINISH = 2010;
    /**
     * Created with the looper of the thread that constructs the fragment. Worker threads (gain
     * switching, photo saving) and device callbacks post here, so dialogs, toasts and recording
     * control run on that looper.
     */
    Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message message) {
            // The show-loading and dismiss-loading codes are accepted but do nothing.
            if (MESSAGE_WHAT_SHOWLOADING == message.what) {
            } else if (MESSAGE_WHAT_DISMISSLOADING == message.what) {
            } else if (MESSAGE_WHAT_AVOID_OVER_EXPOURSE == message.what) {
                handleBurnProt(message.arg1);
            } else if (MSG_RECORD_START == message.what) {
                callStartRecording();
            } else if (MSG_RECORD_STOP == message.what) {
                callStopRecording(true);
            } else if (MESSAGE_WHAT_GAIN_SEL == message.what) {
                // Both gain-switch paths that send GAIN_SEL create selProgressDialog before
                // sending it.
                selProgressDialog.dismiss();
                LogUtils.d(TAG, "MESSAGE_WHAT_GAIN_SEL");
                if (dualView != null) {
                    // After a gain change: reload the correction data, make dualView wait a number
                    // of frames, clear the switching flag, then reapply the measurement mode for
                    // the new gain.
                    TempSetHelper.getInstance().initTuaData();
                    dualView.setAutoGainSwitchWaitFrameCnt();
                    dualView.setGainSwitching(false);
                    TempUtil.dealTempMeaMode(dualView.getIrcmd());
                }
            } else if (MESSAGE_WHAT_SHOW_TOAST == message.what) {
                if (selProgressDialog != null) {
                    selProgressDialog.dismiss();
                }
                ToastUtils.showLong((String) message.obj);
            } else if (MESSAGE_WHAT_AUTO_GAIN_SEL_SWITCH_START == message.what) {
                // Reuses the one progress dialog across automatic gain switches and only re-shows
                // it when it is hidden.
                if (selProgressDialog == null) {
                    selProgressDialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.gain_sel_switching), true);
                } else {
                    if (!selProgressDialog.isShowing()){
                        selProgressDialog.show();
                    }
                }
                if (dualView != null) {
                    dualView.setGainSwitching(true);
                }
            } else if (MESSAGE_WHAT_AUTO_GAIN_SEL_SWITCH_STOP == message.what) {
                if (selProgressDialog != null) {
                    selProgressDialog.dismiss();
                }
                LogUtils.d(TAG, "MESSAGE_WHAT_AUTO_GAIN_SEL_SWITCH_STOP");
                // arg1 carries the switch result. Any non-zero value only closes the dialog and
                // leaves the gain state and settings UI untouched.
                if (message.arg1 == 0) {
                    if (dualView != null) {
                        TempSetHelper.getInstance().initTuaData();
                        dualView.setAutoGainSwitchWaitFrameCnt();
                        dualView.setGainSwitching(false);
                        TempUtil.dealTempMeaMode(dualView.getIrcmd());
                    }
                    LiveEventBus.get("SETTING_GAIN_UI_STATE").post("");
                }
            } else if (MESSAGE_WHAT_TAKE_PICTURE_START == message.what) {
                // Dialog shown while a photo is written; the saving thread closes it through
                // TAKE_PICTURE_FINISH.
                takePhotoDialog = LoadingDialog.create(getActivity())
                        .setDetailLabel(getString(R.string.image_processing));
                takePhotoDialog.show();

            } else if (MESSAGE_WHAT_TAKE_PICTURE_FINISH == message.what) {
                if (takePhotoDialog != null) {
                    takePhotoDialog.dismiss();
                }
            }
        }
    };
    RxPermissions rxPermissions;

    /*Loading*/
    private AnimatorSet loadingAnimationSet;
    /**
     * Used both as the animator's value range and as its duration in ms, so the progress bar value
     * equals elapsed milliseconds.
     */
    private int ANIMATION_TIME = 6000;
    private boolean isAlarmServiceRegisted = false;
    private boolean isAlarmServiceBound = false;
    /**
     * The registered flag is set once the service connects; the bound flag as soon as onStart
     * binds, so onStop unbinds also a connection that has not connected yet. Each connect installs
     * the alarm check callback.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The service's binder is cast directly, so the bound service must return an
            // AlarmService.AlarmBinder.
            AlarmService.AlarmBinder alarmBinder = (AlarmService.AlarmBinder) service;
            alarmService = alarmBinder.getService();
            isAlarmServiceRegisted = true;
            if (alarmService != null) {
                // Each alarm check the service triggers runs checkCustomTempAlarm against the
                // overlay's current region results.
                alarmService.setOnAlarmValueCheckEvent(new AlarmService.OnAlarmValueCheckEvent() {
                    @Override
                    public void onCheckAlarmValue() {
                        checkCustomTempAlarm();
                    }
                });
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.i(TAG, "onServiceDisconnected");
            isAlarmServiceRegisted = false;
        }
    };
    private Dialog avoidOverexposureDialog;
    private ProgressDialog selProgressDialog;
    /**
     * One-shot timer that powers the device down after 6 s. startPowerTimer does nothing while one
     * is already held.
     */
    private Timer powerTimer;
    private TimerTask powerTimerTask;
    /**
     * Set before leaving for the album or through SET_JUST_PAUSE_PREVIEW. It makes onPause pause
     * instead of stop, makes onResume resume or restart, and onResume then clears it.
     */
    private boolean justPausePreview = false;
    /**点击退出按钮的标志*/
    private boolean isClickExit = false;

    /**
     * 从对齐界面返回后需要恢复对齐初始值
     */
    private boolean needInitAlign = false;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_spidual;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Order matters here. Sizes are derived first, then every buffer is allocated, and only then
     * are the views and SpiDualView created, because they all receive these same arrays. If the
     * order changes, a view could be handed a null or wrongly sized buffer.
     */
    @Override
    public void initData() {
        LogUtils.i(TAG,"onCreate");
        rxPermissions = new RxPermissions(this);
        //注入RRouter
        ARouter.getInstance().inject(this);
        // The infrared image is half the sensor height wide and the sensor width tall. For
        // example, a 256 x 384 sensor gives imageWidth 192 and imageHeight 256.
        imageWidth = sensorHeight / 2;
        imageHeight = sensorWidth;
        // Example: a 480 x 640 fused view and a 256 x 384 sensor give 480*640*4 + 256*384*2 =
        // 1,228,800 + 196,608 = 1,425,408 bytes.
        frameLength = dualViewWidth * dualViewHeight * 4 + sensorWidth * sensorHeight * 2;

        /*照片数组的总长度：融合图像 + 红外与温度数据 + 可见光图像*/
        saveImagelength = dualViewWidth * dualViewHeight * 4 + sensorWidth * sensorHeight * 2 + cameraWidth * cameraHeight * 3;

        mixFrame = new byte[frameLength];
        takePhotoFrame = new byte[saveImagelength];

        //区分横竖屏
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
        // Swaps the two values if needed so screenWidth is the shorter side, whichever way the
        // device is held.
        if (screenWidth > screenHeight) {
            screenWidth = ScreenUtils.getScreenHeight();
            screenHeight = ScreenUtils.getScreenWidth();
        }
        dualViewLength = dualViewWidth * dualViewHeight * 4;
        mixImagSrc = new byte[dualViewLength];
        // Whatever follows the fused image in a frame, which is the raw sensor and temperature
        // data; 196,608 bytes in the example above.
        sensorAndTempTotalLength = frameLength - dualViewLength;
        sensorARGBImg = new byte[sensorAndTempTotalLength];

        // The infrared, temperature and rotated-temperature buffers each hold
        // imageWidth*imageHeight*2 bytes. This equals sensorWidth*sensorHeight, half of
        // sensorAndTempTotalLength.
        sensorImagSrc = new byte[imageWidth * imageHeight * 2];
        sensorTemperatureSrc = new byte[imageWidth * imageHeight * 2];
        sensorTemperatureRotate = new byte[imageWidth * imageHeight * 2];
        vlImagSrc = new byte[cameraWidth * cameraHeight * 3];
        imagDst180Rgb = new byte[imageWidth * imageHeight * 4];

        //融合设备加载保存的显示角度
        String rotateDegree = mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", RotateFlipIRDegree.DEGREE_0.toString());
        // rotate must be set before initViewLayoutParams and initCameraView, because both choose
        // swapped or unswapped dimensions from it.
        initViewRotate(rotateDegree);
        initViewLayoutParams();
        initCameraView();

        orientationDetector = new OrientationDetector(Utils.getApp(), this);
        // A single tap toggles between the two drag-view states and pushes the state to all three
        // consumers. In any other state the value is unchanged but still pushed.
        binding.cameraDragView.setOnSingleTapUp(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i("cameraDragView->onClick");
                if (CameraViewState.DRAGVIEW_STATE1 == cameraViewState) {
                    cameraViewState = CameraViewState.DRAGVIEW_STATE2;
                } else if (CameraViewState.DRAGVIEW_STATE2 == cameraViewState) {
                    cameraViewState = CameraViewState.DRAGVIEW_STATE1;
                }
                /*设置视图状态*/
                dualView.setCameraViewState(cameraViewState);
                binding.cameraView.setCameraViewState(cameraViewState);
                binding.handScollView.setCameraViewState(cameraViewState);
            }
        }, new DragView.RemoveListenter() {
            @Override
            public void remove(int x, int y, int left, int right) {
                LogUtils.i("cameraDragView->remove");
                // Stores where the drag view was dropped; getCameraView and onCaptureAvailable
                // merge the drag bitmap at this offset.
                textureviewLeft = x;
                textureviewTop = y;
            }
        });
         /*live EventBus观察者*/
        dealLiveEventBus();
        // Delivers changes from other processes to onContentChangedByOuterProcess until onDestroy
        // unregisters it.
        MMKV.registerContentChangeNotify(this);
        viewModel.cameraDragViewVisibility.set(View.GONE);
        binding.cameraDragView.removeAllViews();
        viewModel.chronometerVisibility.set(View.GONE);
        viewModel.llProgressVisibility.set(View.GONE);
        viewModel.rangSeekViewVisibility.set(View.GONE);

        handlerThread = new HandlerThread("spi_dual");
        handlerThread.start();
        // Runs device commands off the UI thread. onPause and onDestroy clear its queue, and the
        // isrun checks drop work that was already dequeued after a pause.
        threadHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only sent from onStartSuccess, when the application flag asks for device info
                // after a fresh start.
                if (DEAL_FIRST_FRAME == msg.what) {
                    if (isrun){
                        LogUtils.i(TAG,"DEAL_FIRST_FRAME");
                        TempUtil.dealFirstFrameLoaded(dualView.getIrcmd(), loadViewState);
                    }
                } else if (SET_BRIGHT_CONTRAST == msg.what) {
                    if (isrun && dualView != null) {
                        TempUtil.setViewBrightnessAndContrast(mmkv.decodeFloat("VIEW_BRIGHTNESS", Constant.VIEW_BRIGHTNESS_DEF), mmkv.decodeFloat("VIEW_CONTRAST", Constant.VIEW_CONTRAST_DEF), dualView.getIrcmd());
                    }
                } else if (SET_INIT_SETTING == msg.what) {
                    if (isrun) {
                        LogUtils.i(TAG,"SET_INIT_SETTING");
                        if (dualView!=null){
                            TempUtil.setInitSetting(dualView.getIrcmd());
                            LiveEventBus.get("SETTING_GAIN_UI_STATE").post("");
                            LiveEventBus.get("SETTING_AUTO_ADJUST_UI_STATE").post(true);
                        }
                    }
                } else if (HANDLE_EDIT_MIX_IMAGE == msg.what) {
                    if (isrun){
                        // Copies under the same lock the photo-saving thread holds, so a save
                        // never reads mixImagSrc mid-copy.
                        synchronized (syncimage.dataLock){
                            LogUtils.i("getEditMixImgSrc->before:mixImagSrc[100] = " + mixImagSrc[100]);
                            if (dualView!=null){
                                dualView.getSpiDualCamera().getFusionData(mixFrame);
                            }
                            // Only the fused ARGB prefix of mixFrame is needed by the views; the
                            // sensor bytes after it are ignored here.
                            System.arraycopy(mixFrame, 0, mixImagSrc, 0, dualViewLength);
                            LogUtils.i("getEditMixImgSrc->after:mixImagSrc[100] = " + mixImagSrc[100]);
                        }
                    }
                } else if (MESSAGE_WHAT_TEMP_CORRECTION_RELEASE == msg.what) {
                    TempSetHelper.getInstance().releaseTemperatureCorrection();
                } else if (SET_ARGS_TYPE_SET_FUSION == msg.what) {
                    if (dualView!=null){
                        // arg1 is currentMixType and is used directly as a FusionType ordinal, so
                        // the mix codes in setMixMenuState must match that enum's order.
                        byte currentMix = (byte) msg.arg1;
                        dualView.getSpiDualCamera().setFusion(DualCameraParams.FusionType.values()[currentMix]);
                    }
                } else if (SET_ARGS_TYPE_SET_ISOTHERMAL_CLOSE == msg.what) {
                    if (dualView!=null){
                        dualView.getSpiDualCamera().setIsothermal(DualCameraParams.IsothermalState.OFF);
                    }
                } else if (SET_ARGS_TYPE_SET_ISOTHERMAL_OPEN == msg.what) {
                    if (dualView!=null){
                        dualView.getSpiDualCamera().setIsothermal(DualCameraParams.IsothermalState.ON);
                    }
                }
            }
        };

        // Editing path: hides the capture, video and album buttons, reads the stored file, and
        // builds a displayable infrared layer from it.
        if (ViewSource.IJPEG == viewSource) {
            iJpegUtils = new IJpegUtils();
            viewModel.llCameraVisibility.set(View.GONE);
            viewModel.llVideoVisibility.set(View.GONE);
            viewModel.llAlbumVisibility.set(View.GONE);
            // A photo saved as a 0210 bean comes back as one: only its sign is carried over.
            IJpeg unpacked = IJpegUtils.unPackIJpeg(sensorImagSrc, sensorTemperatureSrc, vlImagSrc, IMAGE_PATH, new byte[5]);
            iJpegBean = unpacked instanceof IJpegBean ? (IJpegBean) unpacked : new IJpegBean();
            iJpegBean.setIjpeg_sign(unpacked.getIjpeg_sign());
            LogUtils.i("sensorImagSrc.length = " + sensorImagSrc.length + "\n" + "sensorTemperatureSrc.length = "
                    + sensorTemperatureSrc.length + "\n" + "vlImagSrc.length = " + vlImagSrc.length);

            // Describes the unrotated pseudocolor image: imageWidth rows of imageHeight pixels.
            // The values are narrowed to char, so each must stay within 0 to 65535.
            LibIRProcess.ImageRes_t imageRes = new LibIRProcess.ImageRes_t();
            imageRes.height = (char) imageWidth;
            imageRes.width = (char) imageHeight;
            // Maps imageWidth*imageHeight infrared pixels to white-hot ARGB, then rotates the
            // result left by 90 degrees into sensorARGBImg for the views.
            LibIRProcess.convertYuyvMapToARGBPseudocolor(sensorImagSrc, imageWidth * imageHeight,
                    CommonParams.PseudoColorType.PSEUDO_WHITE_HOT, imagDst180Rgb);
            LibIRProcess.rotateLeft90(imagDst180Rgb, imageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, sensorARGBImg);
        }
        // Must run after the IJPEG branch, because uploadOriginDataEditMode inside it copies the
        // unpacked buffers into the camera.
        initDualView();
        // Needs dualView and threadHandler to exist, since setMixMenuState sends a fusion command
        // and updates dualView.
        initMixState();
        BaseApplication.getInstance().addAppActivityListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.i(TAG,"onStart");
        if (ViewSource.SENSOR == viewSource && getActivity()!=null && connection != null) {
            LogUtils.i(TAG,"onStart bindService");
            Intent intent = new Intent(getActivity(), AlarmService.class);
            getActivity().bindService(intent, connection, Context.BIND_AUTO_CREATE);
            isAlarmServiceBound = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (ViewSource.SENSOR == viewSource && getActivity()!=null && connection != null&&isAlarmServiceBound) {
            LogUtils.i(TAG,"onStop unbindService");
            if (alarmService!=null){
                // Clears the alarm callback before unbinding so no further check reaches this
                // fragment.
                alarmService.setOnAlarmValueCheckEvent(null);
            }
            getActivity().unbindService(connection);
            isAlarmServiceRegisted = false;
            isAlarmServiceBound = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i(TAG,"onResume");
        isrun = true;
        dualView.setActivityIsRun(isrun);
        if (ViewSource.SENSOR == viewSource){
            dealOnResume();
            if (justPausePreview) {
                // When the device is not powered back up, the preview is restarted from scratch;
                // otherwise the paused stream resumes and the drawing flags are set again.
                if (false == GPIOUtils.isRealPowerUp()){
                    SpiShowState.getInstance().setPreviewRunning(false);
                    dualView.reStart();
                }else {
                    dualView.resume();
                    resumePreview();
                }
                justPausePreview = false;
            }else {
                /*需要展示loadingView*/
                SpiShowState.getInstance().setPreviewRunning(false);
                // Set when the manual alignment screen was opened; the calibration and alignment
                // data are pushed to the camera again on return.
                if (needInitAlign){
                    LogUtils.d(TAG,"needInitAlign");
                    resetDefIntegralArgsDISP_VALUE();
                    needInitAlign = false;
                }
                // The progress-style loading view is shown only if the device is powered down and
                // must boot.
                if (dualView.getDeviceState() == SpiDualView.DeviceState.POWERDOWN) {
                    showLoadingView(true);
                }
                dualView.start();
            }
        } else if (ViewSource.IJPEG == viewSource) {
            hideLoadingView();
            startEditPreview();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.i(TAG,"onPause");
        isrun = false;
        dualView.setActivityIsRun(isrun);
        if (ViewSource.SENSOR == viewSource) {
            dealOnPause();
            if (justPausePreview) {
                dualView.pause();
            }
            else if (!isClickExit){
                dualView.stop();
            }
            resetUIInStopPreview();
        } else if (ViewSource.IJPEG == viewSource) {
            stopEditPreview();
        }
        // Drops any queued device commands so none runs while the fragment is paused.
        threadHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Clearing the flags stops the views drawing from shared buffers; FINISH_APP and the power
     * timer call this too.
     */
    private void dealOnPause(){
        syncimage.start = false;
        syncimage.valid = false;
        binding.cameraView.setViewUpdate(false);
        if (ViewSource.SENSOR == viewSource) {
            binding.temperatureView.stopThread();
        }
    }

    /**
     * Resets the flags to false; onStartSuccess or resumePreview sets them true once frames are
     * valid again.
     */
    private void dealOnResume(){
        syncimage.start = false;
        syncimage.valid = false;
        if (ViewSource.SENSOR == viewSource) {
            binding.temperatureView.startThread();
            binding.cameraView.setViewUpdate(true);
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.i(TAG,"onDestroy");
        super.onDestroy();
        BaseApplication.getInstance().removeAppActivityListener(this);
        // Makes the next live session fetch device info again, because onStartSuccess checks this
        // flag.
        if (viewSource == ViewSource.SENSOR) {
            RXBaseApplication.getInstance().setNeedGetAndSetDeviceInfo(true);
            RXBaseApplication.getInstance().setSensorInfo(null);
        }
        MMKV.unregisterContentChangeNotify();
        mHandler.removeCallbacksAndMessages(null);
        threadHandler.removeCallbacksAndMessages(null);
        // Stops the spi_dual thread after its queue is cleared.
        handlerThread.quit();
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
        if (mSensorBitmap != null) {
            mSensorBitmap.recycle();
            mSensorBitmap = null;
        }
        if (mScaledBitmap != null) {
            mScaledBitmap.recycle();
            mScaledBitmap = null;
        }
        if (mDragViewScaledBitmap != null) {
            mDragViewScaledBitmap.recycle();
            mDragViewScaledBitmap = null;
        }
        if (videoMergeBitmap != null) {
            videoMergeBitmap.recycle();
            videoMergeBitmap = null;
        }
        if (orientationDetector != null) {
            orientationDetector.onDestroy();
            orientationDetector = null;
        }
        binding.cameraView.onDestroy();
        binding.temperatureView.onDestroy();
        binding.handScollView.onDestroy();
        takePhotoFrame = null;
        mixFrame = null;
        mixImagSrc = null;
        sensorARGBImg = null;
        sensorImagSrc = null;
        sensorTemperatureSrc = null;
        sensorTemperatureRotate = null;
        vlImagSrc = null;
        imagDst180Rgb = null;
        // Dropping the connection makes a later onStart or onStop skip binding and unbinding,
        // since both check it for null.
        connection = null;
    }

    @Override
    public void initViewObservable() {
        /* 拍照*/
        viewModel.uc.cameraClickEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The composed bitmap, the bean and the buffer references are taken on the calling
                // thread. The worker only writes the file, holding dataLock so fusion copies
                // cannot change the fused image mid-save.
                mHandler.sendEmptyMessage(MESSAGE_WHAT_TAKE_PICTURE_START);
                final Bitmap totalBitmap = getCameraView();
                final IJpegBean myIJpegBean = getMyIJpegBean();
                final byte[] irSrc = sensorImagSrc;
                final byte[] tempSrc = sensorTemperatureSrc;
                final byte[] vlSrc = vlImagSrc;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (syncimage.dataLock) {
                            File2Gallery.saveIJpeg2Gallery(Utils.getApp(), irSrc, tempSrc, vlSrc,
                                    totalBitmap,
                                    File2Gallery.toIJpegBean0210(myIJpegBean), loadViewState, true, false);
                        }
                        mHandler.sendEmptyMessage(MESSAGE_WHAT_TAKE_PICTURE_FINISH);
                    }
                }).start();
            }
        });
        // 视频点击事件
        viewModel.uc.videoClickEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Permissions are requested on every click; once granted, the same button starts
                // or stops recording according to isRecording.
                rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.RECORD_AUDIO")
                        .subscribe(granted -> {
                            if (granted) {
                                if (!isRecording()) {
                                    startRecording();
                                } else {
                                    stopRecording();
                                }
                            } else {
                                ToastUtils.showShort(R.string.no_permission);
                            }
                        });
            }
        });
        //进入相册
        viewModel.uc.albumClickEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // While recording, the album opens only after the user confirms stopping.
                // Otherwise justPausePreview is set first so leaving for the album pauses rather
                // than stops the device.
                if (isRecording()) {
                    DialogUtil.showNoticeDialog(getActivity(), getString(R.string.promopt), getString(R.string.promopt_is_recording), new DialogUtil.OnNoticeDialogClickListener() {
                        @Override
                        public void onSureClickListener() {
                            stopRecording();
                        }

                        @Override
                        public void onCancelClickListener() {

                        }
                    });
                } else {
                    setJustPausePreview(true);
                    MatisseUtil.openAlbum(rxPermissions, SpiDualFragment.this, Constant.REQUEST_CODE_CHOOSE);
                }


            }
        });
        viewModel.uc.modelClickEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The pseudocolor menu opens only in mix types 1, 2 and 4.
                if (currentMixType == 1 || currentMixType == 2 || currentMixType == 4) {
                    if (pseudoColorPopManager == null) {
                        pseudoColorPopManager = new PseudoColorPopManager();
                    }
                    pseudoColorPopManager.showPseudoColorPop(getActivity(), screenWidth, screenHeight,
                            binding.llBottom, loadViewState, sensorImagSrc, imageWidth, imageHeight,
                            new PseudoColorFilterAdapter.OnItemClickListenter() {
                                @Override
                                public void onItemSelected(PseudoColorBean mPseudoColorBean) {
                                    LogUtils.i("getPseudoPosition = " + mPseudoColorBean.getPseudoPosition());
                                    pseudoColorPopManager.cancelCountDownTimer();
                                    // The popup's timer is cancelled while the choice is applied
                                    // and restarted afterwards. The persisted value is the 16 to
                                    // 26 code, not the raw index.
                                    currentPseudoColor = (byte) mPseudoColorBean.getPseudoPosition();
                                    mmkv.encode("CURRENT_PSEUDO_COLOR_MODE",getImage_cur_color());
                                    if (dualView!=null){
                                        dualView.getSpiDualCamera().setPseudocolor(mPseudoColorBean.getPseudoColor());
                                    }
                                    dealMixModeAndPseudoColorChange();
                                    getEditModeMixImgSrc();
                                    pseudoColorPopManager.startCountDownTimer();
                                }
                            });
                }
            }
        });
        // 十字线测温
        viewModel.uc.llJiaClickEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The point, line and rectangle buttons are mutually exclusive: the other two
                // icons are reset, and clicking the active mode switches it back to none.
                binding.ivXian.setImageResource(R.mipmap.xian_white);
                binding.ivKuang.setImageResource(R.mipmap.kuang_white);
                if (binding.temperatureView.getTemperatureRegionMode() == TemperatureView.REGION_MODE_POINT) {
                    binding.temperatureView.setTemperatureRegionMode(TemperatureView.REGION_MODE_NONE);
                    binding.ivJia.setImageResource(R.mipmap.jia_white);
                } else {
                    binding.temperatureView.setTemperatureRegionMode(TemperatureView.REGION_MODE_POINT);
                    binding.ivJia.setImageResource(R.mipmap.jia_red);
                }

            }
        });
        // 线测温
        viewModel.uc.llXianClickEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                binding.ivJia.setImageResource(R.mipmap.jia_white);
                binding.ivKuang.setImageResource(R.mipmap.kuang_white);
                if (binding.temperatureView.getTemperatureRegionMode() == TemperatureView.REGION_MODE_LINE) {
                    binding.temperatureView.setTemperatureRegionMode(TemperatureView.REGION_MODE_NONE);
                    binding.ivXian.setImageResource(R.mipmap.xian_white);
                } else {
                    binding.temperatureView.setTemperatureRegionMode(TemperatureView.REGION_MODE_LINE);
                    binding.ivXian.setImageResource(R.mipmap.xian_red);
                }
            }
        });
        // 框测温
        viewModel.uc.llKuangClickEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                binding.ivJia.setImageResource(R.mipmap.jia_white);
                binding.ivXian.setImageResource(R.mipmap.xian_white);
                if (binding.temperatureView.getTemperatureRegionMode() == TemperatureView.REGION_MODE_RECTANGLE) {
                    binding.temperatureView.setTemperatureRegionMode(TemperatureView.REGION_MODE_NONE);
                    binding.ivKuang.setImageResource(R.mipmap.kuang_white);
                } else {
                    binding.temperatureView.setTemperatureRegionMode(TemperatureView.REGION_MODE_RECTANGLE);
                    binding.ivKuang.setImageResource(R.mipmap.kuang_red);
                }
            }
        });
        // 温度条
        viewModel.uc.llBiaoChiClickEvent.observe(this, new Observer<Boolean>() {

            @Override
            public void onChanged(Boolean aBoolean) {
                //当是伪彩和双光融合时，温度条可点击
                if (isBiaoChiEnabled()) {
                    // Visible means the bar is currently on, so this hides it and turns isothermal
                    // off. Otherwise it shows the bar, initializes it from the overlay's current
                    // max and min, and turns isothermal on.
                    if (viewModel.llProgressVisibility.get() == View.VISIBLE) {
                        viewModel.llProgressVisibility.set(View.GONE);
                        binding.ivBiaoChi.setImageResource(R.mipmap.tem_conect);
                        threadHandler.sendEmptyMessage(SET_ARGS_TYPE_SET_ISOTHERMAL_CLOSE);
                        getEditModeMixImgSrc();
                    } else {
                        viewModel.llProgressVisibility.set(View.VISIBLE);
                        binding.ivBiaoChi.setImageResource(R.mipmap.tem_red);
                        //根据温度条位置更新UI
                        binding.llProgress.startRefreshBiaochiUI(binding.temperatureView.getMaxTemperature(), binding.temperatureView.getMinTemperature());
                        binding.llProgress.initTemProgress();
                        threadHandler.sendEmptyMessage(SET_ARGS_TYPE_SET_ISOTHERMAL_OPEN);
                    }
                }
            }
        });
        // 橡皮
        viewModel.uc.llEraseClickEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Resets the tool icons, hides the bar, turns isothermal off and clears all
                // regions. resetUIInStopPreview fires this same event.
                binding.ivJia.setImageResource(R.mipmap.jia_white);
                binding.ivXian.setImageResource(R.mipmap.xian_white);
                binding.ivKuang.setImageResource(R.mipmap.kuang_white);
                dealMixModeAndPseudoColorChange();
                viewModel.llProgressVisibility.set(View.GONE);
                threadHandler.sendEmptyMessage(SET_ARGS_TYPE_SET_ISOTHERMAL_CLOSE);
                getEditModeMixImgSrc();
                binding.temperatureView.setTemperatureRegionMode(TemperatureView.REGION_MODE_NONE);
                binding.temperatureView.clear();
            }
        });
        LiveEventBus.get("SET_JUST_PAUSE_PREVIEW", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                setJustPausePreview(aBoolean);
            }
        });
        // The recent-apps, power and back keys each power the device down.
        LiveEventBus.get("CLICK_RECENT_KEY", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (dualView!=null){
                    dualView.powerDown();
                }
            }
        });
        LiveEventBus.get("CLICK_POWER_KEY", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (dualView!=null) {
                    dualView.powerDown();
                }
            }
        });
        LiveEventBus.get("CLICK_BACK_KEY", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                LogUtils.d(TAG,"CLICK_BACK_KEY");
                if (dualView!=null){
                    dualView.powerDown();
                }
            }
        });
    }

    @Override
    public void onRestartUSB() {
        LogUtils.i(TAG,"onRestartUSB");
    }

    @Override
    public void onAutoGainSwitchState(int gain) {
        LogUtils.i(TAG,"onAutoGainSwitchState = " + gain);
        currentSwitchGain = gain;
        mHandler.sendEmptyMessage(MESSAGE_WHAT_AUTO_GAIN_SEL_SWITCH_START);
    }

    @Override
    public void onAutoGainSwitchResult(int res) {
        LogUtils.i(TAG,"onAutoGainSwitchResult = " + res);
        // The new gain is persisted only when the switch returns 0. The stop message is delayed
        // 2000 ms, so the dialog stays up for at least that long.
        if (res == 0) {
            TempSetHelper.getInstance().switchGainFlag(currentSwitchGain);
            mmkv.encode("CURRENT_GAIN_STATE", currentSwitchGain);
        }
        Message message = new Message();
        message.what = MESSAGE_WHAT_AUTO_GAIN_SEL_SWITCH_STOP;
        message.arg1 = res;
        mHandler.sendMessageDelayed(message, 2000);
    }

    @Override
    public void onAvoidOverexposure(int avoidState) {
        Message message = new Message();
        message.what = MESSAGE_WHAT_AVOID_OVER_EXPOURSE;
        message.arg1 = avoidState;
        mHandler.sendMessage(message);
    }

    @Override
    public void onRefresh(int orientation) {
        screenDegree = OrientationDegreeUtil.getDegreeByOrientation(Utils.getApp(), orientation);
        binding.chronometer.setRotation(screenDegree);
        binding.ivJia.setRotation(screenDegree);
        binding.ivXian.setRotation(screenDegree);
        binding.ivKuang.setRotation(screenDegree);
        binding.ivBiaoChi.setRotation(screenDegree);
        binding.ivErase.setRotation(screenDegree);
        binding.ivModel.setRotation(screenDegree);
        binding.ivCamera.setRotation(screenDegree);
        binding.ivVideo.setRotation(screenDegree);
        binding.ivAlbum.setRotation(screenDegree);
    }

    /**
     * Buttons are disabled while the loading view is shown and enabled again when it hides; other
     * screens hear of the change through HOME_BUTTON_ENABLE_STATUE_CHANGE.
     */
    public void setButtonEnable(boolean enable) {
        binding.llJia.setEnabled(enable);
        binding.llXian.setEnabled(enable);
        binding.llKuang.setEnabled(enable);
        binding.llBiaoChi.setEnabled(enable);
        binding.llErase.setEnabled(enable);
        binding.llModel.setEnabled(enable);
        binding.llCamera.setEnabled(enable);
        binding.llVideo.setEnabled(enable);
        binding.llAlbum.setEnabled(enable);
        LiveEventBus.get("HOME_BUTTON_ENABLE_STATUE_CHANGE").post(enable);
    }

    @Override
    public int getScreenDegree() {
        if (orientationDetector!=null){
            return orientationDetector.getCurrentNormalizedOrientation();
        }else {
            return 0;
        }
    }

    @Override
    public int getCurrentRequestedOrientation() {
        return getActivity().getRequestedOrientation();
    }

    @Override
    public void onCaptureAvailable(Bitmap scaledBitmap, Bitmap bitmap, byte[] yuv) {
        //录制视频, 同时拍照和视频使用
        mScaledBitmap = scaledBitmap;
        mBitmap = bitmap;
        if (binding.chronometer.getVisibility() == View.VISIBLE) {
            videoMergeBitmap = BitmapUtils.mergeBitmap(mScaledBitmap, binding.temperatureView.getRegionAndValueBitmap(), 0, 0);
            if (viewModel.llProgressVisibility.get() == View.VISIBLE) {
                // Only portrait places the temperature bar in the frame: x is screenWidth minus 80
                // dp, and y centers the 284 dp bar on the preview height.
                String screenOrientation = mmkv.decodeString("SCREEN_ORIENTATION_SET", OrientationSet.PORTRAIT.toString());
                if (OrientationSet.PORTRAIT.toString().equals(screenOrientation)) {
                    videoMergeBitmap = BitmapUtils.getMergeTemProgressbarBitmap(videoMergeBitmap, binding.llProgress, screenWidth - ConvertUtils.dp2px(80), cameraPreviewSizeBean.getCameraPreviewHeight() / 2 - ConvertUtils.dp2px(284) / 2);
                } else if (OrientationSet.LANDSCAPE.toString().equals(screenOrientation)) {

                } else if (OrientationSet.SENSOR.toString().equals(screenOrientation)) {

                }
            }
            if (viewModel.cameraDragViewVisibility.get() == View.VISIBLE) {
                //获取滑块坐标，
                videoMergeBitmap = BitmapUtils.mergeBitmap(videoMergeBitmap, mDragViewScaledBitmap, textureviewLeft, textureviewTop);
            }
            // if video recording is on, also output video data
            MediaVideoBufferEncoder videoEncoder = mMediaVideoEncoder;
            if (videoEncoder != null) {
                synchronized (videoEncoder) {
                    // Each frame is converted from ARGB to NV12 at the merged bitmap's own size
                    // before being encoded.
                    recordArgb = YuvConverter.bitmapToArgb(videoMergeBitmap);
                    recordYuv420sp = YuvConverter.argbToNv12(recordArgb, videoMergeBitmap.getWidth(), videoMergeBitmap.getHeight());
                    videoEncoder.frameAvailableSoon();
                    videoEncoder.encode(recordYuv420sp);
                }
            }
        }
    }

    @Override
    public void onCaptureAvailable(Bitmap bitmap) {
        // Latest drag-view bitmap; it is merged at textureviewLeft/Top into photos and video.
        mDragViewScaledBitmap = bitmap;
    }

    @Override
    public void onPrepared(MediaEncoder encoder) {
        LogUtils.i("MediaEncoder.MediaEncoderListener->onPrepared");
    }

    @Override
    public void onStopped(MediaEncoder encoder) {
        LogUtils.i("MediaEncoder.MediaEncoderListener->onStopped");
    }

    @Override
    public void onEncodeFileSize(MediaEncoder encoder) {
        if (encoder == null || binding.chronometer == null) {
            return;
        }
        int minute = 0;
        int second = 0;
        int hour = 0;
        String time = binding.chronometer.getText().toString();
        String timer[] = time.split(":");
        if (timer.length == 3) {
            hour = Integer.parseInt(timer[0]);
            minute = Integer.parseInt(timer[1]);
            second = Integer.parseInt(timer[2]);
        } else if (timer.length == 2) {
            minute = Integer.parseInt(timer[0]);
            second = Integer.parseInt(timer[1]);
        }
        if (hour <= 0 && minute < 30)
            return;
        restartRecord();
    }

    @Override
    public void onEncodeFailed() {
        restartRecord();
    }

    @Override
    public void onGestureMode(GestureDectorMode mode) {
        switch (mode) {
            case LEFT:
                LogUtils.i("onGestureMode->LEFT");
                break;
            case RIGHT:
                LogUtils.i("onGestureMode->RIGHT");
                break;
            case UP:
                LogUtils.i("onGestureMode->UP");
                break;
            case DOWN:
                LogUtils.i("onGestureMode->DOWN");
                break;
            case AMPLIFICATION:
                LogUtils.i("onGestureMode->AMPLIFICATION");
                break;
            case NARROW:
                LogUtils.i("onGestureMode->NARROW");
                break;
            default:
                break;
        }
    }

    /**
     * rotate is true when the image is shown without a 90-degree turn: portrait with 0 or 180,
     * landscape with 90 or 270. SENSOR orientation or an unknown value keeps the previous rotate.
     */
    private void initViewRotate(String rotate) {
        String screenOrientation = mmkv.decodeString("SCREEN_ORIENTATION_SET", OrientationSet.PORTRAIT.toString());
        if (OrientationSet.PORTRAIT.toString().equals(screenOrientation)) {
            if (RotateFlipIRDegree.DEGREE_0.toString().equals(rotate) || RotateFlipIRDegree.DEGREE_180.toString().equals(rotate)) {
                this.rotate = true;
            } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(rotate) || RotateFlipIRDegree.DEGREE_270.toString().equals(rotate)) {
                this.rotate = false;
            }
        } else if (OrientationSet.LANDSCAPE.toString().equals(screenOrientation)) {
            if (RotateFlipIRDegree.DEGREE_0.toString().equals(rotate) || RotateFlipIRDegree.DEGREE_180.toString().equals(rotate)) {
                this.rotate = false;
            } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(rotate) || RotateFlipIRDegree.DEGREE_270.toString().equals(rotate)) {
                this.rotate = true;
            }
        } else if (OrientationSet.SENSOR.toString().equals(screenOrientation)) {
            //do nothing
        }
    }


    private void initDualView() {
        // SpiDualView receives the same arrays as the views, so decoded frames land directly in
        // the buffers they draw. The steps after it depend on getSpiDualCamera being ready.
        dualView = new SpiDualView(this, this, syncimage, imageWidth, imageHeight, dualViewLength, mixImagSrc, sensorARGBImg,
                sensorImagSrc, sensorTemperatureSrc, sensorTemperatureRotate, frameLength, sensorAndTempTotalLength);
        dualView.setCameraViewState(cameraViewState);
        dualView.setRotate(rotate);
        dualView.clearIAlignCallback();
        binding.temperatureView.setSpiDualView(dualView);
        binding.temperatureView.setTemperatureRegionMode(TemperatureView.REGION_MODE_POINT);
        binding.llProgress.setSpiDualView(dualView);
        binding.llProgress.setLoadViewState(loadViewState);
        uploadOriginDataEditMode();
        initPseudoColor();
        initDefIntegralArgsDISP_VALUE();
    }

    private void initViewLayoutParams() {
        // Width and height are passed swapped when rotate is false, so the preview keeps the
        // image's aspect ratio.
        if (rotate) {
            cameraPreviewSizeBean = OrientationDegreeUtil.getCameraPreviewSizeBean(getActivity(), screenWidth, screenHeight, imageWidth, imageHeight);
        } else {
            cameraPreviewSizeBean = OrientationDegreeUtil.getCameraPreviewSizeBean(getActivity(), screenWidth, screenHeight, imageHeight, imageWidth);
        }
        fullScreenlayoutParams = new RelativeLayout.LayoutParams(cameraPreviewSizeBean.getCameraPreviewWidth(), cameraPreviewSizeBean.getCameraPreviewHeight());
        LogUtils.d("fullScreenlayoutParams", " height : " + fullScreenlayoutParams.height + " weight : " + fullScreenlayoutParams.width);
        loadingLayoutParams = new RelativeLayout.LayoutParams(cameraPreviewSizeBean.getCameraPreviewWidth(), cameraPreviewSizeBean.getCameraPreviewHeight());
        dragViewlayoutParams = (RelativeLayout.LayoutParams) binding.cameraDragView.getLayoutParams();
        String screenOrientation = mmkv.decodeString("SCREEN_ORIENTATION_SET", OrientationSet.PORTRAIT.toString());
        if (OrientationSet.PORTRAIT.toString().equals(screenOrientation)) {
            fullScreenlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            fullScreenlayoutParams.addRule(RelativeLayout.ABOVE, R.id.llProMenu);
            dragViewLeftMargin = 0;
        } else if (OrientationSet.LANDSCAPE.toString().equals(screenOrientation)) {
            fullScreenlayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            chronometerlayoutParams = (RelativeLayout.LayoutParams) binding.chronometer.getLayoutParams();
            // Centers the drag view beside a 150 dp side panel, then shifts it left by half the
            // nav bar (if shown) and by 20 dp. Example at 3x density: (1080 - 450 - 480) / 2 = 75,
            // minus 60 gives 15 px.
            dragViewLeftMargin = (screenWidth - ConvertUtils.dp2px(150) - cameraPreviewSizeBean.getCameraPreviewWidth()) / 2;
            if (BarUtils.isNavBarVisible(getActivity())) {
                dragViewLeftMargin -= (BarUtils.getNavBarHeight()) / 2;
            }
            dragViewLeftMargin -= ConvertUtils.dp2px(20);
            LogUtils.i("initViewLayoutParams->screenWidth = " + screenWidth + " getmCameraPreviewWidth = " + cameraPreviewSizeBean.getCameraPreviewWidth() + " ConvertUtils.dp2px(150) = " + ConvertUtils.dp2px(150));
            chronometerlayoutParams.rightMargin = dragViewLeftMargin;
            binding.chronometer.setLayoutParams(chronometerlayoutParams);
        } else if (OrientationSet.SENSOR.toString().equals(screenOrientation)) {
            //do nothing
        }
        dragViewlayoutParams.setMargins(dragViewLeftMargin, 0, 0, 0);
        binding.cameraDragView.setLayoutParams(dragViewlayoutParams);

        // The stub is inflated only once; hideLoadingView has the same guard, since it can run
        // first.
        if (loadingView == null) {
            loadingView = binding.loadingView.getViewStub().inflate();
        }
        loadingLayoutParams.width = screenWidth;
        loadingView.setLayoutParams(loadingLayoutParams);
    }

    private void initCameraView() {
        // Bitmaps are allocated with swapped dimensions when not rotated. A rotation change calls
        // this again to rebuild them and rewire the views.
        if (rotate) {
            mBitmap = Bitmap.createBitmap(dualViewWidth, dualViewHeight, Bitmap.Config.ARGB_8888);
            mSensorBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        } else {
            mBitmap = Bitmap.createBitmap(dualViewHeight, dualViewWidth, Bitmap.Config.ARGB_8888);
            mSensorBitmap = Bitmap.createBitmap(imageHeight, imageWidth, Bitmap.Config.ARGB_8888);
        }
        binding.cameraView.setProperties(this, mBitmap, mSensorBitmap, syncimage, mixImagSrc, sensorARGBImg, this, imageWidth, imageHeight, dualViewWidth, dualViewHeight);
        binding.cameraView.setCameraViewState(cameraViewState);
        binding.cameraView.setLayoutParams(fullScreenlayoutParams);

        binding.handScollView.setProperties(this, mBitmap, mSensorBitmap, mixImagSrc, sensorARGBImg, imageWidth, imageHeight, dualViewWidth, dualViewHeight);
        binding.handScollView.setCameraViewState(cameraViewState);

        binding.temperatureView.setLayoutParams(fullScreenlayoutParams);

        // The overlay's coordinate space must match the bitmap orientation chosen above, or
        // regions would map to the wrong pixels.
        if (rotate) {
            binding.temperatureView.setImageSize(dualViewWidth, dualViewHeight);
        } else {
            binding.temperatureView.setImageSize(dualViewHeight, dualViewWidth);
        }
        binding.temperatureView.setSyncimage(syncimage);
        // Puts the overlay's surface above the camera view so regions and values show over the
        // image.
        binding.temperatureView.setZOrderOnTop(true);
        binding.temperatureView.setRefreshUIListener(this);
        binding.temperatureView.setGestureDectorListener(this);
        binding.temperatureView.setLoadViewState(loadViewState);
        binding.temperatureView.setSourceView(viewSource);
        binding.temperatureView.setOnTempInfoChangeListener(this);
    }

    /**
     * Pro mode shows the tool menu and lets the user place regions. Otherwise a rectangle is used,
     * unless alignment is on, and isothermal is turned off. A stored image with the
     * human-temperature sign, or the human-temperature setting, then hides the menu, and all
     * regions are cleared at the end.
     */
    private void dealOperationStatus(boolean isOperation) {
        if (isOperation) {
            mmkv.encode("TEMP_MEAS_PRO_MODE", true);
            viewModel.llProMenuVisibility.set(View.VISIBLE);
            binding.ivJia.setImageResource(R.mipmap.jia_white);
            binding.ivXian.setImageResource(R.mipmap.xian_white);
            binding.ivKuang.setImageResource(R.mipmap.kuang_white);
            dealMixModeAndPseudoColorChange();
            binding.temperatureView.setOperationStatus(true);
            binding.temperatureView.setTemperatureRegionMode(TemperatureView.REGION_MODE_NONE);
        } else {
            mmkv.encode("TEMP_MEAS_PRO_MODE", false);
            viewModel.llProMenuVisibility.set(View.INVISIBLE);
            if (isAlignEnabled) {
                binding.temperatureView.setOperationStatus(true);
                binding.temperatureView.setTemperatureRegionMode(TemperatureView.REGION_MODE_NONE);
            } else {
                binding.temperatureView.setOperationStatus(false);
                binding.temperatureView.setTemperatureRegionMode(TemperatureView.REGION_MODE_RECTANGLE);
            }
            threadHandler.sendEmptyMessage(SET_ARGS_TYPE_SET_ISOTHERMAL_CLOSE);
            viewModel.llProgressVisibility.set(View.GONE);
        }
        if (iJpegBean != null) {
            // A file marked with the human-temperature sign forces temperature mode and disables
            // measurement tools.
            if (iJpegBean.getIjpeg_sign().equals(IJpegInfoUtils.getIjpeg_sign_temp())) {
                viewModel.llProMenuVisibility.set(View.INVISIBLE);
                binding.temperatureView.setOperationStatus(true);
                binding.temperatureView.setTemperatureRegionMode(TemperatureView.REGION_MODE_NONE);
                binding.temperatureView.setTemoMode(true);
            } else {
                binding.temperatureView.setTemoMode(false);
            }
        } else {
            binding.temperatureView.setTemoMode(false);
        }
        if (mmkv.getBoolean("isHumanTempMeaOpen", false)) {
            viewModel.llProMenuVisibility.set(View.INVISIBLE);
        }
        binding.temperatureView.clear();
    }

    /**
     * Temperature data rotated to the display orientation; volatile because SpiDualView writes it
     * while other threads read the reference.
     */
    private volatile byte[] sensorTemperatureRotate;

    private void initPseudoColor() {
        // Loads all 11 tables into the camera in index order, then selects Ironbow (index 3) and
        // persists code 19. If any file fails to open, the tables after it and the default
        // selection are skipped.
        AssetManager assetManager = getActivity().getAssets();
        if (dualView==null){
            return;
        }
        InputStream is = null;
        try {
            byte[] buf;
            pseudocolor = new byte[11][];
            is = assetManager.open("psedocolor/White_Hot.bin");
            // available() is taken as the whole file size; one extra slot is left for the index
            // byte.
            int length = is.available();
            pseudocolor[0] = new byte[length + 1];
            if (is.read(pseudocolor[0]) != length) {
                LogUtils.e("read file fail ");
            }
            pseudocolor[0][length] = 0;
            dualView.getSpiDualCamera().loadPseudocolor(CommonParams.PseudoColorType.WHITE_HOT_MODE, pseudocolor[0]);

            is.close();
            is = assetManager.open("psedocolor/Black_Hot.bin");
            length = is.available();
            pseudocolor[1] = new byte[length + 1];
            if (is.read(pseudocolor[1]) != length) {
                LogUtils.e("read file fail ");
            }
            pseudocolor[1][length] = 1;
            dualView.getSpiDualCamera().loadPseudocolor(CommonParams.PseudoColorType.BLACK_HOT_MODE, pseudocolor[1]);

            is.close();
            is = assetManager.open("psedocolor/Rainbow.bin");
            length = is.available();
            pseudocolor[2] = new byte[length + 1];
            if (is.read(pseudocolor[2]) != length) {
                LogUtils.e("read file fail ");
            }
            pseudocolor[2][length] = 2;
            dualView.getSpiDualCamera().loadPseudocolor(CommonParams.PseudoColorType.RAINBOW_MODE, pseudocolor[2]);


            is.close();
            is = assetManager.open("psedocolor/Ironbow.bin");
            length = is.available();
            pseudocolor[3] = new byte[length + 1];
            if (is.read(pseudocolor[3]) != length) {
                LogUtils.e("read file fail ");
            }
            pseudocolor[3][length] = 3;
            dualView.getSpiDualCamera().loadPseudocolor(CommonParams.PseudoColorType.IRONBOW_MODE, pseudocolor[3]);

            is.close();
            is = assetManager.open("psedocolor/Aurora.bin");
            length = is.available();
            pseudocolor[4] = new byte[length + 1];// 多一位放伪彩的位置
            if (is.read(pseudocolor[4]) != length) {
                LogUtils.e("read file fail ");
            }
            pseudocolor[4][length] = 4;
            dualView.getSpiDualCamera().loadPseudocolor(CommonParams.PseudoColorType.AURORA_MODE, pseudocolor[4]);

            is.close();
            is = assetManager.open("psedocolor/Jungle.bin");
            length = is.available();
            pseudocolor[5] = new byte[length + 1];
            if (is.read(pseudocolor[5]) != length) {
                LogUtils.e("read file fail ");
            }
            pseudocolor[5][length] = 5;
            dualView.getSpiDualCamera().loadPseudocolor(CommonParams.PseudoColorType.JUNGLE_MODE, pseudocolor[5]);


            is.close();
            is = assetManager.open("psedocolor/Glory_Hot.bin");
            length = is.available();
            pseudocolor[6] = new byte[length + 1];
            if (is.read(pseudocolor[6]) != length) {
                LogUtils.e("read file fail ");
            }
            pseudocolor[6][length] = 6;
            dualView.getSpiDualCamera().loadPseudocolor(CommonParams.PseudoColorType.GLORY_HOT_MODE, pseudocolor[6]);


            is.close();
            is = assetManager.open("psedocolor/Medical.bin");
            length = is.available();
            pseudocolor[7] = new byte[length + 1];
            if (is.read(pseudocolor[7]) != length) {
                LogUtils.e("read file fail ");
            }
            pseudocolor[7][length] = 7;
            dualView.getSpiDualCamera().loadPseudocolor(CommonParams.PseudoColorType.MEDICAL_MODE, pseudocolor[7]);


            is.close();
            is = assetManager.open("psedocolor/Night.bin");
            length = is.available();
            pseudocolor[8] = new byte[length + 1];
            if (is.read(pseudocolor[8]) != length) {
                LogUtils.e("read file fail ");
            }
            pseudocolor[8][length] = 8;
            dualView.getSpiDualCamera().loadPseudocolor(CommonParams.PseudoColorType.NIGHT_MODE, pseudocolor[8]);


            is.close();
            is = assetManager.open("psedocolor/Sepia.bin");
            length = is.available();
            pseudocolor[9] = new byte[length + 1];
            if (is.read(pseudocolor[9]) != length) {
                LogUtils.e("read file fail ");
            }
            pseudocolor[9][length] = 9;
            dualView.getSpiDualCamera().loadPseudocolor(CommonParams.PseudoColorType.SEPIA_MODE, pseudocolor[9]);


            is.close();
            is = assetManager.open("psedocolor/Red_Hot.bin");
            length = is.available();
            pseudocolor[10] = new byte[length + 1];
            if (is.read(pseudocolor[10]) != length) {
                LogUtils.e("read file fail ");
            }
            pseudocolor[10][length] = 10;
            dualView.getSpiDualCamera().loadPseudocolor(CommonParams.PseudoColorType.RED_HOT_MODE, pseudocolor[10]);


            buf = new byte[2];
            buf[0] = (byte) 1;
            // Index 3 matches the IRONBOW_MODE selected below, so the stored code is 19.
            currentPseudoColor = 3;

            mmkv.encode("CURRENT_PSEUDO_COLOR_MODE",getImage_cur_color());
            if (dualView!=null){
                dualView.getSpiDualCamera().setPseudocolor(CommonParams.PseudoColorType.IRONBOW_MODE);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e("dualUVCCamera->" + e.getStackTrace());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private void initMixState() {
        // Starts in MIX3, whose code 4 also enables the temperature bar and pseudocolor menu.
        currentMixType = 4;
        MixUtil.setCurrentMixMenuStateByMixType(currentMixType);
        setMixMenuState(MixUtil.getCurrentMixMenuState());
    }

    private void initDefIntegralArgsDISP_VALUE() {
        // Stores the camera's disparity range, then builds a 217-byte block: 192 calibration
        // bytes, one byte set to 1, and 24 bytes of six alignment floats. loadParameters hands it
        // to the camera.
        AssetManager assetManager = getContext().getAssets();
        int minDisp = dualView.getSpiDualCamera().getMinDisparity();
        int maxDisp = dualView.getSpiDualCamera().getMaxDisparity();
        mmkv.encode("PROP_DISP_TOTAL", Constant.DISP_TOTAL);
        mmkv.encode("PROP_DISP_MIN", minDisp);
        mmkv.encode("PROP_DISP_MAX", maxDisp);

        try {
            byte[] rgb_calib = new byte[192];
            byte[] parameters = new byte[217];
            // When NV storage cannot be read, the asset copy is used and written back, so the next
            // read finds it.
            if (readS3NvramInfo(0, 192, rgb_calib) != 0) {
                LogUtils.i("error :nv read ");
                InputStream is = assetManager.open("parameters.bin");
                if (is.read(rgb_calib) != 192) {
                    LogUtils.i("read file failed ");
                }
                is.close();
                writeS3NvramInfo(0, 192, rgb_calib);
            }
            System.arraycopy(rgb_calib, 0, parameters, 0, 192);
            parameters[192] = 1;
            byte[] alignInitData = mmkv.decodeBytes("alignInitData");
            if (alignInitData != null && alignInitData.length > 0) {
                // Copies 24 bytes, six 4-byte floats, of the user's saved alignment.
                System.arraycopy(alignInitData, 0, parameters, 193, 6 * 4);
            } else {
                // With no saved alignment, each default float is packed into 4 bytes at 193 + i*4;
                // the second value lands at byte 197.
                for (int i = 0; i < Const.INIT_ALIGN_DATA.length; i++) {
                    byte[] temArry = new byte[4];
                    HexDump.float2byte(Const.INIT_ALIGN_DATA[i], temArry);
                    System.arraycopy(temArry, 0, parameters, 193 + i * 4, 4);
                }
            }
            dualView.getSpiDualCamera().loadParameters(parameters, DualCameraParams.TypeLoadParameters.CALIBRATION_AND_ALIGN);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void resetDefIntegralArgsDISP_VALUE() {
        // Same block as initDefIntegralArgsDISP_VALUE, but updateParameters applies it to a camera
        // that is already running. onResume uses this after the alignment screen.
        try {
            byte[] rgb_calib = new byte[192];
            byte[] parameters = new byte[217];
            if (readS3NvramInfo(0, 192, rgb_calib) != 0) {
                LogUtils.i("error :nv read ");
                InputStream is = getContext().getAssets().open("parameters.bin");
                if (is.read(rgb_calib) != 192) {
                    LogUtils.i("read file failed ");
                }
                is.close();
                writeS3NvramInfo(0, 192, rgb_calib);
            }
            System.arraycopy(rgb_calib, 0, parameters, 0, 192);
            parameters[192] = 1;
            byte[] alignInitData = mmkv.decodeBytes("alignInitData");
            if (alignInitData != null && alignInitData.length > 0) {
                System.arraycopy(alignInitData, 0, parameters, 193, 6 * 4);
            } else {
                for (int i = 0; i < Const.INIT_ALIGN_DATA.length; i++) {
                    byte[] temArry = new byte[4];
                    HexDump.float2byte(Const.INIT_ALIGN_DATA[i], temArry);
                    System.arraycopy(temArry, 0, parameters, 193 + i * 4, 4);
                }
            }
            dualView.getSpiDualCamera().updateParameters(parameters, DualCameraParams.TypeLoadParameters.CALIBRATION_AND_ALIGN);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private int readS3NvramInfo(int start, int len, byte[] buf) {
        // Asks NV storage for len*2 hex characters from start; for example, len 192 needs 384
        // characters. Returns -1 if nothing is read or the hex does not decode, and 0 after
        // copying len bytes into buf.
        byte[] ret = null;
        String res = NvramUtils.readS3NvramInfo(start, len * 2);
        if (res == null) return -1;
        try {
            ret = HexDump.hexStringToByteArray(res);
            System.arraycopy(ret, 0, buf, 0, len);
        } catch (RuntimeException e) {
            LogUtils.i("readS3NvramInfo: hex2str error");
            return -1;
        }
        return 0;
    }

    /**
     * Hex-encodes buf[0, len) into len*2 characters, written at NV offset start. Returns false for
     * an empty buf without writing.
     */
    private boolean writeS3NvramInfo(int start, int len, byte[] buf) {
        String res = HexDump.toHexString(buf, 0, len);
        if (buf == null || buf.length < 1) {
            return false;
        }
        return NvramUtils.writeS3NvramInfo(start, len * 2, res);
    }

    private void dealAlignAction(boolean isAlignEnabled) {
        // Alignment mode shows the range seek bar and turns measurement off. Leaving it restores
        // the saved pro or simple measurement state through dealOperationStatus.
        this.isAlignEnabled = isAlignEnabled;
        binding.temperatureView.setAlignEnabled(isAlignEnabled);
        if (isAlignEnabled) {
            viewModel.rangSeekViewVisibility.set(View.VISIBLE);
            binding.temperatureView.setOperationStatus(true);
            binding.temperatureView.setTemperatureRegionMode(TemperatureView.REGION_MODE_NONE);
        } else {
            viewModel.rangSeekViewVisibility.set(View.GONE);
            dealOperationStatus(mmkv.decodeBool("TEMP_MEAS_PRO_MODE", false));
        }
    }

    /**
     * UI-融合模式和伪彩颜色需要同时满足条件，此方法影响了温度条开关的显示状态和温度测量特征点的温度条界面状态
     *
     */
    private boolean isBiaoChiEnabled() {
        // Example: mix type 4 with Ironbow (3) gives true; mix type 3, or pseudocolor 0 or 1,
        // gives false.
        if (currentMixType != 1 && currentMixType != 2
                && currentMixType != 4) {
            return false;
        } else {
            if (currentPseudoColor == 0 || currentPseudoColor == 1) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * UI 融合模式和伪彩颜色改变时，除了要影响温度条开关的显示状态，还要影响温度测量特征点的温度条界面
     */
    private void dealMixModeAndPseudoColorChange() {
        // Both branches hide the bar; they differ only in the icon that marks whether it can be
        // turned on. Isothermal is turned off each time.
        if (isBiaoChiEnabled()) {
            viewModel.llProgressVisibility.set(View.GONE);
            binding.ivBiaoChi.setImageResource(R.mipmap.tem_conect);
        } else {
            viewModel.llProgressVisibility.set(View.GONE);
            binding.ivBiaoChi.setImageResource(R.mipmap.tem_unselect);
        }
        threadHandler.sendEmptyMessage(SET_ARGS_TYPE_SET_ISOTHERMAL_CLOSE);
    }


    public void handleMixRangeChanged(boolean fromUser, float leftValue) {
        // Only changes made by the user move the camera's horizontal offset and refresh the fused
        // image in edit mode.
        if (fromUser) {
            byte[] temArry = new byte[4];
            HexDump.float2byte(leftValue, temArry);
            LogUtils.i("dealArgsDISP->Horizontal->onRangeChanged = " + Float.toString(leftValue));
            if (dualView != null) {
                dualView.getSpiDualCamera().setDispX(leftValue);
            }
            getEditModeMixImgSrc();
            DISP_X_VALUE = leftValue;
        }
    }

    public void handleTemperatureMode(boolean temperaturemode) {
        // Turning it on also stores the process index. The TPD_PARAS_CHANGE event is observed in
        // dealLiveEventBus, where it reapplies the measurement mode.
        if (temperaturemode) {
            mmkv.putInt("humanTempProcessIndex", 2);
            mmkv.putBoolean("isHumanTempMeaOpen", true);
        } else {
            mmkv.putBoolean("isHumanTempMeaOpen", false);
        }
        LiveEventBus.get("TPD_PARAS_CHANGE").post(true);
    }

    public void handleBaffleAutoAdjust(boolean baffleAutoAdjust) {
        // The setting is saved only when the command returns 0. On failure a toast is shown and
        // the opposite value is posted, so the settings switch flips back.
        int res;
        if (baffleAutoAdjust) {
            res = dualView.getIrcmd().setPropAutoShutterParameter(CommonParams.PropAutoShutterParameter.SHUTTER_PROP_SWITCH, CommonParams.PropAutoShutterParameterValue.StatusSwith.ON);
            LogUtils.d(TAG, "handleBaffleAutoAdjust on: " + res);
        } else {
            res = dualView.getIrcmd().setPropAutoShutterParameter(CommonParams.PropAutoShutterParameter.SHUTTER_PROP_SWITCH, CommonParams.PropAutoShutterParameterValue.StatusSwith.OFF);
            LogUtils.d(TAG, "handleBaffleAutoAdjust off: " + res);
        }
        if (res == 0) {
            mmkv.encode("BAFFLE_AUTO_ADJUST", baffleAutoAdjust);
        } else {
            ToastUtils.showLong(getString(R.string.operate_fail));
            LiveEventBus.get("SETTING_AUTO_ADJUST_UI_STATE").post(!baffleAutoAdjust);
        }
    }

    final Bitmap getCameraView() {
        // Builds the saved picture in layers: scaled preview, temperature bar (portrait only),
        // drag-view inset at its offset, and finally the overlay's regions and values so they sit
        // on top.
        Bitmap bitmap = mScaledBitmap;
        if (viewModel.llProgressVisibility.get() == View.VISIBLE) {
            //根据屏幕方向  关联成一张图片保存
            String screenOrientation = mmkv.decodeString("SCREEN_ORIENTATION_SET", OrientationSet.PORTRAIT.toString());
            if (OrientationSet.PORTRAIT.toString().equals(screenOrientation)) {
                bitmap = BitmapUtils.getMergeTemProgressbarBitmap(mScaledBitmap, binding.llProgress, screenWidth - ConvertUtils.dp2px(80), (cameraPreviewSizeBean.getCameraPreviewHeight() - ConvertUtils.dp2px(284)) / 2);
            } else if (OrientationSet.LANDSCAPE.toString().equals(screenOrientation)) {
            } else if (OrientationSet.SENSOR.toString().equals(screenOrientation)) {
            }
        }
        if (viewModel.cameraDragViewVisibility.get() == View.VISIBLE) {
            //根据屏幕方向  关联成一张图片保存
            //获取滑块坐标，
            bitmap = BitmapUtils.mergeBitmap(bitmap, mDragViewScaledBitmap, textureviewLeft, textureviewTop);
        }
        bitmap = BitmapUtils.mergeBitmap(bitmap, binding.temperatureView.getRegionAndValueBitmap(), 0, 0);
        return bitmap;
    }

    private void uploadOriginDataEditMode() {
        // Packs the stored buffers into the camera's input layout: visible light, then infrared,
        // then temperature. Example: 640 x 480 camera and 256 x 384 sensor put infrared at 921,600
        // and temperature at 1,019,904.
        if (ViewSource.IJPEG == viewSource) {
            byte[] frameSrc = new byte[saveImagelength];
            System.arraycopy(vlImagSrc, 0, frameSrc, 0, cameraWidth * cameraHeight * 3);
            System.arraycopy(sensorImagSrc, 0, frameSrc, cameraWidth * cameraHeight * 3, sensorAndTempTotalLength / 2);
            System.arraycopy(sensorTemperatureSrc, 0, frameSrc, cameraWidth * cameraHeight * 3 + sensorAndTempTotalLength / 2, sensorAndTempTotalLength / 2);
            if (dualView!=null){
                dualView.getSpiDualCamera().setFusionData(frameSrc);
            }
        }
    }

    /**
     * ViewSource.IJPEG == viewSource目前只有本地列表预览时候  才会走此处接口
     */
    private void getEditModeMixImgSrc() {
        // Refreshes mixImagSrc asynchronously after a setting changes, so the edited image shows
        // the new fusion.
        if (ViewSource.IJPEG == viewSource) {
            threadHandler.sendEmptyMessage(HANDLE_EDIT_MIX_IMAGE);
        }
    }


    private void dealLiveEventBus() {
        // Registers every event-bus observer, tied to this fragment's lifecycle; initData calls it
        // once.
        LiveEventBus.get("HEADBAR_KUAIMEN_STATE", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Triggers a shutter correction and reports its result with a toast.
                if (dualView.getIrcmd().shutterUpdate()!=0){
                    ToastUtils.showLong(getString(R.string.shutter_update_fail));
                }else {
                    ToastUtils.showShort(com.dalvitro.spi.base.R.string.correct);
                }
            }
        });
        LiveEventBus.get("SIDE_MENU_OPERATION_STATUS", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                dealOperationStatus(aBoolean);
            }
        });
        LiveEventBus.get("MIX_MENU_STATE", MixMenuState.class).observe(this, new Observer<MixMenuState>() {
            @Override
            public void onChanged(MixMenuState mixMenuState) {
                LogUtils.i("mixMenuState = " + mixMenuState.toString());
                setMixMenuState(mixMenuState);
            }
        });
        LiveEventBus.get("TEMPERATURE_ALIGN_ENABLED", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                dealAlignAction(aBoolean);
            }
        });
        LiveEventBus.get("GAIN_STATE", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String gain) {
                // Automatic switching is left to the device. If the current zone already matches
                // the request (room with normalHigh 1, high with 0), only the setting is saved.
                if (TempZoneSwitchState.AUTOSWITCH.toString().equals(gain)) {
                    return;
                } else {
                    int normalHighOut[] = new int[1];
                    if (TempUtil.getTempZoneNormalHigh(dualView.getIrcmd(), normalHighOut) == 0) {
                        int normalHigh = normalHighOut[0];

                        //增益一致，只操作mmkv，不设置UI和恢复自动模式的选项
                        if (TempZoneSwitchState.ROOMTEMP.toString().equals(gain) && normalHigh == 1) {
                            mmkv.encode("TEMP_ZONE_SWITCH", gain);
                            return;
                        } else if (TempZoneSwitchState.HIGHTEMP.toString().equals(gain) && normalHigh == 0) {
                            mmkv.encode("TEMP_ZONE_SWITCH", gain);
                            return;
                        }
                    }

                    // Flags dualView as switching and shows the dialog before the worker runs the
                    // blocking zone change; the result returns through mHandler.
                    dualView.setGainSwitching(true);
                    selProgressDialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.gain_sel_switching), true);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            int res = TempUtil.setTempZoneNormalHigh(gain, dualView.getIrcmd());
                            if (res == 0) {
                                mmkv.encode("TEMP_ZONE_SWITCH", gain);
                                LiveEventBus.get("SETTING_GAIN_UI_STATE").post(gain);
                                Message message = new Message();
                                message.what = MESSAGE_WHAT_GAIN_SEL;
                                mHandler.sendMessage(message);
                            } else {
                                Message message = new Message();
                                message.what = MESSAGE_WHAT_SHOW_TOAST;
                                message.obj = getString(R.string.gain_sel_switch_fail);
                                mHandler.sendMessage(message);
                            }
                        }
                    }).start();
                }
            }
        });

        LiveEventBus.get("EDIT_ACTIVITY_EXIT_SAVE", Boolean.class).observe(this, aBoolean -> {
            // Rewrites the file at IMAGE_PATH with the current composition and metadata, then
            // drops iJpegBean so the next getMyIJpegBean builds a new one.
            if (aBoolean) {
                if (IMAGE_PATH != null) {
                    File2Gallery.saveIJpeg2GalleryWithPath(Utils.getApp(), sensorImagSrc, sensorTemperatureSrc, vlImagSrc, getCameraView(), IMAGE_PATH, File2Gallery.toIJpegBean0210(getMyIJpegBean()), loadViewState, true, true);
                    iJpegBean = null;
                }
            }
        });
        LiveEventBus.get("UPDATE_IJPEG_EDIT_MIXIMGSRC", Boolean.class).observe(this, aBoolean -> {
            getEditModeMixImgSrc();
        });

        LiveEventBus.get("SENSOR_INFO", IRSensorInfo.class).observe(this, new Observer<IRSensorInfo>() {
            @Override
            public void onChanged(IRSensorInfo mIRSensorInfo) {
                mSensorInfo = mIRSensorInfo;
            }
        });

        LiveEventBus.get("ROTATE_FLIP_IR_DEGREE", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String degree) {
                // Drawing is stopped while the layout and bitmaps are rebuilt for the new
                // rotation, then re-enabled from another thread. The drag-view bounds are
                // recomputed last.
                binding.cameraView.setViewUpdate(false);
                initViewRotate(degree);
                initViewLayoutParams();
                initCameraView();
                dualView.setRotate(rotate);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        binding.cameraView.setViewUpdate(true);
                    }
                }).start();
                setDragViewMoveScope();
            }
        });
        LiveEventBus.get("ROTATE_FLIP_IR_LEFT_RIGHT", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {

            }
        });
        LiveEventBus.get("VIEW_BRIGHTNESS", Float.class).observe(this, new Observer<Float>() {
            @Override
            public void onChanged(Float brightness) {
                TempUtil.setViewBrightness(brightness, dualView.getIrcmd());
            }
        });
        LiveEventBus.get("VIEW_CONTRAST", Float.class).observe(this, new Observer<Float>() {
            @Override
            public void onChanged(Float contrast) {
                TempUtil.setViewBrightnessAndContrast(mmkv.decodeFloat("VIEW_BRIGHTNESS", Constant.VIEW_BRIGHTNESS_DEF),
                        mmkv.decodeFloat("VIEW_CONTRAST", Constant.VIEW_CONTRAST_DEF), dualView.getIrcmd());
            }
        });
        LiveEventBus.get("STROKE_STRENGTH", Float.class).observe(this, new Observer<Float>() {
            @Override
            public void onChanged(Float strength) {
                byte[] temArry = new byte[4];
                HexDump.float2byte(strength, temArry);
                LogUtils.i("stroke leftValue=" + strength);
                dualView.getSpiDualCamera().setStrokeStrength(temArry);
            }
        });
        LiveEventBus.get("TPD_PARAS_CHANGE", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                TempUtil.dealTempMeaMode(dualView.getIrcmd());
            }
        });
        LiveEventBus.get("MIX_RANGE_CHANGE", MixInfo.class).observe(this, new Observer<MixInfo>() {
            @Override
            public void onChanged(MixInfo mixInfo) {
                handleMixRangeChanged(mixInfo.isFromUser(), mixInfo.getLeftValue());
            }
        });
        LiveEventBus.get("TEMPERATURE_MODE", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                handleTemperatureMode(aBoolean);
            }
        });
        LiveEventBus.get("SETTING_AUTO_ADJUST", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                handleBaffleAutoAdjust(aBoolean);
            }
        });
        LiveEventBus.get("RESTORE_ALL_SETTING", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Clears both setting stores before relaunching, so the app starts with defaults.
                SPUtils.getInstance("Utils").clear();
                MMKV.defaultMMKV().clearAll();
                LogUtils.i("GPIOUtils->powerDownControl");
                AppUtils.relaunchApp(true);
            }
        });

        LiveEventBus.get("LOADING_VIEW_SHOWING", Boolean.class).observe(this, aBoolean -> {
            // Shows the loading view without the progress animation.
            showLoadingView(false);
        });

        LiveEventBus.get("FLASH_LIGHT_STATE", Boolean.class).observe(this, aBoolean -> {
            // Toggles the flashlight; the UI is told only when the call succeeds.
            boolean isFlashLightEnable = dualView.getCamera2Wrapper().isIsFlashLightEnable();
            boolean res = dualView.getCamera2Wrapper().setFlashlightStatus(!isFlashLightEnable);
            if (res) {
                LiveEventBus.get("FLASH_LIGHT_UI_STATE").post(!isFlashLightEnable);
            }
        });

        LiveEventBus.get("START_ALIGN_ACTIVITY", Boolean.class).observe(this, aBoolean -> {
            // Alignment opens only when the preview is not loading. needInitAlign makes onResume
            // reload the alignment on return.
            if (loadingView.getVisibility() == View.GONE) {
                needInitAlign = true;
                ARouter.getInstance().build("/spidual/ManualAlignActivity").navigation();
            } else {
                ToastUtils.showLong(getString(R.string.preview_loading_alarm));
            }
        });

        LiveEventBus.get("HUMAN_GAIN_STATE", Boolean.class).observe(this, aBoolean -> {
            // Moves the sensor to the room-temperature zone for human measurement. If it is
            // already there, the success events are posted at once. Otherwise a worker switches
            // zones, and a GAIN_SEL message posted 5000 ms later closes the dialog whatever the
            // worker's outcome.
            int normalHighOut[] = new int[1];
            if (TempUtil.getTempZoneNormalHigh(dualView.getIrcmd(), normalHighOut) == 0) {
                int normalHigh = normalHighOut[0];
                if (normalHigh == 1) {
                    mmkv.encode("TEMP_ZONE_SWITCH", TempZoneSwitchState.ROOMTEMP.toString());
                    LiveEventBus.get("SETTING_GAIN_UI_STATE").post(TempZoneSwitchState.ROOMTEMP.toString());
                    LiveEventBus.get("HUMAN_GAIN_SWITCH_SUCCESS").post(true);
                } else {
                    dualView.setGainSwitching(true);
                    selProgressDialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.gain_sel_switching), true);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            int res = TempUtil.setTempZoneNormalHigh(TempZoneSwitchState.ROOMTEMP.toString(), dualView.getIrcmd());
                            if (res == 0) {
                                mmkv.encode("TEMP_ZONE_SWITCH", TempZoneSwitchState.ROOMTEMP.toString());
                                LiveEventBus.get("SETTING_GAIN_UI_STATE").post(TempZoneSwitchState.ROOMTEMP.toString());
                                LiveEventBus.get("HUMAN_GAIN_SWITCH_SUCCESS").post(true);
                            } else {
                                Message message = new Message();
                                message.what = MESSAGE_WHAT_SHOW_TOAST;
                                message.obj = getString(R.string.gain_sel_switch_fail);
                                mHandler.sendMessage(message);
                            }
                        }
                    }).start();
                    Message message = new Message();
                    message.what = MESSAGE_WHAT_GAIN_SEL;
                    mHandler.sendMessageDelayed(message, 5000);
                }
            } else {
                ToastUtils.showLong(getString(R.string.gain_sel_switch_fail));
            }
        });
        LiveEventBus.get("FINISH_APP", Boolean.class).observe(this, aBoolean -> {
            LogUtils.d(TAG, "FINISH_APP");
            // Runs once per exit. It stops the UI, shows a progress dialog and releases the
            // device; onReleased dismisses that dialog and exits the app.
            if (!isClickExit) {
                isClickExit = true;
                resetUIInStopPreview();
                dealOnPause();
                exitProgressDialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.finish_app_loading), true);
                TempSetHelper.getInstance().releaseTemperatureCorrection();
                dualView.release();
            }
        });
    }

    private int getImage_cur_color() {
        // Maps index 0 to 10 onto codes 16 to 26, and any other value to 16. For example, Ironbow
        // index 3 gives 19.
        int image_cur_color = 16;
        if (currentPseudoColor == 0) {
            image_cur_color = 16;
        } else if (currentPseudoColor == 1) {
            image_cur_color = 17;
        } else if (currentPseudoColor == 2) {
            image_cur_color = 18;
        } else if (currentPseudoColor == 3) {
            image_cur_color = 19;
        } else if (currentPseudoColor == 4) {
            image_cur_color = 20;
        } else if (currentPseudoColor == 5) {
            image_cur_color = 21;
        } else if (currentPseudoColor == 6) {
            image_cur_color = 22;
        } else if (currentPseudoColor == 7) {
            image_cur_color = 23;
        } else if (currentPseudoColor == 8) {
            image_cur_color = 24;
        } else if (currentPseudoColor == 9) {
            image_cur_color = 25;
        } else if (currentPseudoColor == 10) {
            image_cur_color = 26;
        }
        return image_cur_color;
    }

    final IJpegBean getMyIJpegBean() {
        // Reuses one bean and rewrites its fields on each call. Sign, display type, rotation,
        // color, buffer sizes, emissivity, distance, ambient temperature, measurement regions and
        // firmware come from the current state; the remaining fields are fixed values.
        if (iJpegBean == null) {
            iJpegBean = new IJpegBean();
        }
        iJpegBean.setIjpeg_version(IJpegInfoUtils.getIjpeg_version());
        if (mmkv.getBoolean("isHumanTempMeaOpen", false)) {
            iJpegBean.setIjpeg_sign(IJpegInfoUtils.getIjpeg_sign_temp());
        } else {
            iJpegBean.setIjpeg_sign(IJpegInfoUtils.getIjpeg_sign());
        }
        iJpegBean.setImage_org_type(IJpegInfoUtils.getImage_org_type(loadViewState));
        iJpegBean.setImage_disp_type(IJpegInfoUtils.getImage_disp_type(loadViewState, (short) (currentMixType)));
        iJpegBean.setImage_rotate(IJpegInfoUtils.getImageRotate(screenDegree));
        iJpegBean.setImage_mir_flip(getImage_mir_flip());
        iJpegBean.setImage_color_switchable(getImage_color_switchable());
        iJpegBean.setImage_cur_color(getImage_cur_color());
        iJpegBean.setIr_data_size(sensorImagSrc.length);
        iJpegBean.setIr_data_format(0);
        iJpegBean.setIr_width(sensorWidth);
        iJpegBean.setIr_height(sensorHeight);
        iJpegBean.setIr_bit_num((short) 0);
        iJpegBean.setTemp_data_size(sensorTemperatureSrc.length);
        iJpegBean.setTemp_data_format(0);
        iJpegBean.setTemp_width(sensorWidth);
        iJpegBean.setTemp_height(sensorHeight);
        iJpegBean.setTemp_bit_num((short) 0);
        iJpegBean.setVl_data_size(vlImagSrc.length);
        iJpegBean.setVl_data_format(0);
        iJpegBean.setVl_width(cameraWidth);
        iJpegBean.setVl_height(cameraHeight);
        iJpegBean.setVl_bit_num((short) 0);
        DecimalFormat decimalFormatSimple000 = DecimalFormatUtils.getInstance().decimalFormat0;
        // The radiation index string is parsed, formatted with decimalFormat0, parsed again and
        // narrowed to short.
        iJpegBean.setFact_def_ems(Float.valueOf(decimalFormatSimple000.format(Float.parseFloat(BaseTempUtil.setRadiationIndexValue()))).shortValue());
        iJpegBean.setFact_def_tau((short) 1);
        iJpegBean.setFact_def_ta(Float.valueOf(BaseTempUtil.setAmbientTemperature()).intValue());
        iJpegBean.setFact_def_tu(300);
        iJpegBean.setFact_def_dist(Float.valueOf(decimalFormatSimple000.format(Float.parseFloat(BaseTempUtil.setDistance()))).intValue());
        iJpegBean.setFact_def_A0(729);
        iJpegBean.setFact_def_B0(-4294);
        iJpegBean.setFact_def_A1(6);
        iJpegBean.setFact_def_B1(-1265);
        iJpegBean.setFact_rel_sensor_temp(693);
        iJpegBean.setFact_rel_shutter_temp(693);
        iJpegBean.setFact_rel_lens_temp(112);
        iJpegBean.setFact_status_env_correct((short) 0);
        iJpegBean.setFact_status_dist_correct((short) 1);
        iJpegBean.setFact_status_temp_map((short) 1);
        iJpegBean.setFact_status_gain((short) 1);
        iJpegBean.setDist_table_version(new short[]{192, 68, 113, 255});
        iJpegBean.setDist_table(new int[]{12, 0, 256, 129});
        iJpegBean.setNuc_t_table(new int[]{666, 6535, 6553, 413});
        iJpegBean.setP0(18);
        iJpegBean.setP1(124);
        iJpegBean.setP2(113);
        iJpegBean.setEnv_temp(25f);
        iJpegBean.setDist(5);
        iJpegBean.setEms(0.95f);
        iJpegBean.setHum(0.5f);
        iJpegBean.setRef_temp(25f);
        iJpegBean.setTemp_unit((short) 2);
        iJpegBean.setCenter_temp((short) 1);
        iJpegBean.setMax_temp((short) 0);
        iJpegBean.setMin_temp((short) 1);
        iJpegBean.setTemp_measure_num(binding.temperatureView.getTemp_measure_num());
        iJpegBean.setTemp_measure_list(binding.temperatureView.getTemp_measure_list());
        iJpegBean.setMix_type((short) currentMixType);
        iJpegBean.setCorrection_asix(new float[]{25.2f, 36.9f, 38.1f, 56.4f, 6.8f});
        iJpegBean.setIr_manufacturer("dalvitro");
        iJpegBean.setIr_desc(infraredProductId + "");
        iJpegBean.setIr_pn("");
        iJpegBean.setIr_sn("");
        iJpegBean.setIr_fw_version(mSensorInfo == null ? "" : mSensorInfo.getFirmwareVersion());
        iJpegBean.setIr_aperture_value(1.1f);
        iJpegBean.setIr_focal_len(3.2f);
        iJpegBean.setVl_manufacturer("dalvitro");
        iJpegBean.setVl_desc(visibleLightProductId + "");
        iJpegBean.setVl_pn("vl_pn");
        iJpegBean.setVl_sn("vl_sn");
        iJpegBean.setVl_fw_version("vl_fw_version");
        iJpegBean.setVl_aperture_value(45);
        iJpegBean.setVl_focal_len(18);
        return iJpegBean;
    }

    private void setDragViewMoveScope() {
        // Limits where the drag view can move: the preview area starting at the computed left
        // margin.
        binding.cameraDragView.setLeftMargin(dragViewLeftMargin);
        binding.cameraDragView.setCameraViewWidth(cameraPreviewSizeBean.getCameraPreviewWidth());
        binding.cameraDragView.setCameraViewHeight(cameraPreviewSizeBean.getCameraPreviewHeight());
    }

    //开始录制
    private void callStartRecording() {
        // Returns early if a recording exists. The shutter is updated first, then the muxer is
        // prepared and started, and it is published under mSync only after that, so
        // onCaptureAvailable encodes only into a running muxer. On IOException the partial file is
        // removed and the UI is reset without a toast.
        MediaMuxerWrapper muxer = null;
        try {
            if (mMuxer != null) {
                return;
            }
            dualView.getIrcmd().shutterUpdate();
            viewModel.chronometerVisibility.set(View.VISIBLE);
            binding.chronometer.setBase(SystemClock.elapsedRealtime());
            binding.chronometer.start();
            binding.ivVideo.setImageResource(R.mipmap.recording_ing);
            muxer = new MediaMuxerWrapper(getActivity());
            // Video frames are encoded at the preview layout size; both encoders are created on
            // the same muxer before prepare.
            final MediaVideoBufferEncoder videoEncoder = new MediaVideoBufferEncoder(muxer, fullScreenlayoutParams.width, fullScreenlayoutParams.height, this);
            new MediaAudioEncoder(muxer, this);
            muxer.prepare();
            muxer.startRecording();
            synchronized (mSync) {
                mMuxer = muxer;
                mMediaVideoEncoder = videoEncoder;
            }
        } catch (
                final IOException e) {
            e.printStackTrace();
            if (muxer != null) {
                muxer.stopRecording();
                muxer.deleteOutputFile();
            }
            callStopRecording(false);
        }
    }

    /**
     * 停止录制
     */
    private void callStopRecording(boolean showToast) {
        // Resets the timer and icon, then takes the muxer out under mSync so no new frames reach
        // it, and stops it outside the lock. The file is then scanned into the media store and the
        // frame buffers are released.
        LogUtils.d("callStopRecording " + showToast);
        viewModel.chronometerVisibility.set(View.GONE);
        binding.chronometer.stop();
        binding.chronometer.setBase(SystemClock.elapsedRealtime());
        binding.ivVideo.setImageResource(R.mipmap.recording_select);
        final MediaMuxerWrapper muxer;
        synchronized (mSync) {
            muxer = mMuxer;
            mMuxer = null;
            mMediaVideoEncoder = null;
        }
        if (muxer != null) {
            muxer.stopRecording();
            if (showToast) {
                ToastUtils.showShort(R.string.video_save_successfully);
                SoundUtils.playTakeVideoSuccSound(Utils.getApp());
            }
            MediaScannerConnection.scanFile(Utils.getApp(), new String[]{muxer.getOutputPath()}, null, null);
            if (videoMergeBitmap != null && !videoMergeBitmap.isRecycled()) {
                videoMergeBitmap.recycle();
                videoMergeBitmap = null;
            }
            recordArgb = null;
            recordYuv420sp = null;
        }
    }

    private void setMixMenuState(MixMenuState mixMenuState) {
        // Each mode turns alignment off, sets the fusion code and sends it to the camera thread,
        // then sets the view state for all three views. DRAG_VIEW also places handScollView inside
        // the drag view as an inset. The big icon marks codes 1, 2 and 4, where pseudocolor is
        // available.
        switch (mixMenuState) {
            case INFRARED:
                //红外
                dealAlignAction(false);
                currentMixType = 1;
                Message message = new Message();
                message.what = SET_ARGS_TYPE_SET_FUSION;
                message.arg1 = currentMixType;
                threadHandler.sendMessage(message);
                cameraViewState = CameraViewState.NORMAL;
                dualView.setCameraViewState(cameraViewState);
                binding.cameraView.setCameraViewState(cameraViewState);
                binding.handScollView.setCameraViewState(cameraViewState);
                viewModel.cameraDragViewVisibility.set(View.GONE);
                binding.cameraDragView.removeAllViews();
                binding.ivModel.setImageResource(R.mipmap.bianji_big);
                dealMixModeAndPseudoColorChange();
                break;
            case VISIBLE_LIGHT:
                //可见光
                dealAlignAction(false);
                currentMixType = 0;
                Message message1 = new Message();
                message1.what = SET_ARGS_TYPE_SET_FUSION;
                message1.arg1 = currentMixType;
                threadHandler.sendMessage(message1);
                cameraViewState = CameraViewState.NORMAL;
                dualView.setCameraViewState(cameraViewState);
                binding.cameraView.setCameraViewState(cameraViewState);
                binding.handScollView.setCameraViewState(cameraViewState);
                viewModel.cameraDragViewVisibility.set(View.GONE);
                binding.cameraDragView.removeAllViews();
                binding.ivModel.setImageResource(R.mipmap.bianji);
                dealMixModeAndPseudoColorChange();
                break;
            case DRAG_VIEW:
                dealAlignAction(false);
                currentMixType = 0;
                Message message2 = new Message();
                message2.what = SET_ARGS_TYPE_SET_FUSION;
                message2.arg1 = currentMixType;
                threadHandler.sendMessage(message2);
                cameraViewState = CameraViewState.DRAGVIEW_STATE2;
                dualView.setCameraViewState(cameraViewState);
                binding.cameraView.setCameraViewState(cameraViewState);
                binding.handScollView.setCameraViewState(cameraViewState);
                viewModel.cameraDragViewVisibility.set(View.VISIBLE);
                binding.cameraDragView.setMove(true);
                setDragViewMoveScope();
                binding.cameraDragView.removeAllViews();
                binding.cameraDragView.addView(binding.handScollView);
                binding.ivModel.setImageResource(R.mipmap.bianji);
                dealMixModeAndPseudoColorChange();
                break;
            case MIX1:
                //滑动融合代表高融合
                dealAlignAction(false);
                currentMixType = 2;
                Message message3 = new Message();
                message3.what = SET_ARGS_TYPE_SET_FUSION;
                message3.arg1 = currentMixType;
                threadHandler.sendMessage(message3);
                cameraViewState = CameraViewState.NORMAL;
                dualView.setCameraViewState(cameraViewState);
                binding.cameraView.setCameraViewState(cameraViewState);
                binding.handScollView.setCameraViewState(cameraViewState);
                viewModel.cameraDragViewVisibility.set(View.GONE);
                binding.cameraDragView.removeAllViews();
                binding.ivModel.setImageResource(R.mipmap.bianji_big);
                dealMixModeAndPseudoColorChange();
                break;
            case MIX2:
                dealAlignAction(false);
                currentMixType = 3;
                Message message4 = new Message();
                message4.what = SET_ARGS_TYPE_SET_FUSION;
                message4.arg1 = currentMixType;
                threadHandler.sendMessage(message4);
                cameraViewState = CameraViewState.NORMAL;
                dualView.setCameraViewState(cameraViewState);
                binding.cameraView.setCameraViewState(cameraViewState);
                binding.handScollView.setCameraViewState(cameraViewState);
                viewModel.cameraDragViewVisibility.set(View.GONE);
                binding.cameraDragView.removeAllViews();
                binding.ivModel.setImageResource(R.mipmap.bianji);
                dealMixModeAndPseudoColorChange();
                break;
            //平均融合代表低融合
            case MIX3:
                dealAlignAction(false);
                currentMixType = 4;
                Message message5 = new Message();
                message5.what = SET_ARGS_TYPE_SET_FUSION;
                message5.arg1 = currentMixType;
                threadHandler.sendMessage(message5);
                cameraViewState = CameraViewState.NORMAL;
                dualView.setCameraViewState(cameraViewState);
                binding.cameraView.setCameraViewState(cameraViewState);
                binding.handScollView.setCameraViewState(cameraViewState);
                viewModel.cameraDragViewVisibility.set(View.GONE);
                binding.cameraDragView.removeAllViews();
                binding.ivModel.setImageResource(R.mipmap.bianji_big);
                dealMixModeAndPseudoColorChange();
                break;
            default:
                break;

        }
        // In edit mode the fused image is fetched again with the new fusion.
        getEditModeMixImgSrc();
    }

    @Override
    public void onContentChangedByOuterProcess(String mmapID) {
        // Re-applies the measurement mode when another process changes ambient temperature,
        // distance or emissivity.
        LogUtils.i("onContentChangedByOuterProcess mmapID=" + mmapID);
        if (mmapID.equals("AmbientTemperature") || mmapID.equals("distance") || mmapID.equals("radiationIndexValue")) {
            TempUtil.dealTempMeaMode(dualView.getIrcmd());
        }
    }

    private void showLoadingView(boolean isUsbLoading) {
        // USB loading animates the bar from 0 to 6000 over 6 s; other loading shows only the logo
        // and cancels any running animation. Buttons stay disabled until hideLoadingView.
        setButtonEnable(false);
        ImageView loadingLogo = loadingView.findViewById(R.id.loading_logo);
        ProgressBar progressBar = loadingView.findViewById(R.id.progressBar);
        if (isUsbLoading) {
            ValueAnimator animator = ValueAnimator.ofInt(0, ANIMATION_TIME);
            animator.setDuration(ANIMATION_TIME);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int duration = (Integer) animation.getAnimatedValue();
                    progressBar.setMax(ANIMATION_TIME);
                    progressBar.setProgress(duration);
                    if (duration >= ANIMATION_TIME) {
                        LogUtils.i("onAnimationUpdate end ");
                    }
                }
            });
            loadingAnimationSet = new AnimatorSet();
            loadingAnimationSet.play(animator);
            loadingAnimationSet.start();
            progressBar.setVisibility(View.VISIBLE);
        } else {
            if (loadingAnimationSet != null)
                loadingAnimationSet.cancel();
            progressBar.setVisibility(View.GONE);
        }
        loadingLogo.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoadingView() {
        // Inflates the stub if needed, because this can run before initViewLayoutParams has
        // inflated it.
        setButtonEnable(true);
        if (loadingAnimationSet != null)
            loadingAnimationSet.cancel();
        if (loadingView == null) {
            loadingView = binding.loadingView.getViewStub().inflate();
        }
        ImageView loadingLogo = loadingView.findViewById(R.id.loading_logo);
        loadingLogo.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    private boolean loadingIsRunning() {
        if (loadingAnimationSet != null)
            return loadingAnimationSet.isRunning();
        else
            return false;
    }

    @Override
    public void onTempChange(float max, float min) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (viewModel.llProgressVisibility.get() == View.VISIBLE) {
                        binding.llProgress.startRefreshBiaochiUI(max, min);
                    }
                }
            });
        }
        if (alarmService!=null){
            alarmService.setTemperature(max, min);
        }
    }

    private void checkCustomTempAlarm() {
        // Matches configured limits to overlay results by id. One match above its high limit or
        // below its low limit raises a single alert per check. Example: high limit 50 and region
        // max 52 gives an alarm; an empty limit list returns at once.
        CopyOnWriteArrayList<TempSetInfo> tempSetInfos = TempSetHelper.getInstance().getTempSetInfoList();
        if (tempSetInfos == null || tempSetInfos.isEmpty()) {
            return;
        }
        boolean isAlarm = false;
        CopyOnWriteArrayList<TemperatureResult> temperatureResult = binding.temperatureView.getTemperatureResult();
        for (TempSetInfo tempSetInfo : tempSetInfos) {
            if (tempSetInfo.getHighAlertEnable()) {
                for (TemperatureResult temperatureResult1 : temperatureResult) {
                    if (tempSetInfo.getId().equals(temperatureResult1.getId())) {
                        if (temperatureResult1.getMaxTemperature() > tempSetInfo.getHighThreshold()) {
                            isAlarm = true;
                            break;
                        }
                    }
                }
            }
            if (tempSetInfo.getLowAlertEnable()) {
                for (TemperatureResult temperatureResult1 : temperatureResult) {
                    if (tempSetInfo.getId().equals(temperatureResult1.getId())) {
                        if (temperatureResult1.getMinTemperature() < tempSetInfo.getLowThreshold()) {
                            isAlarm = true;
                            break;
                        }
                    }
                }
            }
        }
        if (isAlarm) {
            ToastUtils.showShort(R.string.temp_warning);
            /*震动*/
            VibrateUtils.vibrate(500);
            /*播放通知*/
            SoundUtils.playNotificationSound(Utils.getApp());
        }
    }

    /**
     * 是否正在录制
     *
     */
    public boolean isRecording() {
        // A recording exists exactly while mMuxer is set; callStartRecording sets it and
        // callStopRecording clears it under this lock.
        synchronized (mSync) {
            return (mMuxer != null);
        }
    }

    /**
     * 请求开始录制
     *
     */
    public void startRecording() {
        // Start and stop are both posted to mHandler, so they run in order on its thread.
        LogUtils.d(TAG, "startRecording");
        mHandler.sendEmptyMessage(MSG_RECORD_START);
    }

    /**
     * 请求停止录制
     *
     */
    public void stopRecording() {
        LogUtils.d(TAG, "stopRecording");
        mHandler.sendEmptyMessage(MSG_RECORD_STOP);
    }

    @Override
    public void onEncodeResult(byte[] data, int offset, int length, long timestamp, int type) {

    }

    private void handleBurnProt(int avoidState) {
        // Skipped while loading, paused, or before the preview runs. State 0 shows the dialog,
        // which is created once and re-shown later; state 1 hides it.
        if (loadingView == null
                || loadingView.getVisibility() != View.GONE
                || isrun == false
                || false == SpiShowState.getInstance().isPreviewRunning()) {
            return;
        }
        if (avoidState == 0) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (avoidOverexposureDialog == null) {
                avoidOverexposureDialog = DialogUtil.showAvoidOverexposureDialog(getActivity(), new DialogUtil.OnNoticeDialogClickListener() {
                    @Override
                    public void onSureClickListener() {
                        //防过曝提示弹窗确定
                        if (dualView!=null){
                            dualView.getIrcmd().setShutterStatus(CommonParams.ShutterStatus.SHUTTER_CTL_EN);
                            dualView.getIrcmd().setShutterManualSwitch(CommonParams.ShutterManualSwitchType.SHUTTER_OPEN);
                        }
                    }

                    @Override
                    public void onCancelClickListener() {
                        //防过曝提示弹窗取消
                        if (dualView!=null) {
                            // Cancel also turns the anti-burn setting off and refreshes the
                            // settings UI; both buttons re-enable and open the shutter.
                            dualView.getIrcmd().setShutterStatus(CommonParams.ShutterStatus.SHUTTER_CTL_EN);
                            dualView.getIrcmd().setShutterManualSwitch(CommonParams.ShutterManualSwitchType.SHUTTER_OPEN);
                        }
                        mmkv.encode("ANTI_BURN_PROT", false);
                        LiveEventBus.get("SETTING_GAIN_UI_STATE").post("");
                    }
                });
            } else {
                if (!avoidOverexposureDialog.isShowing()) {
                    avoidOverexposureDialog.show();
                }
            }
        } else if (avoidState == 1) {
            if (avoidOverexposureDialog != null && avoidOverexposureDialog.isShowing()) {
                avoidOverexposureDialog.dismiss();
            }
        }
    }

    private void restartRecord() {
        // Runs on a worker: it requests a stop, polls every 500 ms until mHandler has cleared
        // mMuxer, then requests a new start. The new start therefore never finds the old muxer.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (isRecording()) {
                    stopRecording();
                }
                boolean recording = false;
                do {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    synchronized (mSync) {
                        recording = (mMuxer != null);
                    }
                } while (recording);
                startRecording();
            }
        }).start();
    }

    private void startEditPreview() {
        // The flags are set in a posted runnable, so drawing starts after the pending view work on
        // the UI thread.
        getEditModeMixImgSrc();
        initUIInStartPreview();
        binding.temperatureView.startThread();
        binding.cameraView.setViewUpdate(true);
        binding.temperatureView.post(new Runnable() {
            @Override
            public void run() {
                syncimage.valid = true;
                syncimage.start = true;
            }
        });
    }

    private void stopEditPreview() {
        syncimage.start = false;
        syncimage.valid = false;
        binding.temperatureView.stopThread();
    }

    private void resumePreview() {
        // Re-enables drawing after a pause. Fusion code 0 is restored as DRAG_VIEW, and simple
        // measurement gets its default rectangle again.
        syncimage.start = true;
        syncimage.valid = true;
        if (currentMixType == 0) {
            MixUtil.setCurrentMixMenuStateByMixType(currentMixType);
            setMixMenuState(MixMenuState.DRAG_VIEW);
        }
        if (!mmkv.decodeBool("TEMP_MEAS_PRO_MODE", false)) {
            binding.temperatureView.setOperationStatus(false);
            binding.temperatureView.setTemperatureRegionMode(TemperatureView.REGION_MODE_RECTANGLE);
        }
    }

    private void initUIInStartPreview() {
        // Resets the start-of-preview UI: no inset, timer or bar, isothermal off, the saved
        // measurement mode, and no alignment. The drag view is rebuilt if it was the selected
        // mode.
        viewModel.cameraDragViewVisibility.set(View.GONE);
        binding.cameraDragView.removeAllViews();
        viewModel.chronometerVisibility.set(View.GONE);
        viewModel.llProgressVisibility.set(View.GONE);
        threadHandler.sendEmptyMessage(SET_ARGS_TYPE_SET_ISOTHERMAL_CLOSE);
        dealOperationStatus(mmkv.decodeBool("TEMP_MEAS_PRO_MODE", false));
        dealAlignAction(false);
        if (MixUtil.getCurrentMixMenuState() == MixMenuState.DRAG_VIEW) {
            setMixMenuState(MixMenuState.DRAG_VIEW);
        }
        LiveEventBus.get("RESET_ALIGN_RANGE_SEEK_VIEW").post(true);
    }

    private void resetUIInStopPreview() {
        // Stops any recording without a toast, closes the pseudocolor popup, removes the inset,
        // fires the erase event to clear tools, and turns the flashlight UI off.
        if (isRecording()) {
            callStopRecording(false);
        }
        if (pseudoColorPopManager != null) {
            pseudoColorPopManager.dismiss();
        }
        viewModel.cameraDragViewVisibility.set(View.GONE);
        binding.cameraDragView.removeAllViews();
        viewModel.uc.llEraseClickEvent.setValue(true);
        LiveEventBus.get("FLASH_LIGHT_UI_STATE").post(false);
    }

    private void setStrokeStrength(float leftValue) {
        // Packs the value into 4 bytes before sending it, like the STROKE_STRENGTH observer, but
        // checks for a missing dualView first.
        if (dualView != null) {
            byte[] temArry = new byte[4];
            HexDump.float2byte(leftValue, temArry);
            LogUtils.i("setStrokeStrength = " + leftValue);
            dualView.getSpiDualCamera().setStrokeStrength(temArry);
        }
    }

    @Override
    public void onAppExist() {

    }

    @Override
    public void onAppBackground() {
        if (ViewSource.SENSOR == viewSource) {
            if (!isClickExit){
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (dualView!=null){
                            dualView.powerDown();
                        }
                    }
                }).start();
            }
        }
    }

    @Override
    public void onAppForeground() {
    }

    private void setJustPausePreview(boolean pause) {
        justPausePreview = pause;
    }

    private void startPowerTimer() {
        // Schedules one power-down after 6000 ms; it stops drawing first, then powers down and
        // stops the camera.
        if (powerTimer == null) {
            powerTimer = new Timer();
        } else {
            return;
        }
        powerTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (dualView!=null){
                    //停止数据回调，不更新界面
                    dealOnPause();
                    //发送断电命令，手机界面不需要更新
                    dualView.powerDown();
                    dualView.stopCamera();
                }
            }
        };
        powerTimer.schedule(powerTimerTask, 6000L);
    }

    private void stopPowerTimer() {
        // Cancels both the timer and its task so startPowerTimer can schedule again.
        if (powerTimer != null) {
            powerTimer.cancel();
            powerTimerTask.cancel();
            powerTimer = null;
            powerTimerTask = null;
        }
    }

    @Override
    public void onBeginStart() {
        if (!loadingIsRunning()) {
            hideLoadingView();
            showLoadingView(true);
        }
    }

    @Override
    public void onStartSuccess() {
        syncimage.valid = true;
        syncimage.start = true;
        if (RXBaseApplication.getInstance().isNeedGetAndSetDeviceInfo()) {
            RXBaseApplication.getInstance().setNeedGetAndSetDeviceInfo(false);
            threadHandler.sendEmptyMessage(DEAL_FIRST_FRAME);
        }

        threadHandler.sendEmptyMessage(SET_INIT_SETTING);

        hideLoadingView();
        initUIInStartPreview();
        SpiShowState.getInstance().setPreviewRunning(true);
    }

    @Override
    public void onStartFail() {

    }

    @Override
    public void onReleased() {
        if (dualView!=null){
            dualView.onDestroy();
        }
        exitProgressDialog.dismiss();
        AppUtils.exitApp();
    }

    @Override
    public void onRestart() {
        dualView.reStart();
    }

    @Override
    public void onStopFail() {

    }

    @Override
    public void onStopSuccess() {

    }

    @Override
    public void onCancelLoading() {

    }

    /**
     * 获取彩色图像模式
     */
    private short getImage_color_switchable() {
        // Written into saved photos as the color-switchable flag.
        return 1;
    }

    /**
     * 获取镜像翻转
     *
     * @return 0：不镜像翻转
     */
    private short getImage_mir_flip() {
        return 0;
    }
}
