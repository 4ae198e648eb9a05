/*
 * Shows the about screen: the app version name, a red dot when the application reports a newer
 * version, and rows for the sensor firmware version and serial number. initData fills these once
 * from values held by the application, then keeps the sensor rows current by observing SENSOR_INFO
 * events on the bus. Both paths go through initSensorInfo, which hides each row whose value is
 * missing and otherwise shows the row and writes its text. Row visibility lives in the view
 * model's observable fields, while the text is set directly on the binding views.
 */
package com.dalvitro.settingmodule.ui.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dalvitro.baselibrary.base.RXBaseApplication;
import com.dalvitro.baselibrary.base.RXBaseFragment;
import com.dalvitro.baselibrary.bean.IRSensorInfo;
import com.dalvitro.settingmodule.BR;
import com.dalvitro.settingmodule.R;
import com.dalvitro.settingmodule.databinding.FragmentAboutBinding;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class AboutFragment extends RXBaseFragment<AboutViewModel,FragmentAboutBinding> {


    /**
     * Attaches an empty arguments bundle; no values are passed in.
     */
    public static AboutFragment newInstance(){
        Bundle bundle = new Bundle();
        AboutFragment aboutFragmentDevice = new AboutFragment();
        aboutFragmentDevice.setArguments(bundle);
        return aboutFragmentDevice;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_about;
    }


    @Override
    public void initViewObservable() {

    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        dealLiveEventBus();
        binding.stAppVerContent.setLeftString(AppUtils.getAppVersionName());
        if (RXBaseApplication.getInstance().isHasNewVersion()){
            binding.ivRedDot.setVisibility(View.VISIBLE);
        }else {
            binding.ivRedDot.setVisibility(View.GONE);
        }
        initSensorInfo(RXBaseApplication.getInstance().getSensorInfo());
    }

    private void initSensorInfo(IRSensorInfo irSensorInfo) {
        // A null info hides both rows and writes no text, so the text views keep whatever they
        // held before.
        if (irSensorInfo==null) {
            viewModel.stFirmVareVerVisibility.set(View.GONE);
            viewModel.stProductSNVisibility.set(View.GONE);
        }else {
            String firmwareVersion = irSensorInfo.getFirmwareVersion();
            // StringUtils.isEmpty treats null and an empty string alike as missing.
            if (StringUtils.isEmpty(firmwareVersion)) {
                viewModel.stFirmVareVerVisibility.set(View.GONE);
            } else {
                viewModel.stFirmVareVerVisibility.set(View.VISIBLE);
                binding.stFirmVareVerContent.setLeftString(firmwareVersion);
            }

            String snCode = irSensorInfo.getSnCode();
            if (StringUtils.isEmpty(snCode)) {
                viewModel.stProductSNVisibility.set(View.GONE);
            } else {
                viewModel.stProductSNVisibility.set(View.VISIBLE);
                binding.stProductSNContent.setLeftString(snCode);
            }
        }
    }

    private void dealLiveEventBus() {
        // The observer uses this fragment as its lifecycle owner, so delivery follows the
        // fragment's lifecycle.
        LiveEventBus.get("SENSOR_INFO",IRSensorInfo.class).observe(this, new Observer<IRSensorInfo>() {
            @Override
            public void onChanged(IRSensorInfo irSensorInfo) {
                initSensorInfo(irSensorInfo);
            }
        });
    }
}
