/*
 * Implements the advanced-settings binding, whose only observed field is the included top bar, and
 * passes the view model down to it. The constructor maps the layout's views into an 11-slot array,
 * gives them to the base class, registers the top bar as a contained binding and calls
 * invalidateAll so the first pass binds everything. Shared state is mDirtyFlags, guarded by
 * synchronized(this): setters and the top bar callback set bits, and executeBindings takes and
 * clears them in one step before deciding what to push.
 */
package com.dalvitro.spidualmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.spidualmodule.BR;

public class FragmentAdvancedSettingBindingImpl extends FragmentAdvancedSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, slot 1 the included layout_top_bar placed under slot 0,
        // and slots 2 to 10 come from the id map below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_top_bar"},
            new int[] {1},
            new int[] {com.dalvitro.spidualmodule.R.layout.layout_top_bar});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its array slot; for example R.id.antiBurnLayout lands in bindings[3],
        // which the constructor passes as antiBurnLayout.
        sViewsWithIds.put(com.dalvitro.spidualmodule.R.id.sbIRDetailEnhancement, 2);
        sViewsWithIds.put(com.dalvitro.spidualmodule.R.id.antiBurnLayout, 3);
        sViewsWithIds.put(com.dalvitro.spidualmodule.R.id.sbAntiBurn, 4);
        sViewsWithIds.put(com.dalvitro.spidualmodule.R.id.autoAdjustLayout, 5);
        sViewsWithIds.put(com.dalvitro.spidualmodule.R.id.temUnitLayout, 6);
        sViewsWithIds.put(com.dalvitro.spidualmodule.R.id.imageAlignmentToolLayout, 7);
        sViewsWithIds.put(com.dalvitro.spidualmodule.R.id.checkUpdateLayout, 8);
        sViewsWithIds.put(com.dalvitro.spidualmodule.R.id.editAnalysisReportTemplateLayout, 9);
        sViewsWithIds.put(com.dalvitro.spidualmodule.R.id.ll_update_detection, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAdvancedSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentAdvancedSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed field count; topBar is field 0, the case onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[4]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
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
                // Replaces all bits with 0x4, the full-rebind flag, which overwrites the all-ones
                // start value when the constructor calls this.
                mDirtyFlags = 0x4L;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included top bar counts as pending here too.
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
            // Any id other than viewModel is left unapplied and reported with false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zzk.rxmvvmbase.base.BaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model dirty; the actual push to the top bar waits for
            // executeBindings.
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
        // Only a whole-binding change of the top bar sets bit 0x1; any single property change
        // returns false and marks nothing.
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
            // Copying and zeroing under the lock means a setter firing during this pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zzk.rxmvvmbase.base.BaseViewModel viewModel = mViewModel;
        // Mask 0x6 covers the view model and full-rebind bits: flags 0x4 after invalidateAll pass,
        // while 0x1 from a top bar change alone does not.
        if ((dirtyFlags & 0x6L) != 0) {

                this.topBar.setViewModel(viewModel);
        }
        // Runs the top bar's pending bindings in the same pass so it shows the view model just
        // set.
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
