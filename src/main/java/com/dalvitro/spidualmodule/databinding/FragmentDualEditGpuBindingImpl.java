/*
 * Maps the dual-edit GPU layout's root ConstraintLayout and six id-tagged views into
 * FragmentDualEditGpuBinding, with no includes and no observed fields. Only invalidateAll sets the
 * dirty mask and only executeBindings clears it, so a binding pass writes nothing to the views.
 * setViewModel only stores the reference that getViewModel returns.
 */
package com.dalvitro.spidualmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.spidualmodule.BR;

public class FragmentDualEditGpuBindingImpl extends FragmentDualEditGpuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so mapBindings creates no child bindings.
        sIncludes = null;
        // Slots 1 to 6 follow the root at slot 0. Each slot must agree with its cast in the
        // private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dalvitro.spidualmodule.R.id.previewLayout, 1);
        sViewsWithIds.put(com.dalvitro.spidualmodule.R.id.cameraView, 2);
        sViewsWithIds.put(com.dalvitro.spidualmodule.R.id.temperatureView, 3);
        sViewsWithIds.put(com.dalvitro.spidualmodule.R.id.cameraDragView, 4);
        sViewsWithIds.put(com.dalvitro.spidualmodule.R.id.llProgress, 5);
        sViewsWithIds.put(com.dalvitro.spidualmodule.R.id.bottomMenuRecyclerView, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDualEditGpuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six id-tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentDualEditGpuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange has no case. The arguments follow
        // the base parameter order, for example slot 6 first and slot 3 last.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.dalvitro.baselibrary.widget.DragView) bindings[4]
            , (com.dalvitro.spidualmodule.gpu.EditPreviewView) bindings[2]
            , (com.dalvitro.spidualmodule.ui.weight.NewTempProgressBar) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.dalvitro.spidualmodule.ui.weight.NewTemperatureView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag after mapping. setRootTag then attaches this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the full-refresh bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with 0x2 instead of ORing into it. The pass it requests only
                // clears the mask again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True only between invalidateAll and the next executeBindings. There is no child binding
        // to consult.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zzk.rxmvvmbase.base.BaseViewModel ViewModel) {
        // Only stores the reference. It sets no dirty bit, sends no property notification and
        // requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every change is reported as unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only zeroes the mask under the lock. No view is written from the model.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
