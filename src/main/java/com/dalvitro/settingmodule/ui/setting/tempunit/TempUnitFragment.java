/*
 * Shows a three-row picker for the temperature unit (C, F, K) and puts a check icon on the chosen
 * row. The choice is kept in MMKV under TEMP_UNIT. The fragment reads it each time it is shown
 * again after being hidden. It also redraws from the view model's click event, which carries the
 * unit string the view model has just stored. Both paths end in dealTempUnitSwitch, so the marks
 * follow the same matching rule either way.
 */
package com.dalvitro.settingmodule.ui.setting.tempunit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.dalvitro.baselibrary.base.RXBaseFragment;
import com.dalvitro.baselibrary.global.TempUnit;
import com.dalvitro.settingmodule.BR;
import com.dalvitro.settingmodule.R;
import com.dalvitro.settingmodule.databinding.FragmentTempUnitBinding;
import com.tencent.mmkv.MMKV;

public class TempUnitFragment extends RXBaseFragment<TempUnitViewModel, FragmentTempUnitBinding> {

    /**
     * 保存设置的属性
     */
    private MMKV mmkv;

    public TempUnitFragment(){
        mmkv = MMKV.defaultMMKV();
    }

    public static TempUnitFragment newInstance() {
        Bundle args = new Bundle();
        TempUnitFragment fragment = new TempUnitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_temp_unit;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Only a change from hidden to shown reloads from storage; hiding leaves the marks as
            // they are.
            init();
        }
    }

    private void init(){
        // Falls back to the UNITC string when nothing has been stored yet, so a fresh store shows
        // Celsius checked.
        String tempUnit = mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        dealTempUnitSwitch(tempUnit);
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.stTempUnitClickEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String state) {
                dealTempUnitSwitch(state);
            }
        });
    }

    /**
     * All three icons are reset to transparent first so at most one row keeps a check. A null or
     * unrecognized state leaves every row unchecked, and comparing from the constant side keeps a
     * null state from throwing.
     */
    private void dealTempUnitSwitch(String state){
        binding.stUnitC.setRightIcon(R.color.transparent);
        binding.stUnitF.setRightIcon(R.color.transparent);
        binding.stUnitK.setRightIcon(R.color.transparent);
        if(TempUnit.UNITC.toString().equals(state)){
            binding.stUnitC.setRightIcon(R.mipmap.sharp_check_white_24);
        }else if(TempUnit.UNITF.toString().equals(state)){
            binding.stUnitF.setRightIcon(R.mipmap.sharp_check_white_24);
        }else if(TempUnit.UNITK.toString().equals(state)){
            binding.stUnitK.setRightIcon(R.mipmap.sharp_check_white_24);
        }
    }

}
