/*
 * Concrete binding for fragment_manual_align. A static table maps fourteen view ids to slots 1 to
 * 14 of the array that mapBindings fills. Slot 0 holds the root ConstraintLayout, which is kept in
 * a private field because the parent type has no field for it. The constructor casts each slot,
 * wraps the loading and watermark stubs in ViewStubProxy objects and links both to this binding.
 * Dirty flags mark pending work. executeBindings clears them and runs the binding of whichever
 * stub has been inflated, and setting the view model only stores it because executeBindings never
 * reads it.
 */
package com.dalvitro.spidualmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.dalvitro.spidualmodule.BR;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.gpu.ManualGpuGlesBase;
import com.dalvitro.spidualmodule.ui.weight.MoveImageView;
import com.jaygoo.widget.RangeSeekBar;
import com.zzk.rxmvvmbase.base.BaseViewModel;

public class FragmentManualAlignBindingImpl extends FragmentManualAlignBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table; its entries decide which array index feeds each constructor argument.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.previewLayout, 1);
        sViewsWithIds.put(R.id.cameraView, 2);
        sViewsWithIds.put(R.id.promptLayout, 3);
        sViewsWithIds.put(R.id.watermark_view, 4);
        sViewsWithIds.put(R.id.moveImageView, 5);
        sViewsWithIds.put(R.id.loading_view, 6);
        sViewsWithIds.put(R.id.llBottom, 7);
        sViewsWithIds.put(R.id.tv_align_prompt, 8);
        sViewsWithIds.put(R.id.ll_align_operate, 9);
        sViewsWithIds.put(R.id.tvAngle, 10);
        sViewsWithIds.put(R.id.sbAngle, 11);
        sViewsWithIds.put(R.id.tvDistance, 12);
        sViewsWithIds.put(R.id.sbDistance, 13);
        sViewsWithIds.put(R.id.ivTakePhoto, 14);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * All bits are set at start, so hasPendingBindings is true until the first executeBindings;
     * invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentManualAlignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root at 0 plus the fourteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentManualAlignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields. For example, sbAngle is mapped to 11 and sbDistance to 13, so
        // swapping those two indices would bind each slider to the other's field.
        super(bindingComponent, root, 0
            , (ManualGpuGlesBase) bindings[2]
            , (ImageView) bindings[14]
            , (ConstraintLayout) bindings[9]
            , (LinearLayout) bindings[7]
            , new ViewStubProxy((ViewStub) bindings[6])
            , (MoveImageView) bindings[5]
            , (RelativeLayout) bindings[1]
            , (LinearLayout) bindings[3]
            , (RangeSeekBar) bindings[11]
            , (RangeSeekBar) bindings[13]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , new ViewStubProxy((ViewStub) bindings[4])
            );
        // Runs after super has set loadingView, and lets content inflated from that stub be bound
        // with this binding.
        this.loadingView.setContainingBinding(this);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        this.watermarkView.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
     * Returns false for any id other than BR.viewModel, telling the caller the variable was not
     * taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Each stub is checked on its own: a stub not yet inflated has no binding, so one stub's
     * bindings can run while the other is skipped.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }

        if (loadingView.getBinding() != null) {
            executeBindingsOn(loadingView.getBinding());
        }
        if (watermarkView.getBinding() != null) {
            executeBindingsOn(watermarkView.getBinding());
        }
    }
}
