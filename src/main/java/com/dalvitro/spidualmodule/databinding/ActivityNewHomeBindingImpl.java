/*
 * Binds the home screen: its one variable, the GpuDualViewModel, is handed to both included menu
 * bars, whose pending bindings are then flushed in the same pass. Four dirty bits in one long
 * record what changed (0x1 bottom bar, 0x2 top bar, 0x4 view model, 0x8 everything). setViewModel
 * and invalidateAll set bits and schedule a rebind, and executeBindings takes and clears them
 * under the object lock before acting. The constructor's invalidateAll makes the first pass run
 * with the view model as it stands, null at that point.
 */
package com.dalvitro.spidualmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.spidualmodule.BR;

public class ActivityNewHomeBindingImpl extends ActivityNewHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 and 2 the included menu bars, 3 to 6 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Both bars hang off slot 0, the root; names, slot indexes and layout ids pair up by array
        // position, top menu to 1 and bottom menu to 2.
        sIncludes.setIncludes(0,
            new String[] {"layout_main_top_menu", "layout_main_bottom_menu"},
            new int[] {1, 2},
            new int[] {com.dalvitro.spidualmodule.R.layout.layout_main_top_menu,
                com.dalvitro.spidualmodule.R.layout.layout_main_bottom_menu});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dalvitro.spidualmodule.R.id.previewLayout, 3);
        sViewsWithIds.put(com.dalvitro.spidualmodule.R.id.settingContentView, 4);
        sViewsWithIds.put(com.dalvitro.spidualmodule.R.id.loadingBg, 5);
        sViewsWithIds.put(com.dalvitro.spidualmodule.R.id.progressBar, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityNewHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an Object[7] filled by the slot numbers above,
        // which the private constructor then reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * bindings[] is read by slot, not in parameter order: 2 is the bottom bar, 5 loadingBg, 3
     * previewLayout, 6 progressBar, 4 settingContentView, 1 the top bar.
     */
    private ActivityNewHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: the bottom bar (id 0) and the top bar (id 1).
        super(bindingComponent, root, 2
            , (com.dalvitro.spidualmodule.databinding.LayoutMainBottomMenuBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (com.dalvitro.spidualmodule.databinding.LayoutMainTopMenuBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag once mapping is done; setRootTag then stores this binding
        // on root so a lookup by that view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x8 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x8 alone passes the 0xc test in executeBindings, so other
                // bits are not kept; flags of 0x5, for example, become 0x8.
                mDirtyFlags = 0x8L;
        }
        // Both bars are invalidated as well, so the flush in executeBindings rebinds them fully.
        topMenuInclude.invalidateAll();
        bottomMenuInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either bar counts, since executeBindings flushes both.
        if (topMenuInclude.hasPendingBindings()) {
            return true;
        }
        if (bottomMenuInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false; a viewModel value of the wrong type throws
        // ClassCastException.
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
        synchronized(this) {
            // Bit 0x4 alone suffices: 0x4 & 0xc = 4, so the next pass hands the new view model to
            // both bars.
            mDirtyFlags |= 0x4L;
        }
        // Observers of this binding's viewModel property hear of the change now; the bars get the
        // value only when the scheduled executeBindings runs.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topMenuInclude.setLifecycleOwner(lifecycleOwner);
        bottomMenuInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the bottom bar and 1 the top bar, matching flag bits 0x1 and 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomMenuInclude((com.dalvitro.spidualmodule.databinding.LayoutMainBottomMenuBinding) object, fieldId);
            case 1 :
                return onChangeTopMenuInclude((com.dalvitro.spidualmodule.databinding.LayoutMainTopMenuBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomMenuInclude(com.dalvitro.spidualmodule.databinding.LayoutMainBottomMenuBinding BottomMenuInclude, int fieldId) {
        // Only a whole-object change (BR._all) marks the bar; any other field id returns false and
        // sets nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopMenuInclude(com.dalvitro.spidualmodule.databinding.LayoutMainTopMenuBinding TopMenuInclude, int fieldId) {
        // Same rule as the bottom bar, with bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and zero in one locked step, so a setViewModel that lands while the bars bind sets
        // a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvitro.spidualmodule.ui.div.GpuDualViewModel viewModel = mViewModel;
        // The view model or a full rebind (0x4 | 0x8) hands the view model to both bars.
        if ((dirtyFlags & 0xcL) != 0) {

                this.topMenuInclude.setViewModel(viewModel);
                this.bottomMenuInclude.setViewModel(viewModel);
        }
        // Runs each bar's pending bindings now, top then bottom; a bar change alone (0x1 or 0x2,
        // giving 0 under the 0xc mask) reaches only these two calls.
        executeBindingsOn(topMenuInclude);
        executeBindingsOn(bottomMenuInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomMenuInclude
        flag 1 (0x2L): topMenuInclude
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
