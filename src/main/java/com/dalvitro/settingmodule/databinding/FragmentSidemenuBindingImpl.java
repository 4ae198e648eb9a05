/*
 * Connects a SideMenuViewModel to a layout whose root is a ConstraintLayout, so that four
 * SuperTextView rows fire the view model's click commands. The constructor maps the view tree into
 * a six-slot array, passes the views to the parent binding and marks everything dirty.
 * setViewModel then ORs in its own flag and asks for a rebind. executeBindings later takes the
 * shared mDirtyFlags under the object lock and, if either flag is set, reads the four commands and
 * attaches them through ViewAdapter.onClickCommand.
 */
package com.dalvitro.settingmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.settingmodule.BR;
import com.dalvitro.settingmodule.R;

public class FragmentSidemenuBindingImpl extends FragmentSidemenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The logo ImageView is found by id and lands in slot 5 of the bindings array; slots 0 to
        // 4 hold the root and the four rows.
        sViewsWithIds.put(R.id.ivLogo, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentSidemenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the array size: root at 0, the rows at 1 to 4 and the logo at 5. sIncludes is
        // null because no included layouts are bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSidemenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (com.allen.library.SuperTextView) bindings[2]
            , (com.allen.library.SuperTextView) bindings[4]
            , (com.allen.library.SuperTextView) bindings[3]
            , (com.allen.library.SuperTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags left on the root and the four rows. The logo is not touched here, since
        // it is located through sViewsWithIds.
        this.mboundView0.setTag(null);
        this.stAbout.setTag(null);
        this.stFeedBack.setTag(null);
        this.stHelp.setTag(null);
        this.stSetting.setTag(null);
        setRootTag(root);
        // Starts the first bind pass. Flag 0x2 makes executeBindings run its update block even
        // before any view model is set, so all four commands start out null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced. The update block still
                // runs because 0x2 passes the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do; there are no child bindings
            // to consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted, and any other id returns false. A value of the wrong
        // type fails the cast with ClassCastException, while null passes through.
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
            // Right after construction this gives 0x2 | 0x1 = 0x3, which still satisfies the 0x3
            // test in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that viewModel changed, before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed one by one (the local field count passed to super is 0), so this
        // never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together under the lock means a setViewModel arriving
        // during this pass sets a fresh bit and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvitro.settingmodule.ui.sidemenu.SideMenuViewModel viewModel = mViewModel;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelStSettingClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelStAboutClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelStHelpClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelStFeedBackClickCommand = null;

        // Mask 0x3 covers both the viewModel flag and the invalidate-all flag. With a null view
        // model the four commands stay null and are still passed on below.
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

            // Each row gets the command read above, or null when no view model is set; the
            // trailing false is the same for all four calls.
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
