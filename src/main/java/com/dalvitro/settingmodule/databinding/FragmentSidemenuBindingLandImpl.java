/*
 * Binds a SideMenuViewModel to a layout whose root is a NestedScrollView, in the same way as the
 * ConstraintLayout variant. A six-slot view array fills the parent's fields, and a shared
 * dirty-flag word records what changed. setViewModel and invalidateAll set bits and request a
 * rebind. executeBindings clears the bits under the lock and, when flag 0x1 or 0x2 is set, wires
 * the four SuperTextView rows to the view model's click commands.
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

public class FragmentSidemenuBindingLandImpl extends FragmentSidemenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 5 receives the logo by id. Slot 0 is the scroll-view root and slots 1 to 4 are the
        // tagged rows.
        sViewsWithIds.put(R.id.ivLogo, 5);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentSidemenuBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 must match the highest slot used (5) plus one, or the cast of bindings[5]
        // below would go out of bounds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSidemenuBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (com.allen.library.SuperTextView) bindings[2]
            , (com.allen.library.SuperTextView) bindings[4]
            , (com.allen.library.SuperTextView) bindings[3]
            , (com.allen.library.SuperTextView) bindings[1]
            );
        // The root is cast to NestedScrollView, so inflating this class over a layout with another
        // root type throws ClassCastException.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Removes the mapping tags from the root and the four rows. The id-mapped logo keeps its
        // tag.
        this.mboundView0.setTag(null);
        this.stAbout.setTag(null);
        this.stFeedBack.setTag(null);
        this.stHelp.setTag(null);
        this.stSetting.setTag(null);
        setRootTag(root);
        // Schedules the first pass with flag 0x2. Commands are bound as null until a view model is
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the whole flag word. Any earlier 0x1 is lost, but 0x2 alone still
                // passes the 0x3 check.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The result reflects only this binding's own flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for BR.viewModel. Null is allowed and clears the commands on the next
        // pass.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalvitro.settingmodule.ui.sidemenu.SideMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalvitro.settingmodule.ui.sidemenu.SideMenuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // For example, a model set after construction turns 0x2 into 0x3. A second set before
            // the pass runs leaves 0x3 unchanged.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The new model takes effect only after executeBindings runs, not in this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change arrives through setViewModel or
        // invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed as one step, so bits set afterwards are kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvitro.settingmodule.ui.sidemenu.SideMenuViewModel viewModel = mViewModel;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelStSettingClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelStAboutClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelStHelpClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelStFeedBackClickCommand = null;

        // Commands are read only when 0x1 or 0x2 was set, and only from a non-null view model.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.stSettingClickCommand
                    viewModelStSettingClickCommand = viewModel.stSettingClickCommand;
                    // read viewModel.stAboutClickCommand
                    viewModelStAboutClickCommand = viewModel.stAboutClickCommand;
                    // read viewModel.stHelpClickCommand
                    viewModelStHelpClickCommand = viewModel.stHelpClickCommand;
                    // read viewModel.stFeedBackClickCommand
                    viewModelStFeedBackClickCommand = viewModel.stFeedBackClickCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each call hands a row its command, or null. The same false argument goes to every
            // row.
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.stAbout, viewModelStAboutClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.stFeedBack, viewModelStFeedBackClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.stHelp, viewModelStHelpClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.stSetting, viewModelStSettingClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
