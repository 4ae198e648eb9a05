/*
 * Shows the user feedback settings page. It only sets the page title and passes a back tap to the
 * activity-scoped GpuDualViewModel's backSettingPage, naming USER_FEEDBACK as the page being left.
 */
package com.dalvitro.spidualmodule.ui.div.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.dalvitro.baselibrary.base.RXBaseFragment;
import com.dalvitro.spidualmodule.BR;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.databinding.FragmentUserFeedbackBinding;
import com.dalvitro.spidualmodule.ui.bean.SettingPage;
import com.dalvitro.spidualmodule.ui.div.GpuDualViewModel;
import com.zzk.rxmvvmbase.base.BaseViewModel;

public class UserFeedBackFragment extends RXBaseFragment<BaseViewModel, FragmentUserFeedbackBinding> {
    private GpuDualViewModel mGpuDualViewModel;

    /**
     * The bundle stays empty and nothing is read back from it.
     */
    public static UserFeedBackFragment newInstance() {
        Bundle args = new Bundle();

        UserFeedBackFragment fragment = new UserFeedBackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_user_feedback;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        setViewModel();
        initView();
    }

    private void setViewModel() {
        // The activity scope gives the same GpuDualViewModel instance the other settings fragments
        // of this activity obtain, so the back call goes to the instance the rest of the activity
        // works with.
        mGpuDualViewModel = new ViewModelProvider(thisActivity).get(GpuDualViewModel.class);
    }

    private void initView() {
        binding.topBar.titleTv.setText(getString(R.string.user_feedback));
        binding.topBar.backIv.setOnClickListener(v ->
                mGpuDualViewModel.backSettingPage(SettingPage.USER_FEEDBACK));
    }
}
