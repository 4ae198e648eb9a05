/*
 * Builds the reset settings page: the reset row opens a fresh ResetAppDialog with the
 * reset_app_hint text. The callback given to that dialog runs AppSettingHelper.resetApp. The tap
 * itself resets nothing; the dialog decides when to call the callback.
 */
package com.dalvitro.spidualmodule.ui.div.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.dalvitro.baselibrary.base.RXBaseFragment;
import com.dalvitro.spidualmodule.BR;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.databinding.FragmentResetAppBinding;
import com.dalvitro.spidualmodule.ui.bean.SettingPage;
import com.dalvitro.spidualmodule.ui.div.GpuDualViewModel;
import com.dalvitro.spidualmodule.ui.div.dialog.ResetAppDialog;
import com.dalvitro.spidualmodule.ui.helper.AppSettingHelper;
import com.zzk.rxmvvmbase.base.BaseViewModel;

/**
 * Settings panel: the reset page (SettingPage.RESET_APP): once confirmed in ResetAppDialog, the app's
 * settings are cleared and the app starts again; back returns to its parent page.
 */
public class ResetAppFragment extends RXBaseFragment<BaseViewModel, FragmentResetAppBinding> {

    public static ResetAppFragment newInstance() {
        // Empty Bundle, because the page reads no arguments.
        Bundle args = new Bundle();
        ResetAppFragment fragment = new ResetAppFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_reset_app;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Shared through the activity with the other settings pages; back hands RESET_APP to it.
        GpuDualViewModel gpuDualViewModel = new ViewModelProvider(thisActivity).get(GpuDualViewModel.class);
        binding.topBar.titleTv.setText(getString(R.string.text_reset));
        binding.topBar.backIv.setOnClickListener(view -> gpuDualViewModel.backSettingPage(SettingPage.RESET_APP));
        // A new dialog is built on each tap, with the activity as its context.
        binding.resetAppLayout.setOnClickListener(view -> new ResetAppDialog(thisActivity, () -> {
            AppSettingHelper.resetApp();
            // The callback's interface expects a returned object, so it returns null after the
            // reset.
            return null;
        }, getString(R.string.reset_app_hint)).show());
    }
}
