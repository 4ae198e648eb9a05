/*
 * Shows a saved dual-view image for editing and saves the edited result. initData injects
 * IMAGE_PATH, registers observers on the activity-scoped DualEditViewModel, and sizes and wires
 * the views. It then unpacks the file into sensor, temperature and visible-light byte buffers,
 * joins them, and hands them to the camera view for GPU drawing. The observers turn ViewModel
 * events (menu items, mix mode, isotherm bar, region tools, save and replace) into calls on the
 * temperature overlay, the drag view, the isotherm bar and the GpuDeviceProxy. On save, the region
 * list and modes are written into the IJpeg helper first. The fused RGBA frame is read back from
 * the GPU, composited with the logo, the isotherm bar and the region overlay, and stored together
 * with the raw buffers. onResume resets the UI and restarts the temperature view's thread, and
 * onPause stops it and clears the overlay.
 */
package com.dalvitro.spidualmodule.ui.edit;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.dalvitro.baselibrary.base.RXBaseFragment;
import com.dalvitro.baselibrary.bean.CameraPreviewSizeBean;
import com.dalvitro.baselibrary.global.CameraViewState;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.baselibrary.global.ViewSource;
import com.dalvitro.baselibrary.util.AlbumUtil;
import com.dalvitro.baselibrary.util.BitmapUtils;
import com.dalvitro.baselibrary.util.File2Gallery;
import com.dalvitro.ijpeglibrary.IJpegBean;
import com.dalvitro.ijpeglibrary.IJpegBean0210;
import com.dalvitro.ijpeglibrary.IJpegUtils;
import com.dalvitro.ijpeglibrary.util.IJpeg;
import com.dalvitro.ijpeglibrary.util.TempMeasure0210;
import com.dalvitro.spidualmodule.BR;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.databinding.FragmentDualEditGpuBinding;
import com.dalvitro.spidualmodule.sdk.SpiCameraGpuEngine;
import com.dalvitro.spidualmodule.sdk.bean.GpuDeviceProxy;
import com.dalvitro.spidualmodule.sdk.helper.SpiCameraHelper;
import com.dalvitro.spidualmodule.ui.bean.IsothermMode;
import com.dalvitro.spidualmodule.ui.bean.MixMode;
import com.dalvitro.spidualmodule.ui.bean.TopMenuItemEvent;
import com.dalvitro.spidualmodule.ui.div.dialog.IsothermModeDialog;
import com.dalvitro.spidualmodule.ui.helper.IJpegHelper;
import com.dalvitro.spidualmodule.ui.weight.NewTemperatureView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.zzk.rxmvvmbase.base.BaseViewModel;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 双视编辑Fragment
 */
@Route(path = "/spidual/SpiGpuEditFragment")
public class SpiGpuEditFragment extends RXBaseFragment<BaseViewModel, FragmentDualEditGpuBinding>
        implements NewTemperatureView.OnTempInfoChangeListener {
    /**
     * Path of the image being edited, set by ARouter injection from the "IMAGE_PATH" argument in
     * initData. The save and replace handlers do nothing while it is null.
     */
    String IMAGE_PATH;
    private static final String TAG = "SpiCpuEditFragment";
    /**
     * Default MMKV store. It holds the pseudo-color mode and the measure parameters read from the
     * opened file.
     */
    private MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Taken from SpiCameraGpuEngine and shared with the ViewModel, camera view, temperature view
     * and isotherm bar. Fused-frame reads, drag placement and redraw requests all go through it.
     */
    private GpuDeviceProxy mGpuDeviceProxy;
    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with anything else in that
     * activity scope. This fragment also hands it to the bottom menu.
     */
    private DualEditViewModel mDualEditViewModel;
    private EditBottomMenuComponent mEditBottomMenuComponent;
    private IJpegHelper mIJpegHelper;
    /**
     * Raw buffers filled by IJpegUtils.unPackIJpeg and reused unchanged when saving. Each sensor
     * buffer is sensorHeight/2 × sensorWidth × 2 bytes.
     */
    private byte[] sensorImagSrc;
    private byte[] sensorTemperatureSrc;
    /**
     * Visible-light buffer of dualViewWidth × dualViewHeight × 4 bytes, the same size as the fused
     * frame.
     */
    private byte[] vlImagSrc;
    /**
     * Read from MMKV in initImageData (default 3) and written back in onDestroy. Nothing in this
     * class assigns it in between.
     */
    private int mCurrentPseudoColorSP;
    /**
     * Added to the preview layout for display and also drawn into the saved bitmap by
     * getPhotoBitmap.
     */
    private ImageView mLogoView;
    /**
     * Message codes for the main-thread handler: 0 shows the collected temperature list in the
     * bottom menu, and 1 hides its popup.
     */
    private final int FLAG_ALL_TEMP_DATA = 0;
    private final int FLAG_HIDE_ALL_TEMP_DATA = 1;

    /**
     * Puts IMAGE_PATH into the arguments, where the ARouter injector later finds it and copies it
     * into the field.
     */
    public static SpiGpuEditFragment newInstance(String IMAGE_PATH) {
        Bundle bundle = new Bundle();
        bundle.putString("IMAGE_PATH", IMAGE_PATH);
        SpiGpuEditFragment fragment = new SpiGpuEditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d(TAG, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume");
        // Each resume hides the isotherm bar, clears regions and resets modes before the
        // temperature view's thread restarts. onPause undoes these steps in reverse order.
        resetUI();
        binding.temperatureView.startThread();
        binding.temperatureView.resume();
    }


    @Override
    public void onPause() {
        LogUtils.d(TAG, "onPause");
        super.onPause();
        // The view is paused before its thread stops, then edit mode is turned off and the view is
        // cleared, so nothing stale remains when onResume restarts it.
        binding.temperatureView.pause();
        binding.temperatureView.stopThread();
        binding.temperatureView.setEdit(false);
        binding.temperatureView.clear();
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.d(TAG, "onStop");
    }

    @Override
    public void onDestroy() {
        LogUtils.d(TAG, "onDestroy");
        // Persists the pseudo-color mode and turns off the camera helper's edit flag before the
        // fragment is torn down.
        mmkv.encode("CURRENT_PSEUDO_COLOR_MODE",mCurrentPseudoColorSP);
        SpiCameraHelper.getInstance().setEdit(false);
        super.onDestroy();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_dual_edit_gpu;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // Order matters. Injection sets IMAGE_PATH. setViewModel creates the ViewModel and
        // mGpuDeviceProxy, which initView hands to the views. initImageData then reads IMAGE_PATH
        // and feeds the configured camera view.
        ARouter.getInstance().inject(this);
        setViewModel();
        initView();
        initImageData();
    }

    private void setViewModel() {
        // Scoped to thisActivity rather than the fragment, so the ViewModel outlives this
        // fragment's own scope.
        mDualEditViewModel = new ViewModelProvider(thisActivity).get(DualEditViewModel.class);
        mGpuDeviceProxy = SpiCameraGpuEngine.getInstance().getGpuGpuDeviceProxy();
        mDualEditViewModel.setGpuDeviceProxy(mGpuDeviceProxy);
        // The event is an (enabled, value) pair. When enabled, the bar is shown, scaled to the
        // temperature view's current max and min, and initialised with the second value; otherwise
        // the bar is hidden.
        mDualEditViewModel.mIsothermBarSwitchEvent.observe(this, isothermEnableBooleanIntegerPair -> {
            //1.根据事件获取：2.开始展示等温带并配置相关信息,2. 关闭展示等温带。
            if (isothermEnableBooleanIntegerPair.first) {
                binding.llProgress.setVisibility(View.VISIBLE);
                binding.llProgress.startRefreshBiaochiUI(binding.temperatureView.getMaxTemperature(), binding.temperatureView.getMinTemperature());
                binding.llProgress.initTemProgress(true, isothermEnableBooleanIntegerPair.second);
            } else {
                binding.llProgress.setVisibility(View.GONE);
            }
        });
        // Each selection opens a new IsothermModeDialog. Confirm enables the isotherm bar with the
        // chosen mode. Cancel resets the menu item at that adapter position with
        // updateTopMenuItem(position, false, true).
        mDualEditViewModel.mIsothermModeSelectedEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer adapterPosition) {
                IsothermModeDialog mIsothermModeDialog = new IsothermModeDialog(thisActivity);
                mIsothermModeDialog.show();
                mIsothermModeDialog.setOnIsothermModeClickListener(new IsothermModeDialog.OnIsothermModeClickListener() {
                    @Override
                    public void onConfirmClick(IsothermMode mIsothermMode) {
                        mDualEditViewModel.switchIsothermBar(true, mIsothermMode);
                    }

                    //需要进行checkable的状态判断，false
                    @Override
                    public void onCancelClick() {
                        mDualEditViewModel.updateTopMenuItem(adapterPosition, false, true);
                    }
                });
            }
        });
        //专业模块的按钮事件 集合、区域、圆点温度等。
        mDualEditViewModel.mProOperateStateEvent.observe(this, proOperateStatePair -> {
            // The event is ignored unless the pair and both of its parts are non-null, so the
            // CHECK comparison never unboxes a null.
            if (null != proOperateStatePair && null != proOperateStatePair.first && null != proOperateStatePair.second) {
                // NONE, POINT, LINE, RECT and CIRCLE map in that order to temperature-view region
                // modes 0 to 4. CHECK and DELETE act on the view without changing the mode.
                switch (proOperateStatePair.first) {
                    case NONE://清空：TEMPERATURE_MODE_NONE
                        binding.temperatureView.setTemperatureRegionMode(0);
                        break;
                    case POINT://TEMPERATURE_MODE_POINT 1
                        binding.temperatureView.setTemperatureRegionMode(1);
                        break;
                    case LINE://TEMPERATURE_MODE_LINE;
                        binding.temperatureView.setTemperatureRegionMode(2);
                        break;
                    case RECT://TEMPERATURE_MODE_RECT:
                        binding.temperatureView.setTemperatureRegionMode(3);
                        break;
                    case CIRCLE://TEMPERATURE_MODE_CIRCLE:
                        binding.temperatureView.setTemperatureRegionMode(4);
                        break;
                    case CHECK://是否显示集合数据：1，显示，其他，不显示。
                        binding.temperatureView.showAllTempData(proOperateStatePair.second == 1);
                        break;
                    case DELETE://执行删除的回调方法
                        // Asks the temperature view to clear its drawn regions.
                        binding.temperatureView.setCleared(true);
                        break;
                    default:
                        break;
                }
            }
        });
        //重点 切换混合模式这边显示的border也要跟着切换。
        mDualEditViewModel.mMixModeEvent.observe(this, new Observer<MixMode>() {
            @Override
            public void onChanged(MixMode mixMode) {
                // Only SCREEN_IN_SCREEN_1 shows the drag view, movable, in DRAGVIEW_STATE2 and
                // bounded by the preview size. SINGLE_IR also removes the drag view's children,
                // and the other listed modes just hide it. Modes not listed, such as
                // SCREEN_IN_SCREEN_2, leave the drag view unchanged.
                switch (mixMode) {
                    case SINGLE_IR:
                        binding.cameraDragView.setVisibility(View.GONE);
                        binding.cameraDragView.removeAllViews();
                        break;
                    case SINGLE_VL:
                        binding.cameraDragView.setVisibility(View.GONE);
                        break;
                    case SCREEN_IN_SCREEN_1:
                        binding.cameraDragView.setCameraViewState(CameraViewState.DRAGVIEW_STATE2);
                        binding.cameraDragView.setVisibility(View.VISIBLE);
                        binding.cameraDragView.setMove(true);
                        setDragViewMoveScope();
                        break;
                    case MIX:
                        binding.cameraDragView.setVisibility(View.GONE);
                        break;
                    case SPO_MODE:
                        binding.cameraDragView.setVisibility(View.GONE);
                        break;
                    case DYE_MODE:
                        binding.cameraDragView.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
        mDualEditViewModel.mEditDrawEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Any value, true or false, asks the GPU proxy to redraw the edit frame.
                mGpuDeviceProxy.onEdit();
            }
        });
        mDualEditViewModel.mIsothermEnableEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isothermEnable) {
                // The isotherm switch state goes to bottom-menu item index 5.
                mEditBottomMenuComponent.updateMenuItem(new TopMenuItemEvent(5, false, isothermEnable));
            }
        });
        mDualEditViewModel.mPseudoColorEnableEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean pseudoColorEnable) {
                // The pseudo-color switch state goes to bottom-menu item index 0.
                mEditBottomMenuComponent.updateMenuItem(new TopMenuItemEvent(0, false, pseudoColorEnable));
            }
        });
        mDualEditViewModel.mSavePictureEvent.observe(this, b -> {
            // Save path, taken only for a true event with a loaded IMAGE_PATH. IMAGE_PATH is
            // passed through to saveIJpeg2GalleryWithPath.
            if (b && IMAGE_PATH != null) {
                //写入到新的图片里。
                updateIJpegBean();
                // The return value is discarded. The buffer size below comes from
                // CameraPreviewSizeBean's static getters.
                mDualEditViewModel.getCameraPreviewSizeBean();
                // RGBA buffer with 4 bytes per dual-view pixel, which the GPU fills with the fused
                // frame. For example, a 100×200 view needs 80,000 bytes.
                byte[] fusionImg = new byte[CameraPreviewSizeBean.getDualViewWidth() * CameraPreviewSizeBean.getDualViewHeight() * 4];
                mGpuDeviceProxy.getFusionData(fusionImg);
                // Stores the raw sensor, temperature and visible buffers together with the
                // composited bitmap and the updated metadata.
                File2Gallery.saveIJpeg2GalleryWithPath(Utils.getApp(), sensorImagSrc, sensorTemperatureSrc, vlImagSrc, getPhotoBitmap(fusionImg), IMAGE_PATH, mIJpegHelper.getIJpegBean(), LoadViewState.SPI_5840, true, true);
                LogUtils.d(TAG, "mSavePictureEvent");
                // The album is refreshed after the write, so the new file can be found there.
                AlbumUtil.refreshAlbumOnly();
                //发送事件：退出编辑页面，并保存。
                LiveEventBus.get("EDIT_ACTIVITY_EXIT_SAVE").post(true);
            }
        });
        mDualEditViewModel.mReplacePictureEvent.observe(this, b -> {
            // Same flow as save, except that saveIJpeg2Gallery is called without IMAGE_PATH.
            if (b && IMAGE_PATH != null) {
                updateIJpegBean();
                mDualEditViewModel.getCameraPreviewSizeBean();
                byte[] fusionImg = new byte[CameraPreviewSizeBean.getDualViewWidth() * CameraPreviewSizeBean.getDualViewHeight() * 4];
                mGpuDeviceProxy.getFusionData(fusionImg);
                File2Gallery.saveIJpeg2Gallery(Utils.getApp(), sensorImagSrc, sensorTemperatureSrc, vlImagSrc, getPhotoBitmap(fusionImg), mIJpegHelper.getIJpegBean(), LoadViewState.SPI_5840, true, true);
                LogUtils.d(TAG, "mReplacePictureEvent");
                AlbumUtil.refreshAlbumOnly();
                //发送事件：退出编辑页面，并保存。
                LiveEventBus.get("EDIT_ACTIVITY_EXIT_SAVE").post(true);
            }
        });
        mDualEditViewModel.switchPseudoColorEvent.observe(this, pseudoColorBean -> {
            //切换色卡。
            if (binding.llProgress.getVisibility() == View.VISIBLE) {
                binding.llProgress.changePseudoColorInts();
            }
        });
        mDualEditViewModel.mUpdateTopMenuItemEvent.observe(this, new Observer<TopMenuItemEvent>() {
            @Override
            public void onChanged(TopMenuItemEvent topMenuItemEvent) {
                mEditBottomMenuComponent.updateMenuItem(topMenuItemEvent);
            }
        });
    }

    private void initView() {
        // The preview container takes the camera preview size, so the camera, temperature and drag
        // views layered inside line up with it.
        ConstraintLayout.LayoutParams mPreviewLayoutParams = (ConstraintLayout.LayoutParams) binding.previewLayout.getLayoutParams();
        mPreviewLayoutParams.width = mDualEditViewModel.getCameraPreviewSizeBean().getCameraPreviewWidth();
        mPreviewLayoutParams.height = mDualEditViewModel.getCameraPreviewSizeBean().getCameraPreviewHeight();
        binding.previewLayout.setLayoutParams(mPreviewLayoutParams);
        // Needs binding and the ViewModel, so it can only be built after setViewModel. resetUI and
        // the handler both use it.
        mEditBottomMenuComponent = new EditBottomMenuComponent(thisActivity, binding, mDualEditViewModel);
        //宽高与预览区域保持一致。
        binding.cameraView.setLayoutParams(new RelativeLayout.LayoutParams(mDualEditViewModel.getCameraPreviewSizeBean().getCameraPreviewWidth(), mDualEditViewModel.getCameraPreviewSizeBean().getCameraPreviewHeight()));
        //该配置说明，采用哪一个摄像头 的数据。
        binding.cameraView.setGpuDeviceProxy(mGpuDeviceProxy);
        binding.temperatureView.setEdit(true);
        //宽高与预览区域保持一致。
        binding.temperatureView.setLayoutParams(new RelativeLayout.LayoutParams(mDualEditViewModel.getCameraPreviewSizeBean().getCameraPreviewWidth(), mDualEditViewModel.getCameraPreviewSizeBean().getCameraPreviewHeight()));
        // The temperature view is given a fixed 540×720 image size, set independently of the
        // preview size above.
        binding.temperatureView.setImageSize(540, 720);
        binding.temperatureView.setGpuDeviceProxy(mGpuDeviceProxy);
        // The load state and the IJPEG source tell the temperature view it is working on a saved
        // file with the SPI_5840 layout, the same state later passed when saving.
        binding.temperatureView.setLoadViewState(LoadViewState.SPI_5840);
        binding.temperatureView.setSourceView(ViewSource.IJPEG);
        // Places the view's surface on top of the window, so regions draw over the camera view.
        binding.temperatureView.setZOrderOnTop(true);
        // This fragment receives max/min changes and the collected temperature lists from the
        // view.
        binding.temperatureView.setOnTempInfoChangeListener(this);
        binding.llProgress.setGpuDeviceProxy(mGpuDeviceProxy);
        // A tap toggles between the two picture-in-picture states and switches the mix mode to
        // SCREEN_IN_SCREEN_1 or _2 to match. Other states are left unchanged.
        binding.cameraDragView.setOnSingleTapUp((view) -> {
            LogUtils.i("cameraDragView->onClick");
            CameraViewState cameraViewState = binding.cameraDragView.getCameraViewState();
            if (CameraViewState.DRAGVIEW_STATE1 == cameraViewState) {
                cameraViewState = CameraViewState.DRAGVIEW_STATE2;
                mDualEditViewModel.switchMixMode(MixMode.SCREEN_IN_SCREEN_1);
            } else if (CameraViewState.DRAGVIEW_STATE2 == cameraViewState) {
                cameraViewState = CameraViewState.DRAGVIEW_STATE1;
                mDualEditViewModel.switchMixMode(MixMode.SCREEN_IN_SCREEN_2);
            }
            binding.cameraDragView.setCameraViewState(cameraViewState);
        }, (left, top, right, bottom) -> {
            LogUtils.i("cameraDragView->remove");
            mGpuDeviceProxy.setDragDisplaySize(binding.cameraDragView.getMeasuredWidth(), binding.cameraDragView.getMeasuredHeight());
            mGpuDeviceProxy.setDragPointStart(left, top);
            mDualEditViewModel.onEditDraw();
        });

        // 添加LOGO
        mLogoView = new ImageView(thisActivity);
        // The logo is anchored bottom-left with 12dp margins. getPhotoBitmap reuses the 12dp
        // offset when drawing it into saved images.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.leftMargin = SizeUtils.dp2px(12);
        params.bottomMargin = SizeUtils.dp2px(12);

        mLogoView.setLayoutParams(params);
        mLogoView.setImageDrawable(ContextCompat.getDrawable(thisActivity, R.mipmap.logo_water));
        // Inserted at child index 2, which fixes its drawing order among the preview layout's
        // children.
        binding.previewLayout.addView(mLogoView,2);
    }

    //获取ijpeg的byte，通过GPU实现绘制。
    private void initImageData() {
        // A fresh helper per load. updateIJpegBean writes the edit state into it before each save.
        mIJpegHelper = new IJpegHelper();
        mDualEditViewModel.getCameraPreviewSizeBean();
        // Sensor buffers are sensorHeight/2 × sensorWidth × 2 bytes. For example, a 100-wide,
        // 200-high sensor gives 100 × 100 × 2 = 20,000 bytes each.
        sensorImagSrc = new byte[CameraPreviewSizeBean.getSensorHeight() / 2 * CameraPreviewSizeBean.getSensorWidth() * 2];
        sensorTemperatureSrc = new byte[CameraPreviewSizeBean.getSensorHeight() / 2 * CameraPreviewSizeBean.getSensorWidth() * 2];
        vlImagSrc = new byte[CameraPreviewSizeBean.getDualViewWidth() * CameraPreviewSizeBean.getDualViewHeight() * 4];
        LogUtils.d(TAG, "IMAGE_PATH : " + IMAGE_PATH);
        // Five-byte buffer passed to unPackIJpeg; it is not read afterwards.
        byte[] paletteSrc = new byte[5];
        // Fills the three buffers from the file and returns the parsed header as IJpegBean0210 or
        // IJpegBean.
        IJpeg iJpeg = IJpegUtils.unPackIJpeg(sensorImagSrc, sensorTemperatureSrc, vlImagSrc, IMAGE_PATH, paletteSrc);
        // Both branches pass the file's calibration fields to SpiCameraHelper.setEditTempCallInfo
        // and store ambient temperature, distance and emissivity under the MMKV edit-measure keys.
        if (iJpeg instanceof IJpegBean0210) {
            IJpegBean0210 iJpegBean = (IJpegBean0210) iJpeg;
            SpiCameraHelper.getInstance().setEditTempCallInfo(iJpegBean.getFact_status_gain(), iJpegBean.getNuc_t_table(), iJpegBean.getFact_def_ems(), iJpegBean.getFact_def_tau(), iJpegBean.getFact_def_ta(), iJpegBean.getFact_def_tu());
            LogUtils.d("IJpegBean0210 initImageData emstautatu: " + iJpegBean.getFact_def_ems() + "-tau:" + iJpegBean.getFact_def_tau() + "-ta:" + iJpegBean.getFact_def_ta() + "-tu:" + iJpegBean.getFact_def_tu() + "-getFact_status_gain:" + iJpegBean.getFact_status_gain());
            LogUtils.d(TAG, "setEditAmbientTemperature 0210", iJpegBean.getEnv_temp());
            LogUtils.d(TAG, "setEditDistance 0210", iJpegBean.getDist());
            LogUtils.d(TAG, "setEmissivity 0210", iJpegBean.getEms());
            //更新默认的数值
            mmkv.encode("SP_KEY_EDIT_MEASURE_PARAM_TEMP", iJpegBean.getEnv_temp());
            mmkv.encode("SP_KEY_EDIT_MEASURE_PARAM_DISTANCE", iJpegBean.getDist());
            mmkv.encode("SP_KEY_EDIT_MEASURE_PARAM_EMS", iJpegBean.getEms());
        } else {
            // Any other result is cast to IJpegBean, so an unexpected type throws
            // ClassCastException and a null result fails at the first getter.
            IJpegBean iJpegBean = (IJpegBean) iJpeg;
            SpiCameraHelper.getInstance().setEditTempCallInfo(iJpegBean.getFact_status_gain(), iJpegBean.getNuc_t_table(), iJpegBean.getFact_def_ems(), iJpegBean.getFact_def_tau(), iJpegBean.getFact_def_ta(), iJpegBean.getFact_def_tu());
            LogUtils.d("IJpegBean initImageData getFact_def_ems: " + iJpegBean.getFact_def_ems() + "-getFact_def_tau:" + iJpegBean.getFact_def_tau() + "-getFact_def_ta:" + iJpegBean.getFact_def_ta() + "-getFact_def_tu:" + iJpegBean.getFact_def_tu() + "-getFact_status_gain:" + iJpegBean.getFact_status_gain() + "-iJpegBean.getNuc_t_table():" + Arrays.toString(iJpegBean.getNuc_t_table()));
            LogUtils.d(TAG, "setEditAmbientTemperature", iJpegBean.getEnv_temp());
            LogUtils.d(TAG, "setEditDistance", iJpegBean.getDist());
            LogUtils.d(TAG, "setEmissivity", iJpegBean.getEms());
            //更新默认的数值
            mmkv.encode("SP_KEY_EDIT_MEASURE_PARAM_TEMP", iJpegBean.getEnv_temp());
            mmkv.encode("SP_KEY_EDIT_MEASURE_PARAM_DISTANCE", iJpegBean.getDist());
            mmkv.encode("SP_KEY_EDIT_MEASURE_PARAM_EMS", iJpegBean.getEms());
        }
        LogUtils.i("sensorImagSrc.length = " + sensorImagSrc.length + "\n" + "sensorTemperatureSrc.length = " + sensorTemperatureSrc.length + "\n" + "vlImagSrc.length = " + vlImagSrc.length);
        // Joins the sensor, temperature and visible buffers in that order, at offsets 0, S and 2S,
        // where S is one sensor buffer's size. With S = 20,000 and a visible buffer of 80,000, the
        // array is 120,000 bytes and the visible data starts at 40,000.
        byte[] giantImag = new byte[CameraPreviewSizeBean.getSensorHeight() / 2 * CameraPreviewSizeBean.getSensorWidth() * 2 + CameraPreviewSizeBean.getSensorHeight() / 2 * CameraPreviewSizeBean.getSensorWidth() * 2 + CameraPreviewSizeBean.getDualViewWidth() * CameraPreviewSizeBean.getDualViewHeight() * 4];
        System.arraycopy(sensorImagSrc, 0, giantImag, 0, CameraPreviewSizeBean.getSensorHeight() / 2 * CameraPreviewSizeBean.getSensorWidth() * 2);
        System.arraycopy(sensorTemperatureSrc, 0, giantImag, CameraPreviewSizeBean.getSensorHeight() / 2 * CameraPreviewSizeBean.getSensorWidth() * 2, CameraPreviewSizeBean.getSensorHeight() / 2 * CameraPreviewSizeBean.getSensorWidth() * 2);
        System.arraycopy(vlImagSrc, 0, giantImag, CameraPreviewSizeBean.getSensorHeight() / 2 * CameraPreviewSizeBean.getSensorWidth() * 2 * 2, CameraPreviewSizeBean.getDualViewWidth() * CameraPreviewSizeBean.getDualViewHeight() * 4);
        // The camera view receives the joined array with its length, so the three parts must be
        // laid out exactly in the order and at the offsets above.
        binding.cameraView.setEditData(giantImag, giantImag.length);
        // Uses 3 when no mode has been stored yet.
        mCurrentPseudoColorSP = mmkv.decodeInt("CURRENT_PSEUDO_COLOR_MODE",3);
        // The global edit-measure flag is reset to false every time an image is loaded.
        mmkv.encode("SP_KEY_GLOBAL_EDIT_TEMP_MEASURE",false);
        // Posted to the camera view's queue, so mix mode, pseudo-color, setDisp(20) and
        // setMixStrength(50) are applied on the UI thread after the current pass finishes.
        binding.cameraView.post(new Runnable() {
            @Override
            public void run() {
                mDualEditViewModel.initMixModeAndPseudoColor();
                mGpuDeviceProxy.setDisp(20);
                mGpuDeviceProxy.setMixStrength(50);
            }
        });
    }

    /**
     * Lets the drag view move anywhere inside the preview area, starting from left margin 0.
     */
    private void setDragViewMoveScope() {
        binding.cameraDragView.setLeftMargin(0);
        binding.cameraDragView.setCameraViewWidth(mDualEditViewModel.getCameraPreviewSizeBean().getCameraPreviewWidth());
        binding.cameraDragView.setCameraViewHeight(mDualEditViewModel.getCameraPreviewSizeBean().getCameraPreviewHeight());
    }

    @Override
    public void onTempChange(float maxTemp, float minTemp) {
        // Skips the update if the fragment is detached or its activity is finishing. The UI work
        // is posted with runOnUiThread.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(() -> {
                // Refreshes the bar's scale with the new max and min only while the bar is
                // visible, then requests a GPU redraw.
                if (binding.llProgress.getVisibility() == View.VISIBLE) {
                    binding.llProgress.startRefreshBiaochiUI(maxTemp, minTemp);
                    mDualEditViewModel.onEditDraw();
                }
            });
        }
    }

    @Override
    public void allTempData(ArrayList<String> obj) {
        // The list reaches the main-thread handler by reference inside the Message.
        Message msg = Message.obtain();
        msg.obj = obj;
        msg.what = FLAG_ALL_TEMP_DATA;
        handler.sendMessage(msg);
    }

    @Override
    public void hideAllTempData() {
        handler.sendEmptyMessage(FLAG_HIDE_ALL_TEMP_DATA);
    }

    /**
     * Runs on the main looper, so bottom-menu popups are shown and hidden on the UI thread. The
     * null checks cover callbacks that arrive before initView creates the menu.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == FLAG_ALL_TEMP_DATA) {
                if (null != mEditBottomMenuComponent) {
                    mEditBottomMenuComponent.showAllTempData((ArrayList<String>) msg.obj);
                }
            } else if (msg.what == FLAG_HIDE_ALL_TEMP_DATA) {
                if (null != mEditBottomMenuComponent) {
                    mEditBottomMenuComponent.hideAllTempDataPopWindow();
                }
            }
        }
    };

    private void resetUI() {
        // Clears regions, enables operation, turns temperature mode off and resets mix mode,
        // pseudo-color, image mode and mix distance, so each resume starts from defaults.
        binding.llProgress.setVisibility(View.GONE);
        binding.temperatureView.setCleared(true);
        binding.llProgress.setVisibility(View.GONE);
        binding.temperatureView.setOperationStatus(true);
        binding.temperatureView.setTempMode(false);
        mDualEditViewModel.initMixModeAndPseudoColor();
        mEditBottomMenuComponent.updateImageMode();
        mDualEditViewModel.resetMixDistance();
    }

    private void updateIJpegBean() {
        // Does nothing without the helper or the proxy. Otherwise it copies pseudo-color, regions,
        // region count and mix mode into the helper, then calls updateIJpegInfo(true).
        if (null != mIJpegHelper && mGpuDeviceProxy != null) {
            mIJpegHelper.setCurrentPseudoColor(mDualEditViewModel.mCurrentPseudoColor);
            ArrayList<TempMeasure0210> regionList = binding.temperatureView.getTemp_measure_list();
            mIJpegHelper.setTempMeasureList(regionList);
            // The count is taken from the same list, so the stored count and regions always agree.
            mIJpegHelper.setTempMeasureNum(regionList.size());
            // The mix mode is narrowed to short; values outside the short range would wrap.
            mIJpegHelper.setCurrentMixType((short) mDualEditViewModel.mCurrentMixMode);
            mIJpegHelper.updateIJpegInfo(true);
        }

    }

    private Bitmap getPhotoBitmap(byte[] pixels) {
        CameraPreviewSizeBean mCameraPreviewSizeBean = mDualEditViewModel.getCameraPreviewSizeBean();
        Bitmap mThermalBitmap = null;
        // The bitmap has the dual-view size in ARGB_8888. pixels must hold at least width × height
        // × 4 bytes, or copyPixelsFromBuffer throws.
        mThermalBitmap = Bitmap.createBitmap(CameraPreviewSizeBean.getDualViewWidth(), CameraPreviewSizeBean.getDualViewHeight(), Bitmap.Config.ARGB_8888);
        mThermalBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(pixels));
        if (null != mThermalBitmap) {
            //添加LOGO
            Bitmap tempBitmap = BitmapUtils.getMergeViewBitmap(mThermalBitmap, mLogoView, SizeUtils.dp2px(12), mCameraPreviewSizeBean.getCameraPreviewHeight() - SizeUtils.dp2px(36));
            if (binding.llProgress.getVisibility() == View.VISIBLE) {
                // The isotherm bar is merged only when visible, at x = screen width − 86dp and y =
                // (preview height − 284dp)/2. For example, a 1000px preview at density 1 gives y =
                // 358.
                tempBitmap = BitmapUtils.getMergeTemProgressbarBitmap(tempBitmap, binding.llProgress, mCameraPreviewSizeBean.getScreenWidth() - ConvertUtils.dp2px(86F), (mCameraPreviewSizeBean.getCameraPreviewHeight() - ConvertUtils.dp2px(284F)) / 2);
            }
            // The region and value overlay is drawn last at 0,0, so it sits above the logo and the
            // bar.
            mThermalBitmap = BitmapUtils.mergeBitmap(tempBitmap, binding.temperatureView.getRegionAndValueBitmap(), 0, 0);
        }
        // The composite is scaled, with filtering, to the camera preview size for storage.
        return Bitmap.createScaledBitmap(mThermalBitmap, mCameraPreviewSizeBean.getCameraPreviewWidth(), mCameraPreviewSizeBean.getCameraPreviewHeight(), true);
    }


}
