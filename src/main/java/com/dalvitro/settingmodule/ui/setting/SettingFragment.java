/*
 * Displays the settings screen with its auto adjust and pro mode switches. It saves pro mode to
 * MMKV and posts changes to either switch on the event bus. Switch states are reloaded from MMKV
 * each time the fragment goes from hidden to shown. An external SETTING_AUTO_ADJUST_UI_STATE event
 * can also set the auto adjust switch. A restore request from the view model opens a two-button
 * confirmation dialog, and only its confirm button posts RESTORE_ALL_SETTING.
 */
package com.dalvitro.settingmodule.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.base.RXBaseFragment;
import com.dalvitro.baselibrary.widget.CustomDialog;
import com.dalvitro.settingmodule.BR;
import com.dalvitro.settingmodule.R;
import com.dalvitro.settingmodule.databinding.FragmentSettingBinding;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

public class SettingFragment extends RXBaseFragment<SettingViewModel, FragmentSettingBinding>
        implements CompoundButton.OnCheckedChangeListener {
    /**
     * Pro mode is stored in MMKV as a boolean: false means easy and true means pro.
     */
    public static final boolean OPERATION_STATUS_EASY = false;
    public static final boolean OPERATION_STATUS_PRO = true;
    private MMKV mmkv = MMKV.defaultMMKV();

    /**
     * Attaches an empty arguments bundle; no values are passed in.
     */
    public static SettingFragment newInstance() {
        Bundle bundle = new Bundle();
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_setting;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The restore command sets this SingleLiveEvent, so each click leads here and builds a new
        // dialog.
        viewModel.uc.stRestoreSetClickEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean  isShow) {
                CustomDialog customDialog = new CustomDialog(getActivity(), 2);
                customDialog.show();
                customDialog.mContent.setText(getString(R.string.is_restore_all_Setting));
                customDialog.mButtonLeft.setText(getString(R.string.cancel));
                customDialog.mButtonRight.setText(getString(R.string.confirm));
                customDialog.mButtonLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                    }
                });
                customDialog.mButtonRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                        // isShow is true here, because the view model's restore command only ever
                        // sets true, so RESTORE_ALL_SETTING carries true.
                        LiveEventBus.get("RESTORE_ALL_SETTING").post(isShow);
                    }
                });

            }
        });
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        LiveEventBus.get("SETTING_AUTO_ADJUST_UI_STATE",Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean state) {
                binding.sbAutoAdjust.setChecked(state);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // init is called only from here, so the switches are reloaded from MMKV each time the
        // fragment goes from hidden to shown.
        if (!hidden){
            init();
        }
    }

    private void init() {
        // The defaults apply when a key was never written: auto adjust starts on and pro mode
        // starts as easy.
        binding.sbAutoAdjust.setChecked(mmkv.decodeBool("BAFFLE_AUTO_ADJUST", true));
        binding.sbAutoAdjust.setOnCheckedChangeListener(this);
        binding.sbProMode.setChecked(mmkv.decodeBool("TEMP_MEAS_PRO_MODE", OPERATION_STATUS_EASY));
        binding.sbProMode.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LogUtils.i("SwitchButton:onCheckedChanged->isChecked = " + isChecked);
        // Pro mode both saves the choice and posts it on the bus. Auto adjust only posts
        // SETTING_AUTO_ADJUST and is not written to MMKV in this method.
        if (buttonView.getId() == R.id.sbProMode){
            if (isChecked){
                mmkv.encode("TEMP_MEAS_PRO_MODE",OPERATION_STATUS_PRO);
            }else {
                mmkv.encode("TEMP_MEAS_PRO_MODE",OPERATION_STATUS_EASY);
            }
            LiveEventBus.get("SIDE_MENU_OPERATION_STATUS").post(isChecked);
        }else if (buttonView.getId() == R.id.sbAutoAdjust){
            LiveEventBus.get("SETTING_AUTO_ADJUST").post(isChecked);
        }
    }
}
