/*
 * Builds the IR community settings page, which wires only its top bar. It sets the title and a
 * back button that hands SettingPage.IR_COMMUNITY to backSettingPage on the activity-wide
 * GpuDualViewModel.
 */
package com.dalvitro.spidualmodule.ui.div.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.dalvitro.baselibrary.base.RXBaseFragment;
import com.dalvitro.spidualmodule.BR;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.databinding.FragmentIrCommunityBinding;
import com.dalvitro.spidualmodule.ui.bean.SettingPage;
import com.dalvitro.spidualmodule.ui.div.GpuDualViewModel;
import com.zzk.rxmvvmbase.base.BaseViewModel;

/**
 * Settings panel: the IR community page (SettingPage.IR_COMMUNITY); back returns to its parent page.
 */
public class IrCommunityFragment extends RXBaseFragment<BaseViewModel, FragmentIrCommunityBinding> {

    public static IrCommunityFragment newInstance() {
        // Empty Bundle, because no arguments are read.
        Bundle args = new Bundle();
        IrCommunityFragment fragment = new IrCommunityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_ir_community;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Fetched with the activity as owner, so it is the same instance the other settings pages
        // share.
        GpuDualViewModel gpuDualViewModel = new ViewModelProvider(thisActivity).get(GpuDualViewModel.class);
        binding.topBar.titleTv.setText(getString(R.string.text_ir_community));
        binding.topBar.backIv.setOnClickListener(view -> gpuDualViewModel.backSettingPage(SettingPage.IR_COMMUNITY));
    }
}
