/*
 * Connects an edit screen's views to SpiDualEditViewModel: five click commands, the ScrollView's
 * visibility from imageInfoVisibility, and tvImageInfo's text two-way with imageInfoObservable.
 * Each input owns a bit in mDirtyFlags; setters and observable callbacks set bits and request a
 * rebind, and executeBindings snapshots and clears the bits, then updates only the views whose
 * inputs changed. Text typed into tvImageInfo returns to the view model through
 * tvImageInfoandroidTextAttrChanged, which is attached on the first pass.
 */
package com.dalvitro.spidualmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.spidualmodule.BR;
import com.dalvitro.spidualmodule.R;
import com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter;

public class ActivitySpidualEditBindingLandImpl extends ActivitySpidualEditBinding {

    /**
     * No included layouts, so mapBindings locates views only through the bound tags and the id map
     * below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to fixed slots 7–11 of the bindings array; slots 0–6 hold the bound views
        // whose tags the constructor clears. Every slot must stay below the 12 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlheadBar, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
        sViewsWithIds.put(R.id.ivMix, 9);
        sViewsWithIds.put(R.id.ivInfo, 10);
        sViewsWithIds.put(R.id.flContentContainer, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ScrollView mboundView5;
    // Inverse Binding Event Handlers
    private InverseBindingListener tvImageInfoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.imageInfoObservable.get()
            //         is viewModel.imageInfoObservable.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvImageInfo);
            // localize variables for thread safety
            // viewModel
            com.dalvitro.spidualmodule.ui.edit.SpiDualEditViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.imageInfoObservable != null
            boolean viewModelJavaLangObjectNull1 = false;



            // mViewModel was copied to a local first, so a concurrent setViewModel cannot swap it
            // between this null check and the write.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelJavaLangObjectNull1 = (viewModel.imageInfoObservable) != (null);
                if (viewModelJavaLangObjectNull1) {




                    viewModel.imageInfoObservable.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // mDirtyFlags
    private long mDirtyFlags = -1L;
    // The older editor's model (the base class holds the photo editor's).
    private com.dalvitro.spidualmodule.ui.edit.SpiDualEditViewModel mViewModel;

    public ActivitySpidualEditBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the bindings array size, covering slots 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySpidualEditBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observables this binding watches, registered as local ids 0 and 1 in
        // executeBindings. The array casts must match the slot numbers in sViewsWithIds and the
        // base class parameter order.
        super(bindingComponent, root, 2
            , (androidx.fragment.app.FragmentContainerView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags mapBindings used to find these views.
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.ScrollView) bindings[5];
        this.mboundView5.setTag(null);
        this.rlImageInfo.setTag(null);
        this.rlMix.setTag(null);
        this.tvImageInfo.setTag(null);
        this.tvSave.setTag(null);
        // Marks the root as owned by this binding so DataBindingUtil lookups on the root return
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, yet every masked check in executeBindings includes bit 0x8,
                // e.g. 0x8 & 0xc = 0x8, so a full invalidate refreshes every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed the latest change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false and leaves the
        // binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalvitro.spidualmodule.ui.edit.SpiDualEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalvitro.spidualmodule.ui.edit.SpiDualEditViewModel ViewModel) {
        // The field is written before the bit is set, so the rebind reads the new model; a null
        // model is allowed and on the next pass binds null commands, null text and visibility 0.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration; returning true tells the base class
        // a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImageInfoVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelImageInfoObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImageInfoVisibility(androidx.databinding.ObservableInt ViewModelImageInfoVisibility, int fieldId) {
        // Only a whole-object change marks the bit; other field ids return false and schedule
        // nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageInfoObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelImageInfoObservable, int fieldId) {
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
        long dirtyFlags = 0;
        // Copying and zeroing under the lock lets a change that arrives while views update set a
        // fresh bit and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelImageInfoVisibilityInt0 = 0;
        java.lang.String viewModelImageInfoObservableGet = null;
        com.dalvitro.spidualmodule.ui.edit.SpiDualEditViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelImageInfoObservable = null;
        androidx.databinding.ObservableInt viewModelImageInfoVisibility = null;
        int viewModelImageInfoVisibilityGetValue0 = 0;
        com.zzk.rxmvvmbase.binding.command.BindingCommand tvImageInfoClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand rlMixClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand rlImageInfoClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand tvSaveClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand stBackClickCommand = null;

        // 0xf covers all four bits; with none set, no value is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc means the model was replaced or everything was invalidated; commands are plain
            // fields, so only then are they re-read.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tvImageInfoClickCommand
                        tvImageInfoClickCommand = viewModel.tvImageInfoClickCommand;
                        // read viewModel.rlMixClickCommand
                        rlMixClickCommand = viewModel.rlMixClickCommand;
                        // read viewModel.rlImageInfoClickCommand
                        rlImageInfoClickCommand = viewModel.rlImageInfoClickCommand;
                        // read viewModel.tvSaveClickCommand
                        tvSaveClickCommand = viewModel.tvSaveClickCommand;
                        // read viewModel.stBackClickCommand
                        stBackClickCommand = viewModel.stBackClickCommand;
                    }
            }
            // 0xd adds the visibility bit: e.g. a visibility set() alone gives flags 0x1, which
            // passes here (0x1 & 0xd = 0x1) but fails the 0xc command check.
            if ((dirtyFlags & 0xdL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.imageInfoVisibility
                        viewModelImageInfoVisibility = viewModel.imageInfoVisibility;
                    }
                    // Moves the listener to the current ObservableInt, so its later changes reach
                    // onFieldChange as id 0; registering null when there is no model drops the old
                    // listener.
                    updateRegistration(0, viewModelImageInfoVisibility);


                    // With no observable the value stays 0, which is View.VISIBLE, so the
                    // ScrollView is shown.
                    if (viewModelImageInfoVisibility != null) {
                        // read viewModel.imageInfoVisibility.get()
                        viewModelImageInfoVisibilityGetValue0 = viewModelImageInfoVisibility.get();
                    }


                    viewModelImageInfoVisibilityInt0 = viewModelImageInfoVisibilityGetValue0;
            }
            if ((dirtyFlags & 0xeL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.imageInfoObservable
                        viewModelImageInfoObservable = viewModel.imageInfoObservable;
                    }
                    // Same as id 0 but for the text field, reported to onFieldChange as id 1.
                    updateRegistration(1, viewModelImageInfoObservable);


                    if (viewModelImageInfoObservable != null) {
                        // read viewModel.imageInfoObservable.get()
                        viewModelImageInfoObservableGet = viewModelImageInfoObservable.get();
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Uses the same 0xc condition that read the commands, so each view gets the command
            // read in this pass, or null.
            ViewAdapter.onClickCommand(this.ivBack, stBackClickCommand, false);
            ViewAdapter.onClickCommand(this.rlImageInfo, rlImageInfoClickCommand, false);
            ViewAdapter.onClickCommand(this.rlMix, rlMixClickCommand, false);
            ViewAdapter.onClickCommand(this.tvImageInfo, tvImageInfoClickCommand, false);
            ViewAdapter.onClickCommand(this.tvSave, tvSaveClickCommand, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Receives the raw int from the observable, so it must hold a View visibility
            // constant.
            this.mboundView5.setVisibility(viewModelImageInfoVisibilityInt0);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvImageInfo, viewModelImageInfoObservableGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Bit 0x8 is set only by invalidateAll, so the watcher feeding
            // tvImageInfoandroidTextAttrChanged is attached on the first pass and after full
            // invalidates, not on each model change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvImageInfo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvImageInfoandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.imageInfoVisibility
        flag 1 (0x2L): viewModel.imageInfoObservable
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
