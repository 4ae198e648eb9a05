/*
 * Attaches the click commands of a SettingViewModel to ivBack and the nine setting entries of the
 * fragment_setting layout. It registers no observables, so its only dirty state is two bits: 0x1
 * set by setViewModel and 0x2 set by invalidateAll. Either bit makes executeBindings read every
 * command and re-attach each one. The constructor calls invalidateAll so that the first pass runs.
 */
package com.dalvitro.settingmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.settingmodule.BR;
import com.dalvitro.settingmodule.R;

public class FragmentSettingBindingImpl extends FragmentSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 11–17 hold views with ids but no expressions. Slots 0–10 hold the root, ivBack and
        // nine SuperTextViews, which are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlHeadBar, 11);
        sViewsWithIds.put(R.id.tvTitle, 12);
        sViewsWithIds.put(R.id.nextedScrollView, 13);
        sViewsWithIds.put(R.id.rlProMode, 14);
        sViewsWithIds.put(R.id.sbProMode, 15);
        sViewsWithIds.put(R.id.rlAutoAdjust, 16);
        sViewsWithIds.put(R.id.sbAutoAdjust, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An 18-element array covers slots 0 through 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields: nothing is ever passed to updateRegistration, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[17]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[15]
            , (com.allen.library.SuperTextView) bindings[8]
            , (com.allen.library.SuperTextView) bindings[7]
            , (com.allen.library.SuperTextView) bindings[9]
            , (com.allen.library.SuperTextView) bindings[10]
            , (com.allen.library.SuperTextView) bindings[4]
            , (com.allen.library.SuperTextView) bindings[5]
            , (com.allen.library.SuperTextView) bindings[6]
            , (com.allen.library.SuperTextView) bindings[2]
            , (com.allen.library.SuperTextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tags mapBindings used to find each bound view; setRootTag then records this
        // binding on root.
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.stAlertSet.setTag(null);
        this.stLauguageSet.setTag(null);
        this.stManualAlignSet.setTag(null);
        this.stRestoreSet.setTag(null);
        this.stRotateFlip.setTag(null);
        this.stTempMeasureMode.setTag(null);
        this.stTempUnit.setTag(null);
        this.stTempZoneSwitch.setTag(null);
        this.stViewSet.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so that the first executeBindings attaches every command.
        invalidateAll();
    }

    /**
     * Assigns 0x2, which lies inside the 0x3 mask, so the next pass re-reads all ten commands.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any remaining bit, including one set while a pass was running, means a rebind is still
        // due.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is recognised; any other id leaves the binding unchanged and returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.dalvitro.settingmodule.ui.setting.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Example: setViewModel(vm) leaves the flags at 0x1, and 0x1&0x3 is 0x1, so all ten commands
     * are read from vm and re-attached. Passing null re-attaches ten null commands.
     */
    public void setViewModel(@Nullable com.dalvitro.settingmodule.ui.setting.SettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * There are no registered observables, so no field change can mark the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock lets a setViewModel call made during this pass set a
        // new bit and trigger another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelStManualAlignSetClickCommand = null;
        com.dalvitro.settingmodule.ui.setting.SettingViewModel viewModel = mViewModel;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelStAlertSetClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelStTempUnitClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelStTempZoneSwitchClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelStTempMeasureModeClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelStLauguageSetClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelStRestoreSetClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelStRotateFlipClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelStBackClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelStViewSetClickCommand = null;

        // The commands are plain fields, not observables, so a command reassigned on the view
        // model is picked up only after setViewModel or invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {
                // read viewModel.stTempZoneSwitchClickCommand
                viewModelStTempZoneSwitchClickCommand = viewModel.stTempZoneSwitchClickCommand;
                // read viewModel.stManualAlignSetClickCommand
                viewModelStManualAlignSetClickCommand = viewModel.stManualAlignSetClickCommand;
                // read viewModel.stAlertSetClickCommand
                viewModelStAlertSetClickCommand = viewModel.stAlertSetClickCommand;
                // read viewModel.stViewSetClickCommand
                viewModelStViewSetClickCommand = viewModel.stViewSetClickCommand;
                // read viewModel.stTempMeasureModeClickCommand
                viewModelStTempMeasureModeClickCommand = viewModel.stTempMeasureModeClickCommand;
                // read viewModel.stLauguageSetClickCommand
                viewModelStLauguageSetClickCommand = viewModel.stLauguageSetClickCommand;
                // read viewModel.stRestoreSetClickCommand
                viewModelStRestoreSetClickCommand = viewModel.stRestoreSetClickCommand;
                // read viewModel.stRotateFlipClickCommand
                viewModelStRotateFlipClickCommand = viewModel.stRotateFlipClickCommand;
                // read viewModel.stBackClickCommand
                viewModelStBackClickCommand = viewModel.stBackClickCommand;
                // read viewModel.stTempUnitClickCommand
                viewModelStTempUnitClickCommand = viewModel.stTempUnitClickCommand;
            }
        }
        // Uses the same mask as the read step, so handlers are replaced only in passes where the
        // commands were just read. With a null view model, each view receives null.
        if ((dirtyFlags & 0x3L) != 0) {

            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, viewModelStBackClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.stAlertSet, viewModelStAlertSetClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.stLauguageSet, viewModelStLauguageSetClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.stManualAlignSet, viewModelStManualAlignSetClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.stRestoreSet, viewModelStRestoreSetClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.stRotateFlip, viewModelStRotateFlipClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.stTempMeasureMode, viewModelStTempMeasureModeClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.stTempUnit, viewModelStTempUnitClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.stTempZoneSwitch, viewModelStTempZoneSwitchClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.stViewSet, viewModelStViewSetClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
