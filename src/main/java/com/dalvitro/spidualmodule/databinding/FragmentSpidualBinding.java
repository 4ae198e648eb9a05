/*
 * Declares the view fields and factory methods of a binding for the fragment_spidual layout, tied
 * to a SpiDualViewModel. The constructor only stores the views it is given; a subclass locates
 * them and implements setViewModel, which fills the protected mViewModel that getViewModel
 * returns. The inflate overloads inflate the layout through ViewDataBinding.inflateInternal, and
 * bind attaches to an already inflated root; overloads without a component pass DataBindingUtil's
 * default one.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.dalvitro.baselibrary.widget.DragView;
import com.dalvitro.spi.base.weight.MixDragTextureView;
import com.dalvitro.spi.base.weight.TemProgressbar;
import com.dalvitro.spi.base.weight.TemperatureView;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.ui.div.SpiDualViewModel;

/**
 * Abstract, so instances come from inflate or bind, which return the concrete binding for this
 * layout.
 */
public abstract class FragmentSpidualBinding extends ViewDataBinding {

    /**
     * Every view field is final and set once in the constructor, so these references stay fixed
     * for the binding's life.
     */
    @NonNull
    public final DragView cameraDragView;
    @NonNull
    public final com.dalvitro.spi.base.weight.MixSurfaceView cameraView;
    @NonNull
    public final Chronometer chronometer;
    @NonNull
    public final RelativeLayout clP2DivRoot;
    @NonNull
    public final MixDragTextureView handScollView;
    @NonNull
    public final ImageView ivAlbum;
    @NonNull
    public final ImageView ivBiaoChi;
    @NonNull
    public final ImageView ivCamera;
    @NonNull
    public final ImageView ivErase;
    @NonNull
    public final ImageView ivJia;
    @NonNull
    public final ImageView ivKuang;
    @NonNull
    public final ImageView ivModel;
    @NonNull
    public final ImageView ivVideo;
    @NonNull
    public final ImageView ivXian;
    @NonNull
    public final LinearLayout llAlbum;
    @NonNull
    public final LinearLayout llBiaoChi;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llCamera;
    @NonNull
    public final LinearLayout llErase;
    @NonNull
    public final LinearLayout llJia;
    @NonNull
    public final LinearLayout llKuang;
    @NonNull
    public final LinearLayout llModel;
    @NonNull
    public final LinearLayout llProMenu;
    @NonNull
    public final TemProgressbar llProgress;
    @NonNull
    public final LinearLayout llVideo;
    @NonNull
    public final LinearLayout llXian;
    /**
     * A ViewStubProxy, not a view: the stubbed layout exists only after the stub is inflated, so
     * check isInflated before using its root.
     */
    @NonNull
    public final ViewStubProxy loadingView;
    @NonNull
    public final TemperatureView temperatureView;
    /**
     * Another stub, with the same inflate-before-use rule as loadingView.
     */
    @NonNull
    public final ViewStubProxy watermarkView;
    @Bindable
    protected SpiDualViewModel mViewModel;

    /**
     * _localFieldCount is passed to the base class for its observable registrations; the view
     * arguments are stored as given, so a subclass must pass them in exactly this order.
     */
    protected FragmentSpidualBinding(Object _bindingComponent, View _root, int _localFieldCount, DragView cameraDragView, com.dalvitro.spi.base.weight.MixSurfaceView cameraView, Chronometer chronometer, RelativeLayout clP2DivRoot, MixDragTextureView handScollView, ImageView ivAlbum, ImageView ivBiaoChi, ImageView ivCamera, ImageView ivErase, ImageView ivJia, ImageView ivKuang, ImageView ivModel, ImageView ivVideo, ImageView ivXian, LinearLayout llAlbum, LinearLayout llBiaoChi, LinearLayout llBottom, LinearLayout llCamera, LinearLayout llErase, LinearLayout llJia, LinearLayout llKuang, LinearLayout llModel, LinearLayout llProMenu, TemProgressbar llProgress, LinearLayout llVideo, LinearLayout llXian, ViewStubProxy loadingView, TemperatureView temperatureView, ViewStubProxy watermarkView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraDragView = cameraDragView;
        this.cameraView = cameraView;
        this.chronometer = chronometer;
        this.clP2DivRoot = clP2DivRoot;
        this.handScollView = handScollView;
        this.ivAlbum = ivAlbum;
        this.ivBiaoChi = ivBiaoChi;
        this.ivCamera = ivCamera;
        this.ivErase = ivErase;
        this.ivJia = ivJia;
        this.ivKuang = ivKuang;
        this.ivModel = ivModel;
        this.ivVideo = ivVideo;
        this.ivXian = ivXian;
        this.llAlbum = llAlbum;
        this.llBiaoChi = llBiaoChi;
        this.llBottom = llBottom;
        this.llCamera = llCamera;
        this.llErase = llErase;
        this.llJia = llJia;
        this.llKuang = llKuang;
        this.llModel = llModel;
        this.llProMenu = llProMenu;
        this.llProgress = llProgress;
        this.llVideo = llVideo;
        this.llXian = llXian;
        this.loadingView = loadingView;
        this.temperatureView = temperatureView;
        this.watermarkView = watermarkView;
    }

    /**
     * Implemented by the concrete binding; the annotation allows null, so callers may clear the
     * model.
     */
    public abstract void setViewModel(@Nullable SpiDualViewModel viewModel);

    @Nullable
    public SpiDualViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSpidualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSpidualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which layout is inflated; the component argument is passed through
        // unchanged.
        return ViewDataBinding.<FragmentSpidualBinding>inflateInternal(inflater, R.layout.fragment_spidual, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSpidualBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout parameters on the layout's root element are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSpidualBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentSpidualBinding>inflateInternal(inflater, R.layout.fragment_spidual, null, false, component);
    }
    @NonNull
    public static FragmentSpidualBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSpidualBinding bind(@NonNull View view, @Nullable Object component) {
        // The base call returns a ViewDataBinding for the given layout id, cast here to this type.
        return (FragmentSpidualBinding)bind(component, view, R.layout.fragment_spidual);
    }
}
