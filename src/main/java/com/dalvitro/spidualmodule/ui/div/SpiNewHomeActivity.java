/*
 * Hosts the dual-camera preview screen, with a top and a bottom menu around a preview fragment and
 * a stack of setting fragments shown over it. initData starts the camera engine, registers two
 * broadcast receivers, builds the views and then asks for location and audio permissions;
 * initViewObservable wires view-model events to the menus, the setting pages and a loading
 * overlay. viewModel.currentSettingPage is the shared state that decides whether back presses walk
 * the setting pages or count toward exiting. Setting fragments are created lazily on first use and
 * chosen by SettingPage ordinal. onDestroy unregisters the receivers and, unless the language
 * changed, releases the camera, powers down and kills the process.
 */
package com.dalvitro.spidualmodule.ui.div;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvitro.baselibrary.base.RXBaseActivity;
import com.dalvitro.baselibrary.bean.CameraPreviewSizeBean;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.location.BaiduLocationService;
import com.dalvitro.baselibrary.router.RoutePath;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.baselibrary.util.GPIOUtils;
import com.dalvitro.iruvc.utils.IRCMDType;
import com.dalvitro.spi.base.camera.BootomNavKeyReceiver;
import com.dalvitro.spi.base.camera.PowerKeyReceiver;
import com.dalvitro.spi.base.util.SPIParamsUtil;
import com.dalvitro.spidualmodule.BR;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.databinding.ActivityNewHomeBinding;
import com.dalvitro.spidualmodule.sdk.SpiCameraGpuEngine;
import com.dalvitro.spidualmodule.sdk.controller.SpiCameraGpuController;
import com.dalvitro.spidualmodule.ui.bean.LoadingAnimateBean;
import com.dalvitro.spidualmodule.ui.bean.MixMode;
import com.dalvitro.spidualmodule.ui.bean.OperateMode;
import com.dalvitro.spidualmodule.ui.bean.SettingPage;
import com.dalvitro.spidualmodule.ui.bean.TopMenuItemEvent;
import com.dalvitro.spidualmodule.ui.div.component.BottomMenuComponent;
import com.dalvitro.spidualmodule.ui.div.component.TopMenuComponent;
import com.dalvitro.spidualmodule.ui.div.dialog.PermissionDialog;
import com.dalvitro.spidualmodule.ui.div.menu.AdvancedSettingFragment;
import com.dalvitro.spidualmodule.ui.div.menu.AutoAdjustFragment;
import com.dalvitro.spidualmodule.ui.div.menu.ContinuousCaptureFragment;
import com.dalvitro.spidualmodule.ui.div.menu.FeedBackCenterFragment;
import com.dalvitro.spidualmodule.ui.div.menu.HelpAboutFragment;
import com.dalvitro.spidualmodule.ui.div.menu.InteractiveFragment;
import com.dalvitro.spidualmodule.ui.div.menu.IrCommunityFragment;
import com.dalvitro.spidualmodule.ui.div.menu.ProductInfoFragment;
import com.dalvitro.spidualmodule.ui.div.menu.ResetAppFragment;
import com.dalvitro.spidualmodule.ui.div.menu.TempRangeFragment;
import com.dalvitro.spidualmodule.ui.div.menu.TempUnitNewFragment;
import com.dalvitro.spidualmodule.ui.listener.GetMediaPathListener;
import com.dalvitro.spidualmodule.ui.listener.PopWindowConflictListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.zzk.rxmvvmbase.base.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * SPI MainActivity
 */
@Route(path = RoutePath.SpiDualModule.PAGE_SpiGpuNewHomeActivity)
public class SpiNewHomeActivity extends RXBaseActivity<GpuDualViewModel, ActivityNewHomeBinding>
        implements PopWindowConflictListener, GetMediaPathListener {
    private static final String TAG = "SpiNewHomeActivity";
    /**
     * Used both as the animator's duration in milliseconds and as the progress bar's maximum, so
     * progress equals elapsed time: at 3000 ms the bar is at 3000 of 6000, half full.
     */
    private final int ANIMATION_TIME = 6000;
    private TopMenuComponent mTopMenuComponent;
    private BottomMenuComponent mBottomMenuComponent;
    private BootomNavKeyReceiver mBootomNavKeyReceiver;
    private PowerKeyReceiver mPowerKeyReceiver;
    private SpiGpuPreviewFragment spiGpuPreviewFragment;
    private AnimatorSet mLoadingAnimationSet;
    /**
     * Set once the location service has been started from dealPermission, so the permission result
     * does not start it a second time.
     */
    private boolean hasInitLocation = false;
    private final MMKV mmkv = MMKV.defaultMMKV();
    /**
     * -1 means no earlier back press; otherwise holds the time of the last press that showed the
     * exit toast.
     */
    private long lastBackPressTime = -1L;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_new_home;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        Log.d("forTest", "start app");
        super.initData();
        // The engine is set up before initView, so the preview fragment added there finds it
        // ready.
        SpiCameraGpuEngine.getInstance().init(thisActivity, IRCMDType.SPI_IR_256_384, SPIParamsUtil.getI2cPathByPlatform(), 60);
        mBootomNavKeyReceiver = new BootomNavKeyReceiver();
        // A CLOSE_SYSTEM_DIALOGS broadcast, sent when the user leaves through the system
        // navigation keys, saves the preview fragment's preferences before the app may be left.
        mBootomNavKeyReceiver.setSystemKeyListener(() -> {
            if (spiGpuPreviewFragment != null) spiGpuPreviewFragment.savePreferences();
        });
        IntentFilter mFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        // Both receivers registered here are unregistered in onDestroy.
        registerReceiver(mBootomNavKeyReceiver, mFilter);
        mPowerKeyReceiver = new PowerKeyReceiver();
        IntentFilter mPowerFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mPowerKeyReceiver, mPowerFilter);
        initView();
        // Permissions are handled last, after the views and language are set.
        viewModel.setLocalLanguage();
        dealPermission();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //防止权限被关闭后，程序闪退
        Log.e(TAG, "onStart: onStart");
        // Runs on each return to the foreground, so a camera permission revoked while the app was
        // in the background leads to a restart instead of using the camera.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            AppUtil.restartAPP(this);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.mToastEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Empty or null messages are ignored, so the view model can post an empty string
                // without showing a toast.
                if (!TextUtils.isEmpty(s)) {
                    ToastUtils.showLong(s);
                }
            }
        });
        viewModel.mSwitchOperateModeEvent.observe(this, new Observer<Pair<OperateMode, Boolean>>() {
            @Override
            public void onChanged(Pair<OperateMode, Boolean> booleanIntegerPair) {
                // The second value of the pair gates the update; when it is false the top menu
                // keeps its current mode.
                if (booleanIntegerPair.second) {
                    mTopMenuComponent.changeTopMenuByMode(booleanIntegerPair.first);
                }
            }
        });
        viewModel.mSwitchSettingPageEvent.observe(this, new Observer<SettingPage>() {
            @Override
            public void onChanged(SettingPage settingPage) {
                switchSettingFragment(settingPage);
            }
        });
        viewModel.mBackSettingPageEvent.observe(this, new Observer<SettingPage>() {
            @Override
            public void onChanged(SettingPage settingPage) {
                backSettingFragment(settingPage);
            }
        });
        viewModel.mUpdateTopMenuItemEvent.observe(this, new Observer<TopMenuItemEvent>() {
            @Override
            public void onChanged( TopMenuItemEvent topMenuItemEvent) {
                mTopMenuComponent.updateMenuItem(topMenuItemEvent);
            }
        });
        viewModel.mIsothermEnableEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Rebuilds the top-menu item event from the isotherm flag so the item reflects
                // whether isotherm is enabled.
                mTopMenuComponent.updateMenuItem(new TopMenuItemEvent(4, false, aBoolean));
            }
        });
        viewModel.mMixModeEvent.observe(this, new Observer<Pair<MixMode, Boolean>>() {
            @Override
            public void onChanged(Pair<MixMode, Boolean> pair) {
                // MIX restores the mix state on the top menu and then falls through into the cases
                // below, so it also enables the color board. Modes that show only visible light or
                // the SPO and dye modes disable it, and mix modes not listed here leave it
                // unchanged.
                switch (pair.first) {
                    case MIX:
                        mTopMenuComponent.recoverMix();
                    case SCREEN_IN_SCREEN_1:
                    case SCREEN_IN_SCREEN_2:
                    case SINGLE_IR:
                        mBottomMenuComponent.setColorBoardEnable(true);
                        break;
                    case SPO_MODE:
                    case DYE_MODE:
                    case SINGLE_VL:
                        mBottomMenuComponent.setColorBoardEnable(false);
                        break;
                }
            }
        });

        viewModel.mAllButtonEnableEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enable) {
            }
        });
        viewModel.mHumanSwitchHighGainSuccessEvent.observe(this, success -> {
            // Read once per event, so both branches below use the same mode value.
            boolean isProfessionMode = viewModel.mmkv.decodeBool("TEMP_MEAS_PRO_MODE", false);
            if (success) {
                //自动切成高增益成功，而且为体温测温功能，默认开启体温测温
                viewModel.mmkv.putInt("humanTempProcessIndex", 2);
                viewModel.mmkv.putBoolean("isHumanTempMeaOpen", true);
                // In professional mode a successful switch also drops the operate mode back to
                // NORMAL and unchecks the bottom switch so the two stay in step.
                if (isProfessionMode) {
                    viewModel.switchOperateMode(OperateMode.NORMAL, true);
                    mBottomMenuComponent.setSwitchButtonChecked(false);
                }
            }
            // Outside professional mode the top menu is refreshed whether or not the switch
            // succeeded.
            if (!isProfessionMode) {
                //专业模式下 自动增益开启伪彩变化也不需要更新专业信息
                mTopMenuComponent.changeNormalTopMenuStatus();
            }
        });

        viewModel.mSwitchGainLoadingEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSwitching) {
                LogUtils.d("SpiGpuPreviewFragment onAutoGainSwitchState isShow：" + isSwitching);
                // While the gain switch runs, a blocking dialog is shown and the view model
                // schedules a shutter update; a false event only hides the dialog.
                if (isSwitching) {
                    showLoadingDialog(thisActivity, getString(R.string.gain_sel_switching));
                    viewModel.shutterUpdateAfter4s();
                } else {
                    hideLoadingDialog();
                }
            }
        });

        viewModel.mShowLoadingEvent.observe(this, new Observer<LoadingAnimateBean>() {
            @Override
            public void onChanged(LoadingAnimateBean bean) {
                // A null bean does not touch the overlay; like the hide case it only restores the
                // delay-photo window and the professional menu window, and only when no setting
                // page is open.
                if (bean != null) {
                    if (bean.isShow()) {
                        Log.d("forTest", "start loading");
                        showLoadingView(bean.isAnimate());
                    } else {
                        Log.d("forTest", "stop loading");
                        hideLoadingView();
                        // The popup windows are brought back only on the main screen; with a
                        // setting page open they stay hidden until backSettingFragment closes the
                        // settings.
                        if (viewModel.currentSettingPage == SettingPage.NULL) {
                            mBottomMenuComponent.showOrHideDelayTakePhotoWindow(true);
                            mTopMenuComponent.showOrHideProfessionalMenuWindow(0);
                        }
                    }
                } else {
                    if (viewModel.currentSettingPage == SettingPage.NULL) {
                        mBottomMenuComponent.showOrHideDelayTakePhotoWindow(true);
                        mTopMenuComponent.showOrHideProfessionalMenuWindow(0);
                    }
                }
            }
        });

        viewModel.mTempUnitChangedEvent.observe(this, isCelsius -> {
            // Redraws the top menu's temperature parameters so they use the new unit.
            mTopMenuComponent.initViewParamTemp();
        });
    }


    private void initView() {
        // The preview size is computed before anything else because its height sizes the preview
        // layout below.
        CameraPreviewSizeBean previewSizeBean = new CameraPreviewSizeBean();
        previewSizeBean.calculatePreviewSize(thisActivity);
        viewModel.setCameraPreviewSizeBean(previewSizeBean);
        viewModel.getCurrentPseudoColor();
        //topMenu
        mTopMenuComponent = new TopMenuComponent(thisActivity, binding, viewModel);
        mTopMenuComponent.setPopWindowConflictListener(this);
        //bottomMenu
        mBottomMenuComponent = new BottomMenuComponent(thisActivity, binding, viewModel);
        mBottomMenuComponent.setPopWindowConflictListener(this);

        // Pins the preview horizontally to the parent and just under the top menu, with the height
        // taken from the computed preview size.
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) binding.previewLayout.getLayoutParams();
        param.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        param.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        param.topToBottom = R.id.topMenuInclude;
        param.height = previewSizeBean.getCameraPreviewHeight();
        binding.previewLayout.setLayoutParams(param);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looking the fragment up by tag reuses the instance the fragment manager restored after
        // recreation, instead of adding a second preview on top of it.
        Fragment f = fragmentManager.findFragmentByTag("SpiGpuPreviewFragment");
        if (f == null) {
            spiGpuPreviewFragment = SpiGpuPreviewFragment.newInstance();
            if (mTopMenuComponent != null) {
                // The preview fragment receives the top menu's logo callbacks in both branches,
                // whether it was just created or restored.
                mTopMenuComponent.setCtrlLogoShowListener(spiGpuPreviewFragment);
            }
            fragmentManager.beginTransaction()
                    .add(R.id.previewLayout, spiGpuPreviewFragment, "SpiGpuPreviewFragment")
                    .commitAllowingStateLoss();
        } else {
            spiGpuPreviewFragment = (SpiGpuPreviewFragment) f;
            if (mTopMenuComponent != null) {
                mTopMenuComponent.setCtrlLogoShowListener(spiGpuPreviewFragment);
            }
        }
        // The listener is set on the instance right away, even though commitAllowingStateLoss
        // attaches the fragment later.
        spiGpuPreviewFragment.setGetMediaPathListener(this);
        mBottomMenuComponent.setFirstMedia();

        // 全局测温
        viewModel.allTempDataEvent.observe(this, list -> {
            if (mTopMenuComponent != null) mTopMenuComponent.showAllTempData(list);
        });
        viewModel.hideAllTempDataEvent.observe(this, v -> {
            if (mTopMenuComponent != null) mTopMenuComponent.hideAllTempDataPopWindow();
        });

        // The animated overlay is shown from startup and stays until a hide event arrives through
        // mShowLoadingEvent.
        showLoadingView(true);
    }

    /**
     * 设置页面列表，顺序与 SettingPage 的序号对应
     */
    private void initSettingFragments() {
        // Index i in this list must be the fragment for the SettingPage whose ordinal is i,
        // because switchSettingFragment and backFragment pass the ordinal to
        // FragmentUtils.showHide.
        mSettingFragments = new ArrayList<>();
        mSettingFragments.add(SettingMainFragment.newInstance());
        mSettingFragments.add(TempRangeFragment.newInstance());
        mSettingFragments.add(InteractiveFragment.newInstance());
        mSettingFragments.add(IrCommunityFragment.newInstance());
        mSettingFragments.add(FeedBackCenterFragment.newInstance());
        mSettingFragments.add(HelpAboutFragment.newInstance());
        mSettingFragments.add(ProductInfoFragment.newInstance());
        mSettingFragments.add(AdvancedSettingFragment.newInstance());
        mSettingFragments.add(AutoAdjustFragment.newInstance());
        mSettingFragments.add(TempUnitNewFragment.newInstance());
        mSettingFragments.add(ContinuousCaptureFragment.newInstance());
        mSettingFragments.add(ResetAppFragment.newInstance());
        //TODO add new Fragment below
    }

    /**
     * Null until the first setting page is opened; after that every setting fragment has been
     * added to settingContentView.
     */
    private List<Fragment> mSettingFragments;

    private void switchSettingFragment(SettingPage settingPage) {
        LogUtils.d(TAG, "switchSettingFragment: " + settingPage);
        // The page is recorded first so onBackPressed and the loading observer see the setting
        // screen as open.
        viewModel.currentSettingPage = settingPage;
        if (settingPage == SettingPage.SETTING_MAIN) {
            // Opening the settings during continuous photo capture shows the capture text on the
            // preview and stops the capture.
            if (viewModel.getContinuousCaptureSwitch() && viewModel.mediaTypeIsTakePhoto()) {
                if (spiGpuPreviewFragment != null) {
                    spiGpuPreviewFragment.showContinueCaptureText(View.VISIBLE);
                }
                mBottomMenuComponent.interruptCapture();
            }
            mBottomMenuComponent.showOrHideDelayTakePhotoWindow(false);
            mTopMenuComponent.showOrHideProfessionalMenuWindow(2);

            // The first opening adds all setting fragments at once with index 0, the main page,
            // shown; later openings only switch visibility back to index 0.
            if (mSettingFragments == null || mSettingFragments.size() == 0) {
                initSettingFragments();
                FragmentUtils.add(getSupportFragmentManager(), mSettingFragments, R.id.settingContentView, 0);
            } else {
                FragmentUtils.showHide(0, mSettingFragments);
            }
        } else {
            LogUtils.i("settingPage index=" + settingPage.ordinal());
            // A subpage is chosen by its ordinal; settingFragments() builds the list first if a
            // subpage event arrives before the main page was ever opened.
            FragmentUtils.showHide(settingPage.ordinal(), settingFragments());
        }
    }


    private void backSettingFragment(SettingPage settingPage) {
        LogUtils.d(TAG, "backSettingFragment: " + settingPage);
        // Each page goes back to its parent page, for example PRODUCT_INFO to HELP_ABOUT and
        // TEM_UNIT to ADVANCED_SETTING. Only SETTING_MAIN leaves the settings, and pages not
        // listed here do nothing.
        switch (settingPage) {
            case SETTING_MAIN:
                // Resetting to NULL is what makes the next back press count toward exiting instead
                // of navigating.
                viewModel.currentSettingPage = SettingPage.NULL;
                FragmentUtils.hide(settingFragments().get(0));
                mBottomMenuComponent.showOrHideDelayTakePhotoWindow(true);
                mTopMenuComponent.showOrHideProfessionalMenuWindow(0);
                break;
            case TEMP_RANGE:
            case CONTINUE_CAPTURE:
            case ADVANCED_SETTING:
            case HELP_ABOUT:
            case INTERACTIVE:
            case RESET_APP:
                backFragment(SettingPage.SETTING_MAIN);
                break;
            case IR_COMMUNITY:
            case USER_FEEDBACK:
                backFragment(SettingPage.INTERACTIVE);
                break;

            case PRODUCT_INFO:
                backFragment(SettingPage.HELP_ABOUT);
                break;
            case AUTO_ADJUST:
            case TEM_UNIT:
            case IMAGE_ALIGNMENT_TOOL:
            case IR_DETAIL_ENHANCEMENT:
                backFragment(SettingPage.ADVANCED_SETTING);
                break;
            case PDF_PAGE:
                // The PDF page handles back itself through the view model, and currentSettingPage
                // is left unchanged here.
                viewModel.clickBackInPdfFragment();
                break;
        }
    }

    private List<Fragment> settingFragments() {
        // Same lazy setup as switchSettingFragment, so both paths produce one shared list of
        // fragments.
        if (mSettingFragments == null || mSettingFragments.size() == 0) {
            LogUtils.d(TAG, "settingFragments null");
            initSettingFragments();
            FragmentUtils.add(getSupportFragmentManager(), mSettingFragments, R.id.settingContentView, 0);
        }
        return mSettingFragments;
    }

    private void backFragment(SettingPage settingPage) {
        LogUtils.d(TAG, "backFragment: " + settingPage);
        // The parent page becomes current before it is shown, so a further back press continues
        // one level up.
        viewModel.currentSettingPage = settingPage;
        FragmentUtils.showHide(settingPage.ordinal(), settingFragments());
    }

    @Override
    public void onBackPressed() {
        if (viewModel.currentSettingPage != SettingPage.NULL) { //在setting状态下返回主页面
            backSettingFragment(viewModel.currentSettingPage);
        } else {
            // Two presses within 2000 ms exit: a press at 10000 stores the time, and one at 11500
            // (difference 1500) saves preferences and finishes; a press at 12500 instead shows the
            // toast again and restarts the window.
            long currentTime = System.currentTimeMillis();
            if (lastBackPressTime != -1L && currentTime - lastBackPressTime < 2000) {
                if (spiGpuPreviewFragment != null) spiGpuPreviewFragment.savePreferences();
                finish();
            } else {
                ToastUtils.showShort(R.string.press_again_to_exit);
                lastBackPressTime = currentTime;
            }
        }
        // Posted on every back press, whether it navigated, showed the toast or finished.
        LiveEventBus.get("ON_BACK_PRESSED").post(true);
    }


    /**
     * 销毁事件
     */
    private void destroyEvent() {
        LogUtils.d(TAG, "destroyEvent");
        // The camera controller is released before the GPIO power-down, and the process is killed
        // only after all activities in the task are finished.
        SpiCameraGpuController.getInstance().release();
        GPIOUtils.powerDownControl();
        finishAffinity();
        AppManager.killAppProcess(this);
    }
    
    private void showLoadingView(boolean isAnimate) {
        //show loading dialog
        mBottomMenuComponent.hidePseudoColorWindow();
        viewModel.setAllButtonEnable(false);
        // Returning here leaves any running animation in place instead of restarting it.
        if (binding.loadingBg.getVisibility() == View.VISIBLE) {
            //已经显示了
            return;
        }
        if (isAnimate) {
            // Counts from 0 to ANIMATION_TIME over ANIMATION_TIME milliseconds, and each update
            // moves the progress bar to the current value.
            ValueAnimator _animation = ValueAnimator.ofInt(0, ANIMATION_TIME);
            _animation.setDuration(ANIMATION_TIME);

            _animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int progress = (int) animation.getAnimatedValue();
                    binding.progressBar.setMax(ANIMATION_TIME);
                    binding.progressBar.setProgress(progress);
                    if (progress >= ANIMATION_TIME) {
                        LogUtils.i("onAnimationUpdate end ");
                    }
                }
            });
            mLoadingAnimationSet = new AnimatorSet();
            mLoadingAnimationSet.play(_animation);
            mLoadingAnimationSet.start();
            binding.progressBar.setVisibility(View.VISIBLE);
        } else {
            // A static overlay cancels any earlier progress animation and hides the bar, so only
            // the background is shown.
            if (mLoadingAnimationSet != null) {
                mLoadingAnimationSet.cancel();
            }
            binding.progressBar.setVisibility(View.GONE);
        }
        binding.loadingBg.setVisibility(View.VISIBLE);
    }

    /**
     * Re-enables the buttons, cancels the animation and hides the overlay; it is safe to call when
     * no animation was ever started.
     */
    private void hideLoadingView() {
        //hide loading dialog
        viewModel.setAllButtonEnable(true);
        if (mLoadingAnimationSet != null) {
            mLoadingAnimationSet.cancel();
        }
        binding.loadingBg.setVisibility(View.GONE);
    }

    private boolean loadingIsRunning() {
        if (mLoadingAnimationSet != null) {
            return mLoadingAnimationSet.isRunning();
        }
        return false;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen re-enables the color board, stops capture and countdown, closes the
        // popups, puts the professional menu window into state 2 and stops the view model's timer,
        // so nothing keeps running while paused.
        mBottomMenuComponent.setColorBoardEnable(true);
        mBottomMenuComponent.interruptCapture();
        mBottomMenuComponent.hideCountDownDialog();
        mBottomMenuComponent.showOrHideDelayTakePhotoWindow(false);
        mTopMenuComponent.hidePopWindow();
        mTopMenuComponent.showOrHideProfessionalMenuWindow(2);
        viewModel.timerDispose();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stops location updates while the activity is not visible.
        BaiduLocationService.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Receivers are nulled after unregistering so a second pass does not unregister them
        // again.
        if (mBootomNavKeyReceiver != null) {
            unregisterReceiver(mBootomNavKeyReceiver);
            mBootomNavKeyReceiver = null;
        }
        if (mPowerKeyReceiver != null) {
            unregisterReceiver(mPowerKeyReceiver);
            mPowerKeyReceiver = null;
        }
        if (viewModel == null) {
            return;
        }
        // When the activity is destroyed because the language changed, the camera and process are
        // kept so the activity can be recreated.
        if (viewModel.isLanguageChanged()) {
            return;
        }
        destroyEvent();
    }

    @Override
    public void popWindowConflict(String type) {
        // Two popups conflict: opening the ROI popup hides the delay-photo window, and opening the
        // delay-photo popup puts the professional menu window into state 1. Other types are
        // ignored.
        if (type.equals("TYPE_ROI_POP_WINDOW")) {
            mBottomMenuComponent.showOrHideDelayTakePhotoWindow(false);
        } else if (type.equals("TYPE_DELAY_PHOTO_POP_WINDOW")) {
            mTopMenuComponent.showOrHideProfessionalMenuWindow(1);
        }
    }

    @Override
    public void getMediaPath(String path) {
        // The preview fragment reports each saved file's path, and the bottom menu shows it as the
        // most recent media.
        mBottomMenuComponent.setRecentMedia(path);
    }

    private ArrayList<String> permissions;
    private String[] finalPermissions;

    private void showPermissionDialog() {
        // The first callback opens the app's system settings and the second finishes the activity;
        // each returns null because the callback type expects a return value.
        PermissionDialog permissionDialog = new PermissionDialog(thisActivity, () -> {
            forwardToSettings();
            return null;
        }, () -> {
            finish();
            return null;
        }, getString(R.string.permission_dialog_hint));
        permissionDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0: a denial of the first requested permission brings the settings dialog back.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                showPermissionDialog();
            }
        } else if (requestCode == 1001) {

            // For each permission, the stored flag is true only when it was denied and the system
            // would still show a rationale. Granted, or denied with no rationale, stores false.
            // dealPermission does not ask again for a permission whose flag is true.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                mmkv.encode("PERMISSION_AUDIO_HAS_DENIED", false);
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    mmkv.encode("PERMISSION_AUDIO_HAS_DENIED", true);
                } else {
                    mmkv.encode("PERMISSION_AUDIO_HAS_DENIED", false);
                }
            }

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mmkv.encode("PERMISSION_LOCATION_HAS_DENIED", false);
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    mmkv.encode("PERMISSION_LOCATION_HAS_DENIED", true);
                } else {
                    mmkv.encode("PERMISSION_LOCATION_HAS_DENIED", false);
                }
            }

            // Location starts after the request whatever the answer, unless dealPermission already
            // started it.
            if (!hasInitLocation) {
                BaiduLocationService.getInstance().init(this).onStart();
            }
        }
    }

    private void dealPermission() {
        // When the splash screen has already asked for permissions, nothing is requested here and
        // the location service is not started by this activity.
        if (Constant.SPLASH_HAS_REQUEST_PERMISSION) {
            return;
        }
        permissions = new ArrayList<>();
        // Location is requested only when it is not granted and not flagged as denied; otherwise
        // the service starts at once. Example: location granted and audio neither granted nor
        // flagged gives a request for RECORD_AUDIO only, and location does not start again when
        // the answer comes back.
        if ((!mmkv.decodeBool("PERMISSION_LOCATION_HAS_DENIED", false)) && (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            //需要开始定位
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            hasInitLocation = true;
            BaiduLocationService.getInstance().init(this).onStart();
        }

        if ((!mmkv.decodeBool("PERMISSION_AUDIO_HAS_DENIED", false)) && (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }
        // No request is made when the list is empty, so onRequestPermissionsResult with code 1001
        // runs only after a real request.
        if (permissions.size() > 0) {
            finalPermissions = new String[permissions.size()];
            for (int i = 0; i < permissions.size(); i++) {
                finalPermissions[i] = permissions.get(i);
                LogUtils.i("finalPermissions " + finalPermissions[i]);
            }
            LogUtils.i("finalPermissions " + permissions.size());
            ActivityCompat.requestPermissions(this, finalPermissions, 1001);
        }
    }

    private void forwardToSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Request code 0 makes onActivityResult run when the user returns from the settings
        // screen.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On each return from the settings screen a still-missing camera permission reopens the
        // dialog, so the user either grants it or chooses to finish.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog();
        }
    }
}
