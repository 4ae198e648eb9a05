/*
 * View model for the edit screen. It holds the image-info panel visibility and text, and turns
 * data-binding click commands into single-shot events that SpiDualEditActivity observes. The back,
 * mix and save commands forward directly to their events. The info icon toggles the panel and
 * fires imageInfoClickEvent only when opening it, so the info text is loaded only when it becomes
 * visible. The cancel command hides the panel without firing any event.
 */
package com.dalvitro.spidualmodule.ui.edit;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.zzk.rxmvvmbase.base.BaseModel;
import com.zzk.rxmvvmbase.base.BaseViewModel;
import com.zzk.rxmvvmbase.binding.command.BindingAction;
import com.zzk.rxmvvmbase.binding.command.BindingCommand;
import com.zzk.rxmvvmbase.bus.event.SingleLiveEvent;

public class SpiDualEditViewModel extends BaseViewModel {

    public SpiDualEditViewModel(@NonNull Application application) {
        super(application);
    }

    public SpiDualEditViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
    }
    /**
     * 图片信息是否可见
     */
    public ObservableInt imageInfoVisibility = new ObservableInt();
    /**
     * 绑定的需要显示的图像信息
     */
    public ObservableField<String> imageInfoObservable = new ObservableField<>();
    /**
     * UI事件
     */
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Groups the events the activity subscribes to in initViewObservable; each is set to true and
     * the observers never read the value.
     */
    public class UIChangeObservable {
        /**
         * 单次事件
         * 通知顶部栏返回事件
         */
        public SingleLiveEvent<Boolean> stBackClickEvent = new SingleLiveEvent<>();

        /**
         * 单次事件
         * 图像信息点击事件
         */
        public SingleLiveEvent<Boolean> imageInfoClickEvent = new SingleLiveEvent<>();

        /**
         * 单次事件
         * 图像融合菜单点击事件
         */
        public SingleLiveEvent<Boolean> mixClickEvent = new SingleLiveEvent<>();
        /**
         * 单次事件
         * 保存信息点击事件
         */
        public SingleLiveEvent<Boolean> saveClickEvent = new SingleLiveEvent<>();
    }

    //顶部栏返回点击命令
    public BindingCommand stBackClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Back from the top bar leads to the exit dialog with clickSave false.
            uc.stBackClickEvent.setValue(true);
        }
    });

    //信息图标点击命令
    public BindingCommand rlImageInfoClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The ObservableInt starts at its default 0, which equals View.VISIBLE; the activity
            // sets GONE in initData, so the first click opens the panel.
            if (imageInfoVisibility.get() == View.VISIBLE){
                imageInfoVisibility.set(View.GONE);
            } else {
                // Any non-VISIBLE value, GONE or INVISIBLE, switches to VISIBLE and asks the
                // activity to refresh the info text.
                imageInfoVisibility.set(View.VISIBLE);
                uc.imageInfoClickEvent.setValue(true);
            }
        }
    });

    //信息图标内的取消点击命令
    public BindingCommand tvImageInfoClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Hides the panel without notifying the activity.
            imageInfoVisibility.set(View.GONE);
        }
    });

    //融合菜单图标点击命令
    public BindingCommand rlMixClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The activity builds the mix popup on the first of these events and reuses it after
            // that.
            uc.mixClickEvent.setValue(true);
        }
    });

    //保存信息点击命令
    public BindingCommand tvSaveClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Save leads to the same dialog as back, but with clickSave true, so cancel keeps the
            // screen open.
            uc.saveClickEvent.setValue(true);
        }
    });

}
