/*
 * Builds the settings menu page and routes every action through a GpuDualViewModel shared with the
 * host activity. The switches call into it for thermometer mode and the flashlight, and each menu
 * row asks it to show a SettingPage, then records an analytics event named after the row. The
 * thermometer switch also follows the view model's mode-change event. initData must resolve the
 * view model before wiring the views, since every listener uses it.
 */
package com.dalvitro.spidualmodule.ui.div;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.base.RXBaseFragment;
import com.dalvitro.baselibrary.util.AnalyticsEventHelper;
import com.dalvitro.spidualmodule.BR;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.databinding.FragmentSettingMainBinding;
import com.dalvitro.spidualmodule.ui.bean.SettingPage;
import com.zzk.rxmvvmbase.base.BaseViewModel;

public class SettingMainFragment  extends RXBaseFragment<BaseViewModel, FragmentSettingMainBinding> {
    /**
     * Scoped to the activity, so other screens that get it from the same activity share this
     * instance; it is null until setViewModel runs.
     */
    private GpuDualViewModel mGpuDualViewModel;

    public static SettingMainFragment newInstance() {
        Bundle args = new Bundle();
        SettingMainFragment fragment = new SettingMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_setting_main;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Order matters: initView reads mGpuDualViewModel, which is null before setViewModel.
        setViewModel();
        initView();
    }

    private void setViewModel() {
        mGpuDualViewModel = new ViewModelProvider(thisActivity).get(GpuDualViewModel.class);
        mGpuDualViewModel.mThermometerModeChangedEvent.observe(this, aBoolean -> {
            binding.sbThermometer.setChecked(aBoolean);
        });
    }

    private void initView() {
        binding.topBar.titleTv.setText(getString(R.string.text_menu));
        binding.topBar.backIv.setOnClickListener(v -> {
            mGpuDualViewModel.backSettingPage(SettingPage.SETTING_MAIN);
        });
        // The initial state is applied before the listener is attached, so loading it neither
        // calls setThermometerMode nor logs an event.
        binding.sbThermometer.setChecked(mGpuDualViewModel.isThermometerModeOpen());
        binding.sbThermometer.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mGpuDualViewModel.setThermometerMode(isChecked);
            AnalyticsEventHelper.getInstance().addEvent("sbThermometer");
        });
        binding.sbLight.setOnCheckedChangeListener((buttonView, isChecked) -> {
            boolean flashLight = mGpuDualViewModel.controlFlashLight(isChecked);
            // Only a failed attempt to turn the light on is undone. Unchecking the switch here
            // runs this listener again with isChecked false, which skips the block, so it does not
            // recurse. The analytics event is logged only on this path.
            if (isChecked && !flashLight) {
                buttonView.setChecked(false);
                LogUtils.e("setFlashlightStatus is false");
                AnalyticsEventHelper.getInstance().addEvent("sbLight");
            }

        });
        // Each row below follows one pattern: ask the view model to show a SettingPage, then log
        // an event named after the layout.
        binding.menuMeasureRangeLayout.setOnClickListener(v -> {
            mGpuDualViewModel.switchSettingPage(SettingPage.TEMP_RANGE);
            AnalyticsEventHelper.getInstance().addEvent("menuMeasureRangeLayout");
        });

        binding.menuContinuousCaptureLayout.setOnClickListener(v -> {
            mGpuDualViewModel.switchSettingPage(SettingPage.CONTINUE_CAPTURE);
            AnalyticsEventHelper.getInstance().addEvent("menuContinuousCaptureLayout");
        });
        binding.menuAdvancedSettingLayout.setOnClickListener(v -> {
            mGpuDualViewModel.switchSettingPage(SettingPage.ADVANCED_SETTING);
            AnalyticsEventHelper.getInstance().addEvent("menuAdvancedSettingLayout");
        });
        binding.menuInteractiveLayout.setOnClickListener(v -> {
            mGpuDualViewModel.switchSettingPage(SettingPage.INTERACTIVE);
            AnalyticsEventHelper.getInstance().addEvent("menuInteractiveLayout");
        });
        binding.menuHelpAboutLayout.setOnClickListener(v -> {
            mGpuDualViewModel.switchSettingPage(SettingPage.HELP_ABOUT);
            AnalyticsEventHelper.getInstance().addEvent("menuHelpAboutLayout");
        });
        binding.menuResetLayout.setOnClickListener(v -> {
            mGpuDualViewModel.switchSettingPage(SettingPage.RESET_APP);
            AnalyticsEventHelper.getInstance().addEvent("menuResetLayout");
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Shows the light as off on every resume, using setCheckedNoEvent rather than the
        // setChecked used on the failure path.
        binding.sbLight.setCheckedNoEvent(false);
    }
}
