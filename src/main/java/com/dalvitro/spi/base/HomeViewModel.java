/*
 * View model for the home screen. It holds four observable int values for the visibility of screen
 * sections and a UIChangeObservable whose events carry UI signals to the view.
 * leftMenuClickCommand runs its action when the bound control is clicked and posts true to
 * leftMenuClickEvent.
 */
package com.dalvitro.spi.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableInt;

import com.zzk.rxmvvmbase.base.BaseModel;
import com.zzk.rxmvvmbase.base.BaseViewModel;
import com.zzk.rxmvvmbase.binding.command.BindingAction;
import com.zzk.rxmvvmbase.binding.command.BindingCommand;
import com.zzk.rxmvvmbase.bus.event.SingleLiveEvent;

public class HomeViewModel extends BaseViewModel<BaseModel> {

    /**
     * Each ObservableInt starts at 0 until code sets it.
     */
    public ObservableInt rlCameraPreviewVisibility = new ObservableInt();
    public ObservableInt rlAlignVisibility = new ObservableInt();
    public ObservableInt rlMixVisibility = new ObservableInt();
    public ObservableInt rlKauiMenVisibility = new ObservableInt();

    public UIChangeObservable uc = new UIChangeObservable();


    public HomeViewModel(@NonNull Application application) {
        super(application);
    }

    public HomeViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
    }

    /**
     * The class is an inner, non-static class, so each instance belongs to one HomeViewModel.
     */
    public class UIChangeObservable {
        public SingleLiveEvent<Boolean> leftMenuClickEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> cameraDragViewClickEvent = new SingleLiveEvent<>();

    }

    /**
     * 左边菜单的点击事件
     */
    public BindingCommand leftMenuClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The value posted is always true; observers react to the event itself, not to its
            // payload.
            uc.leftMenuClickEvent.setValue(true);
        }
    });

}
