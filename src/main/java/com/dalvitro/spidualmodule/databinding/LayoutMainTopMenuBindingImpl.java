/*
 * Concrete binding for layout_main_top_menu. mapBindings fills a three-slot array with the root at
 * 0, topSettingMenu at 1 and menuRecyclerView at 2. The private constructor hands those slots to
 * the base class in its parameter order. A view model can be set, but executeBindings does not
 * read it, so a rebind only resets mDirtyFlags to zero, after which hasPendingBindings returns
 * false.
 */
package com.dalvitro.spidualmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.spidualmodule.BR;
import com.dalvitro.spidualmodule.R;

public class LayoutMainTopMenuBindingImpl extends LayoutMainTopMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers must line up with the bindings[] indexes in the private constructor;
        // their order differs from the base-class parameters, where menuRecyclerView comes first.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topSettingMenu, 1);
        sViewsWithIds.put(R.id.menuRecyclerView, 2);
    }

    public LayoutMainTopMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 3 covers the root and the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutMainTopMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.dalvitro.spidualmodule.ui.weight.NormalButton) bindings[1]
            );
        // Clears the tag on the root LinearLayout before setRootTag ties the root to this binding.
        this.topMenuView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the binding dirty so hasPendingBindings turns true, and requestRebind then
                // schedules executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
     * Handles only BR.viewModel; for that id the cast throws ClassCastException if the value is
     * not a GpuDualViewModel.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.dalvitro.spidualmodule.ui.div.GpuDualViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalvitro.spidualmodule.ui.div.GpuDualViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flags is the whole rebind, since no view reads the model.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
