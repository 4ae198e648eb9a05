/*
 * Concrete binding for fragment_main_preview. A static table maps each view id to a slot in the
 * array that mapBindings fills from the root. The private constructor casts each slot to its field
 * type and wraps the watermark stub in a ViewStubProxy. A dirty-flag word records pending work:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it. executeBindings then
 * forwards only to the watermark's binding, and only if that stub has been inflated.
 * executeBindings never reads the view model, so setViewModel just stores it.
 */
package com.dalvitro.spidualmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.dalvitro.baselibrary.widget.DragView;
import com.dalvitro.spidualmodule.BR;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.gpu.GpuPreviewView;
import com.dalvitro.spidualmodule.ui.weight.NewTempProgressBar;
import com.dalvitro.spidualmodule.ui.weight.NewTemperatureView;
import com.zzk.rxmvvmbase.base.BaseViewModel;

public class FragmentMainPreviewBindingImpl extends FragmentMainPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table; slot 0 is the root contentView, which has no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cameraView, 1);
        sViewsWithIds.put(R.id.temperatureView, 2);
        sViewsWithIds.put(R.id.cameraDragView, 3);
        sViewsWithIds.put(R.id.watermark_view, 4);
        sViewsWithIds.put(R.id.chronometer, 5);
        sViewsWithIds.put(R.id.lowGainIcon, 6);
        sViewsWithIds.put(R.id.llProgress, 7);
        sViewsWithIds.put(R.id.tv_frame_num, 8);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first
     * executeBindings; invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentMainPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 and the eight ids mapped above at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMainPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields. Each index must match the table: for example, cameraDragView is
        // mapped to 3 and so is read from bindings[3].
        super(bindingComponent, root, 0
            , (DragView) bindings[3]
            , (GpuPreviewView) bindings[1]
            , (Chronometer) bindings[5]
            , (RelativeLayout) bindings[0]
            , (NewTempProgressBar) bindings[7]
            , (ImageView) bindings[6]
            , (NewTemperatureView) bindings[2]
            , (AppCompatTextView) bindings[8]
            , new ViewStubProxy((ViewStub) bindings[4])
            );
        this.contentView.setTag(null);
        // Links the stub proxy to this binding, so content inflated from the stub later can be
        // bound as part of it.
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
     * Flags are cleared under the lock before any work, so a rebind requested while this runs
     * leaves them set again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }

        if (watermarkView.getBinding() != null) {
            executeBindingsOn(watermarkView.getBinding());
        }
    }
}
