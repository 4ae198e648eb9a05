/*
 * Keeps the skip text in step with SplashViewModel through a four-bit dirty mask: 0x4 for a new
 * view model and 0x8 for invalidateAll join the two field bits. executeBindings reads all inputs
 * when any bit is set, then writes only the properties whose bits are set, and re-registers the
 * two observable fields so later changes arrive through onFieldChange.
 */
package com.dalvitro.usbCamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalvitro.usbCamera.BR;
import com.dalvitro.usbCamera.R;
import com.dalvitro.usbCamera.ui.splash.SplashViewModel;

/**
 * Binds the skip button to SplashViewModel: its text (timeCountDown), its visibility
 * (timeCountDownVisibility) and its click (timeCountDownOnClickCommand).
 */
public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ivLogo has an id but no expression, so it is found by id into slot 2; slot 1 is tvSkip,
        // slot 0 the root.
        sViewsWithIds.put(R.id.ivLogo, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: timeCountDown (0) and timeCountDownVisibility (1).
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag tvSkip carried for mapping.
        this.tvSkip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 rather than ORing, since it covers every binding below.
                mDirtyFlags = 0x8L;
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
            setViewModel((SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SplashViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model touches all three outputs: 0x4 is in each mask below.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Flag 0x1 is timeCountDown, 0x2 is timeCountDownVisibility.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            // Example: timeCountDown changes, localFieldId is 0, so 0x1 is set and the next pass
            // updates only the text.
            mDirtyFlags |= (localFieldId == 0) ? 0x1L : 0x2L;
        }
        // True tells the library a rebind is needed.
        return localFieldId == 0 || localFieldId == 1;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SplashViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> timeCountDown = null;
        java.lang.String timeCountDownGet = null;
        androidx.databinding.ObservableInt timeCountDownVisibility = null;
        int timeCountDownVisibilityGet = 0;
        com.zzk.rxmvvmbase.binding.command.BindingCommand timeCountDownOnClickCommand = null;

        // Any bit: read both values and the command; without a view model they stay null and 0.
        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                timeCountDown = viewModel.timeCountDown;
                timeCountDownVisibility = viewModel.timeCountDownVisibility;
                timeCountDownOnClickCommand = viewModel.timeCountDownOnClickCommand;
            }
            // Moves the listeners to the current view model's fields, or drops them when it is
            // null, so changes to an old view model's fields no longer arrive.
            updateRegistration(0, timeCountDown);
            updateRegistration(1, timeCountDownVisibility);
            if (timeCountDown != null) {
                timeCountDownGet = timeCountDown.get();
            }
            if (timeCountDownVisibility != null) {
                timeCountDownVisibilityGet = timeCountDownVisibility.get();
            }
        }
        // 0xd is text, view model or invalidate; a visibility change alone skips it.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.tvSkip, timeCountDownGet);
        }
        // 0xe is visibility, view model or invalidate.
        if ((dirtyFlags & 0xeL) != 0) {
            this.tvSkip.setVisibility(timeCountDownVisibilityGet);
        }
        // 0xc: the command is rebound only for a new view model or an invalidate, since it is a
        // plain field, not observed.
        if ((dirtyFlags & 0xcL) != 0) {
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSkip, timeCountDownOnClickCommand, false);
        }
    }
    /**
     * Starts all ones; invalidateAll in the constructor replaces it with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
