/*
 * Backs the settings menu. Each navigation row's click command posts a SideMenuState under the
 * SIDE_MENU_STATE bus key, and back posts SIDEMENU. The restore row works differently: it only
 * sets a SingleLiveEvent in uc. The fragment observes that event and asks for confirmation before
 * anything is posted.
 */
package com.dalvitro.settingmodule.ui.setting;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dalvitro.baselibrary.global.SideMenuState;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zzk.rxmvvmbase.base.BaseViewModel;
import com.zzk.rxmvvmbase.binding.command.BindingAction;
import com.zzk.rxmvvmbase.binding.command.BindingCommand;
import com.zzk.rxmvvmbase.bus.event.SingleLiveEvent;

public class SettingViewModel extends BaseViewModel {
    public SettingViewModel(@NonNull Application application) {
        super(application);
    }
    public UIChangeObservable uc = new UIChangeObservable();

    @Override
    public void onCreate() {

    }

    /**
     * Holds UI events that the fragment observes, so the view model never touches views itself.
     */
    public class UIChangeObservable {
        //恢复设置
        public SingleLiveEvent<Boolean> stRestoreSetClickEvent = new SingleLiveEvent<Boolean>();
    }
    //设置返回
    public BindingCommand stBackClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Back returns to the side menu state rather than finishing, unlike the feedback
            // screen.
            LiveEventBus.get("SIDE_MENU_STATE").post(SideMenuState.SIDEMENU);
        }
    });
    //温区切换
    public BindingCommand stTempZoneSwitchClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Each remaining navigation row posts only its own SideMenuState, with no extra data.
            LiveEventBus.get("SIDE_MENU_STATE").post(SideMenuState.SETTING_TEMPZONE_SWITCH);
        }
    });

    //视图设置
    public BindingCommand stViewSetClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            LiveEventBus.get("SIDE_MENU_STATE").post(SideMenuState.SETTING_VIEW_SET);
        }
    });
    //旋转镜像
    public BindingCommand stRotateFlipClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            LiveEventBus.get("SIDE_MENU_STATE").post(SideMenuState.SETTING_ROTATE_FLIP);
        }
    });
    //测温功能
    public BindingCommand stTempMeasureModeClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            LiveEventBus.get("SIDE_MENU_STATE").post(SideMenuState.SETTING_TEMPMEA_MODE);
        }
    });
    //温度单位
    public BindingCommand stTempUnitClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            LiveEventBus.get("SIDE_MENU_STATE").post(SideMenuState.SETTING_TEMP_UNIT);
        }
    });
    //语言设置
    public BindingCommand stLauguageSetClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            LiveEventBus.get("SIDE_MENU_STATE").post(SideMenuState.SETTING_LANGUAGE_SET);
        }
    });
    //报警设置
    public BindingCommand stAlertSetClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            LiveEventBus.get("SIDE_MENU_STATE").post(SideMenuState.SETTING_ALERT_SET);
        }
    });

    /**
     * Manual align works the same way as the other rows and posts SETTING_MANUAL_ALIGN_SET.
     */
    public BindingCommand stManualAlignSetClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            LiveEventBus.get("SIDE_MENU_STATE").post(SideMenuState.SETTING_MANUAL_ALIGN_SET);
        }
    });
    //恢复出厂设置
    public BindingCommand stRestoreSetClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The true set here is passed on unchanged as the RESTORE_ALL_SETTING payload once the
            // user confirms. setValue is the main-thread LiveData setter, and this call runs from
            // a click handler.
            uc.stRestoreSetClickEvent.setValue(true);

        }
    });
}
