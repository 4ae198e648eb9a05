package com.dalvitro.usbCamera.ui.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zzk.rxmvvmbase.base.BaseViewModel;
import com.zzk.rxmvvmbase.binding.command.BindingAction;
import com.zzk.rxmvvmbase.binding.command.BindingCommand;
import com.zzk.rxmvvmbase.bus.event.SingleLiveEvent;

/**
 * @Desc Login screen: the password's show/hide switch
 */
public class LoginViewModel extends BaseViewModel {

    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        /** true: the password is shown as typed; false: it is masked. */
        public SingleLiveEvent<Boolean> pSwitchEvent = new SingleLiveEvent<>();
    }

    /** The switch's click: the password is shown when it was masked and masked when shown. */
    public BindingCommand passwordShowSwitchOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Boolean shown = uc.pSwitchEvent.getValue();
            uc.pSwitchEvent.setValue(shown == null || !shown);
        }
    });

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }
}
