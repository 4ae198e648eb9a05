/*
 * Advanced settings page built on the activity-scoped GpuDualViewModel that it shares with the
 * other settings pages. Rows open sub-pages through switchSettingPage or the manual alignment
 * step, and the switches write IR detail enhancement and anti-burn protection into the view model,
 * with each action logged as an analytics event. While thermometer mode is on, anti-burn is forced
 * on and locked, and turning the mode off restores it to off if the user had it off before. The
 * update row opens the app's store listing.
 */
package com.dalvitro.spidualmodule.ui.div.menu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvitro.baselibrary.base.RXBaseFragment;
import com.dalvitro.baselibrary.util.AnalyticsEventHelper;
import com.dalvitro.spidualmodule.BR;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.databinding.FragmentAdvancedSettingBinding;
import com.dalvitro.spidualmodule.ui.bean.SettingPage;
import com.dalvitro.spidualmodule.ui.div.GpuDualViewModel;
import com.zzk.rxmvvmbase.base.BaseViewModel;

public class AdvancedSettingFragment extends RXBaseFragment<BaseViewModel, FragmentAdvancedSettingBinding> {

    private GpuDualViewModel mGpuDualViewModel;

    /**
     * Arguments are empty; the page takes all of its state from the shared view model.
     */
    public static AdvancedSettingFragment newInstance() {
        Bundle args = new Bundle();
        AdvancedSettingFragment fragment = new AdvancedSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_advanced_setting;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // setViewModel must run before initView, because initView reads mGpuDualViewModel.
        setViewModel();
        initView();
    }

    private void setViewModel() {
        // Scoped to the host activity, so this page sees the same instance as its sibling pages.
        mGpuDualViewModel = new ViewModelProvider(thisActivity).get(GpuDualViewModel.class);
        // Observers are tied to this fragment's lifecycle, so the thermometer lock is re-applied
        // whenever the view model signals a mode change.
        mGpuDualViewModel.mHumanSwitchHighGainSuccessEvent.observe(this, aBoolean -> {
            thermometerModeIsOpen(aBoolean);
        });
        mGpuDualViewModel.mAvoidOverexposureRefreshEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                binding.sbAntiBurn.setChecked(aBoolean);
            }
        });
    }

    private void initView() {
        binding.topBar.titleTv.setText(getString(R.string.text_advanced_setting));
        binding.topBar.backIv.setOnClickListener(view -> {
            mGpuDualViewModel.backSettingPage(SettingPage.ADVANCED_SETTING);
        });
        binding.autoAdjustLayout.setOnClickListener(view -> {
            mGpuDualViewModel.switchSettingPage(SettingPage.AUTO_ADJUST);
            AnalyticsEventHelper.getInstance().addEvent("autoAdjustLayout");
        });
        binding.temUnitLayout.setOnClickListener(view -> {
            mGpuDualViewModel.switchSettingPage(SettingPage.TEM_UNIT);
            AnalyticsEventHelper.getInstance().addEvent("temUnitLayout");
        });
        binding.imageAlignmentToolLayout.setOnClickListener(view -> {
            mGpuDualViewModel.stepManualAlignPage();
            AnalyticsEventHelper.getInstance().addEvent("imageAlignmentToolLayout");
        });
        // The state is read before the listener is attached, so setting the initial value writes
        // nothing back.
        binding.sbIRDetailEnhancement.setChecked(mGpuDualViewModel.getIrDetailEnhance());
        binding.sbIRDetailEnhancement.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mGpuDualViewModel.setIrDetailEnhance(isChecked);
            AnalyticsEventHelper.getInstance().addEvent("sbIRDetailEnhancement");
        });
        binding.sbAntiBurn.setChecked(mGpuDualViewModel.getAntiBurnProtect());
        binding.sbAntiBurn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mGpuDualViewModel.setAntiBurnProtect(isChecked);
            AnalyticsEventHelper.getInstance().addEvent("sbAntiBurn");
        });
        // Applies the lock when the page opens while thermometer mode is already on.
        if (mGpuDualViewModel.isThermometerModeOpen()){
            thermometerModeIsOpen(true);
        }
        binding.llUpdateDetection.setOnClickListener(v -> {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The market scheme together with setPackage targets the Play Store app directly.
                intent.setData(Uri.parse("market://details?id=" + thisActivity.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.android.vending");
                // resolveActivity returns null when the store app is missing; the code then falls
                // back to the web listing, and if neither resolves the tap does nothing.
                if (intent.resolveActivity(thisActivity.getPackageManager()) != null)
                    startActivity(intent);
                else {
                    Intent intent2 = new Intent(Intent.ACTION_VIEW);
                    intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + thisActivity.getPackageName()));
                    if (intent2.resolveActivity(thisActivity.getPackageManager()) != null)
                        startActivity(intent2);
                }
            } catch (ActivityNotFoundException anfe) {
                LogUtils.e("UpdateDetection", "GoogleMarket Intent not found");
            }
        });
    }

    /**
     * Example: with anti-burn off, opening the mode records false as the earlier state and locks
     * the switch on; closing then sees false, resets the record to true, turns anti-burn off and
     * unlocks. If anti-burn was already on, the record is left unchanged and anti-burn stays on
     * after closing.
     */
    private void thermometerModeIsOpen(boolean open) {
        if (open){

            if (!mGpuDualViewModel.getAntiBurnProtect()) {
                mGpuDualViewModel.setAntiBurnProtectBeforeHumanTempOpen(false);
            }
            binding.sbAntiBurn.setChecked(true);
            binding.sbAntiBurn.setEnabled(false);

            // While the switch is disabled, a tap on the row explains why instead of toggling.
            binding.antiBurnLayout.setOnClickListener(view ->
                    ToastUtils.showShort(thisActivity.getString(R.string.toast_anti_burn_cannot_change)));

        }else {

            if (!mGpuDualViewModel.getAntiBurnProtectBeforeHumanTempOpen()) {
                mGpuDualViewModel.setAntiBurnProtectBeforeHumanTempOpen(true);
                mGpuDualViewModel.setAntiBurnProtect(false);
                binding.sbAntiBurn.setChecked(false);
            }
            binding.sbAntiBurn.setEnabled(true);
            // Clears the explanatory tap handler once the switch is usable again.
            binding.antiBurnLayout.setOnClickListener(null);
        }
    }
}
