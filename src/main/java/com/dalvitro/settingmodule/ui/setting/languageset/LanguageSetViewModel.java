/*
 * Exposes the language screen's click commands. Each language command compares the tapped language
 * with LANGUAGE_SET in MMKV. Only when they differ does it send the tapped code through uc, so the
 * fragment can confirm and apply it. The back command returns to the settings menu via the event
 * bus.
 */
package com.dalvitro.settingmodule.ui.setting.languageset;

import android.app.Application;

import com.dalvitro.baselibrary.global.LanguageSet;
import com.dalvitro.baselibrary.global.SideMenuState;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.zzk.rxmvvmbase.base.BaseViewModel;
import com.zzk.rxmvvmbase.binding.command.BindingAction;
import com.zzk.rxmvvmbase.binding.command.BindingCommand;
import com.zzk.rxmvvmbase.bus.event.SingleLiveEvent;

public class LanguageSetViewModel extends BaseViewModel {
    private MMKV mmkv = MMKV.defaultMMKV();

    /**
     * 封装一个界面发生改变的观察者
     */
    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        //语言切换
        public SingleLiveEvent<String> stLanguageSetClickEvent = new SingleLiveEvent<>();
    }


    public LanguageSetViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCreate() {

    }

    //返回
    public BindingCommand stBackClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            LiveEventBus.get("SIDE_MENU_STATE").post(SideMenuState.SETTING);
        }
    });
    //切换中文
    public BindingCommand stLanguageZhClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Chinese is assumed when nothing is stored, so on a fresh install tapping Chinese
            // does nothing while tapping English emits the English code.
            String currLanguage = mmkv.decodeString("LANGUAGE_SET", LanguageSet.ZH.toString());
            // Skipping an unchanged choice keeps the confirmation dialog and the app relaunch from
            // running for no change.
            if (currLanguage.equals(LanguageSet.ZH.toString()))
                return;
            String language = LanguageSet.ZH.toString();
            uc.stLanguageSetClickEvent.setValue(language);
        }
    });

    //切换英文
    public BindingCommand stLanguageEnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Same default as above: with nothing stored the current language counts as Chinese,
            // so this tap emits the English code.
            String currLanguage = mmkv.decodeString("LANGUAGE_SET", LanguageSet.ZH.toString());
            if (currLanguage.equals(LanguageSet.EN.toString()))
                return;
            String language = LanguageSet.EN.toString();
            // The fragment observes this event and opens the confirmation dialog; nothing is
            // stored until the user confirms there.
            uc.stLanguageSetClickEvent.setValue(language);
        }
    });
}
