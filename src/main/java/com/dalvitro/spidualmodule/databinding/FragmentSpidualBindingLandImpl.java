/*
 * Binds the views of one layout to a SpiDualViewModel through androidx data binding. The
 * constructor fills the base class's view fields from a 29-slot array built by mapBindings and
 * then marks the binding fully dirty. Seven ObservableInt visibility fields and the view model
 * itself each own one bit of mDirtyFlags. setViewModel, onFieldChange and invalidateAll set bits
 * and request a rebind. executeBindings later takes and clears the mask under the object lock,
 * re-reads only the dirty sources, pushes visibilities and click commands onto the views, and then
 * runs the bindings of the two stub-backed views.
 */
package com.dalvitro.spidualmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.spidualmodule.BR;
import com.dalvitro.spidualmodule.R;
import com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter;

/**
 * Concrete binding for FragmentSpidualBinding: the base class holds the view fields and
 * mViewModel, and this class supplies the dirty-bit bookkeeping that decides which of them are
 * refreshed on each pass.
 */
public class FragmentSpidualBindingLandImpl extends FragmentSpidualBinding {

    /**
     * Null because no included layout with its own binding is mapped here, so mapBindings finds no
     * include slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that carry an id but no binding
     * expression.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 14 to 28 are found by id through this table; slots below 14 are found by
        // mapBindings through the binding tags on views with expressions, with slot 0 being the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cameraView, 14);
        sViewsWithIds.put(R.id.temperatureView, 15);
        sViewsWithIds.put(R.id.handScollView, 16);
        sViewsWithIds.put(R.id.watermark_view, 17);
        sViewsWithIds.put(R.id.loading_view, 18);
        sViewsWithIds.put(R.id.ivErase, 19);
        sViewsWithIds.put(R.id.ivBiaoChi, 20);
        sViewsWithIds.put(R.id.ivKuang, 21);
        sViewsWithIds.put(R.id.ivXian, 22);
        sViewsWithIds.put(R.id.ivJia, 23);
        sViewsWithIds.put(R.id.llBottom, 24);
        sViewsWithIds.put(R.id.ivAlbum, 25);
        sViewsWithIds.put(R.id.ivVideo, 26);
        sViewsWithIds.put(R.id.ivCamera, 27);
        sViewsWithIds.put(R.id.ivModel, 28);
    }

    public FragmentSpidualBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the length of the bindings array, covering slots 0 to 28; a new bound or id-only
        // view needs this count and the slot numbers below to change together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentSpidualBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local observable ids (0 to 6) that onFieldChange and
        // updateRegistration use; every cast must match what sits in that slot of the layout, or
        // inflation throws ClassCastException.
        super(bindingComponent, root, 7
            , (com.dalvitro.baselibrary.widget.DragView) bindings[1]
            , (com.dalvitro.spi.base.weight.MixSurfaceView) bindings[14]
            , (android.widget.Chronometer) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.dalvitro.spi.base.weight.MixDragTextureView) bindings[16]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (com.dalvitro.spi.base.weight.TemProgressbar) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[18])
            , (com.dalvitro.spi.base.weight.TemperatureView) bindings[15]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[17])
            );
        // Clears the binding tags that mapBindings relied on, so those views' tags are free once
        // the mapping is done.
        this.cameraDragView.setTag(null);
        this.chronometer.setTag(null);
        this.clP2DivRoot.setTag(null);
        this.llAlbum.setTag(null);
        this.llBiaoChi.setTag(null);
        this.llCamera.setTag(null);
        this.llErase.setTag(null);
        this.llJia.setTag(null);
        this.llKuang.setTag(null);
        this.llModel.setTag(null);
        this.llProMenu.setTag(null);
        this.llProgress.setTag(null);
        this.llVideo.setTag(null);
        this.llXian.setTag(null);
        // Gives the two stub proxies a reference to this binding, so the binding created when a
        // stub inflates is tied to this one.
        this.loadingView.setContainingBinding(this);
        this.watermarkView.setContainingBinding(this);
        // Stores this binding on the root view so it can later be looked up from the root.
        setRootTag(root);
        // Must come last, after the view fields and root tag are set, because it schedules the
        // first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is written by setters and listeners and read-then-cleared by
        // executeBindings, so both sides lock on this object to keep a write from being lost
        // between the read and the clear.
        synchronized(this) {
                // 0x100 is bit 8, which has no source of its own but lies inside every mask tested
                // in executeBindings (0x1ff, 0x180, 0x181 and so on), so it forces a full refresh;
                // for example 0x100 & 0x1c0 = 0x100, which is non-zero.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from any change until the next executeBindings clears the mask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false so the caller knows this
        // layout has no such variable, and a wrong type for viewModel throws ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.dalvitro.spidualmodule.ui.div.SpiDualViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalvitro.spidualmodule.ui.div.SpiDualViewModel ViewModel) {
        // The field is assigned before the bit is set, so a pass triggered by the bit sees the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 7 (0x80) is part of every group mask except 0x1ff's lower bits alone, so a new
            // model re-reads all nine commands and re-registers all seven observables.
            mDirtyFlags |= 0x80L;
        }
        // Notifies listeners on the binding itself, and then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings, so case N here
        // must stay in step with updateRegistration(N, ...) there; unknown ids return false and
        // trigger no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCameraDragViewVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelChronometerVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelLlProgressVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelLlProMenuVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelLlAlbumVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelLlVideoVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelLlCameraVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCameraDragViewVisibility(androidx.databinding.ObservableInt ViewModelCameraDragViewVisibility, int fieldId) {
        // Only BR._all marks the field dirty, which is the id an ObservableInt reports when its
        // value is set; returning true asks the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0 pairs with mask 0x181 in executeBindings, so only cameraDragView is
                // refreshed when this field changes.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChronometerVisibility(androidx.databinding.ObservableInt ViewModelChronometerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 1 pairs with mask 0x182, which refreshes only chronometer.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLlProgressVisibility(androidx.databinding.ObservableInt ViewModelLlProgressVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 2 pairs with mask 0x184, which refreshes only llProgress.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLlProMenuVisibility(androidx.databinding.ObservableInt ViewModelLlProMenuVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 3 pairs with mask 0x188, which refreshes only llProMenu.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLlAlbumVisibility(androidx.databinding.ObservableInt ViewModelLlAlbumVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 4 pairs with mask 0x190, which refreshes only llAlbum's visibility and
                // leaves its click command alone.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLlVideoVisibility(androidx.databinding.ObservableInt ViewModelLlVideoVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 5 pairs with mask 0x1a0, which refreshes only llVideo.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLlCameraVisibility(androidx.databinding.ObservableInt ViewModelLlCameraVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 6 pairs with mask 0x1c0, which refreshes only llCamera's visibility.
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and zeroes them in one locked step, so a change that arrives during this
        // pass sets fresh bits and causes another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works from one model even if setViewModel runs meanwhile.
        com.dalvitro.spidualmodule.ui.div.SpiDualViewModel viewModel = mViewModel;
        androidx.databinding.ObservableInt viewModelCameraDragViewVisibility = null;
        // Visibility locals start at 0, which is View.VISIBLE, so a null model or a null field
        // leaves the matching view visible; command locals start at null.
        int viewModelCameraDragViewVisibilityGet = 0;
        int viewModelChronometerVisibilityGet = 0;
        int viewModelLlAlbumVisibilityGet = 0;
        int viewModelLlCameraVisibilityGet = 0;
        int viewModelLlProMenuVisibilityGet = 0;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelVideoClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelCameraClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelLlXianClickCommand = null;
        int viewModelLlProgressVisibilityGet = 0;
        androidx.databinding.ObservableInt viewModelChronometerVisibility = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelAlbumClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelLlJiaClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelLlEraseClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelModelClickCommand = null;
        int viewModelLlVideoVisibilityGet = 0;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelLlKuangClickCommand = null;
        androidx.databinding.ObservableInt viewModelLlVideoVisibility = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelLlBiaoChiClickCommand = null;
        androidx.databinding.ObservableInt viewModelLlAlbumVisibility = null;
        androidx.databinding.ObservableInt viewModelLlProgressVisibility = null;
        androidx.databinding.ObservableInt viewModelLlProMenuVisibility = null;
        androidx.databinding.ObservableInt viewModelLlCameraVisibility = null;

        // 0x1ff covers bits 0 to 8, so this block runs whenever any bit is set.
        if ((dirtyFlags & 0x1ffL) != 0) {


                // The commands are plain fields with no change notification, so they are re-read
                // only for a new model (bit 7) or a full invalidate (bit 8).
                if ((dirtyFlags & 0x180L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.videoClickCommand
                            viewModelVideoClickCommand = viewModel.videoClickCommand;
                            // read viewModel.cameraClickCommand
                            viewModelCameraClickCommand = viewModel.cameraClickCommand;
                            // read viewModel.llXianClickCommand
                            viewModelLlXianClickCommand = viewModel.llXianClickCommand;
                            // read viewModel.albumClickCommand
                            viewModelAlbumClickCommand = viewModel.albumClickCommand;
                            // read viewModel.llJiaClickCommand
                            viewModelLlJiaClickCommand = viewModel.llJiaClickCommand;
                            // read viewModel.llEraseClickCommand
                            viewModelLlEraseClickCommand = viewModel.llEraseClickCommand;
                            // read viewModel.modelClickCommand
                            viewModelModelClickCommand = viewModel.modelClickCommand;
                            // read viewModel.llKuangClickCommand
                            viewModelLlKuangClickCommand = viewModel.llKuangClickCommand;
                            // read viewModel.llBiaoChiClickCommand
                            viewModelLlBiaoChiClickCommand = viewModel.llBiaoChiClickCommand;
                        }
                }


                // Example: calling cameraDragViewVisibility.set(View.GONE) leads onFieldChange(0)
                // to set 0x1, and 0x1 & 0x181 = 0x1, so this block re-reads the value and the
                // matching write below applies it.
                if ((dirtyFlags & 0x181L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.cameraDragViewVisibility
                            viewModelCameraDragViewVisibility = viewModel.cameraDragViewVisibility;
                        }
                        // Keeps id 0 registered on whichever ObservableInt the current model
                        // holds, so a field of a replaced model no longer triggers this binding.
                        updateRegistration(0, viewModelCameraDragViewVisibility);


                        if (viewModelCameraDragViewVisibility != null) {
                            // read viewModel.cameraDragViewVisibility.get()
                            viewModelCameraDragViewVisibilityGet = viewModelCameraDragViewVisibility.get();
                        }
                }
                // Same pattern for id 1: bit 1, or bits 7 and 8, re-register and re-read
                // chronometerVisibility.
                if ((dirtyFlags & 0x182L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.chronometerVisibility
                            viewModelChronometerVisibility = viewModel.chronometerVisibility;
                        }
                        updateRegistration(1, viewModelChronometerVisibility);


                        if (viewModelChronometerVisibility != null) {
                            // read viewModel.chronometerVisibility.get()
                            viewModelChronometerVisibilityGet = viewModelChronometerVisibility.get();
                        }
                }
                // Id 2 and bit 2: llProgressVisibility is re-registered before its value is read,
                // so a later set on it is observed.
                if ((dirtyFlags & 0x184L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.llProgressVisibility
                            viewModelLlProgressVisibility = viewModel.llProgressVisibility;
                        }
                        updateRegistration(2, viewModelLlProgressVisibility);


                        if (viewModelLlProgressVisibility != null) {
                            // read viewModel.llProgressVisibility.get()
                            viewModelLlProgressVisibilityGet = viewModelLlProgressVisibility.get();
                        }
                }
                // Id 3 and bit 3 for llProMenuVisibility; a null field leaves the local at 0.
                if ((dirtyFlags & 0x188L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.llProMenuVisibility
                            viewModelLlProMenuVisibility = viewModel.llProMenuVisibility;
                        }
                        updateRegistration(3, viewModelLlProMenuVisibility);


                        if (viewModelLlProMenuVisibility != null) {
                            // read viewModel.llProMenuVisibility.get()
                            viewModelLlProMenuVisibilityGet = viewModelLlProMenuVisibility.get();
                        }
                }
                // Id 4 and bit 4 for llAlbumVisibility.
                if ((dirtyFlags & 0x190L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.llAlbumVisibility
                            viewModelLlAlbumVisibility = viewModel.llAlbumVisibility;
                        }
                        updateRegistration(4, viewModelLlAlbumVisibility);


                        if (viewModelLlAlbumVisibility != null) {
                            // read viewModel.llAlbumVisibility.get()
                            viewModelLlAlbumVisibilityGet = viewModelLlAlbumVisibility.get();
                        }
                }
                // Id 5 and bit 5 (0x20) give mask 0x1a0 for llVideoVisibility.
                if ((dirtyFlags & 0x1a0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.llVideoVisibility
                            viewModelLlVideoVisibility = viewModel.llVideoVisibility;
                        }
                        updateRegistration(5, viewModelLlVideoVisibility);


                        if (viewModelLlVideoVisibility != null) {
                            // read viewModel.llVideoVisibility.get()
                            viewModelLlVideoVisibilityGet = viewModelLlVideoVisibility.get();
                        }
                }
                // Id 6 and bit 6 (0x40) give mask 0x1c0 for llCameraVisibility.
                if ((dirtyFlags & 0x1c0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.llCameraVisibility
                            viewModelLlCameraVisibility = viewModel.llCameraVisibility;
                        }
                        updateRegistration(6, viewModelLlCameraVisibility);


                        if (viewModelLlCameraVisibility != null) {
                            // read viewModel.llCameraVisibility.get()
                            viewModelLlCameraVisibilityGet = viewModelLlCameraVisibility.get();
                        }
                }
        }

        // Each view write uses the same mask as the read above it, so a view is touched only when
        // its value was re-read in this pass.
        if ((dirtyFlags & 0x181L) != 0) {

                this.cameraDragView.setVisibility(viewModelCameraDragViewVisibilityGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

                this.chronometer.setVisibility(viewModelChronometerVisibilityGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

                this.llAlbum.setVisibility(viewModelLlAlbumVisibilityGet);
        }
        // Rebinds the nine click handlers together, because they change only with the model; with
        // a null model each view gets a null command.
        if ((dirtyFlags & 0x180L) != 0) {

                ViewAdapter.onClickCommand(this.llAlbum, viewModelAlbumClickCommand, false);
                ViewAdapter.onClickCommand(this.llBiaoChi, viewModelLlBiaoChiClickCommand, false);
                ViewAdapter.onClickCommand(this.llCamera, viewModelCameraClickCommand, false);
                ViewAdapter.onClickCommand(this.llErase, viewModelLlEraseClickCommand, false);
                ViewAdapter.onClickCommand(this.llJia, viewModelLlJiaClickCommand, false);
                ViewAdapter.onClickCommand(this.llKuang, viewModelLlKuangClickCommand, false);
                ViewAdapter.onClickCommand(this.llModel, viewModelModelClickCommand, false);
                ViewAdapter.onClickCommand(this.llVideo, viewModelVideoClickCommand, false);
                ViewAdapter.onClickCommand(this.llXian, viewModelLlXianClickCommand, false);
        }
        // llCamera's visibility follows bit 6, while its click command follows bits 7 and 8 above.
        if ((dirtyFlags & 0x1c0L) != 0) {

                this.llCamera.setVisibility(viewModelLlCameraVisibilityGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

                this.llProMenu.setVisibility(viewModelLlProMenuVisibilityGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

                this.llProgress.setVisibility(viewModelLlProgressVisibilityGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

                this.llVideo.setVisibility(viewModelLlVideoVisibilityGet);
        }
        // The inner binding exists only after the stub has been inflated, so until then there is
        // nothing to run; once it exists, its pending bindings run at the end of this pass.
        if (loadingView.getBinding() != null) {
            executeBindingsOn(loadingView.getBinding());
        }
        // The same check applies to the watermark stub, whose inner binding runs after
        // loadingView's.
        if (watermarkView.getBinding() != null) {
            executeBindingsOn(watermarkView.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cameraDragViewVisibility
        flag 1 (0x2L): viewModel.chronometerVisibility
        flag 2 (0x4L): viewModel.llProgressVisibility
        flag 3 (0x8L): viewModel.llProMenuVisibility
        flag 4 (0x10L): viewModel.llAlbumVisibility
        flag 5 (0x20L): viewModel.llVideoVisibility
        flag 6 (0x40L): viewModel.llCameraVisibility
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
