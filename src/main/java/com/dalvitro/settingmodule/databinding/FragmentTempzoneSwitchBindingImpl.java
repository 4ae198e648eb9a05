/*
 * Binds four click commands from a TempZoneSwitchViewModel: stBackClickCommand to ivBack, and the
 * auto-switch, high-temperature and room-temperature commands to the three SuperTextView rows.
 * sbAntiBurnProt and rlAntiBurnProt are captured as fields but get no command here. A view model
 * change or a full invalidation sets a dirty bit and requests a rebind, and executeBindings
 * applies all four commands in one pass.
 */
package com.dalvitro.settingmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.settingmodule.BR;
import com.dalvitro.settingmodule.R;
import com.dalvitro.settingmodule.ui.setting.tempzoneswitch.TempZoneSwitchViewModel;

public class FragmentTempzoneSwitchBindingImpl extends FragmentTempzoneSwitchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 10 hold views found by id. Slots 0 to 4 are the tag-marked views: the root
        // layout, ivBack, stRoomTemp, stHighTemp and stAutoSwitch.
        sViewsWithIds.put(R.id.rlHeadBar, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.nextedScrollView, 7);
        sViewsWithIds.put(R.id.rlAntiBurnProt, 8);
        sViewsWithIds.put(R.id.tvAntiBurnProt, 9);
        sViewsWithIds.put(R.id.sbAntiBurnProt, 10);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // 0x1: viewModel, 0x2: invalidate all
    private long mDirtyFlags = -1L;

    /**
     * No observable fields are watched, matching the local field count of 0, so every change
     * report is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The array size 11 covers indices 0 to 10, the highest being the switch button at slot 10.
     */
    public FragmentTempzoneSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The argument order must match the parent constructor; for example, slot 4 goes to
     * stAutoSwitch and slot 2 goes to stRoomTemp, not the other way round.
     */
    private FragmentTempzoneSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[10]
            , (com.allen.library.SuperTextView) bindings[4]
            , (com.allen.library.SuperTextView) bindings[3]
            , (com.allen.library.SuperTextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        // Only the five tag-marked views need their marker tags cleared; views found by id carried
        // no binding tag.
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.stAutoSwitch.setTag(null);
        this.stHighTemp.setTag(null);
        this.stRoomTemp.setTag(null);
        setRootTag(root);
        // Forces the first pass, so the four views receive their commands, or null if no model is
        // set yet.
        invalidateAll();
    }

    /**
     * Setting exactly 0x2 is enough, because executeBindings treats that bit the same as a view
     * model change.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports pending work from any nonzero flag value, including the initial -1L before the first
     * pass.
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
     * Returns false for any variable id other than BR.viewModel, so callers can tell the id was
     * not handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((TempZoneSwitchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1 before requesting the rebind, so the scheduled pass sees the change. A null
     * model clears all four commands on that pass.
     */
    public void setViewModel(@Nullable TempZoneSwitchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Reads and resets the flags atomically, then works only from the local copy, so later setter
     * calls schedule their own pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zzk.rxmvvmbase.binding.command.BindingCommand stBackClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand stAutoSwitchClickCommand = null;
        TempZoneSwitchViewModel viewModel = mViewModel;
        com.zzk.rxmvvmbase.binding.command.BindingCommand stHighTempClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand stRoomTempClickCommand = null;

        // When viewModel is null the four locals stay null, and the views are then bound with null
        // commands.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.stAutoSwitchClickCommand
                    stAutoSwitchClickCommand = viewModel.stAutoSwitchClickCommand;
                    // read viewModel.stHighTempClickCommand
                    stHighTempClickCommand = viewModel.stHighTempClickCommand;
                    // read viewModel.stRoomTempClickCommand
                    stRoomTempClickCommand = viewModel.stRoomTempClickCommand;
                    // read viewModel.stBackClickCommand
                    stBackClickCommand = viewModel.stBackClickCommand;
                }
        }
        // The false argument is passed the same way for all four views; the order of these calls
        // has no dependency between them.
        if ((dirtyFlags & 0x3L) != 0) {

            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, stBackClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.stAutoSwitch, stAutoSwitchClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.stHighTemp, stHighTempClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.stRoomTemp, stRoomTempClickCommand, false);
        }
    }
}
