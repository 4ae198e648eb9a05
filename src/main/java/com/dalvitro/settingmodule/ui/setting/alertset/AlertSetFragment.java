/*
 * Shows and edits the high and low temperature alarm settings kept in the default MMKV store.
 * init() reads each switch and threshold and shows each threshold in the current display unit. It
 * also greys out and disables the controls while the isHumanTempMeaOpen flag is set, and it runs
 * whenever the fragment becomes visible and whenever the mode-change event arrives. Taps on a
 * threshold row arrive from the view model as events and open a range-edit dialog. The new value
 * is checked against the other threshold, shown on the row, and stored after conversion with the
 * Celsius unit name. Switch toggles are written straight to MMKV through onCheckedChanged.
 */
package com.dalvitro.settingmodule.ui.setting.alertset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvitro.baselibrary.base.RXBaseFragment;
import com.dalvitro.baselibrary.global.TempUnit;
import com.dalvitro.baselibrary.util.BaseTempUtil;
import com.dalvitro.baselibrary.util.DialogUtil;
import com.dalvitro.settingmodule.BR;
import com.dalvitro.settingmodule.R;
import com.dalvitro.settingmodule.databinding.FragmentAlertsetBinding;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

public class AlertSetFragment extends RXBaseFragment<AlertSetViewModel, FragmentAlertsetBinding> implements CompoundButton.OnCheckedChangeListener {
    private MMKV mmkv = MMKV.defaultMMKV();

    /**
     * Thresholds as read from MMKV; init() passes these stored figures to dealTempWithUnit under
     * the Celsius unit name before showing them.
     */
    private float highTempValue;
    private float lowTempValue;
    /**
     * Thresholds as text in the current display unit, without the unit label. The dialogs start
     * from these, and the high/low cross-check parses them, so they must hold numeric text once
     * init() has run.
     */
    private String highTempValueWithUnit;
    private String lowTempValueWithUnit;

    /**
     * Creates the fragment with an empty argument bundle; no arguments are read back anywhere in
     * this class.
     */
    public static AlertSetFragment newInstance() {
        Bundle bundle = new Bundle();
        AlertSetFragment fragment = new AlertSetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_alertset;
    }


    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Rebuilds the whole screen from MMKV each time the mode-change event is posted; the
        // observer is tied to this fragment's lifecycle.
        LiveEventBus.get("SETTING_UI_CHANGE_BY_MODE_CHANGE", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                init();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // MMKV is reread only when the fragment becomes visible, so values changed elsewhere while
        // it was hidden show up without recreating it.
        if (!hidden) {
            init();
        }
    }

    /**
     * Copies stored state into the views and must run after the binding exists, since every line
     * dereferences it. Each switch gets its saved state first and this fragment as its listener
     * afterwards.
     */
    public void init() {
        //高温报警
        ((FragmentAlertsetBinding) binding).sbHighTempAlert.setChecked(mmkv.decodeBool("ALERT_HIGH_TEMP_SWITCH", false));
        ((FragmentAlertsetBinding) binding).sbHighTempAlert.setOnCheckedChangeListener(this);
        // Falls back to the BaseTempUtil default when nothing is stored. Concatenating with an
        // empty string gives Java's float text, e.g. 38.5f becomes "38.5" and 38f becomes "38.0".
        highTempValue = mmkv.decodeFloat("ALERT_HIGH_TEMP_VALUE", BaseTempUtil.getDefHighTempValue());
        // The unit label is appended only on the row, not kept in the field, so the field stays
        // plain numeric text for the later parseFloat checks.
        highTempValueWithUnit = BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), highTempValue + "");
        ((FragmentAlertsetBinding) binding).stHighTempValue.setRightString(highTempValueWithUnit + BaseTempUtil.getCurrentTempUnitStr());

        //低温报警
        ((FragmentAlertsetBinding) binding).sbLowTempAlert.setChecked(mmkv.decodeBool("ALERT_LOW_TEMP_SWITCH", false));
        ((FragmentAlertsetBinding) binding).sbLowTempAlert.setOnCheckedChangeListener(this);
        // Same reading as the high threshold, with its own key and default.
        lowTempValue = mmkv.decodeFloat("ALERT_LOW_TEMP_VALUE", BaseTempUtil.getDefLowTempValue());
        lowTempValueWithUnit = BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), lowTempValue + "");
        ((FragmentAlertsetBinding) binding).stLowTempValue.setRightString(lowTempValueWithUnit + BaseTempUtil.getCurrentTempUnitStr());


        // With the flag set, switches and labels are disabled and the threshold rows are only
        // recoloured grey. That is why both click observers test the same flag again before
        // opening a dialog.
        if (mmkv.getBoolean("isHumanTempMeaOpen", false)) {
            ((FragmentAlertsetBinding) binding).tvLowTemp.setEnabled(false);
            ((FragmentAlertsetBinding) binding).tvHighTemp.setEnabled(false);
            ((FragmentAlertsetBinding) binding).sbLowTempAlert.setEnabled(false);
            ((FragmentAlertsetBinding) binding).sbHighTempAlert.setEnabled(false);
            ((FragmentAlertsetBinding) binding).stHighTempValue.setLeftTextColor(ContextCompat.getColor(getContext(), R.color.gray));
            ((FragmentAlertsetBinding) binding).stHighTempValue.setRightTextColor(ContextCompat.getColor(getContext(), R.color.gray));
            ((FragmentAlertsetBinding) binding).stLowTempValue.setLeftTextColor(ContextCompat.getColor(getContext(), R.color.gray));
            ((FragmentAlertsetBinding) binding).stLowTempValue.setRightTextColor(ContextCompat.getColor(getContext(), R.color.gray));
        } else {
            ((FragmentAlertsetBinding) binding).tvLowTemp.setEnabled(true);
            ((FragmentAlertsetBinding) binding).tvHighTemp.setEnabled(true);
            ((FragmentAlertsetBinding) binding).sbLowTempAlert.setEnabled(true);
            ((FragmentAlertsetBinding) binding).sbHighTempAlert.setEnabled(true);
            ((FragmentAlertsetBinding) binding).stHighTempValue.setLeftTextColor(ContextCompat.getColor(getContext(), R.color.white));
            ((FragmentAlertsetBinding) binding).stHighTempValue.setRightTextColor(ContextCompat.getColor(getContext(), R.color.white));
            ((FragmentAlertsetBinding) binding).stLowTempValue.setLeftTextColor(ContextCompat.getColor(getContext(), R.color.white));
            ((FragmentAlertsetBinding) binding).stLowTempValue.setRightTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }


    }

    @Override
    public void initViewObservable() {
        //高温报警
        viewModel.uc.stHighTempValueClickEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The row is merely grey in this mode, so the tap is dropped here to keep the
                // thresholds read-only; the event's Boolean payload is never used.
                if (mmkv.getBoolean("isHumanTempMeaOpen", false)) {
                    return;
                }
                // The title names the current display unit and the field starts from the displayed
                // value; the remaining arguments go to DialogUtil as given.
                DialogUtil.showRangeEditDialog(getActivity(), getResources().getString(R.string.alarm_high_threshold) + "("+ BaseTempUtil.getCurrentTempUnitStr() +")", highTempValueWithUnit,
                        "-10",
                        "550",
                        "0.0",
                        true, new DialogUtil.OnEditDialogClickListener() {
                            @Override
                            public void onSureClickListener(String value) {
                                // High must be strictly above low, compared in the display unit.
                                // With low "10.0", entering "10.0" fails (10.0 >= 10.0), shows a
                                // toast and leaves both row and MMKV unchanged, while "10.1"
                                // passes. Float.parseFloat throws on non-numeric text.
                                if (Float.parseFloat(lowTempValueWithUnit) >= Float.parseFloat(value)) {
                                    ToastUtils.showShort(getContext().getString(R.string.high_alarm_less_than_low_alarm));
                                    return;
                                }

                                // The display string is updated before saving, so the next
                                // cross-check and the next dialog see the new value without
                                // waiting for init().
                                highTempValueWithUnit = value;
                                ((FragmentAlertsetBinding) binding).stHighTempValue.setRightString(value + BaseTempUtil.getCurrentTempUnitStr());

                                // Converts the entered value using the unit stored under TEMP_UNIT
                                // (Celsius when unset), with the Celsius name as the last
                                // argument. This matches init(), which reads the stored figure
                                // back under the Celsius name.
                                String temp = BaseTempUtil.dealTempWithUnit(mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString()), value, TempUnit.UNITC.toString());
                                mmkv.encode("ALERT_HIGH_TEMP_VALUE", Float.parseFloat(temp));
                            }

                            @Override
                            public void onCancelClickListener() {

                            }
                        });
            }
        });

        //低温报警
        viewModel.uc.stLowTempValueClickEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (mmkv.getBoolean("isHumanTempMeaOpen", false)) {
                    return;
                }
                DialogUtil.showRangeEditDialog(getActivity(), getResources().getString(R.string.alarm_low_threshold) + "("+BaseTempUtil.getCurrentTempUnitStr()+")", lowTempValueWithUnit,
                        "-10",
                        "550",
                        "0.0",
                        true, new DialogUtil.OnEditDialogClickListener() {
                            @Override
                            public void onSureClickListener(String value) {
                                // Mirror of the high check: low must be strictly below high, so a
                                // value equal to the high threshold is refused with a toast and
                                // nothing is saved.
                                if (Float.parseFloat(value) >= Float.parseFloat(highTempValueWithUnit)) {
                                    ToastUtils.showShort(getContext().getString(R.string.low_alarm_more_than_high_alarm));
                                    return;
                                }

                                lowTempValueWithUnit = value;
                                ((FragmentAlertsetBinding) binding).stLowTempValue.setRightString(value + BaseTempUtil.getCurrentTempUnitStr());

                                // Stored the same way as the high threshold, so both keys hold
                                // figures in the same unit.
                                String temp = BaseTempUtil.dealTempWithUnit(mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString()), value, TempUnit.UNITC.toString());
                                mmkv.encode("ALERT_LOW_TEMP_VALUE", Float.parseFloat(temp));
                            }

                            @Override
                            public void onCancelClickListener() {

                            }
                        });

            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Toggles are told apart by view id and saved immediately; a call from any other button is
        // ignored.
        if (compoundButton.getId() == R.id.sbHighTempAlert) {
            mmkv.encode("ALERT_HIGH_TEMP_SWITCH", b);
        } else if (compoundButton.getId() == R.id.sbLowTempAlert) {
            mmkv.encode("ALERT_LOW_TEMP_SWITCH", b);
        }
    }
}
