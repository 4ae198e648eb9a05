/*
 * Finds the login layout's views once in the constructor, then keeps a bit mask of what changed:
 * 0x1 for a new view model, 0x2 for invalidateAll. executeBindings, run by the library after
 * requestRebind, takes and clears the mask under the lock and reapplies the click command when
 * either bit is set.
 */
package com.dalvitro.usbCamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.usbCamera.BR;
import com.dalvitro.usbCamera.R;
import com.dalvitro.usbCamera.ui.login.LoginViewModel;

/**
 * Binds the password switch's click to LoginViewModel.passwordShowSwitchOnClickCommand.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // etPassword has an id but no expression, so it is found by id and put in slot 2; slot 1
        // is the switch icon, slot 0 the root.
        sViewsWithIds.put(R.id.etPassword, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of slots mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags the bound views carried for mapping.
        this.mboundView0.setTag(null);
        this.ivSwichPasswrod.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 covers every binding, so older bits add nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            // Any variable other than viewModel is reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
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
            // Taken and cleared under the lock, so a change made during this run sets new bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = mViewModel;
        com.zzk.rxmvvmbase.binding.command.BindingCommand passwordShowSwitchOnClickCommand = null;

        // 0x3: a new view model or a full invalidate; with no view model the command passed is
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                passwordShowSwitchOnClickCommand = viewModel.passwordShowSwitchOnClickCommand;
            }
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivSwichPasswrod, passwordShowSwitchOnClickCommand, false);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
