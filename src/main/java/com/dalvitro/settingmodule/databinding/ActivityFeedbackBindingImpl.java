/*
 * Connects the activity_feedback views to a FeedBackViewModel through dirty flags: setting the
 * model marks bit 0x1, invalidateAll marks 0x2, and each schedules a rebind. executeBindings then
 * takes and clears the flags under the object lock and, when either bit is set, wires the back
 * image to the model's stBackClickCommand, or to null when no model is set.
 */
package com.dalvitro.settingmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.settingmodule.BR;
import com.dalvitro.settingmodule.R;

/**
 * Binds activity_feedback to a FeedBackViewModel: only the back command is bound.
 */
public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The title has no binding expression, so it is found by id and put in slot 2 of the
        // bindings array; the root is slot 0 and the back image, whose tag is cleared below, slot
        // 1.
        sViewsWithIds.put(R.id.tvTitle, 2);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array that mapBindings fills, one slot per view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the 0x2 bit, which the 0x3 mask in executeBindings covers, so the first
            // pass wires the click even before a model is set.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.dalvitro.settingmodule.ui.feedback.FeedBackViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable com.dalvitro.settingmodule.ui.feedback.FeedBackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The model bit is marked before the notification and rebind request, so the pass that
            // follows sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (the local field count is 0), so no field change ever
        // asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setViewModel that runs during this pass sets its
            // bit afresh and gets another pass.
            mDirtyFlags = 0;
        }
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelStBackClickCommand = null;
        com.dalvitro.settingmodule.ui.feedback.FeedBackViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.stBackClickCommand
                viewModelStBackClickCommand = viewModel.stBackClickCommand;
            }
            // Reached with a null command when no model is set, so the back image is still rebound
            // after the model is cleared.
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, viewModelStBackClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
