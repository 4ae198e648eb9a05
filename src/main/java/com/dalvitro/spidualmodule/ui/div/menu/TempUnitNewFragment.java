/*
 * Lets the user pick the temperature display unit (Celsius, Fahrenheit or Kelvin) and stores it in
 * the activity-scoped GpuDualViewModel through setTempUnit. The current unit is read from the view
 * model to preset the checked button, then a checked-change listener maps each new selection to a
 * TempUnit string and logs an analytics event for it. The back button hands TEM_UNIT to
 * backSettingPage.
 */
package com.dalvitro.spidualmodule.ui.div.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.dalvitro.baselibrary.base.RXBaseFragment;
import com.dalvitro.baselibrary.global.TempUnit;
import com.dalvitro.baselibrary.util.AnalyticsEventHelper;
import com.dalvitro.spidualmodule.BR;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.databinding.FragmentTempUnitNewBinding;
import com.dalvitro.spidualmodule.ui.bean.SettingPage;
import com.dalvitro.spidualmodule.ui.div.GpuDualViewModel;
import com.zzk.rxmvvmbase.base.BaseViewModel;

public class TempUnitNewFragment extends RXBaseFragment<BaseViewModel, FragmentTempUnitNewBinding> {

    private GpuDualViewModel mGpuDualViewModel;

    public static TempUnitNewFragment newInstance() {
        Bundle args = new Bundle();

        TempUnitNewFragment fragment = new TempUnitNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_temp_unit_new;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // The view model must exist before initView, which reads getTempUnit straight away.
        setViewModel();
        initView();
    }

    private void setViewModel() {
        mGpuDualViewModel = new ViewModelProvider(thisActivity).get(GpuDualViewModel.class);
    }

    private void initView() {
        binding.topBar.titleTv.setText(getString(R.string.tem_unit));
        binding.topBar.backIv.setOnClickListener(v -> {
            mGpuDualViewModel.backSettingPage(SettingPage.TEM_UNIT);
        });
        // Presetting the check before the listener is attached keeps the initial state from
        // calling setTempUnit or logging an analytics event.
        showCheckedRadioButton();
        binding.rgTempUnit.setOnCheckedChangeListener((group, checkedId) -> {
            String unit;
            if (checkedId == R.id.rb_fahrenheit) {
                unit = TempUnit.UNITF.toString();
                AnalyticsEventHelper.getInstance().addEvent("rb_fahrenheit");
            } else if (checkedId == R.id.rb_kelvin) {
                unit = TempUnit.UNITK.toString();
                AnalyticsEventHelper.getInstance().addEvent("rb_kelvin");
            } else {
                unit = TempUnit.UNITC.toString();
                AnalyticsEventHelper.getInstance().addEvent("rb_celsius");
            }
            mGpuDualViewModel.setTempUnit(unit);
        });
    }

    private void showCheckedRadioButton() {
        String tempUnit = mGpuDualViewModel.getTempUnit();
        // A stored unit matching neither Kelvin nor Fahrenheit, including an unknown one, shows as
        // Celsius.
        if (tempUnit.equals(TempUnit.UNITK.toString())) {
            binding.rbKelvin.setChecked(true);
        } else if (tempUnit.equals(TempUnit.UNITF.toString())) {
            binding.rbFahrenheit.setChecked(true);
        } else {
            binding.rbCelsius.setChecked(true);
        }
    }
}
