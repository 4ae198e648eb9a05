/*
 * Builds the product information page. initData shows the app's version name and fills the three
 * module fields once from SpiCameraHelper's current IRSensorInfo. It then subscribes to the
 * SENSOR_INFO event, so later reports overwrite those fields. Both paths end in showSensorInfo, so
 * the last info written wins.
 */
package com.dalvitro.spidualmodule.ui.div.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.AppUtils;
import com.dalvitro.baselibrary.base.RXBaseFragment;
import com.dalvitro.baselibrary.bean.IRSensorInfo;
import com.dalvitro.spidualmodule.BR;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.databinding.FragmentProductInfoBinding;
import com.dalvitro.spidualmodule.sdk.helper.SpiCameraHelper;
import com.dalvitro.spidualmodule.ui.bean.SettingPage;
import com.dalvitro.spidualmodule.ui.div.GpuDualViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zzk.rxmvvmbase.base.BaseViewModel;

/**
 * Settings panel: the product information page (SettingPage.PRODUCT_INFO): the app's version and
 * what the thermal module reports (firmware, PN, SN), again on each SENSOR_INFO; back returns to
 * its parent page.
 */
public class ProductInfoFragment extends RXBaseFragment<BaseViewModel, FragmentProductInfoBinding> {

    public static ProductInfoFragment newInstance() {
        Bundle args = new Bundle();
        ProductInfoFragment fragment = new ProductInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_product_info;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        GpuDualViewModel gpuDualViewModel = new ViewModelProvider(thisActivity).get(GpuDualViewModel.class);
        binding.topBar.titleTv.setText(getString(R.string.text_product_info));
        binding.topBar.backIv.setOnClickListener(view -> gpuDualViewModel.backSettingPage(SettingPage.PRODUCT_INFO));
        binding.tvSoftwareVersion.setText(AppUtils.getAppVersionName());
        // The first fill does not wait for an event, so the fields are set even if no SENSOR_INFO
        // arrives.
        showSensorInfo(SpiCameraHelper.getInstance().getIRSensorInfo());
        // Observed with this fragment as lifecycle owner, so delivery follows the fragment's
        // lifecycle and the observer needs no manual removal.
        LiveEventBus.get("SENSOR_INFO", IRSensorInfo.class).observe(this, this::showSensorInfo);
    }

    /**
     * irSensorInfo must be non-null, because its firmware, PN and SN strings go straight into the
     * text views.
     */
    private void showSensorInfo(IRSensorInfo irSensorInfo) {
        binding.tvIrFirmwareVersion.setText(irSensorInfo.getFirmwareVersion());
        binding.tvIrPnVersion.setText(irSensorInfo.getPnCode());
        binding.tvIrSnVersion.setText(irSensorInfo.getSnCode());
    }
}
