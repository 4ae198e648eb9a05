/*
 * Holds the click commands that the view-settings layout binds to. Three of them become
 * SingleLiveEvent signals, which ViewSetFragment observes to open its edit dialogs. The back
 * command bypasses the fragment and posts SideMenuState.SETTING on the SIDE_MENU_STATE bus
 * channel.
 */
package com.dalvitro.settingmodule.ui.setting.viewset;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dalvitro.baselibrary.global.SideMenuState;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.zzk.rxmvvmbase.base.BaseViewModel;
import com.zzk.rxmvvmbase.binding.command.BindingAction;
import com.zzk.rxmvvmbase.binding.command.BindingCommand;
import com.zzk.rxmvvmbase.bus.event.SingleLiveEvent;

public class ViewSetViewModel extends BaseViewModel {

    private MMKV mmkv = MMKV.defaultMMKV();


    public ViewSetViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {

    }

    public UIChangeObservable uc =new UIChangeObservable();
    /**
     * Groups the one-shot events read by ViewSetFragment. Only the fact that a value was set
     * matters, because the observers ignore the Boolean.
     */
    public class UIChangeObservable{
        //亮度编辑
        public SingleLiveEvent<Boolean> brightClickEvent =new SingleLiveEvent<>();
        //对比度编辑
        public SingleLiveEvent<Boolean> contrastClickEvent =new SingleLiveEvent<>();
        //加强强度编辑
        public SingleLiveEvent<Boolean> strokeClickEvent =new SingleLiveEvent<>();
    }

    //返回按钮
    public BindingCommand stBackClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Going back is signalled over the bus rather than by closing a screen, so whatever
            // listens on SIDE_MENU_STATE decides what to show next.
            LiveEventBus.get("SIDE_MENU_STATE").post(SideMenuState.SETTING);
        }
    });

    //亮度点击
    public BindingCommand brightClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            uc.brightClickEvent.setValue(true);
        }
    });

    //对比度点击
    public BindingCommand contrastClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            uc.contrastClickEvent.setValue(true);
        }
    });

    //加强强度点击
    public BindingCommand StrokeClickCommand = new BindingCommand<>(new BindingAction() {
        // Unlike the other commands, this name starts with a capital S, and the layout binding
        // must reference it with exactly that name.
        @Override
        public void call() {
            uc.strokeClickEvent.setValue(true);
        }
    });
}
