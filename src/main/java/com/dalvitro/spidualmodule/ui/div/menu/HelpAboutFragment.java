package com.dalvitro.spidualmodule.ui.div.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.dalvitro.baselibrary.base.RXBaseFragment;
import com.dalvitro.spidualmodule.BR;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.databinding.FragmentHelpAboutBinding;
import com.dalvitro.spidualmodule.ui.bean.SettingPage;
import com.dalvitro.spidualmodule.ui.div.GpuDualViewModel;
import com.zzk.rxmvvmbase.base.BaseViewModel;

/**
 * Settings panel: the help and about page (SettingPage.HELP_ABOUT); back returns to its parent page.
 */
public class HelpAboutFragment extends RXBaseFragment<BaseViewModel, FragmentHelpAboutBinding> {

    public static HelpAboutFragment newInstance() {
        Bundle args = new Bundle();
        HelpAboutFragment fragment = new HelpAboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_help_about;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        GpuDualViewModel gpuDualViewModel = new ViewModelProvider(thisActivity).get(GpuDualViewModel.class);
        binding.topBar.titleTv.setText(getString(R.string.text_help_about));
        binding.topBar.backIv.setOnClickListener(view -> gpuDualViewModel.backSettingPage(SettingPage.HELP_ABOUT));
    }
}
