/*
 * Implements the fragment_language_set binding with the same dirty-mask cycle as the alert
 * binding. The constructor finds the views once. setViewModel and invalidateAll set bits and
 * request a rebind. executeBindings then copies three click commands from the LanguageSetViewModel
 * onto ivBack, stLanguageEn and stLanguageZh through ViewAdapter.onClickCommand. onFieldChange
 * returns false and no field listeners exist, so only a new model or invalidateAll triggers work.
 */
package com.dalvitro.settingmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.settingmodule.BR;
import com.dalvitro.settingmodule.R;

public class FragmentLanguageSetBindingImpl extends FragmentLanguageSetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only three views are found by id, in slots 4 to 6. Slots 0 to 3 are filled from binding
     * tags: they hold the views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rlHeadBar, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.nextedScrollView, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentLanguageSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6, cover the root, the three tagged views and the three id
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentLanguageSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // stLanguageEn takes slot 3 and stLanguageZh takes slot 2. The casts follow the superclass
        // parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.allen.library.SuperTextView) bindings[3]
            , (com.allen.library.SuperTextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding tags once mapping is done. setRootTag then lets a later bind on root
        // return this object.
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.stLanguageEn.setTag(null);
        this.stLanguageZh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2. That is enough, because executeBindings tests the mask
                // against 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work whenever either bit is set, including right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false. A non-LanguageSetViewModel object throws ClassCastException
        // here.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalvitro.settingmodule.ui.setting.languageset.LanguageSetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalvitro.settingmodule.ui.setting.languageset.LanguageSetViewModel ViewModel) {
        // The model is stored before the dirty bit, so the requested pass sees it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing under the lock lets a concurrent setViewModel mark 0x1 again and get its own
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvitro.settingmodule.ui.setting.languageset.LanguageSetViewModel viewModel = mViewModel;
        com.zzk.rxmvvmbase.binding.command.BindingCommand stLanguageEnClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand stLanguageZhClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand stBackClickCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, all three commands stay null and are still passed on below.
                if (viewModel != null) {
                    // read viewModel.stLanguageZhClickCommand
                    stLanguageZhClickCommand = viewModel.stLanguageZhClickCommand;
                    // read viewModel.stLanguageEnClickCommand
                    stLanguageEnClickCommand = viewModel.stLanguageEnClickCommand;
                    // read viewModel.stBackClickCommand
                    stBackClickCommand = viewModel.stBackClickCommand;
                }
        }
        // Example: mask 0x1 after setViewModel gives 0x1 & 0x3 = 0x1, which is nonzero, so all
        // three click bindings are reapplied.
        if ((dirtyFlags & 0x3L) != 0) {
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, stBackClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.stLanguageEn, stLanguageEnClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.stLanguageZh, stLanguageZhClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
