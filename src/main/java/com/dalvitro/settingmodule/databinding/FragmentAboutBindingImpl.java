/*
 * Applies an AboutViewModel to fragment_about: the visibility of two row containers and four click
 * commands. Setting the model, calling invalidateAll, or changing either observed ObservableInt
 * ORs a bit into mDirtyFlags and leads to a rebind. executeBindings reads and clears the bits
 * under the lock and updates only the views whose mask matches. The view model's ObservableInt
 * fields are re-registered on each pass, so a replaced model's old fields stop triggering rebinds
 * here.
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
 * Binds fragment_about to an AboutViewModel: four click commands and the visibility of the firmware
 * and SN rows.
 */
public class FragmentAboutBindingImpl extends FragmentAboutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no bound expressions: app version in slot 7, red dot in 8, firmware row
     * in 9, SN row in 10. Slots 0 to 6 are found through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.stAppVerContent, 7);
        sViewsWithIds.put(R.id.ivRedDot, 8);
        sViewsWithIds.put(R.id.stFirmVareVerContent, 9);
        sViewsWithIds.put(R.id.stProductSNContent, 10);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public FragmentAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 root, 1 back, 2 and 3 the LinearLayouts whose visibility is bound, 4
        // about us, 5 user agreement, 6 update check, and 7 to 10 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 observes stFirmVareVerVisibility and slot 1 stProductSNVisibility.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (com.allen.library.SuperTextView) bindings[4]
            , (com.allen.library.SuperTextView) bindings[6]
            , (com.allen.library.SuperTextView) bindings[7]
            , (com.allen.library.SuperTextView) bindings[9]
            , (com.allen.library.SuperTextView) bindings[10]
            , (com.allen.library.SuperTextView) bindings[5]
            );
        // Removes the binding tags from the mapped bound views, since they are now held in fields.
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.stAboutUs.setTag(null);
        this.stAppUpdateCheck.setTag(null);
        this.stUserAgreement.setTag(null);
        setRootTag(root);
        // Flag 3 is included in every mask in executeBindings, so the first pass sets both
        // visibilities and all four commands.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.viewModel == variableId) {
            setViewModel((com.dalvitro.settingmodule.ui.about.AboutViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable com.dalvitro.settingmodule.ui.about.AboutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 2 is likewise part of all three masks, so a new model refreshes every bound
            // view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps observer slot 0 to flag 0x1 and slot 1 to flag 0x2. Returning true tells the base
        // class that something changed and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVisibility(0x1L, fieldId);
            case 1 :
                return onChangeVisibility(0x2L, fieldId);
        }
        return false;
    }

    private boolean onChangeVisibility(long flag, int fieldId) {
        // Only BR._all is handled, which is the field id an ObservableInt reports when its value
        // is set; any other id leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= flag;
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
        int viewModelStFirmVareVerVisibilityGet = 0;
        int viewModelStProductSNVisibilityGet = 0;
        androidx.databinding.ObservableInt viewModelStFirmVareVerVisibility = null;
        androidx.databinding.ObservableInt viewModelStProductSNVisibility = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelStBackClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelStAboutUsClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelStUserAgreementClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelAppUpdateCheckClickCommand = null;
        com.dalvitro.settingmodule.ui.about.AboutViewModel viewModel = mViewModel;

        // 0xd combines flags 0, 2 and 3. The firmware row updates when its ObservableInt changes,
        // when the model is replaced, or after invalidateAll; an SN change alone (0x2) skips it.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.stFirmVareVerVisibility
                viewModelStFirmVareVerVisibility = viewModel.stFirmVareVerVisibility;
            }
            // Moves slot 0's listener onto the current ObservableInt, or drops it when that is
            // null, so only the current model's field dirties this binding.
            updateRegistration(0, viewModelStFirmVareVerVisibility);
            if (viewModelStFirmVareVerVisibility != null) {
                viewModelStFirmVareVerVisibilityGet = viewModelStFirmVareVerVisibility.get();
            }
            // With a null model or null field the value stays 0, which equals View.VISIBLE, so the
            // row is shown.
            this.mboundView2.setVisibility(viewModelStFirmVareVerVisibilityGet);
        }
        // 0xe combines flags 1, 2 and 3: the SN row follows its own ObservableInt, a new model, or
        // invalidateAll.
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                // read viewModel.stProductSNVisibility
                viewModelStProductSNVisibility = viewModel.stProductSNVisibility;
            }
            updateRegistration(1, viewModelStProductSNVisibility);
            if (viewModelStProductSNVisibility != null) {
                viewModelStProductSNVisibilityGet = viewModelStProductSNVisibility.get();
            }
            this.mboundView3.setVisibility(viewModelStProductSNVisibilityGet);
        }
        // 0xc covers only flags 2 and 3. The commands are plain fields and are not observed, so
        // replacing them on the model shows up only after setViewModel or invalidateAll.
        if ((dirtyFlags & 0xcL) != 0) {
            if (viewModel != null) {
                viewModelStBackClickCommand = viewModel.stBackClickCommand;
                viewModelStAboutUsClickCommand = viewModel.stAboutUsClickCommand;
                viewModelStUserAgreementClickCommand = viewModel.stUserAgreementClickCommand;
                viewModelAppUpdateCheckClickCommand = viewModel.appUpdateCheckClickCommand;
            }
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, viewModelStBackClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.stAboutUs, viewModelStAboutUsClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.stUserAgreement, viewModelStUserAgreementClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.stAppUpdateCheck, viewModelAppUpdateCheckClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.stFirmVareVerVisibility
        flag 1 (0x2L): viewModel.stProductSNVisibility
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
