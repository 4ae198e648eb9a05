/*
 * Backs the alarm settings screen with click commands bound from the layout. The two threshold
 * commands only fire single-delivery events in uc, which the fragment observes to open its edit
 * dialogs. The back command posts the settings menu state on the shared event bus.
 */
package com.dalvitro.settingmodule.ui.setting.alertset;

import android.app.Application;

import com.dalvitro.baselibrary.global.SideMenuState;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.zzk.rxmvvmbase.base.BaseViewModel;
import com.zzk.rxmvvmbase.binding.command.BindingAction;
import com.zzk.rxmvvmbase.binding.command.BindingCommand;
import com.zzk.rxmvvmbase.bus.event.SingleLiveEvent;

public class AlertSetViewModel extends BaseViewModel {
    private MMKV mmkv = MMKV.defaultMMKV();

    /**
     * 封装一个界面发生改变的观察者
     */
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Each event is set to true purely as a trigger; the fragment's observers ignore the value.
     */
    public class UIChangeObservable {
        //高温报警
        public SingleLiveEvent<Boolean> stHighTempValueClickEvent = new SingleLiveEvent<>();
        //低温报警
        public SingleLiveEvent<Boolean> stLowTempValueClickEvent = new SingleLiveEvent<>();
    }


    public AlertSetViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCreate() {

    }

    //返回
    public BindingCommand stBackClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Goes back to the settings menu by posting that state to whatever listens on
            // SIDE_MENU_STATE.
            LiveEventBus.get("SIDE_MENU_STATE").post(SideMenuState.SETTING);
        }
    });
    //高温报警
    public BindingCommand stHighTempValueClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.stHighTempValueClickEvent.setValue(true);
        }
    });
    //低温报警
    public BindingCommand stLowTempValueClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.stLowTempValueClickEvent.setValue(true);
        }
    });
}
