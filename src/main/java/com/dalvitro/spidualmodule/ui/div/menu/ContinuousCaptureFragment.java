/*
 * Settings page for continuous capture: it shows and edits an on/off switch, a frame count (3, 5
 * or 10) and a capture interval, all read from and written to a GpuDualViewModel obtained through
 * the host activity's ViewModelProvider. initData binds the view model before initView, because
 * every initial value and listener reads mGpuDualViewModel. The switch also follows
 * continuousCaptureEvent, so changes posted elsewhere appear here. The back arrow asks the view
 * model to leave this page.
 */
package com.dalvitro.spidualmodule.ui.div.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.dalvitro.baselibrary.base.RXBaseFragment;
import com.dalvitro.baselibrary.util.AnalyticsEventHelper;
import com.dalvitro.baselibrary.util.DialogUtil;
import com.dalvitro.spidualmodule.BR;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.databinding.FragmentContinuousCaptureBinding;
import com.dalvitro.spidualmodule.ui.bean.SettingPage;
import com.dalvitro.spidualmodule.ui.div.GpuDualViewModel;
import com.zzk.rxmvvmbase.base.BaseViewModel;

public class ContinuousCaptureFragment extends RXBaseFragment<BaseViewModel, FragmentContinuousCaptureBinding> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_continuous_capture;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Scoped to the activity rather than this fragment, so its values outlive this fragment's
     * views.
     */
    GpuDualViewModel mGpuDualViewModel;
    /**
     * Interval kept as text: seeded from getCCInterval, shown as the dialog's starting value, and
     * replaced when the dialog is confirmed.
     */
    String interval;

    public static ContinuousCaptureFragment newInstance() {
        Bundle args = new Bundle();
        ContinuousCaptureFragment fragment = new ContinuousCaptureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        setViewModel();
        initView();
    }

    private void setViewModel() {
        mGpuDualViewModel = new ViewModelProvider(thisActivity).get(GpuDualViewModel.class);

        // setChecked here fires the checked-change listener from initView; its comparison then
        // skips the redundant write, though the analytics event is still added.
        mGpuDualViewModel.continuousCaptureEvent.observe(this,isChecked->{
            binding.sbContinuousCapture.setChecked(isChecked);
        });
        interval = String.valueOf(mGpuDualViewModel.getCCInterval());
    }

    private void initView() {
        binding.topBar.titleTv.setText(getString(R.string.text_continuous_capture));
        binding.topBar.backIv.setOnClickListener(view -> {
            mGpuDualViewModel.backSettingPage(SettingPage.CONTINUE_CAPTURE);
        });
        // Set before the listener is attached, so restoring the stored value triggers no write or
        // analytics event.
        binding.sbContinuousCapture.setChecked(mGpuDualViewModel.getContinuousCaptureSwitch());
        binding.sbContinuousCapture.setOnCheckedChangeListener((v, isChecked) -> {
            // Stops writing back a value already stored, e.g. when the observer echoes true while
            // the stored switch is already true.
            if (isChecked != mGpuDualViewModel.getContinuousCaptureSwitch()) {
                mGpuDualViewModel.setContinuousCaptureSwitch(isChecked);
            }
            AnalyticsEventHelper.getInstance().addEvent("sbContinuousCapture");
        });
        // Runs before the group listener is attached, so restoring the saved count neither
        // re-saves nor posts it.
        showCheckedRadioButton();
        binding.rgFrameNum.setOnCheckedChangeListener((group, checkedId) -> {
            int frameNum;
            if (checkedId == R.id.rb_frame_ten) {
                frameNum = 10;
                AnalyticsEventHelper.getInstance().addEvent("rb_frame_ten");
            } else if (checkedId == R.id.rb_frame_five) {
                frameNum = 5;
                AnalyticsEventHelper.getInstance().addEvent("rb_frame_five");
            } else {
                frameNum = 3;
                AnalyticsEventHelper.getInstance().addEvent("rb_frame_three");
            }
            mGpuDualViewModel.setCCFrameNum(frameNum);
            mGpuDualViewModel.continuousCaptureNumEventPost(frameNum);
        });
        binding.etCaptureInterval.setText(interval);
        binding.llCaptureInterval.setOnClickListener(view -> {

            // The bounds 1 and 5 are passed as strings; the current interval is the dialog's
            // starting text.
            DialogUtil.showRangeEditDialog(thisActivity,
                    thisActivity.getString(R.string.text_capture_interval),
                    interval,
                    "1",
                    "5",
                    "0",
                    false, new DialogUtil.OnEditDialogClickListener() {
                        @Override
                        public void onSureClickListener(String text) {
                            interval = text;
                            // Integer.parseInt throws on non-numeric text, so this relies on the
                            // dialog returning digits.
                            mGpuDualViewModel.setCCInterval(Integer.parseInt(interval));
                            binding.etCaptureInterval.setText(text);
                        }

                        @Override
                        public void onCancelClickListener() {
                        }
                    });

            AnalyticsEventHelper.getInstance().addEvent("llCaptureInterval");
        });
    }

    /**
     * Any stored count other than 5 or 10, e.g. 7, selects three, matching the group listener's
     * default.
     */
    private void showCheckedRadioButton() {
        int num = mGpuDualViewModel.getCCFrameNum();
        if (num == 5) {
            binding.rbFrameFive.setChecked(true);
        } else if (num == 10) {
            binding.rbFrameTen.setChecked(true);
        } else {
            binding.rbFrameThree.setChecked(true);
        }
    }

}
