/*
 * Shows the activity_feedback layout backed by a FeedBackViewModel, and can be opened through
 * ARouter at the path /setting/FeedBackActivity.
 */
package com.dalvitro.settingmodule.ui.feedback;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvitro.baselibrary.base.RXBaseActivity;
import com.dalvitro.settingmodule.BR;
import com.dalvitro.settingmodule.R;
import com.dalvitro.settingmodule.databinding.ActivityFeedbackBinding;

/**
 * The feedback page of the side menu: tells where feedback goes; back closes it.
 */
@Route(path = "/setting/FeedBackActivity")
public class FeedBackActivity extends RXBaseActivity<FeedBackViewModel, ActivityFeedbackBinding> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // The layout for this page; its binding type must match ActivityFeedbackBinding.
        return R.layout.activity_feedback;
    }

    @Override
    public int initVariableId() {
        // The layout variable id under which the view model is bound.
        return BR.viewModel;
    }
}
