/*
 * Drives the home screen's top menu bar. It fills a horizontal RecyclerView with either a
 * four-item normal menu or a six-item professional menu, chosen first from the persisted
 * "TEMP_MEAS_PRO_MODE" flag and later by changeTopMenuByMode. Each item's click listener calls
 * GpuDualViewModel, persists toggles in MMKV, logs an analytics event, and opens or closes popups
 * placed under the settings button or below the camera preview. Popups are created on first use,
 * kept in fields and reused while merely hidden, until hidePopWindow or hidePopProfessionalMenu
 * drops them so the next open rebuilds them for the current mode. Their dismiss listeners push
 * selection back into the adapter and toggle the logo through CtrlLogoShowListener, while mType
 * decides how the region-temperature popup reacts when other code asks to show or hide it.
 */
package com.dalvitro.spidualmodule.ui.div.component;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvitro.baselibrary.util.AnalyticsEventHelper;
import com.dalvitro.spi.base.bean.MixInfo;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.databinding.ActivityNewHomeBinding;
import com.dalvitro.spidualmodule.ui.bean.ImageModeState;
import com.dalvitro.spidualmodule.ui.bean.MenuState;
import com.dalvitro.spidualmodule.ui.bean.MixMode;
import com.dalvitro.spidualmodule.ui.bean.OperateMode;
import com.dalvitro.spidualmodule.ui.bean.SettingPage;
import com.dalvitro.spidualmodule.ui.bean.TopMenuItemEvent;
import com.dalvitro.spidualmodule.ui.click.ViewKt;
import com.dalvitro.spidualmodule.ui.div.GpuDualViewModel;
import com.dalvitro.spidualmodule.ui.div.adapter.MenuAdapter;
import com.dalvitro.spidualmodule.ui.listener.CtrlLogoShowListener;
import com.dalvitro.spidualmodule.ui.listener.PopWindowConflictListener;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

public class TopMenuComponent {

    private ActivityNewHomeBinding mBinding;
    private Context mContext;
    private GpuDualViewModel mGpuDualViewModel;
    private MenuAdapter mMenuAdapter;
    /**
     * Default MMKV instance used for every persisted key here. Values are re-read on each menu
     * build or click rather than cached, except isOperatePro, which is read once at startup.
     */
    private MMKV mmkv = MMKV.defaultMMKV();
    private PopMeasureTempParam mPopMeasureTempParam;
    private PopImageMode mPopImageMode;
    private PopProfessionalMenu mPopProfessionalMenu;
    private PopMixDistance mPopMixDistance;
    private PopMixStrength mPopMixStrength;
    private AllTempDataPopWindow allTempDataPopWindow;
    /**
     * Vertical gap in pixels between the anchor and each drop-down popup. It is also added below
     * the preview height for popups placed with showAtLocation.
     */
    private int mPopTopPadding = SizeUtils.dp2px(8);
    //是否为专业测温模式
    private boolean isOperatePro = false;

    /**
     * Holds the last list built by getProModeMenus and stays empty until the professional menu is
     * first built. The size check in showOrHideProfessionalMenuWindow depends on that.
     */
    private ArrayList<MenuState> proModeMenus = new ArrayList<>();
    //感兴趣区域测温是否选中
    private boolean selectMeasureTemp = false;

    //0：感兴趣区域测温，1：全物镜测温，2：隐藏监听
    public static final int TYPE_SHOW = 0;
    public static final int TYPE_ONLY_HIDE = 1;
    public static final int TYPE_HIDE_NO_DISMISS_LISTENER = 2;
    /**
     * Read by showProfessionalMenuWindow and by the region popup's dismiss listener. Only
     * TYPE_SHOW lets the popup open, and TYPE_HIDE_NO_DISMISS_LISTENER keeps the dismiss listener
     * from clearing the menu item and the operate state.
     */
    private int mType = TYPE_SHOW;

    /**
     * Mix mode the strength popup currently serves. Its change listener reads this field on every
     * change, so a reused popup routes values to the MIX or SPO handler of the latest mode.
     */
    private MixMode strengthMixMode = MixMode.MIX;

    private CtrlLogoShowListener ctrlLogoShowListener;

    private PopWindowConflictListener popWindowConflictListener;

    public PopWindowConflictListener getPopWindowConflictListener() {
        return popWindowConflictListener;
    }

    public void setPopWindowConflictListener(PopWindowConflictListener popWindowConflictListener) {
        this.popWindowConflictListener = popWindowConflictListener;
    }

    /**
     * Builds the menu at once, so the binding must already be inflated; the two listeners can only
     * be supplied afterwards through their setters.
     */
    public TopMenuComponent(Context context, ActivityNewHomeBinding binding, GpuDualViewModel gpuDualViewModel) {
        this.mBinding = binding;
        this.mContext = context;
        this.mGpuDualViewModel = gpuDualViewModel;
        initView();
    }

    private void initView() {

        // Read only here; afterwards isOperatePro follows changeTopMenuByMode instead of the
        // stored flag.
        isOperatePro = mmkv.decodeBool("TEMP_MEAS_PRO_MODE", false);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.topMenuInclude.menuRecyclerView.setLayoutManager(manager);

        if (isOperatePro) {
            mMenuAdapter = new MenuAdapter(mContext, getProModeMenus());
        } else {
            mMenuAdapter = new MenuAdapter(mContext, getNormalModeMenus());
        }

        mBinding.topMenuInclude.menuRecyclerView.setAdapter(mMenuAdapter);

        // Wired once; this listener is kept when the menu list is swapped between modes.
        ViewKt.onSingleClick(mBinding.topMenuInclude.topSettingMenu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGpuDualViewModel.switchSettingPage(SettingPage.SETTING_MAIN);
                AnalyticsEventHelper.getInstance().addEvent("topSettingMenu");
            }
        });
    }

    /**
     * 根据操作模式改变顶部菜单
     */
    public void changeTopMenuByMode(OperateMode mode) {
        // setData receives freshly built MenuState objects, so their selection and enabled flags
        // come again from MMKV and the view model. The popups are closed after the swap, and
        // hidePopWindow nulls them so the next open is built with the new OperateMode and the new
        // adapter positions.
        switch (mode) {
            case NORMAL:
                isOperatePro = false;
                mMenuAdapter.setData(getNormalModeMenus());
                break;
            case PROFESSIONAL:
                isOperatePro = true;
                mMenuAdapter.setData(getProModeMenus());
                break;
        }

        hidePopProfessionalMenu();
        hidePopWindow();
    }

    /**
     * 刷新普通模式的顶部菜单状态
     */
    public void changeNormalTopMenuStatus() {
        // isOperatePro is not checked here, so a call while the professional menu is showing
        // replaces it with the normal list.
        if (mMenuAdapter != null) {
            mMenuAdapter.setData(getNormalModeMenus());
        }
    }

    /**
     * 普通模式的顶部菜单
     */
    private ArrayList<MenuState> getNormalModeMenus() {
        ArrayList<MenuState> menus = new ArrayList<>();
        //记录全局测温状态，初始为关
        boolean globalTempMeaOpen = mmkv.decodeBool("SP_KEY_GLOBAL_TEMP_MEASURE", false);
        // Enabled state is captured when the list is built. The click handlers separately check
        // the "isHumanTempMeaOpen" key through cannotUseInThermometerMode, so both guards apply.
        boolean isEnabled = !mGpuDualViewModel.isThermometerModeOpen();
        //0
        MenuState menuGlobalTemp = new MenuState(mContext.getString(R.string.text_global_temp_measure), ContextCompat.getDrawable(mContext, R.drawable.selector_global_temp_bg), R.color.white, R.color.light_color, R.color.disable_color, globalTempMeaOpen, isEnabled, true, new MenuState.OnMenuClickListener() {
            @Override
            public void onClick(MenuState state, MenuAdapter adapter, int position) {
                //人体测温模式下不可用
                if (cannotUseInThermometerMode()) {
                    return;
                }
                // Stores the item's selection as read at click time. getProModeMenus reads the
                // same key, so the toggle carries across mode switches.
                mmkv.encode("SP_KEY_GLOBAL_TEMP_MEASURE", state.isSelected());
                AnalyticsEventHelper.getInstance().addEvent("top_menu_global_temp_normal");
            }
        });
        //1
        MenuState menuTempParam = new MenuState(mContext.getString(R.string.text_temp_param), ContextCompat.getDrawable(mContext, R.drawable.selector_temp_param_measure), R.color.white, R.color.light_color, R.color.disable_color, false, isEnabled, true, new MenuState.OnMenuClickListener() {
            @Override
            public void onClick(MenuState state, MenuAdapter adapter, int position) {
                if (cannotUseInThermometerMode()) {
                    return;
                }
                showTempParamWindow(OperateMode.NORMAL, state, adapter, position);
                AnalyticsEventHelper.getInstance().addEvent("top_menu_temp_param_normal");
            }
        });
        //2
        MenuState menuImageMode = new MenuState(mContext.getString(R.string.text_image_mode), ContextCompat.getDrawable(mContext, R.drawable.selector_image_mode), R.color.white, R.color.light_color, R.color.disable_color, false, isEnabled, true, new MenuState.OnMenuClickListener() {
            @Override
            public void onClick(MenuState state, MenuAdapter adapter, int position) {
                if (cannotUseInThermometerMode()) {
                    return;
                }
                // The distance slider popup is placed before the image-mode popup opens; the
                // professional list keeps the same order.
                showMixDistanceWindow();
                showImageModeWindow(OperateMode.NORMAL, state, adapter, position);
                AnalyticsEventHelper.getInstance().addEvent("top_menu_image_mod_normal");
            }
        });
        //3
        MenuState menuShutter = new MenuState(mContext.getString(R.string.text_shutter_update), ContextCompat.getDrawable(mContext, R.drawable.selector_shutter_update), R.color.white, R.color.light_color, R.color.disable_color, false, isEnabled, false, new MenuState.OnMenuClickListener() {
            @Override
            public void onClick(MenuState state, MenuAdapter adapter, int position) {
                if (cannotUseInThermometerMode()) {
                    return;
                }
                mGpuDualViewModel.shutterUpdate();
                AnalyticsEventHelper.getInstance().addEvent("top_menu_shutter_update_normal");
            }
        });
        // Add order fixes adapter positions 0 to 3, which reach the click listeners as their
        // position argument.
        menus.add(menuGlobalTemp);
        menus.add(menuTempParam);
        menus.add(menuImageMode);
        menus.add(menuShutter);
        return menus;
    }

    /**
     * Shows a toast and returns true when the persisted human-temperature flag is set, so each
     * normal-mode handler returns before any side effect.
     */
    private boolean cannotUseInThermometerMode() {
        boolean isThermometerMode = mmkv.decodeBool("isHumanTempMeaOpen", false);
        if (isThermometerMode) {
            ToastUtils.showShort(mContext.getString(R.string.cannot_use_in_thermometer_mode));
            return true;
        }
        return false;
    }

    /**
     * 专业模式的顶部菜单
     */
    private ArrayList<MenuState> getProModeMenus() {
        ArrayList<MenuState> menus = new ArrayList<>();
        //0全局测温
        boolean globalTempMeaOpen = mmkv.decodeBool("SP_KEY_GLOBAL_TEMP_MEASURE", false);
        // Unlike the normal list, professional items are built enabled (except isothermal, which
        // follows the view model) and never run the thermometer-mode check.
        MenuState menuGlobalTemp = new MenuState(mContext.getString(R.string.text_global_temp_measure), ContextCompat.getDrawable(mContext, R.drawable.selector_global_temp_bg), R.color.white, R.color.light_color, R.color.disable_color, globalTempMeaOpen, true, true, new MenuState.OnMenuClickListener() {
            @Override
            public void onClick(MenuState state, MenuAdapter adapter, int position) {
                //保存全局测温状态
                mmkv.encode("SP_KEY_GLOBAL_TEMP_MEASURE", state.isSelected());

                AnalyticsEventHelper.getInstance().addEvent("top_menu_global_temp_pro");
            }
        });
        //1测温参数
        MenuState menuTempParam = new MenuState(mContext.getString(R.string.text_temp_param), ContextCompat.getDrawable(mContext, R.drawable.selector_temp_param_measure), R.color.white, R.color.light_color, R.color.disable_color, false, true, true, new MenuState.OnMenuClickListener() {
            @Override
            public void onClick(MenuState state, MenuAdapter adapter, int position) {
                // Clears the check button on the region popup while the all-data popup is still
                // showing, before another popup takes over.
                hideCheckButton();
                showTempParamWindow(OperateMode.PROFESSIONAL, state, adapter, position);

                AnalyticsEventHelper.getInstance().addEvent("top_menu_temp_param_pro");
            }
        });
        //2图像模式
        MenuState menuImageMode = new MenuState(mContext.getString(R.string.text_image_mode), ContextCompat.getDrawable(mContext, R.drawable.selector_image_mode), R.color.white, R.color.light_color, R.color.disable_color, false, true, true, new MenuState.OnMenuClickListener() {
            @Override
            public void onClick(MenuState state, MenuAdapter adapter, int position) {
                hideCheckButton();
                // Opening image mode destroys the region-temperature popup and resets
                // selectMeasureTemp, so the two never show together.
                hidePopProfessionalMenu();
                showMixDistanceWindow();
                showImageModeWindow(OperateMode.PROFESSIONAL, state, adapter, position);

                AnalyticsEventHelper.getInstance().addEvent("top_menu_image_mode_pro");
            }
        });
        //3感兴趣区域测温
        MenuState menuRegionTemp = new MenuState(mContext.getString(R.string.text_region_temp), ContextCompat.getDrawable(mContext, R.drawable.selector_region_temp), R.color.white, R.color.light_color, R.color.disable_color, selectMeasureTemp, true, true, new MenuState.OnMenuClickListener() {
            @Override
            public void onClick(MenuState state, MenuAdapter adapter, int position) {
                // Resetting mType to TYPE_SHOW lets a tap reopen the popup even after
                // showOrHideProfessionalMenuWindow had set a hide type. The selection is kept in
                // selectMeasureTemp for the next build of this list.
                mType = TYPE_SHOW;
                selectMeasureTemp = state.isSelected();
                showProfessionalMenuWindow(state, adapter, position);

                AnalyticsEventHelper.getInstance().addEvent("top_menu_region_temp_pro");
            }
        });
        //4
        MenuState menuIsothermalOpen = new MenuState(mContext.getString(R.string.text_isothermal), ContextCompat.getDrawable(mContext, R.drawable.selector_isothermal_bg), R.color.white, R.color.light_color, R.color.disable_color, mGpuDualViewModel.getIsothermBarOpen(), mGpuDualViewModel.isIsothermEnabled(), true, new MenuState.OnMenuClickListener() {
            @Override
            public void onClick(MenuState state, MenuAdapter adapter, int position) {
                // Re-checked at click time. When enabled, selecting enters isotherm selection and
                // deselecting closes the bar. When disabled, the tap only shows a toast, chosen by
                // whether pseudo color is allowed in the current image mode and, if it is, whether
                // the palette is white or black.
                if (mGpuDualViewModel.isIsothermEnabled()) {
                    //是否选中:选中 打开温尺条，未选中，关闭温尺条并退出选择框
                    if (state.isSelected()) {
                        mGpuDualViewModel.selectIsothermMode(position);
                    } else {
                        mGpuDualViewModel.switchIsothermBar(false, null);
                    }
                } else {
                    if (!mGpuDualViewModel.pseudoColorEnableOnImageMode()) {
                        ToastUtils.showShort(mContext.getString(R.string.prompt_isotherm_disabled_in_image));
                        return;
                    } else {
                        //如果是白热/黑热的，弹一下提示
                        if (mGpuDualViewModel.pseudoColorIsWhiteOrBlack()) {
                            ToastUtils.showShort(mContext.getString(R.string.prompt_isotherm_disabled));
                        }
                    }

                }

                AnalyticsEventHelper.getInstance().addEvent("top_menu_ruler_pro");

            }
        });
        //5系统校正
        MenuState menuShutter = new MenuState(mContext.getString(R.string.text_shutter_update), ContextCompat.getDrawable(mContext, R.drawable.selector_shutter_update), R.color.white, R.color.light_color, R.color.disable_color, false, true, false, new MenuState.OnMenuClickListener() {
            @Override
            public void onClick(MenuState state, MenuAdapter adapter, int position) {
                mGpuDualViewModel.shutterUpdate();

                AnalyticsEventHelper.getInstance().addEvent("top_menu_shutter_update_pro");
            }
        });
        // Positions 0 to 5; showOrHideProfessionalMenuWindow relies on the region item staying at
        // index 3.
        menus.add(menuGlobalTemp);
        menus.add(menuTempParam);
        menus.add(menuImageMode);
        menus.add(menuRegionTemp);
        menus.add(menuIsothermalOpen);
        menus.add(menuShutter);
        // Kept so showOrHideProfessionalMenuWindow can reach the region item without going through
        // the adapter.
        proModeMenus = menus;
        return menus;
    }

    /**
     * Only forwards once the temp param popup exists; before its first open or after hidePopWindow
     * nothing happens.
     */
    public void initViewParamTemp() {
        if (mPopMeasureTempParam != null) {
            mPopMeasureTempParam.initViewParamTemp();
        }
    }

    /**
     * 测温参数设置弹窗
     */
    private void showTempParamWindow(OperateMode operateMode, MenuState state, MenuAdapter adapter, int position) {
        // Selected means open: the first open creates and shows the popup, and later opens reshow
        // the same instance if it is hidden. Deselected closes it if it is showing.
        if (state.isSelected()) {
            if (mPopMeasureTempParam == null) {
                //初始化
                mPopMeasureTempParam = new PopMeasureTempParam(mContext, operateMode, false);

                mPopMeasureTempParam.showAsDropDown(mBinding.topMenuInclude.topSettingMenu, 0, mPopTopPadding);
                // This listener keeps the adapter and position of the first call. It clears the
                // item's selection and keeps it enabled, so closing the popup by any route leaves
                // the menu in sync.
                mPopMeasureTempParam.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        adapter.updateItemState(position, false, true);
                    }
                });
            } else {
                if (!mPopMeasureTempParam.isShowing()) {
                    mPopMeasureTempParam.showAsDropDown(mBinding.topMenuInclude.topSettingMenu, 0, mPopTopPadding);
                }
            }
        } else {
            if (mPopMeasureTempParam != null && mPopMeasureTempParam.isShowing()) {
                mPopMeasureTempParam.dismiss();
            }
        }
    }

    /**
     * 图像模式弹窗
     */
    private void showImageModeWindow(OperateMode operateMode, MenuState state, MenuAdapter adapter, int position) {
        if (state.isSelected()) {
            if (mPopImageMode == null) {
                //初始化
                mPopImageMode = new PopImageMode(mContext, operateMode);
                mPopImageMode.showAsDropDown(mBinding.topMenuInclude.topSettingMenu, 0, mPopTopPadding);
                // Same sync as the temp param popup: any dismissal, including the dismiss calls in
                // the listeners below, unselects the image-mode item.
                mPopImageMode.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        adapter.updateItemState(position, false, true);
                    }
                });
                // Every choice first switches the mix mode through selectImageMode; the fusion
                // choices may then close this popup and show the extra sliders.
                mPopImageMode.setOnImageModeClickListener(new PopImageMode.OnImageModeClickListener() {
                    @Override
                    public void onSingleIrClick(ImageModeState imageModeState) {
                        selectImageMode(imageModeState);
                    }

                    @Override
                    public void onSingleVlClick(ImageModeState imageModeState) {
                        selectImageMode(imageModeState);
                    }

                    @Override
                    public void onScreenInScreenClick(ImageModeState imageModeState) {
                        selectImageMode(imageModeState);
                    }

                    @Override
                    public void onMixModeClick(ImageModeState imageModeState) {
                        // In normal mode the image popup stays open on a fusion choice; in
                        // professional mode it closes, and its dismiss listener clears the menu
                        // item.
                        selectImageMode(imageModeState);
                        //专业模式下关闭图像模式弹窗，显示融合强度弹窗
                        if (operateMode == OperateMode.PROFESSIONAL) {
                            mPopImageMode.dismiss();
                        }
                        // showMixStrengthWindow returns at once unless the mode is professional
                        // and the mix mode is MIX or SPO_MODE, so this call may show nothing.
                        showMixStrengthWindow(imageModeState.getMixMode(), operateMode);
                        showMixDistanceWindow();
                    }

                    @Override
                    public void onSPOClick(ImageModeState imageModeState) {
                        selectImageMode(imageModeState);
                        mPopImageMode.dismiss();
                        showMixStrengthWindow(imageModeState.getMixMode(), operateMode);
                        showMixDistanceWindow();
                    }

                    @Override
                    public void onDYEClick(ImageModeState imageModeState) {
                        selectImageMode(imageModeState);
                        mPopImageMode.dismiss();
                        showMixStrengthWindow(imageModeState.getMixMode(), operateMode);
                    }
                });
            } else {
                if (!mPopImageMode.isShowing()) {
                    // On reuse the popup is switched to the caller's mode before it is shown
                    // again.
                    mPopImageMode.switchOperateMode(operateMode);
                    mPopImageMode.showAsDropDown(mBinding.topMenuInclude.topSettingMenu, 0, mPopTopPadding);
                }
            }
        } else {
            if (mPopImageMode != null && mPopImageMode.isShowing()) {
                mPopImageMode.dismiss();
            }
        }
    }

    /**
     * Does nothing until the image popup has been created.
     */
    public void recoverMix() {
        if (mPopImageMode != null) {
            mPopImageMode.recoverMix();
        }
    }

    /**
     * Passes the mode to the view model, then enables the distance slider only for modes that
     * showMixDistance accepts. For example, MIX enables it, while any mode other than MIX,
     * DYE_MODE or SPO_MODE disables it.
     */
    private void selectImageMode(ImageModeState state) {
        MixMode mixMode = state.getMixMode();
        mGpuDualViewModel.switchMixMode(mixMode);
        if (mPopMixDistance != null) {
            mPopMixDistance.setProgressBarEnable(showMixDistance(mixMode));
        }
    }

    private boolean showMixDistance(MixMode mixMode) {
        return mixMode == MixMode.MIX || mixMode == MixMode.DYE_MODE || mixMode == MixMode.SPO_MODE;
    }

    private void showMixDistanceWindow() {
        // Preview height in pixels. The popup's y offset is this height plus the gap, with gravity
        // 0 in the settings button's window, which puts it just below the preview.
        int windowHeight = mGpuDualViewModel.getCameraPreviewSizeBean().getCameraPreviewHeight();
        if (mPopMixDistance == null) {
            mPopMixDistance = new PopMixDistance(mContext);
            mPopMixDistance.showAtLocation(mBinding.topMenuInclude.topSettingMenu, 0, 0, windowHeight + mPopTopPadding);
            // Closing the distance popup restores the logo and also closes the strength and image
            // popups, so the three close together.
            mPopMixDistance.setOnDismissListener(() -> {
                ctrlLogoShow(true);
                if (mPopMixStrength != null && mPopMixStrength.isShowing()) {
                    mPopMixStrength.dismiss();
                }
                if (mPopImageMode != null && mPopImageMode.isShowing()) {
                    mPopImageMode.dismiss();
                }
            });
            mPopMixDistance.setOnMixDistanceChangeListener((seekBar, leftValue, rightValue, isFromUser) -> {
                // The view model returns the value it settled on. Only user drags write that value
                // back to the slider; programmatic changes are left as they came.
                float finalValue = mGpuDualViewModel.handleMixDistanceChanged(new MixInfo(isFromUser, leftValue, rightValue));
                if (isFromUser) {
                    mPopMixDistance.setMixDistanceValue(finalValue);
                }
            });

            // The logo is hidden whenever this popup is shown, on creation and on reshow, and only
            // its dismiss listener shows it again.
            ctrlLogoShow(false);
        } else {
            if (!mPopMixDistance.isShowing()) {
                mPopMixDistance.showAtLocation(mBinding.topMenuInclude.topSettingMenu, 0, 0, windowHeight + mPopTopPadding);
                ctrlLogoShow(false);
            }
        }
    }

    /**
     * Example: PROFESSIONAL with SPO_MODE gives true, and NORMAL with MIX gives false.
     */
    private boolean showMixStrength(MixMode mixMode, OperateMode operateMode) {
        return operateMode == OperateMode.PROFESSIONAL && (mixMode == MixMode.MIX || mixMode == MixMode.SPO_MODE);
    }

    /**
     * 融合强度弹窗
     */
    private void showMixStrengthWindow(MixMode mMixMode, OperateMode operateMode) {
        if (!showMixStrength(mMixMode, operateMode)) {
            return;
        }
        // Set before creating or reshowing, so the change listener and initRsbMixStrength both see
        // the new mode.
        strengthMixMode = mMixMode;
        if (mPopMixStrength == null) {
            mPopMixStrength = new PopMixStrength(mContext, strengthMixMode);
            mPopMixStrength.showAsDropDown(mBinding.topMenuInclude.topSettingMenu, 0, mPopTopPadding);
            mPopMixStrength.setOnMixStrengthChangeListener((seekBar, leftValue, rightValue, isFromUser) -> {
                if (strengthMixMode == MixMode.MIX) {
                    mGpuDualViewModel.handleMixStrokeStrengthChanged(new MixInfo(isFromUser, leftValue, rightValue));
                } else {
                    mGpuDualViewModel.handleSpoStrokeStrengthChanged(new MixInfo(isFromUser, leftValue, rightValue));
                }
            });
        } else {
            if (!mPopMixStrength.isShowing()) {
                mPopMixStrength.showAsDropDown(mBinding.topMenuInclude.topSettingMenu, 0, mPopTopPadding);
                // Reinitialised only on reshow; a newly built popup gets the mode through its
                // constructor.
                mPopMixStrength.initRsbMixStrength(strengthMixMode);
            }
        }
    }

    /**
     * 全物镜弹窗
     */
    private void showProfessionalMenuWindow(MenuState state, MenuAdapter adapter, int position) {
        // Opens only when the region item is selected and mType is TYPE_SHOW. Any other case
        // closes the popup if it is showing, which is how showOrHideProfessionalMenuWindow hides
        // it.
        if (state.isSelected() && mType == TYPE_SHOW) {
            int windowHeight = mGpuDualViewModel.getCameraPreviewSizeBean().getCameraPreviewHeight();
            // popWindowConflictListener must be set before this runs, because the getter's result
            // is used without a null check. The tag is passed on each open.
            getPopWindowConflictListener().popWindowConflict("TYPE_ROI_POP_WINDOW");
            if (mPopProfessionalMenu == null) {
                mPopProfessionalMenu = new PopProfessionalMenu(mContext);
                mPopProfessionalMenu.showAtLocation(mBinding.topMenuInclude.topSettingMenu, 0, 0, windowHeight + mPopTopPadding);
                mPopProfessionalMenu.setOnDismissListener(() -> {
                    //显示 logo
                    ctrlLogoShow(true);

                    boolean isProModeOpen = mmkv.decodeBool("TEMP_MEAS_PRO_MODE", false);
                    // Item and operate-state reset happen only while the persisted professional
                    // flag is on and the hide did not come with TYPE_HIDE_NO_DISMISS_LISTENER. The
                    // all-data popup is closed in every case.
                    if (isProModeOpen && mType != TYPE_HIDE_NO_DISMISS_LISTENER) {
                        adapter.updateItemState(position, false, true);
                        //重置按钮颜色
                        mPopProfessionalMenu.resetButtonStatus();
                        mGpuDualViewModel.switchProOperateState(new Pair<>(PopProfessionalMenu.ProOperateState.NONE, 2));
                    }
                    hideAllTempDataPopWindow();
                });
                // Every choice goes to the view model first, and the all-data popup is touched
                // only if showAllTempData has created it. CHECK with index 1 clears it and reopens
                // it under the top bar, CHECK with any other index closes it, and DELETE only
                // clears it.
                mPopProfessionalMenu.setOnProMenuClickListener((ProOperateState, index) -> {
                    mGpuDualViewModel.switchProOperateState(new Pair<>(ProOperateState, index));
                    if (allTempDataPopWindow != null) {
                        if (ProOperateState == PopProfessionalMenu.ProOperateState.CHECK) {
                            if (index == 1) {
                                //查看
                                allTempDataPopWindow.clear();
                                allTempDataPopWindow.showAsDropDown(mBinding.topMenuInclude.topMenuView, 0, 0);
                            } else {
                                allTempDataPopWindow.dismiss();
                            }
                        } else if (ProOperateState == PopProfessionalMenu.ProOperateState.DELETE) {
                            allTempDataPopWindow.clear();
                        }
                    }

                });
                //隐藏logo
                ctrlLogoShow(false);
            } else {
                if (!mPopProfessionalMenu.isShowing()) {
                    mPopProfessionalMenu.showAtLocation(mBinding.topMenuInclude.topSettingMenu, 0, 0, windowHeight + mPopTopPadding);

                    //隐藏logo
                    ctrlLogoShow(false);
                }
            }
        } else {
            if (mPopProfessionalMenu != null && mPopProfessionalMenu.isShowing()) {
                mPopProfessionalMenu.dismiss();
            }
        }
    }

    //type：0：感兴趣区域测温，1：全物镜测温，2：隐藏
    public void showOrHideProfessionalMenuWindow(int type) {
        // Acts only on a changed type, in professional mode, once the professional list is built.
        // Example: with the region popup open, type 2 arrives; mType becomes 2,
        // showProfessionalMenuWindow takes the close branch, and the dismiss listener skips the
        // item reset. A later type 0 reopens the popup only if item 3 is still selected.
        if (mType != type && proModeMenus.size() > 4 && isOperatePro) {
            mType = type;
            showProfessionalMenuWindow(proModeMenus.get(3), mMenuAdapter, 3);
        }
    }

    private void hidePopProfessionalMenu() {
        // Clearing this means the next build of the professional list starts with the region item
        // unselected. Nulling the popup makes the next open build a new one with a fresh dismiss
        // listener for the current adapter.
        selectMeasureTemp = false;
        if (mPopProfessionalMenu != null) {
            mPopProfessionalMenu.dismiss();
            mPopProfessionalMenu = null;
        }
    }

    /**
     * Leaves the region popup and the all-data popup alone; those are closed by their own methods.
     */
    public void hidePopWindow() {
        if (mPopMeasureTempParam != null) {
            mPopMeasureTempParam.dismiss();
            mPopMeasureTempParam = null;
        }

        if (mPopImageMode != null) {
            mPopImageMode.dismiss();
            mPopImageMode = null;
        }

        if (mPopMixDistance != null) {
            mPopMixDistance.dismiss();
            mPopMixDistance = null;
        }

        if (mPopMixStrength != null) {
            mPopMixStrength.dismiss();
            mPopMixStrength = null;
        }

    }


    public void updateMenuItem(TopMenuItemEvent event) {
        // The position indexes whichever list is currently shown, so the same event targets
        // different items in normal and professional mode.
        mMenuAdapter.updateItemState(event.getPosition(), event.isSelected(), event.isEnabled());
    }

    public void showAllTempData(ArrayList<String> allData) {
        // Null or empty data closes the popup. The first non-empty list creates and shows it, and
        // later lists only refresh it, so a dismissed popup stays hidden until the CHECK action
        // reopens it.
        if (allData == null || allData.size() == 0) {
            hideAllTempDataPopWindow();
            return;
        }
        if (allTempDataPopWindow == null) {
            allTempDataPopWindow = new AllTempDataPopWindow(mContext, allData);
            allTempDataPopWindow.showAsDropDown(mBinding.topMenuInclude.topMenuView, 0, 0);
        } else {
            allTempDataPopWindow.refreshData(allData);
        }
    }

    public void hideAllTempDataPopWindow() {
        if (allTempDataPopWindow != null) {
            // The check button is cleared first, because hideCheckButton only acts while the
            // all-data popup is still showing.
            hideCheckButton();
            allTempDataPopWindow.dismiss();
        }
    }

    private void hideCheckButton() {
        //取消查看按钮的选中状态
        if (mPopProfessionalMenu != null && allTempDataPopWindow != null && allTempDataPopWindow.isShowing()) {
            mPopProfessionalMenu.unSelectCheckButton();
        }
    }

    public void setCtrlLogoShowListener(CtrlLogoShowListener ctrlLogoShowListener) {
        this.ctrlLogoShowListener = ctrlLogoShowListener;
    }

    /**
     * Does nothing until setCtrlLogoShowListener has been called.
     */
    private void ctrlLogoShow(boolean isShow) {
        if (ctrlLogoShowListener != null) {
            ctrlLogoShowListener.setShowOrHide(isShow);
        }
    }

}
