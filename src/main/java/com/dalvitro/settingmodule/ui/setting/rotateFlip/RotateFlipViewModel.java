/*
 * Holds the click commands and visibility fields for the rotate/flip page. Each orientation or
 * degree command first writes its value to the default MMKV store under SCREEN_ORIENTATION_SET or
 * ROTATE_FLIP_IR_DEGREE, then sets an event the fragment observes, so the saved value is always
 * written before the UI reacts. The two ObservableInt fields start at 0, which equals
 * View.VISIBLE, until the fragment sets them.
 */
package com.dalvitro.settingmodule.ui.setting.rotateFlip;

import android.app.Application;

import androidx.databinding.ObservableInt;

import com.dalvitro.baselibrary.global.OrientationSet;
import com.dalvitro.baselibrary.global.RotateFlipIRDegree;
import com.dalvitro.baselibrary.global.SideMenuState;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.zzk.rxmvvmbase.base.BaseViewModel;
import com.zzk.rxmvvmbase.binding.command.BindingAction;
import com.zzk.rxmvvmbase.binding.command.BindingCommand;
import com.zzk.rxmvvmbase.bus.event.SingleLiveEvent;

public class RotateFlipViewModel extends BaseViewModel {
    private MMKV mmkv = MMKV.defaultMMKV();
    public RotateFlipViewModel(Application application) {
        super(application);
    }

    /**
     * Nothing is loaded here; the fragment reads the saved values itself when shown.
     */
    @Override
    public void onCreate() {

    }

    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * SingleLiveEvent is meant to deliver each click value once to the active observer instead of
     * replaying it on re-observe.
     */
    public class UIChangeObservable{
        public SingleLiveEvent<String> stOrientationClickEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> stIRRotateClickEvent = new SingleLiveEvent<>();
    }

    //跟随传感器 方向设置项 是否可见
    public ObservableInt stSensorVisibility = new ObservableInt();
    //可见光 前后对比设置 是否可见
    public ObservableInt sbVLBefAftVisibility = new ObservableInt();

    /**
     * Going back only posts SETTING on SIDE_MENU_STATE; any bus listener, not this page, switches
     * the menu.
     */
    public BindingCommand stBackClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //返回设置
            LiveEventBus.get("SIDE_MENU_STATE").post(SideMenuState.SETTING);
        }
    });

    /**
     * Encoding before setValue means the fragment's redraw and any later init read the same stored
     * mode.
     */
    public BindingCommand stPortraitClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            String mode = OrientationSet.PORTRAIT.toString();
            mmkv.encode("SCREEN_ORIENTATION_SET", mode);
            uc.stOrientationClickEvent.setValue(mode);
        }
    });
    public BindingCommand stLandscapeClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            String mode = OrientationSet.LANDSCAPE.toString();
            mmkv.encode("SCREEN_ORIENTATION_SET", mode);
            uc.stOrientationClickEvent.setValue(mode);
        }
    });
    /**
     * SENSOR is saved and checked like the others, but the fragment requests no orientation for
     * it.
     */
    public BindingCommand stSensorClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            String mode = OrientationSet.SENSOR.toString();
            mmkv.encode("SCREEN_ORIENTATION_SET", mode);
            uc.stOrientationClickEvent.setValue(mode);
        }
    });
    /**
     * The four degree commands differ only in the constant; the fragment rebroadcasts each degree
     * on the bus after redrawing the checks.
     */
    public BindingCommand st0ClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            String degree = RotateFlipIRDegree.DEGREE_0.toString();
            mmkv.encode("ROTATE_FLIP_IR_DEGREE", degree);
            uc.stIRRotateClickEvent.setValue(degree);
        }
    });
    public BindingCommand st90ClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            String degree = RotateFlipIRDegree.DEGREE_90.toString();
            mmkv.encode("ROTATE_FLIP_IR_DEGREE", degree);
            uc.stIRRotateClickEvent.setValue(degree);
        }
    });
    public BindingCommand st180ClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            String degree = RotateFlipIRDegree.DEGREE_180.toString();
            mmkv.encode("ROTATE_FLIP_IR_DEGREE", degree);
            uc.stIRRotateClickEvent.setValue(degree);
        }
    });
    public BindingCommand st270ClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            String degree = RotateFlipIRDegree.DEGREE_270.toString();
            mmkv.encode("ROTATE_FLIP_IR_DEGREE", degree);
            uc.stIRRotateClickEvent.setValue(degree);
        }
    });
}
