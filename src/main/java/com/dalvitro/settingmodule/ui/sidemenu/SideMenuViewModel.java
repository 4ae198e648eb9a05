/*
 * Backs the side menu's items with click commands. Setting and About post a SideMenuState on the
 * SIDE_MENU_STATE event channel for listeners to act on. Help and Feedback first post true on
 * SET_JUST_PAUSE_PREVIEW, then navigate by ARouter path.
 */
package com.dalvitro.settingmodule.ui.sidemenu;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvitro.baselibrary.global.ShowOffState;
import com.dalvitro.baselibrary.global.SideMenuState;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zzk.rxmvvmbase.base.BaseViewModel;
import com.zzk.rxmvvmbase.binding.command.BindingAction;
import com.zzk.rxmvvmbase.binding.command.BindingCommand;

public class SideMenuViewModel extends BaseViewModel {
    /**
     * UIChangeObservable declares no members, so views have nothing to observe on this holder.
     */
    public UIChangeObservable uc = new UIChangeObservable();

    public SideMenuViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCreate() {

    }


    public class UIChangeObservable {

    }

    public BindingCommand stSettingClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Listeners on SIDE_MENU_STATE receive SETTING; this command does no navigation
            // itself.
            LiveEventBus.get("SIDE_MENU_STATE").post(SideMenuState.SETTING);
        }
    });
    public BindingCommand stHelpClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // 跳转
            // only pause preview
            LiveEventBus.get("SET_JUST_PAUSE_PREVIEW").post(true);
            // Runs after the pause request and passes HELP_DOC as the serializable SHOW_OFF_PAGE
            // extra to the ShowOffActivity route.
            ARouter.getInstance().build("/setting/ShowOffActivity")
                    .withSerializable("SHOW_OFF_PAGE", ShowOffState.HELP_DOC).navigation();
        }
    });
    public BindingCommand stAboutClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            LiveEventBus.get("SIDE_MENU_STATE").post(SideMenuState.ABOUT);
        }
    });
    public BindingCommand stFeedBackClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // 跳转（仅停止预览）
            LiveEventBus.get("SET_JUST_PAUSE_PREVIEW").post(true);
            // Opens the feedback route with no extras, after the same pause request that Help
            // sends.
            ARouter.getInstance().build("/setting/FeedBackActivity").navigation();
        }
    });
}
