/*
 * Implements the automatic-adjustment binding with the top bar as its one observed field,
 * forwarding the view model into it. Construction maps views into a 5-slot array, registers the
 * top bar, tags the root and calls invalidateAll. Setters and the top bar callback set bits in
 * mDirtyFlags under synchronized(this), and executeBindings drains them at once and pushes the
 * view model only when its bit or the full-rebind bit is set.
 */
package com.dalvitro.spidualmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.spidualmodule.BR;

public class FragmentAutoAdjustBindingImpl extends FragmentAutoAdjustBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 the included top bar under it, and slots 2 to 4 the views in
        // the id map.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_top_bar"},
            new int[] {1},
            new int[] {com.dalvitro.spidualmodule.R.layout.layout_top_bar});
        // For example R.id.et_calibration_interval maps to slot 4, which the constructor passes as
        // etCalibrationInterval.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dalvitro.spidualmodule.R.id.sbCalibration, 2);
        sViewsWithIds.put(com.dalvitro.spidualmodule.R.id.layout_calibration_interval, 3);
        sViewsWithIds.put(com.dalvitro.spidualmodule.R.id.et_calibration_interval, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAutoAdjustBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAutoAdjustBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, with the top bar as field 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[2]
            , (com.dalvitro.spidualmodule.databinding.LayoutTopBarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.topBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, replacing the all-ones start value during
                // construction.
                mDirtyFlags = 0x4L;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True when local bits are set or the top bar still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zzk.rxmvvmbase.base.BaseViewModel) variable);
        }
        else {
            // Unknown variable ids are not applied and return false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zzk.rxmvvmbase.base.BaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 records the new model; binding happens later in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopBar((com.dalvitro.spidualmodule.databinding.LayoutTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBar(com.dalvitro.spidualmodule.databinding.LayoutTopBarBinding TopBar, int fieldId) {
        // Only a whole-binding change of the top bar marks bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared together so bits set during this pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zzk.rxmvvmbase.base.BaseViewModel viewModel = mViewModel;
        // A top bar change alone (0x1) skips this; 0x2 or 0x4 re-sends the view model.
        if ((dirtyFlags & 0x6L) != 0) {

                this.topBar.setViewModel(viewModel);
        }
        executeBindingsOn(topBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topBar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
