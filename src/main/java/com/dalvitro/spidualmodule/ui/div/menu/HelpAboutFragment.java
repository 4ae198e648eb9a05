/*
 * Builds the help-and-about settings page around the activity-wide GpuDualViewModel. initData
 * titles the bar and wires each row: product information goes through switchSettingPage, and each
 * document row goes through showPdf. The view model is fetched with the activity as owner, so this
 * page and the other settings pages share one instance. Back passes SettingPage.HELP_ABOUT so the
 * view model knows which page is leaving.
 */
package com.dalvitro.spidualmodule.ui.div.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.FragmentUtils;
import com.dalvitro.baselibrary.base.RXBaseFragment;
import com.dalvitro.baselibrary.global.ShowOffState;
import com.dalvitro.spidualmodule.BR;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.databinding.FragmentHelpAboutBinding;
import com.dalvitro.spidualmodule.ui.bean.SettingPage;
import com.dalvitro.spidualmodule.ui.div.GpuDualViewModel;
import com.zzk.rxmvvmbase.base.BaseViewModel;

/**
 * Settings panel: the help and about page (SettingPage.HELP_ABOUT): product information, and the
 * documents, each shown by a ShowPdfFragment over the settings panel (SettingPage.PDF_PAGE); back
 * returns to its parent page.
 */
public class HelpAboutFragment extends RXBaseFragment<BaseViewModel, FragmentHelpAboutBinding> {

    public static HelpAboutFragment newInstance() {
        // The Bundle stays empty because the page needs no arguments.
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
        binding.productInfoLayout.setOnClickListener(view -> gpuDualViewModel.switchSettingPage(SettingPage.PRODUCT_INFO));
        binding.helpDocumentLayout.setOnClickListener(view -> showPdf(gpuDualViewModel, ShowOffState.HELP_DOC));
        binding.introductionLayout.setOnClickListener(view -> showPdf(gpuDualViewModel, ShowOffState.ABOUT_US));
        binding.disclaimerLayout.setOnClickListener(view -> showPdf(gpuDualViewModel, ShowOffState.USER_AGREEMENT));
    }

    /**
     * Sets currentSettingPage itself rather than calling switchSettingPage. It then adds
     * ShowPdfFragment into settingContentView through the parent's fragment manager, so the
     * document stacks over this page instead of replacing it. The document is chosen by the
     * state's string form, for example ShowOffState.HELP_DOC for the help row.
     */
    private void showPdf(GpuDualViewModel gpuDualViewModel, ShowOffState state) {
        gpuDualViewModel.currentSettingPage = SettingPage.PDF_PAGE;
        FragmentUtils.add(getParentFragmentManager(), ShowPdfFragment.newInstance(state.toString()), R.id.settingContentView);
    }
}
