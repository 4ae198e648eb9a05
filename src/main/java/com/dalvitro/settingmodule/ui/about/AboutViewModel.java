/*
 * Holds the visibility flags for the about screen's firmware and serial rows, which the fragment
 * sets, along with the click commands bound to the screen. None of the commands changes the screen
 * directly; each one either posts an event on the bus or starts a routed navigation. Opening the
 * about-us page or the user-agreement page first posts SET_JUST_PAUSE_PREVIEW. It then navigates
 * to the same ShowOffActivity route, and a ShowOffState extra chooses which page is shown.
 */
package com.dalvitro.settingmodule.ui.about;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableInt;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvitro.baselibrary.global.ShowOffState;
import com.dalvitro.baselibrary.global.SideMenuState;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.zzk.rxmvvmbase.base.BaseViewModel;
import com.zzk.rxmvvmbase.binding.command.BindingAction;
import com.zzk.rxmvvmbase.binding.command.BindingCommand;

public class AboutViewModel extends BaseViewModel {

    /**
     * An ObservableInt starts at 0, which equals View.VISIBLE, so both rows count as visible until
     * the fragment sets them.
     */
    public ObservableInt stFirmVareVerVisibility =new ObservableInt();
    public ObservableInt stProductSNVisibility =new ObservableInt();
    private MMKV mmkv = MMKV.defaultMMKV();

    public AboutViewModel(@NonNull Application application) {
        super(application);
    }
    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
    }
    @Override
    public void onCreate() {

    }

    //产品信息返回
    public BindingCommand stBackClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Posts SIDEMENU as the new side menu state instead of closing a screen.
            LiveEventBus.get("SIDE_MENU_STATE").post(SideMenuState.SIDEMENU);
        }
    });
    // 关于我们
    public BindingCommand stAboutUsClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            LiveEventBus.get( "SET_JUST_PAUSE_PREVIEW").post(true);
            ARouter.getInstance().build("/setting/ShowOffActivity")
                    .withSerializable("SHOW_OFF_PAGE", ShowOffState.ABOUT_US)
                    .navigation();
        }
    });

    //用户使用协议
    public BindingCommand stUserAgreementClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            LiveEventBus.get( "SET_JUST_PAUSE_PREVIEW").post(true);
            ARouter.getInstance().build("/setting/ShowOffActivity")
                    .withSerializable("SHOW_OFF_PAGE", ShowOffState.USER_AGREEMENT)
                    .navigation();
        }
    });

    //应用版本更新检查
    public BindingCommand appUpdateCheckClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The home screen observes this and runs the full check.
            LiveEventBus.get("CHECK_APP_UPDATE").post(true);
        }
    });


}
