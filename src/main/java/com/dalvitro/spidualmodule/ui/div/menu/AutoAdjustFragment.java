/*
 * Auto-adjust settings page on the activity-scoped GpuDualViewModel: a switch toggles baffle
 * auto-adjust through handleBaffleAutoAdjust, and a row opens a range edit dialog for the
 * calibration interval, which is accepted only from 8 to 90. autoAdjustEvent pushes state changes
 * from the view model back into the switch. mSyncingAutoAdjust is raised around that programmatic
 * change so the switch listener does not pass it on to handleBaffleAutoAdjust again.
 */
package com.dalvitro.spidualmodule.ui.div.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvitro.baselibrary.base.RXBaseFragment;
import com.dalvitro.baselibrary.util.AnalyticsEventHelper;
import com.dalvitro.baselibrary.util.DialogUtil;
import com.dalvitro.spidualmodule.BR;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.databinding.FragmentAutoAdjustBinding;
import com.dalvitro.spidualmodule.ui.bean.SettingPage;
import com.dalvitro.spidualmodule.ui.div.GpuDualViewModel;
import com.zzk.rxmvvmbase.base.BaseViewModel;

public class AutoAdjustFragment extends RXBaseFragment<BaseViewModel, FragmentAutoAdjustBinding> {

    private GpuDualViewModel mGpuDualViewModel;
    /**
     * The last accepted interval as text, shown in the field and used to prefill the edit dialog.
     */
    private String interval;
    /**
     * True only while the observer sets the switch, so the change listener can ignore that change.
     */
    private boolean mSyncingAutoAdjust;

    public static AutoAdjustFragment newInstance() {
        Bundle args = new Bundle();
        AutoAdjustFragment fragment = new AutoAdjustFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_auto_adjust;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // setViewModel must run first, because initView reads mGpuDualViewModel.
        setViewModel();
        initView();

    }

    private void setViewModel() {
        mGpuDualViewModel = new ViewModelProvider(thisActivity).get(GpuDualViewModel.class);
    }

    private void initView() {
        // Set before the listener is attached, so the initial value does not trigger
        // handleBaffleAutoAdjust.
        binding.sbCalibration.setChecked(mGpuDualViewModel.getAutoAdjustStatus());
        binding.topBar.titleTv.setText(getString(R.string.auto_adjust));
        binding.topBar.backIv.setOnClickListener(view -> {
            mGpuDualViewModel.backSettingPage(SettingPage.AUTO_ADJUST);
        });

        binding.sbCalibration.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mSyncingAutoAdjust) {
                return;
            }
            mGpuDualViewModel.handleBaffleAutoAdjust(isChecked);
            AnalyticsEventHelper.getInstance().addEvent("sbCalibration");
        });
        interval = String.valueOf(mGpuDualViewModel.getAutoCalibrationInterval());
        binding.etCalibrationInterval.setText(interval);
        binding.layoutCalibrationInterval.setOnClickListener(view -> {
            // The dialog's confirmed text goes to judgeEditText, which checks the 8 to 90 range by
            // itself.
            DialogUtil.showRangeEditDialog(thisActivity, thisActivity.getString(R.string.calibration_interval), interval,
                    "8", "90", "0", false, new DialogUtil.OnEditDialogClickListener() {
                        @Override
                        public void onSureClickListener(String text) {
                           judgeEditText(text);
                        }

                        @Override
                        public void onCancelClickListener() {

                        }
                    });
            AnalyticsEventHelper.getInstance().addEvent("layoutCalibrationInterval");
        });

        mGpuDualViewModel.autoAdjustEvent.observe(this, aBoolean ->{
            // The flag is raised around setChecked so the listener returns early and does not send
            // the change back to the view model.
            mSyncingAutoAdjust = true;
            binding.sbCalibration.setChecked(aBoolean);
            mSyncingAutoAdjust = false;
        });

    }

    /**
     * 校准间隔范围
     */
    final boolean judgeEditText(String text) {
        // The text must be a decimal integer; Integer.parseInt throws NumberFormatException
        // otherwise.
        int calibrationTime = Integer.parseInt(text);
        // Example: 30 is stored, shown and used as the next prefill, while 5 or 91 only shows a
        // hint and leaves the old interval in place.
        if (calibrationTime >= 8 && calibrationTime <= 90) {
            interval = String.valueOf(calibrationTime);
            mGpuDualViewModel.setAutoCalibrationInterval(calibrationTime);
            binding.etCalibrationInterval.setText(interval);
            return true;
        } else {
            ToastUtils.showShort(R.string.hint_auto_adjust_interval);
            return false;
        }
    }

}
