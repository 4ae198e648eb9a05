/*
 * Hosts the main thermal-camera screen. It fixes portrait orientation, asks for storage, camera
 * and audio permissions, and places the content view in flContentContainer. It also stacks ten
 * side-menu fragments in a drawer and wires toolbar icons for the mix menu, shutter, measurement
 * mode and flashlight. Most actions leave the activity as LiveEventBus posts, while incoming posts
 * choose the shown menu fragment, icon images and enabled states. currentState (0 simple, 1
 * professional, 2 human-body) and currentSideMenuState are shared by click handlers, bus observers
 * and the back-key handler, and MMKV keeps the mode across launches.
 */
package com.dalvitro.spi.base;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.FlashlightUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.dalvitro.baselibrary.base.RXBaseActivity;
import com.dalvitro.baselibrary.base.RXBaseApplication;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.baselibrary.global.MixMenuState;
import com.dalvitro.baselibrary.global.SideMenuState;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.baselibrary.util.MixMenuPopManager;
import com.dalvitro.baselibrary.util.MixUtil;
import com.dalvitro.baselibrary.util.OrientationDegreeUtil;
import com.dalvitro.settingmodule.ui.about.AboutFragment;
import com.dalvitro.settingmodule.ui.setting.SettingFragment;
import com.dalvitro.settingmodule.ui.setting.alertset.AlertSetFragment;
import com.dalvitro.settingmodule.ui.setting.languageset.LanguageSetFragment;
import com.dalvitro.settingmodule.ui.setting.rotateFlip.RotateFlipFragment;
import com.dalvitro.settingmodule.ui.setting.tempmeamode.TempMeaModeFragment;
import com.dalvitro.settingmodule.ui.setting.tempunit.TempUnitFragment;
import com.dalvitro.settingmodule.ui.setting.tempzoneswitch.TempZoneSwitchFragment;
import com.dalvitro.settingmodule.ui.setting.viewset.ViewSetFragment;
import com.dalvitro.settingmodule.ui.sidemenu.SideMenuFragment;
import com.dalvitro.spi.base.bean.MixInfo;
import com.dalvitro.spi.base.camera.PowerKeyReceiver;
import com.dalvitro.spi.base.camera.RecentKeyReceiver;
import com.dalvitro.spi.base.camera.SpiShowState;
import com.dalvitro.spi.base.databinding.ActivityHomeBinding;
import com.dalvitro.updatemodule.util.AppUtils;
import com.jaygoo.widget.RangeSeekBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.mmkv.MMKV;
import com.zhihu.matisse.internal.utils.MatisseUtil;
import com.zzk.rxmvvmbase.http.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 */
public class SpiHomeActivity extends RXBaseActivity<HomeViewModel, ActivityHomeBinding> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_home;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    private String TAG = getClass().getSimpleName();
    private PowerKeyReceiver powerKeyReceiver;
    private RecentKeyReceiver recentKeyReceiver;
    private MixInfo mMixInfo;
    /**
     * Default MMKV store; TEMP_MEAS_PRO_MODE and isHumanTempMeaOpen are read in initView, and mode
     * clicks write TEMP_MEAS_PRO_MODE and ANTI_BURN_PROT.
     */
    private MMKV mmkv = MMKV.defaultMMKV();
    private boolean isCameraDragViewVisible = false;
    private boolean isAlignEnabled = false;
    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An instance launched only to bring an existing task forward closes at once, before any
        // receiver is registered, so both receiver fields stay null for onDestroy's checks.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            LogUtils.i(TAG, "SpiDualFragment FLAG_ACTIVITY_BROUGHT_TO_FRONT finish");
            finish();
            return;
        }
        //监听最近任务键和锁屏
        recentKeyReceiver = new RecentKeyReceiver();
        // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when system dialogs are dismissed, for example
        // by the recent-tasks key, and ACTION_SCREEN_OFF when the screen turns off; both receivers
        // are unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(recentKeyReceiver, intentFilter);
        powerKeyReceiver = new PowerKeyReceiver();
        IntentFilter intentFilter1 = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        registerReceiver(powerKeyReceiver, intentFilter1);
    }

    @Override
    public void initData() {
        LogUtils.i(TAG, "onCreate");
        // Portrait is requested only when a different orientation is set, so an activity already
        // in portrait is not asked again.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Must be set before switchLoadView below, which receives it to choose the view placed in
        // flContentContainer.
        currentLoadViewState = LoadViewState.SPI_5840;

        // rxPermissions must exist before initPermissions, and initView restores icons and
        // currentState before dealLiveEventBus starts observing posts that change them.
        rxPermissions = new RxPermissions(this);
        initPermissions();
        initView();
        dealLiveEventBus();

        isCameraDragViewVisible = false;
        LogUtils.i("BootUpReceiver->HomeActivity->is_OTG = true");
        RXBaseApplication.getInstance().setOTGAttached(true);

        // The list order is the index contract for every FragmentUtils.showHide call: 0 side menu,
        // 1 settings, 2 view set, 3 temp-zone switch, 4 temp unit, 5 measurement mode, 6 language,
        // 7 alert, 8 about, 9 rotate/flip. Adding with index 0 shows the side menu first, and
        // reordering entries would shift the numbers used in dealLiveEventBus and onKeyDown.
        slideMenuFragments = new ArrayList<>();
        slideMenuFragments.add(SideMenuFragment.newInstance());
        slideMenuFragments.add(SettingFragment.newInstance());
        slideMenuFragments.add(ViewSetFragment.newInstance());
        slideMenuFragments.add(TempZoneSwitchFragment.newInstance());
        slideMenuFragments.add(TempUnitFragment.newInstance());
        slideMenuFragments.add(TempMeaModeFragment.newInstance());
        slideMenuFragments.add(LanguageSetFragment.newInstance());
        slideMenuFragments.add(AlertSetFragment.newInstance());
        slideMenuFragments.add(AboutFragment.newInstance());
        slideMenuFragments.add(RotateFlipFragment.newInstance());
        //默认是侧滑菜单栏
        FragmentUtils.add(getSupportFragmentManager(), slideMenuFragments, R.id.flMenuContainer, 0);

        AppUtil.switchLoadView(this, R.id.flContentContainer, currentLoadViewState, 0, 0);

    }

    /**
     * Sets the view-model visibilities and the static shutter icon, then restores the mode from
     * MMKV with professional mode taking priority. For example, TEMP_MEAS_PRO_MODE false with
     * isHumanTempMeaOpen true gives currentState 2, while both true gives 1.
     */
    private void initView() {
        //初始化数据
        viewModel.rlCameraPreviewVisibility.set(View.GONE);
        viewModel.rlAlignVisibility.set(View.VISIBLE);
        viewModel.rlMixVisibility.set(View.VISIBLE);
        viewModel.rlKauiMenVisibility.set(View.VISIBLE);
        Glide.with(this).load(R.mipmap.kuaimen_select)
                .placeholder(R.mipmap.kuaimen_select)
                .into(binding.ivKuaiMen);

        // 显示模式
        if (mmkv.decodeBool("TEMP_MEAS_PRO_MODE", false)) { // 专业模式
            currentState = 1;
            binding.ivModelSwitch.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_profe));
        } else {//简单模式
            currentState = 0;
            binding.ivModelSwitch.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_easy));
            if (mmkv.getBoolean("isHumanTempMeaOpen", false)) {// 人体测温模式
                currentState = 2;
                binding.ivModelSwitch.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_ther_white));
            }
        }


        //是否支持闪光灯
        if (FlashlightUtils.isFlashlightEnable()) {
            // Without flash hardware the button is GONE; the FLASH_LIGHT_UI_STATE observer still
            // swaps its image, but it stays hidden.
            binding.ivLight.setVisibility(View.VISIBLE);
            binding.ivLight.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.light_white));
        } else {
            binding.ivLight.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViewObservable() {

        //侧滑菜单
        viewModel.uc.leftMenuClickEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Any value posted on leftMenuClickEvent opens the drawer; the Boolean itself is
                // not read.
                binding.drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        binding.ivMix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 菜单
                if (mixMenuPopManager == null) {
                    // The popup manager is built on the first click only and then reused, so its
                    // listener and slider state persist; RESET_ALIGN_RANGE_SEEK_VIEW has an effect
                    // only once it exists.
                    mixMenuPopManager = new MixMenuPopManager();
                    mixMenuPopManager.setOnRangeChaneListener(new MixMenuPopManager.OnRangeChaneListener() {
                        @Override
                        public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                            // One MixInfo is reused for every slider move: the same object is
                            // changed and posted each time, so a receiver that keeps it sees later
                            // values.
                            if (mMixInfo == null) {
                                mMixInfo = new MixInfo();
                            }
                            mMixInfo.setFromUser(isFromUser);
                            mMixInfo.setLeftValue(leftValue);
                            mMixInfo.setRightValue(rightValue);
                            LiveEventBus.get("MIX_RANGE_CHANGE").post(mMixInfo);
                        }
                    });
                }
                // The stored position marks the selected entry; picking that entry again returns
                // early without a post.
                int currentMixMenuStatePosition = MixUtil.getCurrentMixMenuStatePosition();
                mixMenuPopManager.showMixMenuPop(SpiHomeActivity.this, binding.ivMix, binding.ivMix, currentMixMenuStatePosition, new MixMenuPopManager.OnItemClickListenter() {
                    @Override
                    public void onItemSelected(MixMenuState mixMenuState, int position) {
                        if (MixUtil.getCurrentMixMenuStatePosition() == position) {
                            return;
                        }
                        // MixUtil is updated before posting, so listeners that read MixUtil
                        // already see the new mix state.
                        MixUtil.setCurrentMixMenuStateByPosition(position);
                        LiveEventBus.get("MIX_MENU_STATE").post(mixMenuState);
                    }
                });
            }
        });

        binding.ivKuaiMen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animated image plays until MESSAGE_WHAT_MANU_SHUT fires after 1000 ms and
                // mHandler restores the static icon; rapid clicks queue one reset per click, each
                // loading the same static image.
                Glide.with(SpiHomeActivity.this).load(R.mipmap.camera_gif)
                        .placeholder(R.mipmap.kuaimen_select)
                        .into(binding.ivKuaiMen);
                mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_MANU_SHUT, 1000);
                LiveEventBus.get("HEADBAR_KUAIMEN_STATE").post(true);
            }
        });

        binding.ivModelSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d("rlModelSwitchClickCommand 2");
                // Each click steps the mode 0 → 1 → 2 → 0. Every step writes TEMP_MEAS_PRO_MODE.
                // The step into 2 also writes ANTI_BURN_PROT; SpiDualFragment writes
                // isHumanTempMeaOpen on TEMPERATURE_MODE.
                if (currentState == 0) {//切换到专业模式
                    binding.ivModelSwitch.setImageDrawable(ContextCompat.getDrawable(SpiHomeActivity.this, R.mipmap.icon_profe));
                    currentState = 1;
                    mmkv.encode("TEMP_MEAS_PRO_MODE", true);
                    LiveEventBus.get("SIDE_MENU_OPERATION_STATUS").post(true);
                } else if (currentState == 1) {
                    //切换到人体测温模式
                    binding.ivModelSwitch.setImageDrawable(ContextCompat.getDrawable(SpiHomeActivity.this, R.mipmap.icon_ther_white));
                    currentState = 2;
                    // The step from 1 to 2 only asks for human gain here;
                    // HUMAN_GAIN_SWITCH_SUCCESS later sets state 2 again and posts
                    // TEMPERATURE_MODE true.
                    LiveEventBus.get("HUMAN_GAIN_STATE").post(true);
                    mmkv.encode("ANTI_BURN_PROT", true);
                    mmkv.encode("TEMP_MEAS_PRO_MODE", false);
                } else if (currentState == 2) {
                    //切换简单模式
                    binding.ivModelSwitch.setImageDrawable(ContextCompat.getDrawable(SpiHomeActivity.this, R.mipmap.icon_easy));
                    currentState = 0;
                    mmkv.encode("TEMP_MEAS_PRO_MODE", false);
                    LiveEventBus.get("SIDE_MENU_OPERATION_STATUS").post(false);
                    // Leaving mode 2 posts human-body temperature mode off and asks the settings
                    // UI to follow the mode change.
                    LiveEventBus.get("TEMPERATURE_MODE").post(false);
                    LiveEventBus.get("SETTING_UI_CHANGE_BY_MODE_CHANGE").post(true);
                }
            }
        });

        binding.ivLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click always posts true; the on/off image comes back through
                // FLASH_LIGHT_UI_STATE.
                LiveEventBus.get("FLASH_LIGHT_STATE").post(true);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.i(TAG, "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.i(TAG, "onResume");
        //屏幕常亮
        MatisseUtil.addKeepScreenOnFlag(this);
        isCameraDragViewVisible = false;
        OrientationDegreeUtil.initScreenOrientation(this);

        //app升级检测
        if (NetworkUtil.isNetworkAvailable(this)) {
            // The automatic check (checkAll false) runs only on the first resume that has a
            // network; offline resumes leave the flag false, so a later resume retries.
            if (!hasCheckAppUpdate) {
                hasCheckAppUpdate = true;
                AppUtils.checkAppUpdate(this, false);
            }
        }

        // The red dot follows the application's new-version flag again on every resume.
        if (RXBaseApplication.getInstance().isHasNewVersion()) {
            binding.ivRedDot.setVisibility(View.VISIBLE);
        } else {
            binding.ivRedDot.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.i(TAG, "onPause");
        //取消屏幕常亮
        MatisseUtil.clearKeepScreenOnFlag(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.i(TAG, "onStop");
        isAlignEnabled = false;
    }

    @Override
    protected void onDestroy() {
        if (recentKeyReceiver != null) {
            unregisterReceiver(recentKeyReceiver);
            recentKeyReceiver = null;
        }
        if (powerKeyReceiver != null) {
            unregisterReceiver(powerKeyReceiver);
            powerKeyReceiver = null;
        }
        // Drops a pending shutter-icon reset so mHandler does not load into the binding after the
        // activity is destroyed.
        mHandler.removeMessages(MESSAGE_WHAT_MANU_SHUT);
        super.onDestroy();
        LogUtils.i(TAG, "onDestroy");
        // Temperature correction is released only after the base onDestroy has run.
        TempSetHelper.getInstance().releaseTemperatureCorrection();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on ACTION_DOWN, always returning true there; other keys and actions
        // fall through to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {// 侧滑栏显示的情况下
                    // Inside the drawer, back steps up one level: a settings sub-page returns to
                    // settings (index 1), settings or about return to the side menu (index 0), and
                    // the side menu closes the drawer.
                    switch (currentSideMenuState) {
                        case SIDEMENU:
                            binding.drawerLayout.closeDrawers();
                            break;
                        case SETTING:
                            currentSideMenuState = SideMenuState.SIDEMENU;
                            FragmentUtils.showHide(0, slideMenuFragments);
                            break;
                        case ABOUT:
                            currentSideMenuState = SideMenuState.SIDEMENU;
                            FragmentUtils.showHide(0, slideMenuFragments);
                            break;
                        case SETTING_TEMPZONE_SWITCH:
                        case SETTING_ALERT_SET:
                        case SETTING_TEMP_UNIT:
                        case SETTING_LANGUAGE_SET:
                        case SETTING_VIEW_SET:
                        case SETTING_ROTATE_FLIP:
                        case SETTING_TEMPMEA_MODE:
                        case SETTING_MANUAL_ALIGN_SET:
                            currentSideMenuState = SideMenuState.SETTING;
                            FragmentUtils.showHide(1, slideMenuFragments);
                            break;
                    }
                } else {
                    // With the drawer closed, back posts FINISH_APP while a preview runs;
                    // otherwise it posts CLICK_BACK_KEY and sends the task to the background
                    // without finishing it.
                    if (SpiShowState.getInstance().isPreviewRunning()) {
                        LiveEventBus.get("FINISH_APP").post(true);
                    } else {
                        LiveEventBus.get("CLICK_BACK_KEY").post(true);
                        moveTaskToBack(false);
                    }
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Takes a device rotation degree, updates the screen orientation, then rotates the five
     * toolbar icons by the angle OrientationDegreeUtil derives for that degree.
     */
    @Override
    public void onRefresh(int degree) {
        super.onRefresh(degree);
        LogUtils.i("HomeActivity：onRefresh->degree = " + degree);
        OrientationDegreeUtil.dealScreenOrientationWithDegree(this, degree);
        int degreeByOrientation = OrientationDegreeUtil.getDegreeByOrientation(this, degree);
        binding.ivSideMenu.setRotation(degreeByOrientation);
        binding.ivModelSwitch.setRotation(degreeByOrientation);
        binding.ivMix.setRotation(degreeByOrientation);
        binding.ivKuaiMen.setRotation(degreeByOrientation);
        binding.ivLight.setRotation(degreeByOrientation);
    }

    /**
     * PERMISSION_GRANTED is posted only when the single combined result is true, which
     * RxPermissions emits when all four permissions are granted; any denial posts nothing.
     */
    private void initPermissions() {
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
        ).subscribe(granted -> {
            if (granted) {
                LiveEventBus.get("PERMISSION_GRANTED").post(true);
            }
        });
    }

    /**
     * 侧滑菜单相关
     */
    // SideMenuFragment SettingFragment ViewSetFragment TempZoneSwitchFragment TempUnitFragment TempMeaModeFragment LanguageSetFragment
    // AlertSetFragment AboutFragment RotateFlipFragment
    private int currentState = 0;
    /**
     * Replaced by SPI_5840 in initData before it is passed to switchLoadView.
     */
    private LoadViewState currentLoadViewState = LoadViewState.NO_DATA;
    /**
     * Written by SIDE_MENU_STATE posts and by back presses, and read by onKeyDown to pick the
     * level back returns to.
     */
    private SideMenuState currentSideMenuState = SideMenuState.SIDEMENU;
    /**
     * Filled in initData in the fixed index order that showHide relies on.
     */
    private List<Fragment> slideMenuFragments = null;
    /**
     * Set by the first update check, automatic or manual, so onResume does not start another.
     */
    private boolean hasCheckAppUpdate = false;

    /**
     * Observers are bound to this activity's lifecycle, so posts stop reaching them once it is
     * destroyed.
     */
    private void dealLiveEventBus() {
        LiveEventBus
                .get("SIDE_MENU_STATE", SideMenuState.class)
                .observe(SpiHomeActivity.this, new Observer<SideMenuState>() {
                    @Override
                    public void onChanged(SideMenuState sideMenuState) {
                        // Stored before switching pages so a later back press knows which level to
                        // return to.
                        currentSideMenuState = sideMenuState;
                        switch (sideMenuState) {
                            case SIDEMENU: //0
                                FragmentUtils.showHide(0, slideMenuFragments);
                                break;
                            case SETTING: //1
                                FragmentUtils.showHide(1, slideMenuFragments);
                                break;
                            case ABOUT: //8
                                FragmentUtils.showHide(8, slideMenuFragments);
                                break;
                            case SETTING_TEMPZONE_SWITCH: //3
                                FragmentUtils.showHide(3, slideMenuFragments);
                                break;
                            case SETTING_ALERT_SET: //7
                                FragmentUtils.showHide(7, slideMenuFragments);
                                break;
                            case SETTING_TEMP_UNIT: //4
                                FragmentUtils.showHide(4, slideMenuFragments);
                                break;
                            case SETTING_LANGUAGE_SET: //6
                                FragmentUtils.showHide(6, slideMenuFragments);
                                break;
                            case SETTING_VIEW_SET: //2
                                FragmentUtils.showHide(2, slideMenuFragments);
                                break;
                            case SETTING_ROTATE_FLIP: //9
                                FragmentUtils.showHide(9, slideMenuFragments);
                                break;
                            case SETTING_TEMPMEA_MODE: //5
                                FragmentUtils.showHide(5, slideMenuFragments);
                                break;
                            case SETTING_MANUAL_ALIGN_SET:
                                // Manual alignment is not a drawer page, so the drawer closes
                                // while currentSideMenuState stays SETTING_MANUAL_ALIGN_SET until
                                // another state is posted.
                                LiveEventBus.get("START_ALIGN_ACTIVITY").post(true);
                                binding.drawerLayout.closeDrawers();
                                break;
                        }


                    }
                });

        LiveEventBus
                .get("CHECK_APP_UPDATE", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (NetworkUtil.isNetworkAvailable(SpiHomeActivity.this)) {
                            // Manual checks pass checkAll true, unlike the automatic check in
                            // onResume, and set hasCheckAppUpdate so a later resume skips its own
                            // check.
                            boolean checkAll = true;
                            hasCheckAppUpdate = true;
                            AppUtils.checkAppUpdate(SpiHomeActivity.this, checkAll);
                        } else {
                            ToastUtils.showShort(R.string.network_not_available);
                        }
                    }
                });

        LiveEventBus
                .get("FLASH_LIGHT_UI_STATE", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        // true shows the red lit flashlight icon and false the white one.
                        if (aBoolean) {
                            binding.ivLight.setImageDrawable(ContextCompat.getDrawable(SpiHomeActivity.this, R.mipmap.light_red));
                        } else {
                            binding.ivLight.setImageDrawable(ContextCompat.getDrawable(SpiHomeActivity.this, R.mipmap.light_white));
                        }
                    }
                });

        LiveEventBus
                .get("RESET_ALIGN_RANGE_SEEK_VIEW", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (mixMenuPopManager != null) {
                            mixMenuPopManager.resetRangeSeekView();
                        }
                    }
                });

        LiveEventBus
                .get("HUMAN_GAIN_SWITCH_SUCCESS", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        // Completes the switch into human-body mode started by the mode click:
                        // icon and state 2 are set, the side menu is told operations are off, and
                        // temperature mode is turned on.
                        binding.ivModelSwitch.setImageDrawable(ContextCompat.getDrawable(SpiHomeActivity.this, R.mipmap.icon_ther_white));
                        currentState = 2;
                        LiveEventBus.get("SIDE_MENU_OPERATION_STATUS").post(false);
                        LiveEventBus.get("TEMPERATURE_MODE").post(true);
                        LiveEventBus.get("SETTING_UI_CHANGE_BY_MODE_CHANGE").post(true);
                    }
                });

        LiveEventBus
                .get("HOME_BUTTON_ENABLE_STATUE_CHANGE", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean enable) {
                        binding.ivModelSwitch.setEnabled(enable);
                        binding.ivMix.setEnabled(enable);
                        binding.ivLight.setEnabled(enable);
                        binding.ivKuaiMen.setEnabled(enable);
                        binding.ivSideMenu.setEnabled(enable);
                        // Disabling closes the drawer and locks it closed so it cannot be swiped
                        // open; enabling only unlocks it and leaves it closed.
                        if (enable) {
                            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        } else {
                            binding.drawerLayout.closeDrawers();
                            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        }
                    }
                });
    }


    /**
     * Message code for the delayed shutter-icon reset, also used to cancel it in onDestroy.
     */
    private final int MESSAGE_WHAT_MANU_SHUT = 3000;
    private MixMenuPopManager mixMenuPopManager;

    /**
     * Runs on the thread that created the activity and acts only on MESSAGE_WHAT_MANU_SHUT,
     * ignoring other codes.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (MESSAGE_WHAT_MANU_SHUT == msg.what) {
                Glide.with(SpiHomeActivity.this).load(R.mipmap.kuaimen_select)
                        .placeholder(R.mipmap.kuaimen_select)
                        .into(binding.ivKuaiMen);
            }
        }
    };

}
