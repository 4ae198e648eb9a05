/*
 * Runs manual alignment of a dual camera preview. initData registers this fragment for engine
 * callbacks, takes the activity-scoped view model, computes the preview-to-dual-view scale, lays
 * out the preview with a watermark, and listens for back events. onResume starts or resumes the
 * engine, and onPrepareConnect/onStarted toggle isStarting and the loading overlay. The take-photo
 * button switches the device into align mode; drags and angle changes are packed as float bytes
 * and sent to the proxy, and the first change turns the button into save. Save or back run
 * finishSafe on a worker thread, which may store the registration data and angle in MMKV, pauses
 * the engine, then posts an empty message that closes the activity.
 */
package com.dalvitro.spidualmodule.ui.div;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvitro.baselibrary.base.RXBaseFragment;
import com.dalvitro.baselibrary.bean.CameraPreviewSizeBean;
import com.dalvitro.baselibrary.util.HexDump;
import com.dalvitro.spidualmodule.BR;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.databinding.FragmentManualAlignBinding;
import com.dalvitro.spidualmodule.gpu.CommonGlesBase;
import com.dalvitro.spidualmodule.sdk.SpiCameraGpuEngine;
import com.dalvitro.spidualmodule.sdk.bean.GpuDeviceProxy;
import com.dalvitro.spidualmodule.sdk.listener.IDeviceGpuControlCallback;
import com.dalvitro.spidualmodule.ui.weight.MoveImageView;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.zzk.rxmvvmbase.base.BaseViewModel;

import java.math.BigDecimal;

@Route(path = "/spidual/ManualAlignFragment")
public class ManualAlignFragment extends RXBaseFragment<BaseViewModel, FragmentManualAlignBinding> implements IDeviceGpuControlCallback, CommonGlesBase.OnPreviewListener {
    private String TAG = this.getClass().getSimpleName();
    private MMKV mmkv = MMKV.defaultMMKV();

    /**
     * Set on the first handled back event, so repeated back events never start finishSafe a second
     * time.
     */
    private boolean isClickFinish = false;
    /**
     * True from onPrepareConnect until onStarted; while it is set, take-photo, angle changes, save
     * and back are refused.
     */
    private boolean isStarting = false;
    /**
     * Marks a stop requested by this screen (system keys, back, save) so that onPause skips its
     * own pause; onResume clears it.
     */
    private boolean mInitiativeStop = false;
    /**
     * On the first resume a device that is already connected is resumed instead of started; every
     * later resume calls start.
     */
    private boolean mFirstResume = true;
    private ManualAlignViewModel mManualAlignViewModel;

    private static final int MIN_CLICK_DELAY_TIME = 100;
    /**
     * Static, so the 100 ms throttle in delayMoveTime is shared by all instances.
     */
    private static long lastClickTime;
    /**
     * True from takePhoto until resetUiEvent, onStarted or finishSafe clears it; handleMove,
     * handleAngle and finishAlign do nothing while it is false.
     */
    private boolean canOperate;
    private ImageView mLogoView;
    private View mWaterMarkView;
    private ProgressDialog finishProgressDialog;
    /**
     * Preview pixels per dual-view unit on each axis; drag deltas are divided by these values
     * before they are sent to the device.
     */
    private float alignScaleX;
    private float alignScaleY;
    private GpuDeviceProxy mGpuDeviceProxy;
    private CameraPreviewSizeBean mCameraPreviewSizeBean;

    /**
     * Creates the fragment with empty arguments; the activity shown builds it through the router
     * path instead.
     */
    public static ManualAlignFragment newInstance() {
        Bundle args = new Bundle();
        ManualAlignFragment fragment = new ManualAlignFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showExitDialog(String msg) {
        showLoadingDialog(thisActivity, msg);
    }

    private void hideExitDialog() {
        hideLoadingDialog();
    }


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_manual_align;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initData() {
        SpiCameraGpuEngine.getInstance().addDeviceControlCallback(this);
        ARouter.getInstance().inject(this);
        // This order matters: setViewModel assigns mGpuDeviceProxy, and initSize fills
        // mCameraPreviewSizeBean, and initView reads both.
        setViewModel();
        initSize();
        initView();
        dealLiveEventBus();
    }

    private void setViewModel() {
        // Scoped to the host activity rather than to this fragment, so the view model outlives the
        // fragment's own view lifecycle.
        mManualAlignViewModel = new ViewModelProvider(thisActivity).get(ManualAlignViewModel.class);
        mGpuDeviceProxy = SpiCameraGpuEngine.getInstance().getGpuGpuDeviceProxy();
        mManualAlignViewModel.tvAngleTextValue.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String tvAngleTextValue) {
                binding.tvAngle.setText(tvAngleTextValue);
            }
        });
        mManualAlignViewModel.tvDistanceTextValue.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String tvDistanceTextValue) {
                binding.tvDistance.setText(tvDistanceTextValue);
            }
        });

        mManualAlignViewModel.exitDialogEnableEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                // An empty message is the finish signal: it waits one second, detaches the camera
                // view callback, hides the dialog and finishes the activity. Any other text is
                // shown in the loading dialog.
                if (TextUtils.isEmpty(msg)) {
                    SystemClock.sleep(1000);
                    binding.cameraView.removeCallback();
                    hideExitDialog();
                    thisActivity.finish();
                } else {
                    showExitDialog(msg);
                }
            }
        });

        mManualAlignViewModel.resetUiEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isReset) {
                // Shows the take-photo button again after a delay and locks the align controls
                // until it is tapped.
                showTakePhoto();
                canOperate = false;
            }
        });


        LiveEventBus.get("CLICK_RECENT_KEY", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                LogUtils.d(TAG, "CLICK_RECENT_KEY");
                // The recent, power and home keys all mark the stop as this screen's own and stop
                // the engine, so the onPause that follows does not also pause it.
                mInitiativeStop = true;
                SpiCameraGpuEngine.getInstance().stop();
            }
        });
        LiveEventBus.get("CLICK_POWER_KEY", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                LogUtils.d(TAG, "CLICK_POWER_KEY");
                mInitiativeStop = true;
                SpiCameraGpuEngine.getInstance().stop();
            }
        });
        LiveEventBus.get("CLICK_HOME_KEY", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                LogUtils.d(TAG, "CLICK_HOME_KEY");
                mInitiativeStop = true;
                SpiCameraGpuEngine.getInstance().stop();
            }
        });
    }

    private void initSize() {
        mCameraPreviewSizeBean = new CameraPreviewSizeBean();
        mCameraPreviewSizeBean.calculatePreviewSize(thisActivity);
        // Example: with a preview width of 1440 and a dual view width of 720, alignScaleX is 2.0,
        // so a 100 px horizontal drag is sent as 50.
        alignScaleX = (float) mCameraPreviewSizeBean.getCameraPreviewWidth() / CameraPreviewSizeBean.getDualViewWidth();
        alignScaleY = (float) mCameraPreviewSizeBean.getCameraPreviewHeight() / CameraPreviewSizeBean.getDualViewHeight();

        LogUtils.i("alignScaleX = " + alignScaleX + " alignScaleY = " + alignScaleY);
    }

    @Override
    public void onServiceConnected() {

    }

    @Override
    public void onDeviceConnected() {

    }

    @Override
    public void onPrepareConnect() {
        isStarting = true;
        // Goes through the shared view model to turn on the loading overlay while the device
        // connects.
        mManualAlignViewModel.setLoadingEnable(true);
    }

    @Override
    public void onStarted(boolean success) {
        LogUtils.d("ManualAlignFragment", "onStarted ");
        // Ends the starting phase and keeps the controls locked until take-photo is tapped again;
        // the overlay is turned off after resetView.
        isStarting = false;
        canOperate = false;
        mManualAlignViewModel.resetView();
        mManualAlignViewModel.setLoadingEnable(false);
    }

    @Override
    public void onPreviewPaused() {

    }

    @Override
    public void onPreviewResumed() {

    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onDeviceDisconnected() {

    }

    @Override
    public void onServiceDisconnected() {

    }

    @Override
    public void onFirmwareVerUpdate() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("ManualAlignFragment->onResume");
        // Tells the camera view that the host is active again before the engine is started or
        // resumed.
        binding.cameraView.setActivityPaused(false);
        mInitiativeStop = false;
        if (mFirstResume) {
            if(SpiCameraGpuEngine.getInstance().isDeviceConnected()){
                SpiCameraGpuEngine.getInstance().resume();
            }else {
                SpiCameraGpuEngine.getInstance().start();
            }
            mFirstResume = false;
        } else {
            SpiCameraGpuEngine.getInstance().start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.i("ManualAlignFragment->onPause");
        // Pauses only when the device is connected and the stop did not come from this screen,
        // which has already stopped or is pausing the engine itself.
        if (!mInitiativeStop && SpiCameraGpuEngine.getInstance().isDeviceConnected()) {
            SpiCameraGpuEngine.getInstance().pause();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        LogUtils.i("ManualAlignFragment->onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i("ManualAlignFragment->onDestroy");
        // Pairs with addDeviceControlCallback in initData, so a destroyed fragment no longer
        // receives engine callbacks.
        SpiCameraGpuEngine.getInstance().removeDeviceControlCallback(this);
    }

    private void initView() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.previewLayout.getLayoutParams();
        params.width = mCameraPreviewSizeBean.getCameraPreviewWidth();
        params.height = mCameraPreviewSizeBean.getCameraPreviewHeight();
        binding.previewLayout.setLayoutParams(params);
        // Registers the camera view as a lifecycle observer of this fragment, so it follows the
        // fragment's lifecycle events.
        getLifecycle().addObserver(binding.cameraView);
        binding.cameraView.setLayoutParams(new RelativeLayout.LayoutParams(mCameraPreviewSizeBean.getCameraPreviewWidth(), mCameraPreviewSizeBean.getCameraPreviewHeight()));
        binding.cameraView.setGpuDeviceProxy(mGpuDeviceProxy);
        binding.cameraView.setOnPreviewListener(this);
        //加载水印
        mLogoView = new ImageView(thisActivity);
        RelativeLayout.LayoutParams relLayourParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relLayourParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relLayourParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        relLayourParams.leftMargin = SizeUtils.dp2px(12);
        relLayourParams.bottomMargin = SizeUtils.dp2px(12);
        mLogoView.setLayoutParams(relLayourParams);
        mLogoView.setImageDrawable(ContextCompat.getDrawable(thisActivity, R.mipmap.logo_water));

        // Inserts the logo at child index 1, which puts it above the first child of previewLayout
        // and below any later ones.
        binding.previewLayout.addView(mLogoView, 1);
        binding.tvAlignPrompt.setVisibility(View.VISIBLE);
        binding.llAlignOperate.setVisibility(View.GONE);
        // The slider and drag view stay disabled until takePhoto enables them.
        binding.sbAngle.setEnabled(false);
        binding.moveImageView.setEnabled(false);
    }

    private void showTakePhoto() {
        // After 400 ms the button is shown with a click handler that calls takePhoto;
        // updateSaveButton later swaps this handler for the save handler.
        binding.ivTakePhoto.postDelayed(() -> {
            binding.ivTakePhoto.setVisibility(View.VISIBLE);
            binding.ivTakePhoto.setOnClickListener(view -> takePhoto());
        }, 400);
    }

    private void dealLiveEventBus() {
        LiveEventBus.get("ALIGN_CLICK_BACK", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Back is refused with a toast while the device is still starting.
                if (isStarting) {
                    ToastUtils.showLong(getString(R.string.loading_and_wait));
                    return;
                }
                //按返回键后， 不保存校准系数
                if (!isClickFinish) {
                    // The flag is set before the worker starts, so a second back event arriving
                    // during the exit is ignored.
                    isClickFinish = true;
                    mInitiativeStop = true;
                    finishSafe(false);
                }
            }
        });
    }

    /**
     * Stops the camera, then enters align mode and swaps the prompt for the align controls.
     * canOperate is set at once, but the slider, drag view and listeners only become active 500 ms
     * later.
     */
    private void takePhoto() {
        if (isStarting) {
            return;
        }
        if (mGpuDeviceProxy != null) {
            mGpuDeviceProxy.stopCamera();
            mGpuDeviceProxy.startAlign();
            binding.tvAlignPrompt.setVisibility(View.GONE);
            initAngleRangeSeekBar();
            binding.llAlignOperate.setVisibility(View.VISIBLE);
            binding.ivTakePhoto.setVisibility(View.INVISIBLE);
            // enable the align controls and their listeners after a short delay
            binding.sbAngle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.sbAngle.setEnabled(true);
                    binding.moveImageView.setEnabled(true);
                    initListener();
                }
            }, 500);
            canOperate = true;
        }
    }


    private void initAngleRangeSeekBar() {
        // The angle range is -10 to 10 in steps of 0.01, starting from the saved alignAngle, or 0
        // if none has been saved.
        binding.sbAngle.setRange(-10, 10, 0.01f);
        float alignAngle = mmkv.decodeFloat("alignAngle", 0f);
        binding.sbAngle.setProgress(alignAngle);
        mManualAlignViewModel.setAngleValue(alignAngle);
    }

    private void handleMove(float prex, float prey, float curx, float cury) {
        if (!canOperate) {
            return;
        }
        LogUtils.d(TAG, "prex :" + prex + " prey : " + prey + " curx : " + curx + " cury : " + cury);
        if (mGpuDeviceProxy != null) {
            updateSaveButton();
            if (binding.promptLayout.getVisibility() == View.VISIBLE) {
                binding.promptLayout.setVisibility(View.GONE);
            }
            // Packs the scaled x delta into bytes 0–3 and the y delta into bytes 4–7. Example: a
            // drag from (100,50) to (130,50) with a scale of 2 sends 15 and 0.
            byte[] input = new byte[8];
            byte[] byteArray = new byte[4];
            HexDump.float2byte((curx - prex) / alignScaleX, byteArray);
            System.arraycopy(byteArray, 0, input, 0, 4);
            byte[] byteYArray = new byte[4];
            HexDump.float2byte((cury - prey) / alignScaleY, byteYArray);
            System.arraycopy(byteYArray, 0, input, 4, 4);
            mGpuDeviceProxy.setAlignTranslateParameter(input);
        }
    }

    private void handleAngle(float angle) {
        // Unlike handleMove, this also checks isStarting, so angle changes are dropped while the
        // device starts.
        if (!canOperate || isStarting) {
            return;
        }
        LogUtils.d(TAG, "angle :" + angle);
        if (mGpuDeviceProxy != null) {
            byte[] input = new byte[4];
            byte[] byteArray = new byte[4];
            HexDump.float2byte(angle, byteArray);
            System.arraycopy(byteArray, 0, input, 0, 4);
            mGpuDeviceProxy.setAlignRotateParameter(input);
        }
    }

    private void finishAlign(boolean save) {
        if (!canOperate) {
            return;
        }
        if (mGpuDeviceProxy != null) {
            // Rounds the slider value half-up to two decimals, so 2.346 becomes 2.35 before it is
            // logged and saved.
            float progress = binding.sbAngle.getRangeSeekBarState()[0].value;
            BigDecimal bigDecimal = new BigDecimal(progress);
            float pro = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            LogUtils.d(TAG, "progress  angle: " + pro);
            // The align finish is sent for both save and discard; only a save reads the 24-byte
            // registration buffer from the device and stores it along with the angle.
            mGpuDeviceProxy.setAlignFinish();
            if (save) {
                byte[] align_init_data = new byte[24];
                mGpuDeviceProxy.getManualRegistration(align_init_data);
                mmkv.encode("alignInitData", align_init_data);
                // initAngleRangeSeekBar reads this key back when align mode next starts.
                mmkv.encode("alignAngle", pro);
                LogUtils.d(TAG, "SP_KEY_ALIGN_INIT_DATA : " + align_init_data[2]);
                LogUtils.d(TAG, "SP_KEY_ALIGN_ANGLE : " + pro);
            }
        }
    }

    public void updateSaveButton() {
        // Goes ahead only while the align panel is visible and the button is still hidden by
        // takePhoto. Once the button is shown, every later call returns early, so the save handler
        // is installed once per align session.
        if (binding.llAlignOperate.getVisibility() != View.VISIBLE || binding.ivTakePhoto.getVisibility() != View.INVISIBLE) {
            return;
        }
        binding.ivTakePhoto.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_save));
        binding.ivTakePhoto.setVisibility(View.VISIBLE);
        binding.ivTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isStarting) {
                    ToastUtils.showLong(getString(R.string.loading_and_wait));
                    return;
                }
                // Disabling the button stops a second tap from starting another save.
                binding.ivTakePhoto.setEnabled(false);
                mInitiativeStop = true;
                finishSafe(true);
            }
        });
    }

    /**
     * Returns true, and records the time, when at least 100 ms have passed since the last accepted
     * call; otherwise it returns false. Calls at t=1000, 1050 and 1120 return true, false, true.
     */
    public static boolean delayMoveTime() {
        boolean drop = false;
        // 防抖 100ms 只处理一次点击事件
        if (System.currentTimeMillis() - lastClickTime < MIN_CLICK_DELAY_TIME) {
            drop = false;
        } else {
            lastClickTime = System.currentTimeMillis();
            drop = true;
        }
        LogUtils.d("ManualAlignFragment", "ACTION_MOVE isFastClick flag : " + drop);
        return drop;
    }

    private void initListener() {
        binding.moveImageView.setOnMoveListener(new MoveImageView.OnMoveListener() {
            @Override
            public void onMove(float prex, float prey, float curx, float cury) {
                handleMove(prex, prey, curx, cury);
            }
        });
        binding.sbAngle.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                LogUtils.d(TAG, "GpuGlesBase, sbAngle onRangeChanged");
                if (delayMoveTime()) {
                    // Uses min as the angle; changes within the throttle window are dropped and
                    // never reach the view model or the device.
                    mManualAlignViewModel.setAngleValue(min);
                    handleAngle(min);
                    updateSaveButton();
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }

    private void finishSafe(boolean isSavePara) {
        // A worker thread shows the saving or returning message, finishes the alignment (reading
        // the slider value), locks the controls, pauses the engine, and finally posts the empty
        // message that the observer in setViewModel treats as the signal to finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mManualAlignViewModel.setExitDialogEnableEvent(isSavePara ? getString(R.string.align_saving) : getString(R.string.align_return));
                finishAlign(isSavePara);
                canOperate = false;
                SpiCameraGpuEngine.getInstance().pause();
                mManualAlignViewModel.setExitDialogEnableEvent("");
            }
        }).start();
    }

}
