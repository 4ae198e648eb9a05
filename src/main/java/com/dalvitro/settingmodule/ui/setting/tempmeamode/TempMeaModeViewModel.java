/*
 * Turns clicks bound through BindingCommands into one-shot SingleLiveEvents grouped in uc, which
 * the fragment observes and handles. The back command instead posts SideMenuState.SETTING on the
 * "SIDE_MENU_STATE" bus.
 */
package com.dalvitro.settingmodule.ui.setting.tempmeamode;

import android.app.Application;

import com.dalvitro.baselibrary.global.SideMenuState;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.zzk.rxmvvmbase.base.BaseViewModel;
import com.zzk.rxmvvmbase.binding.command.BindingAction;
import com.zzk.rxmvvmbase.binding.command.BindingCommand;
import com.zzk.rxmvvmbase.bus.event.SingleLiveEvent;

public class TempMeaModeViewModel extends BaseViewModel {
    private MMKV mmkv = MMKV.defaultMMKV();

    public TempMeaModeViewModel(Application application) {
        super(application);
    }

    /**
     * Groups the click events; the fragment registers its observers on these fields in
     * initViewObservable.
     */
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Intentionally does nothing; all loading happens in the fragment.
     */
    @Override
    public void onCreate() {
    }

    public class UIChangeObservable {
        /**
         * A SingleLiveEvent delivers each click once; the Boolean payload is always true and
         * observers ignore it.
         */
        public SingleLiveEvent<Boolean> stDefModeClickEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> tvRestClickEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> rlDefTempClickEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> rlDefDistanceClickEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> rlDefRadiationClickEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> tvAddClickEvent = new SingleLiveEvent<>();

    }


    public BindingCommand stBackClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Leaves the screen by announcing the settings menu state on the global bus rather
            // than through a uc event.
            LiveEventBus.get("SIDE_MENU_STATE").post(SideMenuState.SETTING);

        }
    });

    public BindingCommand stDefModeClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // setValue delivers synchronously and must be called on the main thread, which is
            // where bound view clicks arrive.
            uc.stDefModeClickEvent.setValue(true);
        }
    });

    public BindingCommand tvRestClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.tvRestClickEvent.setValue(true);
        }
    });

    public BindingCommand rlDefTempClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.rlDefTempClickEvent.setValue(true);
        }
    });

    public BindingCommand rlDefDistanceClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.rlDefDistanceClickEvent.setValue(true);
        }
    });

    public BindingCommand rlDefRadiationClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.rlDefRadiationClickEvent.setValue(true);
        }
    });

    public BindingCommand tvAddClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.tvAddClickEvent.setValue(true);
        }
    });
}
