/*
 * Binds the interactive layout's root, its included top bar and two entry layouts into
 * FragmentInteractiveBinding. Four slots come from the root, and the top bar serves as both the
 * contained binding and observed field 0. setViewModel and whole top-bar changes mark mDirtyFlags
 * and request a rebind. executeBindings clears the mask under the lock, forwards the model to the
 * top bar on a model or full refresh, and then runs the top bar's bindings.
 */
package com.dalvitro.spidualmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.spidualmodule.BR;

public class FragmentInteractiveBindingImpl extends FragmentInteractiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots. The layout_top_bar include under root slot 0 goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_top_bar"},
            new int[] {1},
            new int[] {com.dalvitro.spidualmodule.R.layout.layout_top_bar});
        // The two entry layouts take slots 2 and 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dalvitro.spidualmodule.R.id.irCommunityLayout, 2);
        sViewsWithIds.put(com.dalvitro.spidualmodule.R.id.userFeedbackLayout, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentInteractiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings produces an Object[4] arranged by these tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentInteractiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the top bar. The casts go slot 2, slot 3, then slot 1, matching the
        // base parameter order.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.dalvitro.spidualmodule.databinding.LayoutTopBarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once mapped. setRootTag then attaches this binding to the
        // root.
        this.mboundView0.setTag(null);
        // Registers this binding as the top bar's container, so the top bar's rebinds run through
        // this binding.
        setContainedBinding(this.topBar);
        setRootTag(root);
        // Called after all fields are assigned, so the first pass can forward the model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly 0x4, which passes the 0x6 test, and invalidates the top bar as
                // well.
                mDirtyFlags = 0x4L;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own mask under the lock and then the top bar's pending state.
        synchronized(this) {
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
        // Only BR.viewModel is recognised. A value that is not a BaseViewModel fails the cast.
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
        // The model is stored before bit 0x2 and the notification, so the next pass reads it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Shares the owner with the top bar so both observe against one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        topBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the top bar, is watched; anything else returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTopBar((com.dalvitro.spidualmodule.databinding.LayoutTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBar(com.dalvitro.spidualmodule.databinding.LayoutTopBarBinding TopBar, int fieldId) {
        // Bit 0x1 is set only for a whole-object change.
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
        // The mask is read and zeroed together, so bits set during the pass trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zzk.rxmvvmbase.base.BaseViewModel viewModel = mViewModel;
        // A mask of 0x2 or 0x4 forwards the model, for example 0x2 & 0x6 = 0x2. A mask of 0x1
        // alone does not.
        if ((dirtyFlags & 0x6L) != 0) {

                this.topBar.setViewModel(viewModel);
        }
        // Runs the top bar's bindings even when the model was not forwarded.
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
