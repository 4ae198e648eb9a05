/*
 * Converts taps on the mode rows and the back row into events for the fragment. Each mode command
 * emits its TempZoneSwitchState string on uc.stTempZoneSwitchClickEvent. The auto-switch command
 * also stores that string under TEMP_ZONE_SWITCH before emitting. The back command posts
 * SideMenuState.SETTING on SIDE_MENU_STATE.
 */
package com.dalvitro.settingmodule.ui.setting.tempzoneswitch;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dalvitro.baselibrary.global.SideMenuState;
import com.dalvitro.baselibrary.global.TempZoneSwitchState;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.zzk.rxmvvmbase.base.BaseViewModel;
import com.zzk.rxmvvmbase.binding.command.BindingAction;
import com.zzk.rxmvvmbase.binding.command.BindingCommand;
import com.zzk.rxmvvmbase.bus.event.SingleLiveEvent;

public class TempZoneSwitchViewModel extends BaseViewModel {


    /**
     * 保存设置的属性
     */
    private MMKV mmkv;

    public TempZoneSwitchViewModel(@NonNull Application application) {
        super(application);
        // Default MMKV instance, the same store from which the fragment reads TEMP_ZONE_SWITCH in
        // init.
        mmkv = MMKV.defaultMMKV();
    }

    /**
     * 封装一个界面发生改变的观察者
     */
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Single container for the events the fragment subscribes to in initViewObservable.
     */
    public class UIChangeObservable {
        //选择模式切换事件
        public SingleLiveEvent<String> stTempZoneSwitchClickEvent = new SingleLiveEvent<>();

    }

    @Override
    public void onCreate() {

    }

    public BindingCommand stBackClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The view model does no navigation itself; it only names the settings page on the bus
            // for whoever listens.
            LiveEventBus.get("SIDE_MENU_STATE").post(SideMenuState.SETTING);
        }
    });

    public BindingCommand stRoomTempClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            String state = TempZoneSwitchState.ROOMTEMP.toString();
            //set方法只能在主线程中调用（UI线程），而post方法在主线程和子线程当中都可以使用，post方法内部是使用了Handler
            uc.stTempZoneSwitchClickEvent.setValue(state);
        }
    });

    public BindingCommand stHighTempClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            String state = TempZoneSwitchState.HIGHTEMP.toString();
            uc.stTempZoneSwitchClickEvent.setValue(state);
        }
    });

    public BindingCommand stAutoSwitchClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            String state = TempZoneSwitchState.AUTOSWITCH.toString();
            // Written before the event fires, so the fragment's next init, which also defaults
            // this key to AUTOSWITCH, shows the same mode.
            mmkv.encode("TEMP_ZONE_SWITCH", state);
            uc.stTempZoneSwitchClickEvent.setValue(state);
        }
    });


}
