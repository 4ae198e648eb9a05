/*
 * Shows one custom temperature-correction preset as a row (label, correction temperature,
 * distance, radiation value) and lets the user select, rename, edit or delete it. setData binds a
 * bean and the index of the selected preset, and onClick dispatches by view id. Every edit reloads
 * the preset list stored as JSON under "tempCustomJson" in the default MMKV store, patches the
 * entry whose index matches the bound bean, writes the whole list back and then calls the listener
 * so the host can refresh. While "isHumanTempMeaOpen" is true, the row shows fixed values and
 * every action except renaming returns at once.
 */
package com.dalvitro.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.bean.TempCorrectItemBean;
import com.dalvitro.baselibrary.global.TempUnit;
import com.dalvitro.baselibrary.util.BaseTempUtil;
import com.dalvitro.baselibrary.util.DialogUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * setData must run before any click reaches this view, because every click branch reads
 * tempCorrectItemBean and each confirmed action calls onTempCustomItemClickListener.
 */
public class TemperatureCorrectItem extends LinearLayout implements View.OnClickListener {

    private Context context;
    private RelativeLayout rlLabel;
    private TextView tvDef;
    private ImageView iv_select;
    private ImageView tvDel;
    private RelativeLayout rl_def_temp;
    private TextView tv_temp_descript;
    private TextView tv_def_temp;
    private RelativeLayout rl_def_distance;
    private TextView tv_def_distance;
    private RelativeLayout rl_def_radiation;
    private TextView tv_def_radiation;
    private TempCorrectItemBean tempCorrectItemBean;
    /**
     * Index of the selected preset as given to setData. It picks the check-box icon, and on delete
     * it decides whether the stored selection is cleared. It is not re-read from MMKV, so it goes
     * stale until setData runs again.
     */
    private int tempCorrSelect;
    private String defTempWithUnitDecript;
    private OnTempCustomItemClickListener onTempCustomItemClickListener;
    /**
     * Shared key-value store. This view reads "isHumanTempMeaOpen", "tempCustomJson" and
     * "TEMP_UNIT", and writes "tempCorrSelect", "AmbientTemperature", "distance",
     * "radiationIndexValue" and "tempCustomJson".
     */
    private MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Working copy that each confirm callback reloads from "tempCustomJson". If the stored JSON is
     * null or empty, it keeps whatever the last load left, which is empty at first. In that case
     * the search loop matches nothing and that same list is written back.
     */
    private List<TempCorrectItemBean> tempCorrectItemBeanList = new ArrayList<>();

    public TemperatureCorrectItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate the item layout into this view.
        inflater.inflate(R.layout.layout_temperature_correct_item, this);


        // These lookups only work after the inflate above, because inflating with this view as
        // root makes the layout's children children of this LinearLayout.
        rlLabel = (RelativeLayout) findViewById(R.id.rlLabel);
        rlLabel.setOnClickListener(this);
        tvDef = (TextView) findViewById(R.id.tvDef);
        tvDef.setOnClickListener(this);
        // iv_select only displays the selection state and gets no click listener. The label row,
        // the label text, the delete icon and the three value rows all route to onClick.
        iv_select = (ImageView) findViewById(R.id.iv_select);
        tvDel = (ImageView) findViewById(R.id.tvDel);
        tvDel.setOnClickListener(this);
        rl_def_temp = (RelativeLayout) findViewById(R.id.rl_def_temp);
        tv_temp_descript = (TextView) findViewById(R.id.tv_temp_descript);
        tv_def_temp = (TextView) findViewById(R.id.tv_def_temp);
        rl_def_temp.setOnClickListener(this);
        rl_def_distance = (RelativeLayout) findViewById(R.id.rl_def_distance);
        tv_def_distance = (TextView) findViewById(R.id.tv_def_distance);
        rl_def_distance.setOnClickListener(this);
        rl_def_radiation = (RelativeLayout) findViewById(R.id.rl_def_radiation);
        tv_def_radiation = (TextView) findViewById(R.id.tv_def_radiation);
        rl_def_radiation.setOnClickListener(this);
    }



    /**
     * Binds the bean to the row. It stores the selection index and listener for later clicks, then
     * fills each text field from the bean, or from fixed values in human-measurement mode.
     */
    public void setData(TempCorrectItemBean tempCorrectItemBean, int tempCorrSelect, String defTempWithUnitDecript, OnTempCustomItemClickListener onTempCustomItemClickListener) {
        this.tempCorrectItemBean = tempCorrectItemBean;
        this.tempCorrSelect = tempCorrSelect;
        this.defTempWithUnitDecript = defTempWithUnitDecript;
        this.onTempCustomItemClickListener = onTempCustomItemClickListener;
        tvDef.setText(tempCorrectItemBean.getLabel());
        // The header shows the unit string from BaseTempUtil, so the temperature label follows the
        // current display unit.
        tv_temp_descript.setText(getResources().getString(R.string.correction_temperature) + "(" + BaseTempUtil.getCurrentTempUnitStr() + ")");
        tv_def_distance.setText(tempCorrectItemBean.getTemCorrdist());
        // In human-measurement mode the row shows 25.00, 0.98 and 0.75 and disables the fields,
        // whatever the bean holds. The bean and the stored list stay unchanged.
        if (mmkv.getBoolean("isHumanTempMeaOpen", false)){
            tv_def_temp.setText(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), String.valueOf(25.00f)));
            tv_def_radiation.setText(String.valueOf(0.98f));
            tv_def_distance.setText(String.valueOf(0.75f));
            tv_def_radiation.setEnabled(false);
            tv_def_temp.setEnabled(false);
            tv_def_distance.setEnabled(false);
        }else {
            // The bean's temperature is passed with TempUnit.UNITC as its unit, so
            // dealTempWithUnit formats it for display.
            tv_def_temp.setText(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), tempCorrectItemBean.getTemCorrTemp()));
            tv_def_radiation.setText(tempCorrectItemBean.getTemCorrradi());
            tv_def_distance.setText(tempCorrectItemBean.getTemCorrdist());
            tv_def_radiation.setEnabled(true);
            tv_def_temp.setEnabled(true);
            tv_def_distance.setEnabled(true);
        }

        // Preset indices identify items; the list position is not used. Example: with
        // tempCorrSelect 2, only the row whose bean index is 2 shows the filled box.
        if (tempCorrectItemBean.getIndex() == tempCorrSelect) {
            iv_select.setImageResource(R.mipmap.baseline_check_box_white_24);
        } else {
            iv_select.setImageResource(R.mipmap.baseline_check_box_outline_blank_white_24);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap on the label row makes this preset active by copying its values into the separate
        // MMKV keys that other code reads.
        if (v.getId() == R.id.rlLabel) {
            if (mmkv.getBoolean("isHumanTempMeaOpen", false)){
                return;
            }
            LogUtils.i("tempCorrSelect = " + tempCorrectItemBean.getIndex() + "tempture=" + tempCorrectItemBean.getTemCorrTemp() + " distance=" + tempCorrectItemBean.getTemCorrdist() + " radiationIndexValue=" + tempCorrectItemBean.getTemCorrradi());
            // All four keys are written before the event is posted, so any receiver that reads
            // MMKV on "TPD_PARAS_CHANGE" sees the new values.
            mmkv.encode("tempCorrSelect", tempCorrectItemBean.getIndex());
            mmkv.encode("AmbientTemperature", tempCorrectItemBean.getTemCorrTemp());
            mmkv.encode("distance", tempCorrectItemBean.getTemCorrdist());
            mmkv.encode("radiationIndexValue", tempCorrectItemBean.getTemCorrradi());
            LiveEventBus.get("TPD_PARAS_CHANGE").post(true);
            onTempCustomItemClickListener.onItemClick();
        } else if (v.getId() == R.id.tvDef) {
            // Renaming has no human-measurement check, so it stays possible while the other
            // actions are blocked.
            DialogUtil.showEditLabelDialog(context, getResources().getString(R.string.correction_label_edit), tempCorrectItemBean.getLabel(), new DialogUtil.OnEditDialogClickListener() {
                @Override
                public void onSureClickListener(String content) {
                    tvDef.setText(content);
                    // The list is reloaded on each confirm rather than kept from setData, so edits
                    // made through other rows since then are not overwritten.
                    String tempCustomJSON = mmkv.decodeString("tempCustomJson", null);
                    if (tempCustomJSON != null && !StringUtils.isEmpty(tempCustomJSON)) {
                        tempCorrectItemBeanList = (List<TempCorrectItemBean>) new Gson().fromJson(tempCustomJSON, new TypeToken<List<TempCorrectItemBean>>() {
                        }.getType());
                    }
                    // Finds the first entry with the same index. If none matches, nothing changes,
                    // but the list is still rewritten.
                    for (int i = 0; i < tempCorrectItemBeanList.size(); i++) {
                        if (tempCorrectItemBeanList.get(i).getIndex() == tempCorrectItemBean.getIndex()) {
                            tempCorrectItemBeanList.get(i).setLabel(content);
                            break;
                        }
                    }
                    // Only the stored list changes, not the bound bean, which is a separate
                    // object. The listener call lets the host rebind rows with fresh data.
                    mmkv.encode("tempCustomJson", new Gson().toJson(tempCorrectItemBeanList));
                    onTempCustomItemClickListener.onItemClick();
                }

                @Override
                public void onCancelClickListener() {

                }
            });
        } else if (v.getId() == R.id.tvDel) {
            if (mmkv.getBoolean("isHumanTempMeaOpen", false)){
                return;
            }
            showTempDefReset(context, tempCorrectItemBean);

        } else if (v.getId() == R.id.rl_def_temp) {
            if (mmkv.getBoolean("isHumanTempMeaOpen", false)){
                return;
            }
            // The dialog starts from the stored temperature shown in the current unit. The bounds
            // "-10" and "55" and the pattern "0.0" are passed as strings.
            DialogUtil.showRangeEditDialog(context, getResources().getString(R.string.correction_temperature) + "(" + BaseTempUtil.getCurrentTempUnitStr() + ")",
                    BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), tempCorrectItemBean.getTemCorrTemp()), "-10", "55", "0.0",true, new DialogUtil.OnEditDialogClickListener() {
                        @Override
                        public void onSureClickListener(String content) {
                            tv_def_temp.setText(content);
                            String tempCustomJSON = mmkv.decodeString("tempCustomJson", null);
                            if (tempCustomJSON != null && !StringUtils.isEmpty(tempCustomJSON)) {
                                tempCorrectItemBeanList = (List<TempCorrectItemBean>) new Gson().fromJson(tempCustomJSON, new TypeToken<List<TempCorrectItemBean>>() {
                                }.getType());
                            }
                            for (int i = 0; i < tempCorrectItemBeanList.size(); i++) {
                                if (tempCorrectItemBeanList.get(i).getIndex() == tempCorrectItemBean.getIndex()) {
                                    // The entered text is read in the unit stored under
                                    // "TEMP_UNIT" (Celsius if unset) and converted with UNITC as
                                    // the target unit before storing. The list therefore keeps
                                    // temperatures in the same form that setData and the label-row
                                    // tap expect.
                                    tempCorrectItemBeanList.get(i).setTemCorrTemp(BaseTempUtil.dealTempWithUnit(mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString()), content, TempUnit.UNITC.toString()));
                                    break;
                                }
                            }
                            mmkv.encode("tempCustomJson", new Gson().toJson(tempCorrectItemBeanList));
                            onTempCustomItemClickListener.onItemClick();
                        }

                        @Override
                        public void onCancelClickListener() {

                        }
                    });
        } else if (v.getId() == R.id.rl_def_distance) {
            if (mmkv.getBoolean("isHumanTempMeaOpen", false)){
                return;
            }
            // Distance is limited to 0.25–5 by the dialog and stored exactly as entered, with no
            // unit conversion.
            DialogUtil.showRangeEditDialog(context, getResources().getString(R.string.correction_distance), tempCorrectItemBean.getTemCorrdist(), "0.25", "5", "0.00",false, new DialogUtil.OnEditDialogClickListener() {
                @Override
                public void onSureClickListener(String content) {
                    tv_def_distance.setText(content);
                    String tempCustomJSON = mmkv.decodeString("tempCustomJson", null);
                    if (tempCustomJSON != null && !StringUtils.isEmpty(tempCustomJSON)) {
                        tempCorrectItemBeanList = (List<TempCorrectItemBean>) new Gson().fromJson(tempCustomJSON, new TypeToken<List<TempCorrectItemBean>>() {
                        }.getType());
                    }
                    for (int i = 0; i < tempCorrectItemBeanList.size(); i++) {
                        if (tempCorrectItemBeanList.get(i).getIndex() == tempCorrectItemBean.getIndex()) {
                            // Distance is the only field patched here. The label, temperature and
                            // radiation of the matched entry keep their stored values.
                            tempCorrectItemBeanList.get(i).setTemCorrdist(content);
                            break;
                        }
                    }
                    mmkv.encode("tempCustomJson", new Gson().toJson(tempCorrectItemBeanList));
                    onTempCustomItemClickListener.onItemClick();
                }

                @Override
                public void onCancelClickListener() {

                }
            });
        } else if (v.getId() == R.id.rl_def_radiation) {
            if (mmkv.getBoolean("isHumanTempMeaOpen", false)){
                return;
            }
            // The radiation value is limited to 0.01–1.00 and, like distance, stored as the
            // entered string.
            DialogUtil.showRangeEditDialog(context, getResources().getString(R.string.correction_radiation), tempCorrectItemBean.getTemCorrradi(), "0.01", "1.00", "0.00",false, new DialogUtil.OnEditDialogClickListener() {
                @Override
                public void onSureClickListener(String content) {
                    tv_def_radiation.setText(content);
                    String tempCustomJSON = mmkv.decodeString("tempCustomJson", null);
                    if (tempCustomJSON != null && !StringUtils.isEmpty(tempCustomJSON)) {
                        tempCorrectItemBeanList = (List<TempCorrectItemBean>) new Gson().fromJson(tempCustomJSON, new TypeToken<List<TempCorrectItemBean>>() {
                        }.getType());
                    }
                    for (int i = 0; i < tempCorrectItemBeanList.size(); i++) {
                        if (tempCorrectItemBeanList.get(i).getIndex() == tempCorrectItemBean.getIndex()) {
                            tempCorrectItemBeanList.get(i).setTemCorrradi(content);
                            break;
                        }
                    }
                    mmkv.encode("tempCustomJson", new Gson().toJson(tempCorrectItemBeanList));
                    onTempCustomItemClickListener.onItemClick();
                }

                @Override
                public void onCancelClickListener() {

                }
            });
        }
    }

    /**
     * Ask for confirmation, then delete this custom correction item
     * @param context
     * @param tempCorrectItemBean
     */
    private void showTempDefReset(Context context, TempCorrectItemBean tempCorrectItemBean) {
        // The dialog title is the preset's label. Nothing changes unless the user confirms.
        DialogUtil.showNoticeDialog(context, tempCorrectItemBean.getLabel(), context.getString(R.string.correction_custom_del), new DialogUtil.OnNoticeDialogClickListener() {
            @Override
            public void onSureClickListener() {
                String tempCustomJSON = mmkv.decodeString("tempCustomJson", null);
                if (tempCustomJSON != null && !StringUtils.isEmpty(tempCustomJSON)) {
                    tempCorrectItemBeanList = (List<TempCorrectItemBean>) new Gson().fromJson(tempCustomJSON, new TypeToken<List<TempCorrectItemBean>>() {
                    }.getType());
                }
                for (int i = 0; i < tempCorrectItemBeanList.size(); i++) {
                    if (tempCorrectItemBeanList.get(i).getIndex() == tempCorrectItemBean.getIndex()) {
                        // The comparison uses the tempCorrSelect captured in setData. Example:
                        // with tempCorrSelect 3, deleting preset 3 writes -1 so no preset stays
                        // selected, while deleting preset 2 leaves the stored selection at 3.
                        if (tempCorrectItemBeanList.get(i).getIndex() == tempCorrSelect) {
                            mmkv.encode("tempCorrSelect", -1);
                        }
                        // The loop breaks right after the removal, so it never steps over the
                        // entries shifted down by remove.
                        tempCorrectItemBeanList.remove(i);
                        break;
                    }
                }
                // The shortened list is saved before the listener runs, so a host that reloads
                // "tempCustomJson" no longer sees the deleted preset.
                mmkv.encode("tempCustomJson", new Gson().toJson(tempCorrectItemBeanList));
                onTempCustomItemClickListener.onItemClick();
                // The toast uses the bound bean's label, which is still set on the bean even after
                // the matching list entry is removed.
                ToastUtils.showShort(tempCorrectItemBean.getLabel() + " " + getResources().getString(R.string.correction_custom_del_success));
            }

            @Override
            public void onCancelClickListener() {

            }
        });
    }

    /**
     *温度校正自定义项点击监听
     *Temperature correction custom item click monitoring
     */
    public interface OnTempCustomItemClickListener {
        /**
         * Called with no arguments after each confirmed select, rename, edit or delete. The host
         * must read MMKV itself to find out what changed.
         */
        void onItemClick();
    }
}
