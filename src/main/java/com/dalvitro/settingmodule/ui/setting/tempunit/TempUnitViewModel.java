/*
 * Turns taps on the unit rows and the back row into actions. Each unit command writes its TempUnit
 * string to MMKV under TEMP_UNIT, then pushes the same string through uc.stTempUnitClickEvent so
 * the fragment can move the check mark. The back command posts SideMenuState.SETTING on the
 * SIDE_MENU_STATE bus.
 */
package com.dalvitro.settingmodule.ui.setting.tempunit;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dalvitro.baselibrary.global.SideMenuState;
import com.dalvitro.baselibrary.global.TempUnit;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.zzk.rxmvvmbase.base.BaseViewModel;
import com.zzk.rxmvvmbase.binding.command.BindingAction;
import com.zzk.rxmvvmbase.binding.command.BindingCommand;
import com.zzk.rxmvvmbase.bus.event.SingleLiveEvent;

public class TempUnitViewModel extends BaseViewModel {

    /**
     * 保存设置的属性
     */
    private MMKV mmkv;

    public TempUnitViewModel(@NonNull Application application) {
        super(application);
        mmkv = MMKV.defaultMMKV();
    }

    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Holds the events the fragment observes; it is created once per view model, so the fragment's
     * observer stays attached to one stable event object.
     */
    public class UIChangeObservable {
        //选择摄氏度、华氏度和开尔文事件
        public SingleLiveEvent<String> stTempUnitClickEvent = new SingleLiveEvent<>();
    }

    @Override
    public void onCreate() {

    }

    public BindingCommand stBackClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The view model does no navigation itself; it only names the target page on the bus.
            LiveEventBus.get("SIDE_MENU_STATE").post(SideMenuState.SETTING);
        }
    });

    public BindingCommand stUnitCClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            String temp = TempUnit.UNITC.toString();
            // Storage is written before the event fires, so any code reached from the event that
            // reads TEMP_UNIT already gets the new unit.
            mmkv.encode("TEMP_UNIT", temp);
            uc.stTempUnitClickEvent.setValue(temp);
        }
    });

    public BindingCommand stUnitFClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            String temp = TempUnit.UNITF.toString();
            mmkv.encode("TEMP_UNIT", temp);
            uc.stTempUnitClickEvent.setValue(temp);
        }
    });

    public BindingCommand stUnitKClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            String temp = TempUnit.UNITK.toString();
            mmkv.encode("TEMP_UNIT", temp);
            uc.stTempUnitClickEvent.setValue(temp);
        }
    });
}
