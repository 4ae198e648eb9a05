/*
 * Binds a fragment layout to a RotateFlipViewModel. Click commands from the view model are
 * attached to ivBack and the st0, st90, st180, st270, stLandscape, stPortrait and stSensor views.
 * Two ObservableInt fields set the visibility of rlVLBefAft and stSensor. Setters and observable
 * callbacks only set bits in mDirtyFlags and ask for a rebind; executeBindings later takes and
 * clears those bits and refreshes just the views whose masks they hit. The constructor ends with
 * invalidateAll so that the first pass fills every view.
 */
package com.dalvitro.settingmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.settingmodule.BR;
import com.dalvitro.settingmodule.R;

public class FragmentRotateflipBindingImpl extends FragmentRotateflipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 10–17 in the bindings
        // array. Slots 0–9 hold the root and the nine views with expressions, which are found by
        // their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlHeadBar, 10);
        sViewsWithIds.put(R.id.tvTitle, 11);
        sViewsWithIds.put(R.id.nextedScrollView, 12);
        sViewsWithIds.put(R.id.stOrientation, 13);
        sViewsWithIds.put(R.id.sbVLBefAft, 14);
        sViewsWithIds.put(R.id.rlIRLefRig, 15);
        sViewsWithIds.put(R.id.sbIRLefRig, 16);
        sViewsWithIds.put(R.id.stIRRotate, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRotateflipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an 18-element array, slots 0 through 17,
        // which the private constructor casts into typed fields. The size must cover the highest
        // slot used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentRotateflipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable fields this binding can register; they use local ids 0 and
        // 1 in updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[16]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[14]
            , (com.allen.library.SuperTextView) bindings[6]
            , (com.allen.library.SuperTextView) bindings[8]
            , (com.allen.library.SuperTextView) bindings[9]
            , (com.allen.library.SuperTextView) bindings[7]
            , (com.allen.library.SuperTextView) bindings[17]
            , (com.allen.library.SuperTextView) bindings[3]
            , (com.allen.library.SuperTextView) bindings[13]
            , (com.allen.library.SuperTextView) bindings[2]
            , (com.allen.library.SuperTextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            );
        // Clearing the tags that mapBindings used to find each bound view leaves setTag free for
        // other use; setRootTag then records this binding on root.
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlVLBefAft.setTag(null);
        this.st0.setTag(null);
        this.st180.setTag(null);
        this.st270.setTag(null);
        this.st90.setTag(null);
        this.stLandscape.setTag(null);
        this.stPortrait.setTag(null);
        this.stSensor.setTag(null);
        setRootTag(root);
        // Sets flag 0x8 so that the first executeBindings passes every mask check.
        invalidateAll();
    }

    /**
     * Replaces the flags rather than OR-ing into them. 0x8 on its own falls inside masks 0xd, 0xc
     * and 0xe, so it forces every bound view to refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including one set by a change that arrived while
        // executeBindings was running.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted. For any other id the value is ignored and false tells the
     * caller that this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.dalvitro.settingmodule.ui.setting.rotateFlip.RotateFlipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is in every mask in executeBindings, so a new view model, or null, refreshes the
     * commands and both visibilities. notifyPropertyChanged informs listeners on BR.viewModel
     * before the rebind is scheduled.
     */
    public void setViewModel(@Nullable com.dalvitro.settingmodule.ui.setting.rotateFlip.RotateFlipViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the id passed to updateRegistration: 0 for sbVLBefAftVisibility and 1 for
     * stSensorVisibility. Any other id returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSbVLBefAftVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelStSensorVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks bit 0x1. ObservableInt reports a changed value
     * that way, so each such change leads to one refresh of rlVLBefAft.
     */
    private boolean onChangeViewModelSbVLBefAftVisibility(androidx.databinding.ObservableInt ViewModelSbVLBefAftVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as above, marking bit 0x2 for stSensor's visibility.
     */
    private boolean onChangeViewModelStSensorVisibility(androidx.databinding.ObservableInt ViewModelStSensorVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives while views are being
        // updated sets fresh bits and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model or an observable is null: visibility 0 equals
        // View.VISIBLE, and the commands stay null.
        int viewModelSbVLBefAftVisibilityGet = 0;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelStSensorClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelStLandscapeClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelSt90ClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelStBackClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelSt0ClickCommand = null;
        androidx.databinding.ObservableInt viewModelSbVLBefAftVisibility = null;
        androidx.databinding.ObservableInt viewModelStSensorVisibility = null;
        int viewModelStSensorVisibilityGet = 0;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelSt270ClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelSt180ClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelStPortraitClickCommand = null;
        com.dalvitro.settingmodule.ui.setting.rotateFlip.RotateFlipViewModel viewModel = mViewModel;

        // 0xf covers all four flag bits, so any dirty bit enters this block.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8|0x4|0x1. sbVLBefAftVisibility is re-read on a full refresh, on a new view
            // model, or when that observable changes; bit 0x2 on its own skips it.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sbVLBefAftVisibility
                        viewModelSbVLBefAftVisibility = viewModel.sbVLBefAftVisibility;
                    }
                    // Moves the listener from the previously registered observable to the current
                    // one, or drops it when the value is null. After that, changes on an old view
                    // model's field no longer mark bits.
                    updateRegistration(0, viewModelSbVLBefAftVisibility);


                    if (viewModelSbVLBefAftVisibility != null) {
                        // read viewModel.sbVLBefAftVisibility.get()
                        viewModelSbVLBefAftVisibilityGet = viewModelSbVLBefAftVisibility.get();
                    }
            }
            // 0xc is 0x8|0x4. The commands are plain fields, not observables, so reassigning one
            // on the view model is seen only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.stSensorClickCommand
                        viewModelStSensorClickCommand = viewModel.stSensorClickCommand;
                        // read viewModel.stLandscapeClickCommand
                        viewModelStLandscapeClickCommand = viewModel.stLandscapeClickCommand;
                        // read viewModel.st90ClickCommand
                        viewModelSt90ClickCommand = viewModel.st90ClickCommand;
                        // read viewModel.stBackClickCommand
                        viewModelStBackClickCommand = viewModel.stBackClickCommand;
                        // read viewModel.st0ClickCommand
                        viewModelSt0ClickCommand = viewModel.st0ClickCommand;
                        // read viewModel.st270ClickCommand
                        viewModelSt270ClickCommand = viewModel.st270ClickCommand;
                        // read viewModel.st180ClickCommand
                        viewModelSt180ClickCommand = viewModel.st180ClickCommand;
                        // read viewModel.stPortraitClickCommand
                        viewModelStPortraitClickCommand = viewModel.stPortraitClickCommand;
                    }
            }
            // 0xe is 0x8|0x4|0x2. Example: stSensorVisibility.set(View.GONE) makes
            // onFieldChange(1) set 0x2. Here 0x2&0xd and 0x2&0xc are 0 while 0x2&0xe is not, so
            // only stSensor's visibility is updated.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.stSensorVisibility
                        viewModelStSensorVisibility = viewModel.stSensorVisibility;
                    }
                    updateRegistration(1, viewModelStSensorVisibility);


                    if (viewModelStSensorVisibility != null) {
                        // read viewModel.stSensorVisibility.get()
                        viewModelStSensorVisibilityGet = viewModelStSensorVisibility.get();
                    }
            }
        }
        // Every click view is handed its command on each such pass, even when the command is null
        // because the view model is null.
        if ((dirtyFlags & 0xcL) != 0) {

            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, viewModelStBackClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.st0, viewModelSt0ClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.st180, viewModelSt180ClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.st270, viewModelSt270ClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.st90, viewModelSt90ClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.stLandscape, viewModelStLandscapeClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.stPortrait, viewModelStPortraitClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.stSensor, viewModelStSensorClickCommand, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The value read from sbVLBefAftVisibility is applied to the container rlVLBefAft, not
            // to the switch sbVLBefAft.
            this.rlVLBefAft.setVisibility(viewModelSbVLBefAftVisibilityGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.stSensor.setVisibility(viewModelStSensorVisibilityGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.sbVLBefAftVisibility
        flag 1 (0x2L): viewModel.stSensorVisibility
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
