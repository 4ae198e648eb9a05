/*
 * Binds a TempUnitViewModel to the fragment_temp_unit layout, so that ivBack and the stUnitC,
 * stUnitF and stUnitK rows fire the view model's click commands. The constructor maps the view
 * tree into eight slots, hands seven of them to the abstract parent and schedules a first pass.
 * setViewModel records a change in the shared mDirtyFlags and requests a rebind. executeBindings
 * clears those flags under the lock and, when any are set, reads four commands and attaches them
 * through ViewAdapter.onClickCommand.
 */
package com.dalvitro.settingmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.settingmodule.BR;
import com.dalvitro.settingmodule.R;

public class FragmentTempUnitBindingImpl extends FragmentTempUnitBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The header bar, title and scroll container are found by id in slots 5, 6 and 7. Slot 0
        // is the root, and slots 1 to 4 hold ivBack and the three unit rows.
        sViewsWithIds.put(R.id.rlHeadBar, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.nextedScrollView, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentTempUnitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, 0 to 7, covering the root, the four clickable views and the three id-mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentTempUnitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent constructor: ivBack=1, nextedScrollView=7, rlHeadBar=5,
        // stUnitC=2, stUnitF=3, stUnitK=4, tvTitle=6.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.allen.library.SuperTextView) bindings[2]
            , (com.allen.library.SuperTextView) bindings[3]
            , (com.allen.library.SuperTextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Only the root and the four clickable views have their tags cleared. The header, title
        // and scroll view are left as they are.
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.stUnitC.setTag(null);
        this.stUnitF.setTag(null);
        this.stUnitK.setTag(null);
        setRootTag(root);
        // The first pass runs with flag 0x2 and binds null commands until a view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the word to exactly 0x2, so a pending 0x1 is dropped. The update block runs
                // anyway because 0x2 & 0x3 is non-zero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, 0x1 or 0x2, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other variable ids are ignored and return false. A non-TempUnitViewModel value throws
        // ClassCastException in the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalvitro.settingmodule.ui.setting.tempunit.TempUnitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalvitro.settingmodule.ui.setting.tempunit.TempUnitViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // For example, right after construction the flags are 0x2, and setting a model makes
            // them 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the new model before the views are updated.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field because none are observed; the local field count passed to
        // super is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under one lock keeps a concurrent setViewModel from being
            // cleared without a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvitro.settingmodule.ui.setting.tempunit.TempUnitViewModel viewModel = mViewModel;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelStUnitKClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelStUnitFClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelStUnitCClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelStBackClickCommand = null;

        // Reads happen only when a flag in mask 0x3 is set. With a null view model all four
        // commands remain null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.stUnitKClickCommand
                    viewModelStUnitKClickCommand = viewModel.stUnitKClickCommand;
                    // read viewModel.stUnitFClickCommand
                    viewModelStUnitFClickCommand = viewModel.stUnitFClickCommand;
                    // read viewModel.stUnitCClickCommand
                    viewModelStUnitCClickCommand = viewModel.stUnitCClickCommand;
                    // read viewModel.stBackClickCommand
                    viewModelStBackClickCommand = viewModel.stBackClickCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // ivBack gets stBackClickCommand, and each unit row gets the command that carries its
            // own letter. A null command is passed as is.
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, viewModelStBackClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.stUnitC, viewModelStUnitCClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.stUnitF, viewModelStUnitFClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.stUnitK, viewModelStUnitKClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
