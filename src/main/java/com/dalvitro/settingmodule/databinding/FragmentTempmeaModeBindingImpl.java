/*
 * Binds the click commands of a TempMeaModeViewModel to seven views of this layout: ivBack,
 * ivSelect, the three row layouts held in mboundView4 to mboundView6, tvAdd and tvRest. The
 * constructor collects the layout's 26 views into a slot array, hands them to the parent binding's
 * fields and calls invalidateAll. setViewModel and invalidateAll raise bits in mDirtyFlags and
 * schedule a rebind. executeBindings later reads and clears those bits and passes each command to
 * ViewAdapter.onClickCommand. Every method reads and writes mDirtyFlags under the object's lock,
 * because setters and the binding pass may run at different times.
 */
package com.dalvitro.settingmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.settingmodule.BR;
import com.dalvitro.settingmodule.R;
import com.dalvitro.settingmodule.ui.setting.tempmeamode.TempMeaModeViewModel;

public class FragmentTempmeaModeBindingImpl extends FragmentTempmeaModeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // mapBindings places each view whose id is listed here at the given index of the bindings
        // array. These are slots 8 to 25, views that carry an id but no binding expression. Slots
        // 0 to 7 are filled from the layout's binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlHeadBar, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
        sViewsWithIds.put(R.id.nextedScrollView, 10);
        sViewsWithIds.put(R.id.tvDef, 11);
        sViewsWithIds.put(R.id.tv_temp_descript, 12);
        sViewsWithIds.put(R.id.tv_def_temp, 13);
        sViewsWithIds.put(R.id.tv_def_distance, 14);
        sViewsWithIds.put(R.id.tv_def_radiation, 15);
        sViewsWithIds.put(R.id.tci_custom_0, 16);
        sViewsWithIds.put(R.id.tci_custom_1, 17);
        sViewsWithIds.put(R.id.tci_custom_2, 18);
        sViewsWithIds.put(R.id.tci_custom_3, 19);
        sViewsWithIds.put(R.id.tci_custom_4, 20);
        sViewsWithIds.put(R.id.tci_custom_5, 21);
        sViewsWithIds.put(R.id.tci_custom_6, 22);
        sViewsWithIds.put(R.id.tci_custom_7, 23);
        sViewsWithIds.put(R.id.tci_custom_8, 24);
        sViewsWithIds.put(R.id.tci_custom_9, 25);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    // 0x1: viewModel, 0x2: invalidate all
    private long mDirtyFlags = -1L;

    /**
     * Returns false because this binding observes no fields; the super call passes a local field
     * count of 0, so no field change can reach here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The 26 is the size of the bindings array, one slot for each index 0 to 25 used by the
     * tag-marked views and by sViewsWithIds.
     */
    public FragmentTempmeaModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type its parent field declares, so a layout change that puts a
     * different view type at a slot fails here with a ClassCastException.
     */
    private FragmentTempmeaModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.dalvitro.baselibrary.widget.TemperatureCorrectItem) bindings[16]
            , (com.dalvitro.baselibrary.widget.TemperatureCorrectItem) bindings[17]
            , (com.dalvitro.baselibrary.widget.TemperatureCorrectItem) bindings[18]
            , (com.dalvitro.baselibrary.widget.TemperatureCorrectItem) bindings[19]
            , (com.dalvitro.baselibrary.widget.TemperatureCorrectItem) bindings[20]
            , (com.dalvitro.baselibrary.widget.TemperatureCorrectItem) bindings[21]
            , (com.dalvitro.baselibrary.widget.TemperatureCorrectItem) bindings[22]
            , (com.dalvitro.baselibrary.widget.TemperatureCorrectItem) bindings[23]
            , (com.dalvitro.baselibrary.widget.TemperatureCorrectItem) bindings[24]
            , (com.dalvitro.baselibrary.widget.TemperatureCorrectItem) bindings[25]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            );
        // The layout marks every view that has a binding expression with a tag so mapBindings can
        // find it. Resetting the tag to null drops that marker once the view is captured.
        this.ivBack.setTag(null);
        this.ivSelect.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.tvAdd.setTag(null);
        this.tvRest.setTag(null);
        // Links this binding to the root view so the binding can later be retrieved from that
        // view.
        setRootTag(root);
        // Schedules a first pass even before any view model is set; that pass binds null commands
        // to every clickable view.
        invalidateAll();
    }

    /**
     * Overwrites any pending bits with 0x2 rather than OR-ing, since the full-invalidate bit
     * already makes executeBindings redo everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Starts out true, because mDirtyFlags begins at -1L, and stays true until executeBindings
     * clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and leaves the binding unchanged.
     * A variable that is not a TempMeaModeViewModel throws a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((TempMeaModeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted; the next pass then binds null to every click command. The notify call
     * tells observers of this binding's own viewModel property, separately from the rebind
     * request.
     */
    public void setViewModel(@Nullable TempMeaModeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zzk.rxmvvmbase.binding.command.BindingCommand tvAddClickCommand = null;
        TempMeaModeViewModel viewModel = mViewModel;
        com.zzk.rxmvvmbase.binding.command.BindingCommand rlDefDistanceClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand stDefModeClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand tvRestClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand stBackClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand rlDefRadiationClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand rlDefTempClickCommand = null;

        // The mask 0x3 covers both the viewModel bit and the invalidate-all bit, so either one
        // re-reads all seven commands. With a null viewModel every command stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.rlDefDistanceClickCommand
                    rlDefDistanceClickCommand = viewModel.rlDefDistanceClickCommand;
                    // read viewModel.tvRestClickCommand
                    tvRestClickCommand = viewModel.tvRestClickCommand;
                    // read viewModel.tvAddClickCommand
                    tvAddClickCommand = viewModel.tvAddClickCommand;
                    // read viewModel.stBackClickCommand
                    stBackClickCommand = viewModel.stBackClickCommand;
                    // read viewModel.rlDefRadiationClickCommand
                    rlDefRadiationClickCommand = viewModel.rlDefRadiationClickCommand;
                    // read viewModel.rlDefTempClickCommand
                    rlDefTempClickCommand = viewModel.rlDefTempClickCommand;
                    // read viewModel.stDefModeClickCommand
                    stDefModeClickCommand = viewModel.stDefModeClickCommand;
                }
        }
        // Uses the same 0x3 test, so the views are rebound only when the commands above were
        // re-read.
        if ((dirtyFlags & 0x3L) != 0) {

            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, stBackClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivSelect, stDefModeClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, rlDefTempClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, rlDefDistanceClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, rlDefRadiationClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvAdd, tvAddClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvRest, tvRestClickCommand, false);
        }
    }
}
