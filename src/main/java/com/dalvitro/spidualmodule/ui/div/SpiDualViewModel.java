/*
 * Exposes visibility state and click routing for a data-bound view. ObservableInt fields carry
 * view visibility values, and each BindingCommand, when run, sets the matching SingleLiveEvent in
 * uc to true. A view observing uc does the actual work; the view model holds no other logic.
 */
package com.dalvitro.spidualmodule.ui.div;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableInt;

import com.zzk.rxmvvmbase.base.BaseViewModel;
import com.zzk.rxmvvmbase.binding.command.BindingAction;
import com.zzk.rxmvvmbase.binding.command.BindingCommand;
import com.zzk.rxmvvmbase.bus.event.SingleLiveEvent;

public class SpiDualViewModel extends BaseViewModel {
    /**
     * ObservableInt starts at 0, which equals View.VISIBLE, so every section below is visible
     * until a value is set.
     */
    public ObservableInt cameraDragViewVisibility = new ObservableInt();
    public ObservableInt chronometerVisibility = new ObservableInt();
    public ObservableInt llProgressVisibility = new ObservableInt();
    public ObservableInt llProMenuVisibility = new ObservableInt();
    public ObservableInt rangSeekViewVisibility = new ObservableInt();
    public ObservableInt llCameraVisibility = new ObservableInt();
    public ObservableInt llVideoVisibility = new ObservableInt();
    public ObservableInt llAlbumVisibility = new ObservableInt();
    /**
     * Holds all nine click events. As a non-static inner class, UIChangeObservable instances are
     * tied to this view model.
     */
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Every command here posts true, so the value carries nothing beyond the fact that a click
     * happened; observers act on the event firing.
     */
    public BindingCommand llJiaClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.llJiaClickEvent.setValue(true);
        }
    });

    public BindingCommand llXianClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.llXianClickEvent.setValue(true);
        }
    });

    public BindingCommand llKuangClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.llKuangClickEvent.setValue(true);
        }
    });

    public BindingCommand llBiaoChiClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.llBiaoChiClickEvent.setValue(true);
        }
    });

    public BindingCommand llEraseClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.llEraseClickEvent.setValue(true);
        }
    });

    /**
     * The mode, camera, video and album commands map one-to-one, by matching name, onto events
     * declared in UIChangeObservable.
     */
    public BindingCommand modelClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.modelClickEvent.setValue(true);
        }
    });

    public BindingCommand cameraClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.cameraClickEvent.setValue(true);
        }
    });

    public BindingCommand videoClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.videoClickEvent.setValue(true);
        }
    });

    public BindingCommand albumClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uc.albumClickEvent.setValue(true);
        }
    });

    /**
     * Fields are public and created eagerly, so a view can observe them as soon as the view model
     * exists.
     */
    public class UIChangeObservable {
        public SingleLiveEvent<Boolean> cameraClickEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> videoClickEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> albumClickEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> modelClickEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Boolean> llJiaClickEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> llXianClickEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> llKuangClickEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> llBiaoChiClickEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> llEraseClickEvent = new SingleLiveEvent<>();
    }

    /**
     * Only forwards the Application to BaseViewModel; every field is already initialised by its
     * declaration.
     */
    public SpiDualViewModel(@NonNull Application application) {
        super(application);
    }
}
