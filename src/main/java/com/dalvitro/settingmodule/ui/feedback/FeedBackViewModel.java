/*
 * View model for the app feedback screen; its only behavior is a back command.
 */
package com.dalvitro.settingmodule.ui.feedback;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zzk.rxmvvmbase.base.BaseViewModel;
import com.zzk.rxmvvmbase.binding.command.BindingAction;
import com.zzk.rxmvvmbase.binding.command.BindingCommand;

//app  反馈
public class FeedBackViewModel extends BaseViewModel {
    public FeedBackViewModel(@NonNull Application application) {
        super(application);
    }

    //返回
    public BindingCommand stBackClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Back calls finish() inherited from BaseViewModel, rather than posting a side menu
            // state as the settings screens do.
            finish();
        }
    });
}
