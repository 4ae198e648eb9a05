/*
 * Shows the user agreement as a PDF by hosting a ShowPdfFragment in frame_layout, reached through
 * the /setting/ShowActivity route. Both the system back key and the fragment's left-back callback
 * end in onBackPressed, which reports RESULT_OK to the caller.
 */
package com.dalvitro.spidualmodule.ui.div;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvitro.baselibrary.base.RXBaseActivity;
import com.dalvitro.baselibrary.global.ShowOffState;
import com.dalvitro.spidualmodule.BR;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.databinding.ActivityShowBinding;
import com.dalvitro.spidualmodule.ui.div.menu.ShowPdfFragment;
import com.dalvitro.spidualmodule.ui.listener.LeftBackListener;

@Route(path = "/setting/ShowActivity")
public class ShowUserAgreementActivity extends RXBaseActivity<GpuDualViewModel, ActivityShowBinding> implements LeftBackListener {
    private static final String TAG = "ShowActivity";
    private ShowPdfFragment showPdfFragment;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_show;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        initView();
    }

    private void initView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment with this tag already exists when the FragmentManager has restored it, as
        // after recreation. Reusing it avoids stacking a second copy.
        Fragment fragment = fragmentManager.findFragmentByTag("ShowPdfFragment");
        if (fragment == null) {
            showPdfFragment = ShowPdfFragment.newInstance(ShowOffState.USER_AGREEMENT.toString());
            // commitAllowingStateLoss lets the add go through even after state has been saved, at
            // the cost of the transaction being lost if the activity is then restored.
            fragmentManager.beginTransaction().add(R.id.frame_layout, showPdfFragment, "ShowPdfFragment").commitAllowingStateLoss();
        } else {
            showPdfFragment = (ShowPdfFragment) fragment;
        }
        // Set in both branches, so a reused fragment also sends its back press to this activity.
        showPdfFragment.setLeftBackListener(this);
    }

    @Override
    public void onBackPressed() {
        // Set before super finishes the activity, which hands the result over as it stands.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
        finish();
    }

    @Override
    public void back() {
        onBackPressed();
    }
}
