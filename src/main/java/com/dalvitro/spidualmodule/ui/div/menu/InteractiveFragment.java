/*
 * Builds the interaction settings page: initData takes the GpuDualViewModel shared through the
 * activity, sets the bar title and wires three clickable views. Back reports
 * SettingPage.INTERACTIVE to backSettingPage. The community and feedback rows each call
 * switchSettingPage with their own page, so the page change is left to the view model.
 */
package com.dalvitro.spidualmodule.ui.div.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.dalvitro.baselibrary.base.RXBaseFragment;
import com.dalvitro.spidualmodule.BR;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.databinding.FragmentInteractiveBinding;
import com.dalvitro.spidualmodule.ui.bean.SettingPage;
import com.dalvitro.spidualmodule.ui.div.GpuDualViewModel;
import com.zzk.rxmvvmbase.base.BaseViewModel;

/**
 * Settings panel: the interaction page (SettingPage.INTERACTIVE): the IR community and the feedback
 * pages; back returns to its parent page.
 */
public class InteractiveFragment extends RXBaseFragment<BaseViewModel, FragmentInteractiveBinding> {

    public static InteractiveFragment newInstance() {
        // An empty Bundle, since the page takes no arguments.
        Bundle args = new Bundle();
        InteractiveFragment fragment = new InteractiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_interactive;
    }

    @Override
    public int initVariableId() {
        // The id of the binding's viewModel variable.
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // The activity is the owner, so this is the instance the other settings pages use.
        GpuDualViewModel gpuDualViewModel = new ViewModelProvider(thisActivity).get(GpuDualViewModel.class);
        binding.topBar.titleTv.setText(getString(R.string.text_interactive));
        binding.topBar.backIv.setOnClickListener(view -> gpuDualViewModel.backSettingPage(SettingPage.INTERACTIVE));
        binding.irCommunityLayout.setOnClickListener(view -> gpuDualViewModel.switchSettingPage(SettingPage.IR_COMMUNITY));
        binding.userFeedbackLayout.setOnClickListener(view -> gpuDualViewModel.switchSettingPage(SettingPage.USER_FEEDBACK));
    }
}
