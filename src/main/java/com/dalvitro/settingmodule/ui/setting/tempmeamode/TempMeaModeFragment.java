/*
 * Shows and edits the temperature-measurement correction parameters: a default set of ambient
 * temperature, distance and radiation values, plus up to ten custom sets, all kept in MMKV. Clicks
 * arrive as one-shot events from the view model. Each handler writes MMKV keys and then calls
 * initTempCorrectDef followed by initCustomTempList, which re-read storage and redraw.
 * initCustomTempList also copies the selected set into the active keys "AmbientTemperature",
 * "distance" and "radiationIndexValue", then posts "TPD_PARAS_CHANGE". While "isHumanTempMeaOpen"
 * is true, the default set shows fixed values and cannot be edited.
 */
package com.dalvitro.settingmodule.ui.setting.tempmeamode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvitro.baselibrary.base.RXBaseFragment;
import com.dalvitro.baselibrary.bean.TempCorrectItemBean;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.TempUnit;
import com.dalvitro.baselibrary.util.BaseTempUtil;
import com.dalvitro.baselibrary.util.DialogUtil;
import com.dalvitro.baselibrary.widget.TemperatureCorrectItem;
import com.dalvitro.settingmodule.BR;
import com.dalvitro.settingmodule.R;
import com.dalvitro.settingmodule.databinding.FragmentTempmeaModeBinding;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class TempMeaModeFragment extends RXBaseFragment<TempMeaModeViewModel, FragmentTempmeaModeBinding> implements TemperatureCorrectItem.OnTempCustomItemClickListener {
    /**
     * Shared default MMKV instance; the keys read and written here are the only place the settings
     * live between refreshes.
     */
    private MMKV mmkv = MMKV.defaultMMKV();
    /**
     * In-memory copy of the custom sets, replaced from "tempCustomJson" on each
     * initCustomTempList, so an add appends to the most recently loaded list.
     */
    private List<TempCorrectItemBean> tempCorrectItemBeanList = new ArrayList<>();
    /**
     * The ten fixed item views from the layout; slot i shows the i-th custom set.
     */
    private List<TemperatureCorrectItem> temperatureCorrectItemList = new ArrayList<>();
    /**
     * Stored default-set values as last read by initTempCorrectDef; the edit dialogs use them as
     * their initial values.
     */
    private String temCorrDefTemp;
    private String temCorrDefDist;
    private String temCorrDefRadi;
    /**
     * Factory defaults, refreshed on every initTempCorrectDef; they serve as read fallbacks, the
     * values a reset writes back, and the starting values of a new custom set.
     */
    private String defTempWithUnit;
    private String defDist;
    private String defRadi;
    private String defTempWithUnitDecript;
    /**
     * -1 selects the default set. Any other value is the selected custom set's getIndex().
     */
    private int tempCorrSelect;


    /**
     * Passes an empty arguments bundle; the fragment reads everything from MMKV instead.
     */
    public static TempMeaModeFragment newInstance() {
        Bundle args = new Bundle();
        TempMeaModeFragment fragment = new TempMeaModeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_tempmea_mode;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Runs a full refresh whenever another screen reports a mode change; the Boolean payload
        // is ignored.
        LiveEventBus.get("SETTING_UI_CHANGE_BY_MODE_CHANGE", Boolean.class).observe(this, isRefresh -> {
            init();
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only when the fragment becomes visible, so the unit label and stored values
        // reflect changes made while it was hidden.
        if (!hidden) {
            LogUtils.i("TempMeaModeFragment onHiddenChanged");
            init();
        }
    }

    private void init() {
        // The header text carries the current temperature unit, which can change between
        // refreshes.
        binding.tvTempDescript.setText(getResources().getString(R.string.correction_temperature) + "(" + BaseTempUtil.getCurrentTempUnitStr() + ")");
        // Must run before initCustomTempList, which uses defTempWithUnit, defDist and defRadi as
        // fallbacks.
        initTempCorrectDef();
        initCustomTempList();
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.stDefModeClickEvent.observe(this, isOpen -> {
            // Each default-set handler does nothing while human measurement mode is on, matching
            // the disabled fields.
            if (mmkv.getBoolean("isHumanTempMeaOpen", false)) {
                return;
            }
            // -1 selects the default set; the refresh then copies the stored default values into
            // the active keys.
            mmkv.encode("tempCorrSelect", -1);
            initTempCorrectDef();
            initCustomTempList();
        });
        viewModel.uc.tvRestClickEvent.observe(this, isOpen -> {
            if (mmkv.getBoolean("isHumanTempMeaOpen", false)) {
                return;
            }
            DialogUtil.showNoticeDialog(getActivity(), getString(R.string.correction_reset_title), getString(R.string.correction_reset_confirm), new DialogUtil.OnNoticeDialogClickListener() {
                @Override
                public void onSureClickListener() {
                    // Writes the factory values back to the three default-set keys only; custom
                    // sets and the selection are left unchanged.
                    mmkv.encode("temCorrDefTemp", defTempWithUnit);
                    mmkv.encode("temCorrDefdist", defDist);
                    mmkv.encode("temCorrDefradi", defRadi);
                    initTempCorrectDef();
                    initCustomTempList();
                }

                @Override
                public void onCancelClickListener() {
                }
            });
        });
        viewModel.uc.rlDefTempClickEvent.observe(this, isOpen -> {
            if (mmkv.getBoolean("isHumanTempMeaOpen", false)) {
                return;
            }
            // The stored Celsius value is converted for display before seeding the dialog; the
            // bounds "-10" to "55" and the pattern "0.0" are passed as strings.
            DialogUtil.showRangeEditDialog(getActivity(), getResources().getString(R.string.correction_temperature) + "(" +
                    BaseTempUtil.getCurrentTempUnitStr() + ")", BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), temCorrDefTemp), "-10", "55", "0.0", true, new DialogUtil.OnEditDialogClickListener() {
                @Override
                public void onSureClickListener(String value) {
                    // Stored value is always kept in Celsius
                    mmkv.encode("temCorrDefTemp", BaseTempUtil.dealTempWithUnit(mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString()), value, TempUnit.UNITC.toString()));
                    initTempCorrectDef();
                    initCustomTempList();
                }

                @Override
                public void onCancelClickListener() {

                }
            });
        });
        viewModel.uc.rlDefDistanceClickEvent.observe(this, isOpen -> {
            if (mmkv.getBoolean("isHumanTempMeaOpen", false)) {
                return;
            }
            // Distance is bounded from 0.25 to 5 with pattern "0.00" and is stored exactly as
            // entered, with no unit conversion.
            DialogUtil.showRangeEditDialog(getActivity(), getResources().getString(R.string.correction_distance), temCorrDefDist, "0.25", "5", "0.00", false, new DialogUtil.OnEditDialogClickListener() {
                @Override
                public void onSureClickListener(String value) {
                    // The key spelling "temCorrDefdist" must match the reads in initTempCorrectDef
                    // and initCustomTempList.
                    mmkv.encode("temCorrDefdist", value);
                    initTempCorrectDef();
                    initCustomTempList();
                }

                @Override
                public void onCancelClickListener() {

                }
            });
        });
        viewModel.uc.rlDefRadiationClickEvent.observe(this, isOpen -> {
            if (mmkv.getBoolean("isHumanTempMeaOpen", false)) {
                return;
            }
            // Radiation is bounded from 0.01 to 1.00 and is stored as entered under
            // "temCorrDefradi".
            DialogUtil.showRangeEditDialog(getActivity(), getResources().getString(R.string.correction_radiation), temCorrDefRadi, "0.01", "1.00", "0.00", false, new DialogUtil.OnEditDialogClickListener() {
                @Override
                public void onSureClickListener(String value) {
                    mmkv.encode("temCorrDefradi", value);
                    initTempCorrectDef();
                    initCustomTempList();
                }

                @Override
                public void onCancelClickListener() {

                }
            });
        });
        viewModel.uc.tvAddClickEvent.observe(this, isOpen -> {
            // Gson can yield null when it loads a stored list, so the list is recreated before
            // appending.
            if (tempCorrectItemBeanList == null) {
                tempCorrectItemBeanList = new ArrayList<>();
            }
            int itemIndex = getItemIndex(0);
            String itemLabel = getItemLabel(itemIndex);
            // A new set starts from the factory values, not from the current default-set values.
            tempCorrectItemBeanList.add(new TempCorrectItemBean(itemIndex, itemLabel, defTempWithUnit, defDist, defRadi));
            ToastUtils.showShort(itemLabel + " " + getResources().getString(R.string.correction_custom_add_success));
            // Saves the whole list before refreshing, because initCustomTempList reloads from
            // "tempCustomJson" and would otherwise drop the new item.
            mmkv.encode("tempCustomJson", new Gson().toJson(tempCorrectItemBeanList));
            initCustomTempList();
        });
    }

    /**
     * Finds the lowest index, starting at the given one, not yet used by a custom item.
     */
    private int getItemIndex(int itemIndex) {
        // After each match the recursion rescans the whole list from the next value, so item order
        // does not matter. Example: indices 0, 1, 3 and start 0 give 1, then 2, so 2 is returned.
        for (TempCorrectItemBean tempCorrectItemBean : tempCorrectItemBeanList) {
            LogUtils.i("getItemIndex->tempCorrectItemBean.getIndex = " + tempCorrectItemBean.getIndex() + " itemIndex = " + itemIndex);
            if (tempCorrectItemBean.getIndex() == itemIndex) {
                itemIndex++;
                itemIndex = getItemIndex(itemIndex);
            }
        }
        return itemIndex;
    }

    private String getItemLabel(int itemIndex) {
        // The label number is the index plus one, so index 2 gets the suffix 3.
        return getResources().getString(R.string.correction_custom_label) + (itemIndex + 1);
    }

    @Override
    public void onItemClick() {
        // Callback from an item view; the refresh redraws the selection and re-applies the
        // selected set's values.
        initCustomTempList();
    }

    private void initTempCorrectDef() {
        defTempWithUnit = BaseTempUtil.getDefTempMeaModeTemp();
        defDist = Constant.defTempMeaModeDist;
        defRadi = Constant.defTempMeaModeRadi;

        // Each stored value falls back to its factory default when its key is absent.
        temCorrDefTemp = mmkv.decodeString("temCorrDefTemp", defTempWithUnit);
        temCorrDefDist = mmkv.decodeString("temCorrDefdist", defDist);
        temCorrDefRadi = mmkv.decodeString("temCorrDefradi", defRadi);
        binding.tvDefDistance.setText(temCorrDefDist);
        // Human mode displays fixed values (25.0 Celsius converted for display, 0.98, 0.5) and
        // disables the fields without changing what is stored.
        if (mmkv.getBoolean("isHumanTempMeaOpen", false)) {
            binding.tvDefTemp.setText(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), String.valueOf(25.0F)));
            binding.tvDefRadiation.setText(String.valueOf(0.98F));
            binding.tvDefDistance.setText(String.valueOf(0.5F));
            binding.tvDefTemp.setEnabled(false);
            binding.tvDefRadiation.setEnabled(false);
            binding.tvDefDistance.setEnabled(false);
        } else {
            binding.tvDefTemp.setText(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), temCorrDefTemp));
            binding.tvDefRadiation.setText(temCorrDefRadi);
            binding.tvDefDistance.setText(temCorrDefDist);
            binding.tvDefTemp.setEnabled(true);
            binding.tvDefRadiation.setEnabled(true);
            binding.tvDefDistance.setEnabled(true);
        }

    }

    private void initCustomTempList() {
        // The selection is re-read on every refresh, because the item views and handlers change it
        // through MMKV.
        tempCorrSelect = mmkv.decodeInt("tempCorrSelect", -1);
        if (tempCorrSelect == -1) {
            binding.ivSelect.setImageResource(R.mipmap.baseline_check_box_white_24);
            // With the default set selected, its stored values, or the factory ones if unset,
            // become the active parameters.
            mmkv.encode("AmbientTemperature", mmkv.decodeString("temCorrDefTemp", defTempWithUnit));
            mmkv.encode("distance", mmkv.decodeString("temCorrDefdist", defDist));
            mmkv.encode("radiationIndexValue", mmkv.decodeString("temCorrDefradi", defRadi));
        } else {
            binding.ivSelect.setImageResource(R.mipmap.baseline_check_box_outline_blank_white_24);
        }
        // Rebuilds the slot list and hides all ten slots, so only the sets loaded below become
        // visible again.
        temperatureCorrectItemList.clear();
        temperatureCorrectItemList.add(binding.tciCustom0);
        temperatureCorrectItemList.add(binding.tciCustom1);
        temperatureCorrectItemList.add(binding.tciCustom2);
        temperatureCorrectItemList.add(binding.tciCustom3);
        temperatureCorrectItemList.add(binding.tciCustom4);
        temperatureCorrectItemList.add(binding.tciCustom5);
        temperatureCorrectItemList.add(binding.tciCustom6);
        temperatureCorrectItemList.add(binding.tciCustom7);
        temperatureCorrectItemList.add(binding.tciCustom8);
        temperatureCorrectItemList.add(binding.tciCustom9);
        for (TemperatureCorrectItem temperatureCorrectItem : temperatureCorrectItemList) {
            temperatureCorrectItem.setVisibility(View.GONE);
        }
        // If the key is absent or empty, the previous in-memory list is kept.
        String tempCustomJson = mmkv.decodeString("tempCustomJson", null);
        if (tempCustomJson != null && !StringUtils.isEmpty(tempCustomJson)) {
            Gson gson = new Gson();
            tempCorrectItemBeanList = gson.fromJson(tempCustomJson, new TypeToken<List<TempCorrectItemBean>>() {
            }.getType());
        }
        if (tempCorrectItemBeanList != null && tempCorrectItemBeanList.size() > 0) {
            for (int i = 0; i < tempCorrectItemBeanList.size(); i++) {
                // Slot i is indexed directly by list position; the add button hides at ten sets,
                // so adding through this screen stops at ten entries.
                temperatureCorrectItemList.get(i).setVisibility(View.VISIBLE);
                temperatureCorrectItemList.get(i).setData(tempCorrectItemBeanList.get(i), tempCorrSelect, defTempWithUnitDecript, this);
            }
            if (tempCorrectItemBeanList.size() < 10) {
                binding.tvAdd.setVisibility(View.VISIBLE);
            } else {
                binding.tvAdd.setVisibility(View.GONE);
            }
            // tempCorrSelect is the selected set's index (its label's number), not its place in
            // the list. A stale index writes nothing, so the active keys keep their previous values.
            for (TempCorrectItemBean tempCorrectItemBean : tempCorrectItemBeanList) {
                if (tempCorrectItemBean.getIndex() != tempCorrSelect) continue;
                mmkv.encode("AmbientTemperature", tempCorrectItemBean.getTemCorrTemp());
                mmkv.encode("distance", tempCorrectItemBean.getTemCorrdist());
                mmkv.encode("radiationIndexValue", tempCorrectItemBean.getTemCorrradi());
            }

        } else {
            binding.tvAdd.setVisibility(View.VISIBLE);
        }
        // Posted on every refresh, even when nothing changed, so listeners always re-read the
        // active parameters.
        LiveEventBus.get("TPD_PARAS_CHANGE").post(true);
    }
}
