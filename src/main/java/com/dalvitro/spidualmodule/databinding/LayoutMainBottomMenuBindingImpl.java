/*
 * Concrete binding for layout_main_bottom_menu. The public constructor has mapBindings walk the
 * view tree into an eight-slot array: slot 0 holds the root and slots 1 to 7 hold the children
 * listed in sViewsWithIds. It passes them to the base class and schedules a first rebind. The only
 * variable is the view model, which setViewModel simply stores. executeBindings only clears the
 * dirty flags because no expression reads the model, so hasPendingBindings reports true until that
 * run.
 */
package com.dalvitro.spidualmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.spidualmodule.BR;
import com.dalvitro.spidualmodule.R;

public class LayoutMainBottomMenuBindingImpl extends LayoutMainBottomMenuBinding {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child's view id to its slot in the bindings array. The numbers must match the
        // indexes read in the private constructor; for example, normalProSwitchButton at 1 is
        // bindings[1] there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.normalProSwitchButton, 1);
        sViewsWithIds.put(R.id.mediaButton, 2);
        sViewsWithIds.put(R.id.bottomAlbumMenu, 3);
        sViewsWithIds.put(R.id.bottomColorMenu, 4);
        sViewsWithIds.put(R.id.rlPickMenuView, 5);
        sViewsWithIds.put(R.id.mHorizontalPickMenuView, 6);
        sViewsWithIds.put(R.id.ivSelectDot, 7);
    }

    public LayoutMainBottomMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutMainBottomMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no fields are observed, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (com.dalvitro.spidualmodule.ui.weight.NormalButton) bindings[3]
            , (com.dalvitro.spidualmodule.ui.weight.NormalButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (com.dalvitro.spidualmodule.ui.weight.HorizontalScrollPickView) bindings[6]
            , (android.view.View) bindings[2]
            , (com.dalvitro.spidualmodule.ui.weight.NormaSwitchButton) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            );
        // Clears the tag on the root ConstraintLayout, then setRootTag ties root to this binding
        // so it can be found again from the view.
        this.bottomMenuView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one dirty bit, so the flags become nonzero and hasPendingBindings returns
                // true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // Asks the base class to run executeBindings later rather than immediately.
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
     * Returns true only for BR.viewModel; any other id is left unhandled and reported with false.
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
     * Nothing in the layout reads the view model, so running the bindings amounts to resetting the
     * dirty bits to zero.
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
