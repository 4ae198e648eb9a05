/*
 * Supplies the back command that the ShowOffActivity layout binds to. A tap calls the finish()
 * inherited from BaseViewModel.
 */
package com.dalvitro.settingmodule.ui.showoff;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zzk.rxmvvmbase.base.BaseViewModel;
import com.zzk.rxmvvmbase.binding.command.BindingAction;
import com.zzk.rxmvvmbase.binding.command.BindingCommand;

public class ShowOffViewModel extends BaseViewModel {


    public ShowOffViewModel(@NonNull Application application) {
        super(application);
    }

    //返回按钮
    public BindingCommand stBackClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });
}
