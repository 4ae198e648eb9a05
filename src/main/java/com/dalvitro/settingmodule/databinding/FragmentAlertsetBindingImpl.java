/*
 * Implements the fragment_alertset binding with a two-bit dirty mask that decides when the bound
 * AlertSetViewModel's click commands are copied onto ivBack, stHighTempValue and stLowTempValue.
 * The constructor finds every view once. After that, setViewModel and invalidateAll set bits and
 * request a rebind. executeBindings, run later by ViewDataBinding, takes and clears the mask under
 * this object's lock, reads the three commands and hands each one to ViewAdapter.onClickCommand.
 * No observable fields are watched, so only a new model or a full invalidation changes what the
 * views get.
 */
package com.dalvitro.settingmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.settingmodule.BR;
import com.dalvitro.settingmodule.R;

public class FragmentAlertsetBindingImpl extends FragmentAlertsetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Lists slots for views found by id. Slots 0 to 3 are missing here because mapBindings finds
     * them by their binding tags instead: the root and the three views whose tags the constructor
     * clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rlHeadBar, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.nextedScrollView, 6);
        sViewsWithIds.put(R.id.rlHighTempAlert, 7);
        sViewsWithIds.put(R.id.tvHighTemp, 8);
        sViewsWithIds.put(R.id.sbHighTempAlert, 9);
        sViewsWithIds.put(R.id.rlLowTempAlert, 10);
        sViewsWithIds.put(R.id.tvLowTemp, 11);
        sViewsWithIds.put(R.id.sbLowTempAlert, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAlertsetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and fills a 13-slot array, one slot for each
        // index from 0 to 12. Later code reads views from this array instead of searching again.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentAlertsetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange returning false: no field is observed for
        // changes.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[9]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[12]
            , (com.allen.library.SuperTextView) bindings[2]
            , (com.allen.library.SuperTextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing the binding tags after mapping frees them for other use. setRootTag then marks
        // root so a later bind on it can find this object.
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.stHighTempValue.setTag(null);
        this.stLowTempValue.setTag(null);
        setRootTag(root);
        // Schedules the first pass. A setViewModel made before that pass runs only adds bit 0x1 to
        // the pending mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, drops bit 0x1. But 0x2 alone still passes the 0x3 test in
                // executeBindings, so all three click bindings are redone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // setViewModel or invalidateAll until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is recognised. Any other id returns false and leaves the model alone,
        // and an object of the wrong type throws ClassCastException in the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalvitro.settingmodule.ui.setting.alertset.AlertSetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalvitro.settingmodule.ui.setting.alertset.AlertSetViewModel ViewModel) {
        // The field is written before the bit is set, so a pass started by this rebind request
        // reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about the change before the pass is requested. Two calls before a pass
        // runs give one pass, using the later model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so a setViewModel that races with this
        // pass sets 0x1 again and gets its own later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvitro.settingmodule.ui.setting.alertset.AlertSetViewModel viewModel = mViewModel;
        com.zzk.rxmvvmbase.binding.command.BindingCommand stLowTempValueClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand stHighTempValueClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand stBackClickCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, all three commands stay null, and those nulls are still
                // handed to onClickCommand below.
                if (viewModel != null) {
                    // read viewModel.stLowTempValueClickCommand
                    stLowTempValueClickCommand = viewModel.stLowTempValueClickCommand;
                    // read viewModel.stHighTempValueClickCommand
                    stHighTempValueClickCommand = viewModel.stHighTempValueClickCommand;
                    // read viewModel.stBackClickCommand
                    stBackClickCommand = viewModel.stBackClickCommand;
                }
        }
        // Example: after construction plus setViewModel, the mask is 0x2 | 0x1 = 0x3, and 0x3 &
        // 0x3 is nonzero, so all three calls run, each with false as the last argument.
        if ((dirtyFlags & 0x3L) != 0) {
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, stBackClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.stHighTempValue, stHighTempValueClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.stLowTempValue, stLowTempValueClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
