/*
 * Concrete binding for fragment_product_info that also drives the binding of an included top bar.
 * The static tables put the root in slot 0, the include in slot 1 and the other nine views in
 * slots 2 to 10. The constructor casts them, keeps the root privately and registers topBar as a
 * contained binding. Setting the view model marks bit 0x2 and requests a rebind; executeBindings
 * then passes the model to topBar and runs topBar's pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each cover topBar as well as this binding.
 */
package com.dalvitro.spidualmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dalvitro.spidualmodule.BR;
import com.dalvitro.spidualmodule.R;
import com.zzk.rxmvvmbase.base.BaseViewModel;

public class FragmentProductInfoBindingImpl extends FragmentProductInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Index 0 is the root that holds the include; layout_top_bar is bound into slot 1 from
        // R.layout.layout_top_bar.
        sIncludes.setIncludes(0, 
            new String[] {"layout_top_bar"},
            new int[] {1},
            new int[] {R.layout.layout_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.helpDocumentLayout, 2);
        sViewsWithIds.put(R.id.tv_software_version, 3);
        sViewsWithIds.put(R.id.ivRedDot, 4);
        sViewsWithIds.put(R.id.disclaimerLayout, 5);
        sViewsWithIds.put(R.id.tv_ir_firmware_version, 6);
        sViewsWithIds.put(R.id.introductionLayout, 7);
        sViewsWithIds.put(R.id.tv_ir_pn_version, 8);
        sViewsWithIds.put(R.id.productInfoLayout, 9);
        sViewsWithIds.put(R.id.tv_ir_sn_version, 10);
    }
    @NonNull
    private final LinearLayout mboundView0;
    // bit 0x1: topBar changed, bit 0x2: viewModel changed, bit 0x4: full rebind
    private long mDirtyFlags = -1L;

    public FragmentProductInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root, the include and nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentProductInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, numbered 0, which onFieldChange maps to topBar.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[9]
            , (LayoutTopBarBinding) bindings[1]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the parent of topBar, so rebind requests from topBar go through this
        // one.
        setContainedBinding(this.topBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // topBar is invalidated too, so both rebind on the next pass.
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
        // Pending work in the child counts as pending here.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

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
        synchronized(this) {
            // The OR keeps any topBar or full-rebind bits already set.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes with the same lifecycle owner.
        this.topBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopBar((LayoutTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBar(LayoutTopBarBinding TopBar, int fieldId) {
        // Only BR._all, a change to all of topBar's properties, sets bit 0x1; any other field id
        // is ignored and returns false.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel viewModel = mViewModel;

        // The mask 0x6 covers the view-model and full-rebind bits. After setViewModel alone, 0x2 &
        // 0x6 = 0x2 and the model is passed on. A topBar change alone gives 0x1 & 0x6 = 0 and
        // skips it, and the initial value -1 passes.
        if ((dirtyFlags & 0x6L) != 0) {
            this.topBar.setViewModel(viewModel);
        }
        // Runs on every pass, so topBar's own pending bindings execute whichever bits were set.
        executeBindingsOn(topBar);
    }
}
