/*
 * Builds the edit screen's horizontal bottom menu and turns each item tap into either a popup
 * window or a DualEditViewModel call. Each popup is created the first time its item is selected,
 * anchored to bottomMenuRecyclerView and cached in a field. Later taps show it again if it is
 * hidden, or dismiss it when the item's selected state is off. Dismiss listeners feed state back
 * to the menu: the item is deselected, and closing the mix-distance popup also closes the strength
 * and image-mode popups. Seek-bar and picker changes go to the view model. External callers use
 * hidePopWindow, updateMenuItem and showAllTempData to reset windows and sync menu items.
 */
package com.dalvitro.spidualmodule.ui.edit;

import android.content.Context;
import android.view.Gravity;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.dalvitro.baselibrary.util.AnalyticsEventHelper;
import com.dalvitro.spi.base.bean.MixInfo;
import com.dalvitro.spi.base.bean.PseudoColorBean;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.databinding.FragmentDualEditGpuBinding;
import com.dalvitro.spidualmodule.ui.bean.ImageModeState;
import com.dalvitro.spidualmodule.ui.bean.MenuState;
import com.dalvitro.spidualmodule.ui.bean.MixMode;
import com.dalvitro.spidualmodule.ui.bean.OnRangeSeekBarChangeListener;
import com.dalvitro.spidualmodule.ui.bean.OperateMode;
import com.dalvitro.spidualmodule.ui.bean.TopMenuItemEvent;
import com.dalvitro.spidualmodule.ui.div.adapter.MenuAdapter;
import com.dalvitro.spidualmodule.ui.div.component.AllTempDataPopWindow;
import com.dalvitro.spidualmodule.ui.div.component.PopImageMode;
import com.dalvitro.spidualmodule.ui.div.component.PopMeasureTempParam;
import com.dalvitro.spidualmodule.ui.div.component.PopMixDistance;
import com.dalvitro.spidualmodule.ui.div.component.PopMixStrength;
import com.dalvitro.spidualmodule.ui.div.component.PopProfessionalMenu;
import com.dalvitro.spidualmodule.ui.div.component.PopPseudoColor;
import com.dalvitro.spidualmodule.ui.listener.PseudoColorClickListener;
import com.jaygoo.widget.RangeSeekBar;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

/**
 * 编辑页下方功能按钮的模块
 */
public class EditBottomMenuComponent {
    /**
     * Default MMKV key-value store, used only to persist the global temperature measurement
     * toggle.
     */
    private MMKV mmkv;


    private FragmentDualEditGpuBinding mBinding;

    private Context mContext;

    private DualEditViewModel mDualEditViewModel;

    private MenuAdapter mMenuAdapter;
    //伪彩条
    private PopPseudoColor mPopPseudoColor;
    private PopMeasureTempParam mPopMeasureTempParam;

    private PopImageMode mPopImageMode;
    private PopMixDistance mPopMixDistance;
    private PopMixStrength mPopMixStrength;
    private PopMixStrength mPopSpoStrength;
    private PopProfessionalMenu mPopProfessionalMenu;
    private AllTempDataPopWindow allTempDataPopWindow;

    /**
     * 125dp converted to pixels (for example 375px at density 3). It is passed as a negative y
     * offset to showAsDropDown, which lifts the popup up from the anchor's bottom edge by the menu
     * height.
     */
    private int mBottomMenuHeight = SizeUtils.dp2px(125);


    /**
     * 50dp in pixels, used as the y coordinate for showAtLocation with Gravity.NO_GRAVITY. Those
     * popups are placed 50dp down from the window's top-left origin, below the top bar.
     */
    private int mTopBarHeight = SizeUtils.dp2px(50);//布局上方按钮高度

    /**
     * initView runs inside the constructor, so the binding must already hold an inflated
     * bottomMenuRecyclerView. The MMKV store is fetched before any click can reach the global
     * temperature handler.
     */
    public EditBottomMenuComponent(Context mContext, FragmentDualEditGpuBinding mBinding, DualEditViewModel dualEditViewModel) {
        mmkv=MMKV.defaultMMKV();
        this.mBinding = mBinding;
        this.mContext = mContext;
        this.mDualEditViewModel = dualEditViewModel;
        initView();
    }

    /**
     * The adapter is built once from getEditModeMenus. Its item positions are the positions that
     * the click listeners, updateItemState and TopMenuItemEvent refer to.
     */
    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mBinding.bottomMenuRecyclerView.setLayoutManager(manager);
        mMenuAdapter = new MenuAdapter(mContext, getEditModeMenus());
        mBinding.bottomMenuRecyclerView.setAdapter(mMenuAdapter);
    }


    /**
     * Items are added in a fixed order: color board 0, global temperature 1, temperature
     * parameters 2, image mode 3, region temperature 4, isotherm 5. Reordering them shifts the
     * positions that updateMenuItem callers pass in.
     */
    private ArrayList<MenuState> getEditModeMenus() {
        ArrayList<MenuState> menuList = new ArrayList<>();
        //调色板
        MenuState pseudoColorMenu = new MenuState(mContext.getString(R.string.text_color_board), ContextCompat.getDrawable(mContext, R.drawable.selector_color_board),
                R.color.white, R.color.light_color, R.color.disable_color, false, true, false, new MenuState.OnMenuClickListener() {
            @Override
            public void onClick(MenuState menuState, MenuAdapter adapter, int position) {
                // Unlike the other items, this handler ignores menuState. showPseudoColorWindow
                // decides on its own whether to show or dismiss the palette.
                showPseudoColorWindow();
                AnalyticsEventHelper.getInstance().addEvent("edit_fragment_color_board");
            }
        });
        menuList.add(pseudoColorMenu);
        //全局测温
        MenuState globalTempMeasureMenu=new MenuState(mContext.getString(R.string.text_global_temp_measure),ContextCompat.getDrawable(mContext,R.drawable.selector_global_temp_bg),
                R.color.white,R.color.light_color,R.color.disable_color,false,true,true,new MenuState.OnMenuClickListener() {
            @Override
            public void onClick(MenuState menuState, MenuAdapter adapter, int position) {
                // Writes the item's current selected state directly, so each tap stores the new
                // toggle value. No popup is involved.
                mmkv.encode("SP_KEY_GLOBAL_EDIT_TEMP_MEASURE",menuState.isSelected());
                AnalyticsEventHelper.getInstance().addEvent("edit_fragment_global_temp");
            }
        });
        menuList.add(globalTempMeasureMenu);
        //测温参数
        MenuState tempParamMenu = new MenuState(mContext.getString(R.string.text_temp_param), ContextCompat.getDrawable(mContext, R.drawable.selector_temp_param_measure),
                R.color.white, R.color.light_color, R.color.disable_color, false, true, true, new MenuState.OnMenuClickListener() {
            @Override
            public void onClick(MenuState menuState, MenuAdapter adapter, int position) {
                // Unchecks the professional menu's check button before the parameter window opens,
                // but only while the all-temperature-data popup is visible.
                hideCheckButton();
                showTempParamWindow(OperateMode.PROFESSIONAL, menuState, adapter, position);
                AnalyticsEventHelper.getInstance().addEvent("edit_fragment_temp_param");
            }
        });
        menuList.add(tempParamMenu);
        //图像模式
        MenuState imageModeMenu = new MenuState(mContext.getString(R.string.text_image_mode), ContextCompat.getDrawable(mContext, R.drawable.selector_image_mode),
                R.color.white, R.color.light_color, R.color.disable_color, false, true, true, new MenuState.OnMenuClickListener() {
            @Override
            public void onClick(MenuState menuState, MenuAdapter adapter, int position) {
                hideCheckButton();
                // Dismisses and discards the region temperature menu. Its dismiss listener
                // deselects that item, resets the operate state and hides the temperature data
                // popup. The next region tap builds a new menu.
                hidePopProfessionalMenu();//先隐藏专业菜单
                // Runs before the selected-state check inside showImageModeWindow. The distance
                // slider is therefore created or re-shown on every tap of this item, even when the
                // item is being deselected.
                showMixDistanceWindow();
                showImageModeWindow(OperateMode.PROFESSIONAL, menuState, adapter, position);
                AnalyticsEventHelper.getInstance().addEvent("edit_fragment_image_mode");
            }
        });
        menuList.add(imageModeMenu);
        //区域测温
        MenuState regionTempMenu = new MenuState(mContext.getString(R.string.text_region_temp), ContextCompat.getDrawable(mContext, R.drawable.selector_region_temp),
                R.color.white, R.color.light_color, R.color.disable_color, false, true, true, new MenuState.OnMenuClickListener() {
            @Override
            public void onClick(MenuState menuState, MenuAdapter adapter, int position) {
                showProfessionalMenuWindow(menuState, adapter, position);
                AnalyticsEventHelper.getInstance().addEvent("edit_fragment_region_temp");
            }
        });
        menuList.add(regionTempMenu);
        //等温
        MenuState isothermMenu = new MenuState(mContext.getString(R.string.text_isothermal), ContextCompat.getDrawable(mContext, R.drawable.selector_isothermal_bg),
                R.color.white, R.color.light_color, R.color.disable_color, false, false, true, new MenuState.OnMenuClickListener() {
            @Override
            public void onClick(MenuState menuState, MenuAdapter adapter, int position) {
                // When the view model reports isotherm as unavailable, the item is forced back to
                // unselected but left enabled. The tap then has no other effect.
                if (mDualEditViewModel.isIsothermEnabled()) {
                    if (menuState.isSelected()) {
                        // Passes the adapter position of this item, which is 5 given the list
                        // order.
                        mDualEditViewModel.selectIsothermMode(position);
                    } else {
                        mDualEditViewModel.switchIsothermBar(false, null);
                    }
                } else {
                    adapter.updateItemState(position, false, true);
                }
                AnalyticsEventHelper.getInstance().addEvent("edit_fragment_ruler");
            }
        });
        menuList.add(isothermMenu);
        return menuList;
    }


    /**
     * 显示测温参数页面
     */
    private void showTempParamWindow(OperateMode professional, MenuState menuState, MenuAdapter menuAdapter, int position) {
        // There are three outcomes. If the item is selected and no popup exists, one is built and
        // shown. If the item is selected and the popup is hidden, it is re-shown. If the item is
        // deselected and the popup is showing, it is dismissed.
        int popHeight = mTopBarHeight;
        if (menuState.isSelected()) {
            if (mPopMeasureTempParam == null) {
                mPopMeasureTempParam = new PopMeasureTempParam(mContext, professional, true);
                mPopMeasureTempParam.showAtLocation(mBinding.bottomMenuRecyclerView, Gravity.NO_GRAVITY, 0, popHeight);
                // The listener is attached only when the popup is first created. It keeps the
                // adapter and position from that first call, even though later calls reuse the
                // same popup.
                mPopMeasureTempParam.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Closing the popup by any route, including outside taps, turns the menu
                        // item back off so its state matches the window.
                        menuAdapter.updateItemState(position, false, true);
                    }
                });
            } else if (!mPopMeasureTempParam.isShowing()) {
                mPopMeasureTempParam.showAtLocation(mBinding.bottomMenuRecyclerView, Gravity.NO_GRAVITY, 0, popHeight);
            }
        } else if (mPopMeasureTempParam != null && mPopMeasureTempParam.isShowing()) {
            mPopMeasureTempParam.dismiss();
        }
    }

    /**
     * 显示图像模式
     */
    private void showImageModeWindow(OperateMode operateMode, MenuState menuState, MenuAdapter menuAdapter, int position) {
        int popHeight = mTopBarHeight;
        if (menuState.isSelected()) {
            if (mPopImageMode == null) {
                // The operate mode is fixed here at construction. The cached branch below updates
                // it through switchOperateMode instead.
                mPopImageMode = new PopImageMode(mContext, operateMode);
                mPopImageMode.showAtLocation(mBinding.bottomMenuRecyclerView, Gravity.NO_GRAVITY, 0, popHeight);


                // Attached once at creation. Each later dismissal deselects the position captured
                // on that first call.
                mPopImageMode.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        menuAdapter.updateItemState(position, false, true);
                    }
                });

                // The single-source modes (IR, visible light, picture-in-picture) only switch the
                // mode and leave the picker open. Mix, SPO and DYE close the picker and open their
                // slider windows.
                mPopImageMode.setOnImageModeClickListener(new PopImageMode.OnImageModeClickListener() {
                    @Override
                    public void onSingleIrClick(ImageModeState imageModeState) {
                        selectImageMode(imageModeState);
                        AnalyticsEventHelper.getInstance().addEvent("edit_img_mode_rl");
                    }

                    @Override
                    public void onSingleVlClick(ImageModeState imageModeState) {
                        selectImageMode(imageModeState);
                        AnalyticsEventHelper.getInstance().addEvent("edit_img_mode_vl");
                    }

                    @Override
                    public void onScreenInScreenClick(ImageModeState imageModeState) {
                        selectImageMode(imageModeState);
                        AnalyticsEventHelper.getInstance().addEvent("edit_img_mode_pip");
                    }


                    @Override
                    public void onMixModeClick(ImageModeState imageModeState) {
                        selectImageMode(imageModeState);
                        // Dismissing the picker also fires its dismiss listener, which turns the
                        // image-mode menu item off.
                        mPopImageMode.dismiss();
                        // showMixStrength lets this through only for PROFESSIONAL with MIX or
                        // SPO_MODE. For example, PROFESSIONAL with MIX opens the strength slider,
                        // while DYE returns early and shows only the distance slider.
                        showMixStrengthWindow(imageModeState.getMixMode(), operateMode);
                        showMixDistanceWindow();
                        AnalyticsEventHelper.getInstance().addEvent("edit_img_mode_mix");
                    }

                    @Override
                    public void onSPOClick(ImageModeState imageModeState) {
                        selectImageMode(imageModeState);
                        mPopImageMode.dismiss();
                        // SPO has its own PopMixStrength instance, so its slider feeds
                        // handleSpoStrokeStrengthChanged and not the mix strength handler.
                        showSpoStrengthWindow(imageModeState.getMixMode(), operateMode);
                        showMixDistanceWindow();
                        AnalyticsEventHelper.getInstance().addEvent("edit_img_mode_spo");
                    }

                    @Override
                    public void onDYEClick(ImageModeState imageModeState) {
                        selectImageMode(imageModeState);
                        mPopImageMode.dismiss();
                        showMixStrengthWindow(imageModeState.getMixMode(), operateMode);
                        showMixDistanceWindow();
                        AnalyticsEventHelper.getInstance().addEvent("edit_img_mode_dye");
                    }
                });
            } else if (!mPopImageMode.isShowing()) {
                // The cached popup may have been built with a different mode, so the mode is
                // applied before it is shown again.
                mPopImageMode.switchOperateMode(operateMode);
                mPopImageMode.showAtLocation(mBinding.bottomMenuRecyclerView, Gravity.NO_GRAVITY, 0, popHeight);

            }
        } else if (mPopImageMode != null && mPopImageMode.isShowing()) {
            mPopImageMode.dismiss();
        }
    }

    /**
     * Forces MIX in both the picker and the view model, then enables the distance bar because MIX
     * counts as a distance mode. Nothing happens if the picker was never built or was discarded by
     * hidePopWindow.
     */
    public void updateImageMode() {
        if (mPopImageMode != null) {
            mPopImageMode.updateImageMode(MixMode.MIX);
            mDualEditViewModel.switchMixMode(MixMode.MIX);
            if (mPopMixDistance != null) {
                mPopMixDistance.setProgressBarEnable(showMixDistance(MixMode.MIX));
            }
        }
    }


    /**
     * Switches the view model's mode and enables or disables the distance slider to match. For
     * example, MIX enables it, while a single-source mode not listed in showMixDistance disables
     * it.
     */
    private void selectImageMode(ImageModeState imageModeState) {
        MixMode mixMode = imageModeState.getMixMode();
        mDualEditViewModel.switchMixMode(imageModeState.getMixMode());
        if (mPopMixDistance != null) {
            mPopMixDistance.setProgressBarEnable(showMixDistance(mixMode));
        }
    }


    /**
     * True for MIX, DYE_MODE and SPO_MODE, the blended modes whose distance slider is interactive.
     */
    private boolean showMixDistance(MixMode mixMode) {
        if (mixMode == MixMode.MIX || mixMode == MixMode.DYE_MODE || mixMode == MixMode.SPO_MODE) {
            return true;
        }
        return false;
    }


    /**
     * Unlike the other show methods, this one has no deselect path: it only creates or re-shows
     * the window. Closing it is left to its dismiss listener and hidePopWindow.
     */
    private void showMixDistanceWindow() {
        int popHeight = mBottomMenuHeight;
        if (mPopMixDistance == null) {
            mPopMixDistance = new PopMixDistance(mContext, true);
            mPopMixDistance.showAsDropDown(mBinding.bottomMenuRecyclerView, 0, -popHeight);

            // Closing the distance window cascades. Any visible mix or SPO strength window and the
            // image-mode picker are dismissed with it.
            mPopMixDistance.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //图像距离消失的时候 图像模式也消失
                    if (mPopMixStrength != null && mPopMixStrength.isShowing()) {
                        mPopMixStrength.dismiss();
                    }
                    if (mPopSpoStrength != null && mPopSpoStrength.isShowing()) {
                        mPopSpoStrength.dismiss();
                    }


                    if (mPopImageMode != null && mPopImageMode.isShowing()) {
                        mPopImageMode.dismiss();
                    }
                }
            });

            mPopMixDistance.setOnMixDistanceChangeListener(new OnRangeSeekBarChangeListener() {
                @Override
                public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser) {
                    // The view model turns the raw slider values into a display distance. That
                    // value is written back to the popup only for user drags, so programmatic
                    // range changes do not feed back into setMixDistanceValue.
                    float viewDistance = mDualEditViewModel.handleMixDistanceChanged(new MixInfo(isFromUser, leftValue, rightValue));
                    if (isFromUser) {
                        mPopMixDistance.setMixDistanceValue(viewDistance);
                    }
                }
            });
        } else if (!mPopMixDistance.isShowing()) {
            mPopMixDistance.showAsDropDown(mBinding.bottomMenuRecyclerView, 0, -popHeight);
        }
    }


    /**
     * Both conditions must hold: the operate mode must be PROFESSIONAL and the mix mode must be
     * MIX or SPO_MODE. Any other pair hides the strength slider.
     */
    private boolean showMixStrength(MixMode mixMode, OperateMode operateMode) {
        if (operateMode == OperateMode.PROFESSIONAL && (mixMode == MixMode.MIX || mixMode == MixMode.SPO_MODE)) {
            return true;
        }
        return false;
    }

    /**
     * 显示图像力度
     */
    private void showMixStrengthWindow(MixMode mixMode, OperateMode operateMode) {
        boolean showMixStroke = showMixStrength(mixMode, operateMode);
        if (!showMixStroke) {
            return;
        }
        int popHeight = mTopBarHeight;
        if (mPopMixStrength == null) {
            // The mix mode is passed in only at construction. Later re-shows reuse this instance
            // unchanged, whatever mode is current.
            mPopMixStrength = new PopMixStrength(mContext, mixMode, true);
            mPopMixStrength.showAtLocation(mBinding.bottomMenuRecyclerView, Gravity.NO_GRAVITY, 0, popHeight);

            // Every range change, whether from the user or not, is wrapped in MixInfo and sent to
            // the view model. No value is written back.
            mPopMixStrength.setOnMixStrengthChangeListener((rangeSeekBar, leftValue, rightValue, isFromUser) -> mDualEditViewModel.handleMixStrokeStrengthChanged(new MixInfo(isFromUser, leftValue, rightValue)));
        } else if (!mPopMixStrength.isShowing()) {
            mPopMixStrength.showAtLocation(mBinding.bottomMenuRecyclerView, Gravity.NO_GRAVITY, 0, popHeight);
        }
    }


    /**
     * 显示图像力度
     */
    private void showSpoStrengthWindow(MixMode mixMode, OperateMode operateMode) {
        boolean showMixStroke = showMixStrength(mixMode, operateMode);
        if (!showMixStroke) {
            return;
        }
        int popHeight = mTopBarHeight;
        if (mPopSpoStrength == null) {
            // A second PopMixStrength shown at the same spot as the mix strength window, but
            // reporting to the SPO strength handler.
            mPopSpoStrength = new PopMixStrength(mContext, mixMode, true);
            mPopSpoStrength.showAtLocation(mBinding.bottomMenuRecyclerView, Gravity.NO_GRAVITY, 0, popHeight);

            mPopSpoStrength.setOnMixStrengthChangeListener((rangeSeekBar, leftValue, rightValue, isFromUser) -> mDualEditViewModel.handleSpoStrokeStrengthChanged(new MixInfo(isFromUser, leftValue, rightValue)));
        } else if (!mPopSpoStrength.isShowing()) {
            mPopSpoStrength.showAtLocation(mBinding.bottomMenuRecyclerView, Gravity.NO_GRAVITY, 0, popHeight);
        }
    }


    /**
     * 显示专业菜单页面
     */
    private void showProfessionalMenuWindow(MenuState menuState, MenuAdapter menuAdapter, int position) {
        // Same show, re-show and dismiss pattern as the parameter window, placed above the bottom
        // menu with the 125dp drop-down offset.
        if (menuState.isSelected()) {
            int dropDownHeight = mBottomMenuHeight;
            if (mPopProfessionalMenu == null) {
                mPopProfessionalMenu = new PopProfessionalMenu(mContext);
                mPopProfessionalMenu.showAsDropDown(mBinding.bottomMenuRecyclerView, 0, -dropDownHeight);

                // On close, the item is deselected, the popup's buttons are reset, the view model
                // gets operate state NONE with check value 2, and the temperature data popup is
                // hidden.
                mPopProfessionalMenu.setOnDismissListener(() -> {
                    menuAdapter.updateItemState(position, false, true);
                    mPopProfessionalMenu.resetButtonStatus();
                    mDualEditViewModel.switchProOperateState(new Pair<>(PopProfessionalMenu.ProOperateState.NONE, 2));

                    hideAllTempDataPopWindow();
                });

                // Every click is forwarded to the view model first. The temperature data popup is
                // then driven only if showAllTempData has already created it.
                mPopProfessionalMenu.setOnProMenuClickListener((operateState, checkState) -> {
                    mDualEditViewModel.switchProOperateState(new Pair<>(operateState, checkState));

                    if (allTempDataPopWindow != null) {
                        if (operateState == PopProfessionalMenu.ProOperateState.CHECK) {
                            // A CHECK with state 1 shows the data list at the top-bar offset. Any
                            // other check state closes it.
                            if (checkState == 1) {
                                allTempDataPopWindow.showAtLocation(mBinding.bottomMenuRecyclerView, Gravity.NO_GRAVITY, 0, mTopBarHeight);
                            } else {
                                allTempDataPopWindow.dismiss();
                            }
                        } else if (operateState == PopProfessionalMenu.ProOperateState.DELETE) {
                            // DELETE empties the data popup's contents but leaves its visibility
                            // as it is.
                            allTempDataPopWindow.clear();
                        }
                    }
                });
            } else if (!mPopProfessionalMenu.isShowing()) {
                mPopProfessionalMenu.showAsDropDown(mBinding.bottomMenuRecyclerView, 0, -dropDownHeight);
            }
        } else if (mPopProfessionalMenu != null && mPopProfessionalMenu.isShowing()) {
            mPopProfessionalMenu.dismiss();
        }
    }


    /**
     * 显示调色板
     */
    public void showPseudoColorWindow() {
        // Only mix-mode values 0, 2, 3 and 6 open the palette. For any other value the tap does
        // nothing.
        int mixType = mDualEditViewModel.mCurrentMixMode;
        if (mixType == 0 || mixType == 2 || mixType == 3 || mixType == 6) {
            // A fixed 180dp lift, taller than the other drop-downs, so the palette sits above the
            // menu.
            int dropDownHeight = SizeUtils.dp2px(180);

            if (mPopPseudoColor == null) {
                // Starts from the view model's current pseudo-color. The selection listener is
                // attached once and routes each choice to switchPseudoColor.
                mPopPseudoColor = new PopPseudoColor(mContext, mDualEditViewModel.mCurrentPseudoColor, true);
                mPopPseudoColor.showAsDropDown(mBinding.bottomMenuRecyclerView, 0, -dropDownHeight);

                mPopPseudoColor.setOnItemClickListener(new PseudoColorClickListener() {
                    @Override
                    public void onItemSelected(PseudoColorBean colorBean) {
                        //切换色带
                        mDualEditViewModel.switchPseudoColor(colorBean.getPseudoPosition());
                    }
                });
            } else if (!mPopPseudoColor.isShowing()) {
                mPopPseudoColor.showAsDropDown(mBinding.bottomMenuRecyclerView, 0, -dropDownHeight);
                mPopPseudoColor.setSwatch();
            } else {
                // A tap while the palette is open closes it, so this method acts as a toggle
                // driven by visibility rather than by menu state.
                mPopPseudoColor.dismiss();
            }
        }
    }

    /**
     * 隐藏所有的图标弹窗
     */
    public void hidePopWindow() {
        // The professional menu, parameter window and image-mode picker are dismissed and set to
        // null, so they are rebuilt with fresh listeners. The distance, strength and palette
        // popups are only dismissed and are reused later.
        if (mPopProfessionalMenu != null) {
            mPopProfessionalMenu.dismiss();
            mPopProfessionalMenu = null;
        }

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
        }

        if (mPopMixStrength != null) {
            mPopMixStrength.dismiss();
        }

        if (mPopSpoStrength != null) {
            mPopSpoStrength.dismiss();
        }

        if (mPopPseudoColor != null) {
            mPopPseudoColor.dismiss();
        }
    }


    /**
     * Lets outside code set one item's selected and enabled flags. The position must follow the
     * order set in getEditModeMenus.
     */
    public void updateMenuItem(TopMenuItemEvent topMenuItemEvent) {
        mMenuAdapter.updateItemState(topMenuItemEvent.getPosition(), topMenuItemEvent.isSelected(), topMenuItemEvent.isEnabled());
    }


    public void showAllTempData(ArrayList<String> list) {
        // A null or empty list hides the data popup rather than showing an empty one.
        if (list == null || list.size() == 0) {
            hideAllTempDataPopWindow();
            return;
        }
        // The popup is created and shown only on the first non-empty list. Later lists only
        // refresh its data, so a popup closed by the check button stays hidden until CHECK with
        // state 1 shows it again.
        if (allTempDataPopWindow == null) {
            allTempDataPopWindow = new AllTempDataPopWindow(mContext, list);
            allTempDataPopWindow.showAtLocation(mBinding.bottomMenuRecyclerView, Gravity.NO_GRAVITY, 0, mTopBarHeight);
        } else {
            allTempDataPopWindow.refreshData(list);
        }
    }

    public void hideAllTempDataPopWindow() {
        if (allTempDataPopWindow != null) {
            // Must run before dismiss, because hideCheckButton acts only while the data popup is
            // still showing. In the reverse order the check button would stay selected.
            hideCheckButton();
            allTempDataPopWindow.dismiss();
        }
    }

    /**
     * 关闭检查按钮
     */
    private void hideCheckButton() {
        // All three conditions must hold: the professional menu exists, the data popup exists, and
        // the data popup is currently visible.
        if (mPopProfessionalMenu != null && allTempDataPopWindow != null && allTempDataPopWindow.isShowing()) {
            mPopProfessionalMenu.unSelectCheckButton();
        }
    }

    /**
     * 隐藏点专业pop
     */
    private void hidePopProfessionalMenu() {
        // Setting the field to null makes the next region temperature tap build a new menu with
        // new listeners, instead of re-showing this one.
        if (mPopProfessionalMenu != null) {
            mPopProfessionalMenu.dismiss();
            mPopProfessionalMenu = null;
        }
    }
}
