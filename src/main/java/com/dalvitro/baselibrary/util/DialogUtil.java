/*
 * Builds and shows the app's modal dialogs: one loading spinner kept in a static field, plus
 * confirm, edit and range-input dialogs that are created fresh on every call. Each builder
 * inflates a layout, fills in the title and text, centres the window, shows it, and only then
 * wires the button clicks. The clicks report back through one of three callback interfaces
 * declared at the end. The temperature editors read the display unit from default MMKV and, on
 * confirm, may write values back to MMKV and post a TPD_PARAS_CHANGE event through LiveEventBus.
 * showLoadingDialog and cancelLoadingDialog share the static spinner and are meant to be called in
 * pairs.
 */
package com.dalvitro.baselibrary.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.global.TempUnit;
import com.dalvitro.baselibrary.widget.DecimalEditText;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DialogUtil {
    /**
     * The single spinner shared by showLoadingDialog and cancelLoadingDialog. It stays bound to
     * the context it was built with until cancelLoadingDialog clears it, so a second show from
     * another Activity reuses the first Activity's instance.
     */
    private static ZLoadingDialog dialog;


    public static void showLoadingDialog(Context activity) {
        LogUtils.i("ViewUtils->createLoadingDialog");
        // The context must be an Activity, or the cast throws. For a finishing Activity nothing is
        // shown and no instance is created or cached.
        if (null == activity || ((Activity) activity).isFinishing()) {
            return;
        }
        // The instance is reused until it is cancelled, so repeated shows do not stack spinners;
        // the builder settings below are applied again on each call.
        if (dialog == null) {
            dialog = new ZLoadingDialog(activity);
        }

        dialog.setCanceledOnTouchOutside(false);
        // Any exception from configuring or showing is printed and swallowed, so the caller is not
        // told of a failed show and the cached instance stays in place.
        try {
            dialog.setLoadingBuilder(Z_TYPE.CIRCLE)//设置类型
                    .setLoadingColor(activity.getColor(R.color.white))//颜色
                    .setHintText(activity.getString(R.string.picture_loading))
                    .setHintTextSize(16) // 设置字体大小
                    .setHintTextColor(Color.GRAY)  // 设置字体颜色
                    .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                    .setDialogBackgroundColor(activity.getColor(R.color.loading_view_bg)) // 设置背景色
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no spinner is cached. The field is cleared even if dismiss throws, so the
     * next show builds a fresh instance for its own context.
     */
    public static void cancelLoadingDialog() {
        LogUtils.i("ViewUtils->cancelLoadingDialog");
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog = null;
        }
    }

    /**
     * 提示窗口
     * Either button dismisses the dialog.
     */
    public static Dialog showNoticeDialog(Context context, String title, String content,
                                          OnNoticeDialogClickListener onDialogClickListener) {
        // A new Dialog is made on each call and handed back to the caller, who may dismiss it; the
        // static spinner is not involved.
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_delete, null);

        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_title.setText(title);

        // The content view is forced visible with black text, whatever the layout declares.
        tv_content.setVisibility(View.VISIBLE);
        tv_content.setTextColor(context.getColor(R.color.black));
        tv_content.setText(content);

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The attributes are read and written back unchanged, so the window keeps the size its
        // style and layout give it, unlike showThreeBtnDialog, which sets a width.
        WindowManager.LayoutParams lps = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        window.setAttributes(lps);
        // An outside touch or the back key closes the dialog without calling either callback, so a
        // caller cannot count on getting one.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss; with a null listener the button just closes
                // the dialog.
                if (onDialogClickListener != null)
                    onDialogClickListener.onSureClickListener();
                dialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null)
                    onDialogClickListener.onCancelClickListener();
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Three-button variant: confirm, cancel and replace each call their own callback and then
     * dismiss. Cancelling by outside touch or back calls none of them.
     */
    public static Dialog showThreeBtnDialog(Context context, String title, OnSaveOrReplaceClickListener onDialogClickListener) {
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_save_or_new, null);

        TextView yesTv = view.findViewById(R.id.tv_ok);
        TextView cancelTv = view.findViewById(R.id.tv_cancel);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView replaceTv = view.findViewById(R.id.tv_replace);
        tv_title.setText(title);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lps = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The width is 90% of the screen width in pixels, truncated to int; on a 1080-pixel-wide
        // display, 1080 * 0.9 gives 972.
        lps.width = ((int) (dm.widthPixels * 0.9));
        window.setAttributes(lps);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        yesTv.setOnClickListener((v) -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onSureClickListener();
            }
            dialog.dismiss();
        });

        cancelTv.setOnClickListener((v) -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onCancelClickListener();
            }
            dialog.dismiss();
        });

        replaceTv.setOnClickListener((v) -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onReplaceClickListener();
            }
            dialog.dismiss();
        });

        return dialog;
    }

    /**
     * Tags passed as TEMP_CORRECT_TAG to showTempCorrectEdit. They choose which quantity, range
     * and MMKV key it uses. It compares them with equals, so the string content matters, not which
     * constant is passed.
     */
    public static final String TEMP_CORRECT_TAG_TEMP = "TEMP_CORRECT_TAG_TEMP";
    public static final String TEMP_CORRECT_TAG_DIST = "TEMP_CORRECT_TAG_DIST";
    public static final String TEMP_CORRECT_TAG_RADI = "TEMP_CORRECT_TAG_RADI";
    public static final String TEMP_CORRECT_TAG_LABEL = "TEMP_CORRECT_TAG_LABEL";
    public static final String TEMP_LOW_ALARM = "TEMP_MIX_ALARM";
    public static final String TEMP_MIX_ALARM = "TEMP_MIX_ALARM";

    /**
     * Edit a temperature value, showing the given hint.
     */
    public static Dialog showEditTempDialog(Context context, String title, String content, String hint,
                                            OnEditDialogClickListener onDialogClickListener) {
        // A plain text editor with no range or numeric check; the confirm callback gets whatever
        // was typed, trimmed.
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_temp, null);

        TextView tv_title = view.findViewById(R.id.tv_title);
        EditText tv_content = view.findViewById(R.id.tv_content);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_title.setText(title);
        tv_content.setHint(hint);
        tv_content.setText(content);
        tv_content.requestFocus();
        // Puts the cursor after the prefilled text, so typing appends to it instead of inserting
        // at the start.
        tv_content.setSelection(tv_content.getText().length());
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lps = window.getAttributes();
        window.setAttributes(lps);
        dialog.setCanceledOnTouchOutside(true);
        // setCancelable(false) comes after setCanceledOnTouchOutside, so neither the back key nor
        // an outside touch closes this dialog; the user leaves through the buttons.
        dialog.setCancelable(false);
        dialog.show();

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed and possibly empty text goes to the callback unchecked.
                String input = tv_content.getText().toString().trim();
                if (onDialogClickListener != null)
                    onDialogClickListener.onSureClickListener(input);
                dialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null)
                    onDialogClickListener.onCancelClickListener();
                dialog.dismiss();
            }
        });

        return dialog;
    }


    /**
     * Modify label
     */
    public static void showEditLabelDialog(Context context, String title, String content,
                                           OnEditDialogClickListener onDialogClickListener) {
        // Returns nothing, so the caller has no handle to dismiss this dialog; only its own
        // buttons close it.
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_label, null);

        TextView tv_title = view.findViewById(R.id.tv_title);
        EditText tv_content = view.findViewById(R.id.tv_content);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_content.requestFocus();
        tv_content.setSelection(tv_content.getText().length());
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lps = window.getAttributes();
        window.setAttributes(lps);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.show();

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = tv_content.getText().toString().trim();

                if (onDialogClickListener != null)
                    onDialogClickListener.onSureClickListener(input);
                dialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null)
                    onDialogClickListener.onCancelClickListener();
                dialog.dismiss();
            }
        });


    }

    /**
     * Overload that limits input length and returns the Dialog, because the confirm handler below
     * does not close it.
     */
    public static Dialog showEditLabelDialog(Context context, String title, String content,
                                           int max_length, OnEditDialogClickListener onDialogClickListener) {
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_label, null);

        TextView tv_title = view.findViewById(R.id.tv_title);
        EditText tv_content = view.findViewById(R.id.tv_content);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_content.requestFocus();
        tv_content.setSelection(tv_content.getText().length());
        // setFilters replaces any filters declared in the layout, so both the length limit and
        // EditInputFilter must be listed here.
        InputFilter inputFilter = new LengthFilterUtil(max_length);
        InputFilter[] inputFilters ={inputFilter,new EditInputFilter()};
        tv_content.setFilters(inputFilters);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lps = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The width is 90% of the screen width in pixels, as in showThreeBtnDialog.
        lps.width = ((int) (dm.widthPixels * 0.9));
        window.setAttributes(lps);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.show();

        // The confirm button leaves dismissing to the caller
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input still reaches the callback; any validation and the dismiss go
                // through the returned Dialog.
                String input = tv_content.getText().toString().trim();
                if (onDialogClickListener != null)
                    onDialogClickListener.onSureClickListener(input);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null)
                    onDialogClickListener.onCancelClickListener();
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Modify ambient temperature, distance or radiation.
     * When isSaveMMKV is set the value is also stored and a parameter change event is posted.
     */
    public static Dialog showTempCorrectEdit(Context context, String title, String content, String hint, String TEMP_CORRECT_TAG,
                                           boolean isSaveMMKV, OnEditDialogClickListener onDialogClickListener) {
        // Builds a DecimalEditText editor whose allowed range and hint depend on the tag, the
        // stored unit and whether human temperature measurement is on.
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_temp, null);

        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_title = view.findViewById(R.id.tv_title);
        DecimalEditText tv_content = view.findViewById(R.id.tv_content);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_content.requestFocus();
        tv_content.setSelection(tv_content.getText().length());
        MMKV mmkv = MMKV.defaultMMKV();
        // The unit defaults to the Celsius string when nothing is stored. The Celsius bounds below
        // are converted only for the Fahrenheit and Kelvin strings; any other value keeps them in
        // Celsius.
        String unit = mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lps = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        window.setAttributes(lps);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        // Read once when the dialog opens, so changing this setting while the dialog is up does
        // not change its range.
        boolean open = mmkv.getBoolean("isHumanTempMeaOpen", false);
        // TEMP tag: the bounds are 20 to 30 °C with human measurement on and -10 to 60 °C
        // otherwise. They are converted to the display unit as strings, so the hint shows the same
        // text the range is parsed from.
        if(TEMP_CORRECT_TAG_TEMP.equals(TEMP_CORRECT_TAG)){
            if(open){
                String minStr = "20";
                String maxStr = "30";

                if(!unit.equals(TempUnit.UNITC.toString())) {
                    if (unit.equals(TempUnit.UNITF.toString())) {
                        minStr =  BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), "20", TempUnit.UNITF.toString());
                        maxStr =  BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), "30", TempUnit.UNITF.toString());
                    } else if (unit.equals(TempUnit.UNITK.toString())) {
                        minStr =  BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), "20", TempUnit.UNITK.toString());
                        maxStr =  BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), "30", TempUnit.UNITK.toString());
                    }
                }

                // The float range is parsed from the same strings, so a converted bound that is
                // not a number would throw here.
                tv_content.setRange(Float.parseFloat(minStr), Float.parseFloat(maxStr));

                tv_content.setHint(String.format(Locale.US,context.getString(R.string.input_range), minStr, maxStr));
            }else{
                String minStr = "-10";
                String maxStr = "60";

                if(!unit.equals(TempUnit.UNITC.toString())) {
                    if (unit.equals(TempUnit.UNITF.toString())) {
                        minStr =  BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), "-10", TempUnit.UNITF.toString());
                        maxStr =  BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), "60", TempUnit.UNITF.toString());
                    } else if (unit.equals(TempUnit.UNITK.toString())) {
                        minStr =  BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), "-10", TempUnit.UNITK.toString());
                        maxStr =  BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), "60", TempUnit.UNITK.toString());
                    }
                }

                tv_content.setRange(Float.parseFloat(minStr), Float.parseFloat(maxStr));

                tv_content.setHint(String.format(Locale.US,context.getString(R.string.input_range), minStr, maxStr));
            }
        }else if(TEMP_CORRECT_TAG_DIST.equals(TEMP_CORRECT_TAG)){
            // Distance has no unit conversion; its range is 0.25 to 5 whatever the temperature
            // unit.
            String minStr = "0.25";
            String maxStr = "5";

            tv_content.setRange(Float.parseFloat(minStr), Float.parseFloat(maxStr));

            tv_content.setHint(String.format(Locale.US,context.getString(R.string.input_range), minStr, maxStr));
        }else if(TEMP_CORRECT_TAG_RADI.equals(TEMP_CORRECT_TAG)){
            // Radiation gets the 0.01 to 1 range only when human measurement is off; when it is
            // on, no range or hint is set.
            if(!open){
                String minStr = "0.01";
                String maxStr = "1";

                tv_content.setRange(Float.parseFloat(minStr), Float.parseFloat(maxStr));

                tv_content.setHint(String.format(Locale.US,context.getString(R.string.input_range), minStr, maxStr));
            }
        }

        // A one-element array, so the anonymous click listener can set the flag. It is created per
        // dialog and is not reset between clicks.
        Boolean[] tpd_para_hanged = {false};
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_content.clearFocus();
                String input = tv_content.getText().toString().trim();
                // Empty input shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.showShort(R.string.radiation_message);
                } else {
                    // Each failed check returns early with its own toast and leaves the dialog
                    // open for correction. Both checks run before parseFloat, so it is not reached
                    // with text that failed them.
                    if (!BaseTempUtil.isNumeric(input)) {
                        ToastUtils.showShort(R.string.ivalid_message);
                        return;
                    }
                    if(!BaseTempUtil.digitalLength(input)){
                        ToastUtils.showShort(R.string.correction_digital_length);
                        return;
                    }
                    // The value is reformatted through the shared decimalFormat000 formatter, so
                    // the callback and MMKV receive that form and not the raw text.
                    input = DecimalFormatUtils.getInstance().decimalFormat000.format(Float.parseFloat(input));
                    // The listener is called without a null check on every branch here, so this
                    // dialog needs a non-null listener.
                    if (TEMP_CORRECT_TAG_TEMP.equals(TEMP_CORRECT_TAG)){
                        float temp = Float.valueOf(input);
                        // In Celsius the value is stored as entered. In Fahrenheit or Kelvin the
                        // callback gets the value in that unit, while AmbientTemperature is stored
                        // converted to Celsius. With any other unit string nothing happens and the
                        // dialog stays open.
                        if(unit.equals(TempUnit.UNITC.toString())){
                            onDialogClickListener.onSureClickListener(input);
                            if(isSaveMMKV) {
                                mmkv.encode("AmbientTemperature", input);
                                tpd_para_hanged[0] = true;
                            }
                            dialog.dismiss();
                        }else if(unit.equals(TempUnit.UNITF.toString())){
                            onDialogClickListener.onSureClickListener(input);
                            if(isSaveMMKV) {
                                mmkv.encode("AmbientTemperature",  BaseTempUtil.dealTempWithUnit(TempUnit.UNITF.toString(),
                                        input, TempUnit.UNITC.toString()));
                                tpd_para_hanged[0] = true;
                            }
                            dialog.dismiss();
                        }else if(unit.equals(TempUnit.UNITK.toString())){
                            onDialogClickListener.onSureClickListener(input);
                            if(isSaveMMKV) {
                                mmkv.encode("AmbientTemperature",  BaseTempUtil.dealTempWithUnit(TempUnit.UNITK.toString(), input, TempUnit.UNITC.toString()));
                                tpd_para_hanged[0] = true;
                            }
                            dialog.dismiss();
                        }
                    }else if(TEMP_CORRECT_TAG_DIST.equals(TEMP_CORRECT_TAG)){
                        // Distance and radiation are stored as given, under their own keys, and
                        // the dialog closes after the callback.
                        onDialogClickListener.onSureClickListener(input);
                        if(isSaveMMKV) {
                            mmkv.encode("distance", input);
                            tpd_para_hanged[0] = true;
                        }
                        dialog.dismiss();
                    }else if(TEMP_CORRECT_TAG_RADI.equals(TEMP_CORRECT_TAG)){
                        onDialogClickListener.onSureClickListener(input);
                        if(isSaveMMKV) {
                            mmkv.encode("radiationIndexValue", input);
                            tpd_para_hanged[0] = true;
                        }
                        dialog.dismiss();
                    }
                    // Posted only when a value was written to MMKV, so with isSaveMMKV false the
                    // event never fires.
                    if(tpd_para_hanged[0]){
                        LiveEventBus.get("TPD_PARAS_CHANGE").post(true);
                    }
                }

            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, like the confirm path, so a null listener fails
                // here.
                onDialogClickListener.onCancelClickListener();
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Camera overexposure dialog
     */
    public static Dialog showAvoidOverexposureDialog(Context context, OnNoticeDialogClickListener onDialogClickListener) {
        // Same layout and behaviour as showNoticeDialog, but the title and text come from fixed
        // resources instead of arguments.
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_avoid_overexposure, null);

        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_title.setText(context.getResources().getString(R.string.avoid_overexposure_title));

        tv_content.setVisibility(View.VISIBLE);
        tv_content.setTextColor(context.getColor(R.color.black));
        tv_content.setText(context.getResources().getString(R.string.avoid_overexposure_content));

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lps = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        window.setAttributes(lps);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null)
                    onDialogClickListener.onSureClickListener();
                dialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null)
                    onDialogClickListener.onCancelClickListener();
                dialog.dismiss();
            }
        });

        return dialog;
    }


    /**
     * min and max are bounds given as strings. unitStr is a DecimalFormat pattern used to round
     * the confirmed value. differ says the bounds are in Celsius and should follow the stored
     * unit.
     */
    public static Dialog showRangeEditDialog(Context context, String title, String content, String min, String max, String unitStr, boolean differ, OnEditDialogClickListener onDialogClickListener) {
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_temp, null);

        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_title = view.findViewById(R.id.tv_title);
        DecimalEditText tv_content = view.findViewById(R.id.tv_content);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_content.requestFocus();
        tv_content.setSelection(tv_content.getText().length());

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lps = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        window.setAttributes(lps);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        String minStr = min;
        String maxStr = max;
        // Range values are given in Celsius; convert them to the current unit if requested
        if(differ) {
            String unit = MMKV.defaultMMKV().decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
            if (!unit.equals(TempUnit.UNITC.toString())) {
                if (unit.equals(TempUnit.UNITF.toString())) {
                    // Converted bounds pass through decimalFormat00 and are then parsed again, so
                    // the range and the hint use the same rounded text.
                    minStr = DecimalFormatUtils.getInstance().decimalFormat00.format(Float.parseFloat( BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), minStr, TempUnit.UNITF.toString())));
                    maxStr = DecimalFormatUtils.getInstance().decimalFormat00.format(Float.parseFloat( BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), maxStr, TempUnit.UNITF.toString())));
                } else if (unit.equals(TempUnit.UNITK.toString())) {
                    minStr = DecimalFormatUtils.getInstance().decimalFormat00.format(Float.parseFloat( BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), minStr, TempUnit.UNITK.toString())));
                    maxStr = DecimalFormatUtils.getInstance().decimalFormat00.format(Float.parseFloat( BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), maxStr, TempUnit.UNITK.toString())));
                }
            }
        }

        // With differ false the bounds are used exactly as passed, so they must already be numeric
        // strings in the display unit.
        tv_content.setRange(Float.parseFloat(minStr), Float.parseFloat(maxStr));

        tv_content.setHint(String.format(Locale.US,context.getString(R.string.input_range), minStr, maxStr));
        tv_content.setHintTextColor(Color.GRAY);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_content.clearFocus();
                String input = tv_content.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.showShort(R.string.radiation_message);
                } else {

                    // A new formatter is built on each click from the unitStr pattern, with
                    // HALF_UP rounding and US symbols, so the output always uses '.' as the
                    // decimal separator. For example, pattern 0.0 turns 2.25 into 2.3.
                    final DecimalFormat df = new DecimalFormat(unitStr);
                    DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
                    symbols.setDecimalSeparator('.');
                    df.setRoundingMode(RoundingMode.HALF_UP);
                    df.setDecimalFormatSymbols(symbols);
                    // Non-numeric text only shows a toast and keeps the dialog open. Rounding
                    // applies to the float value, which can differ slightly from the typed decimal.
                    if (!BaseTempUtil.isNumeric(input)) {
                        ToastUtils.showShort(R.string.ivalid_message);
                        return;
                    }
                    String temp = df.format(Float.parseFloat(input));
                    // Avoid showing a negative zero
                    if(temp.equals("-0") || temp.equals("-0.0") || temp.equals("-0.00")){
                        // Formats zero with the same pattern. For example, input -0.04 with
                        // pattern 0.0 formats as -0.0 and is replaced by 0.0.
                        temp = df.format(0f);
                    }
                    // The rounded string, not the typed text, goes to the listener; there is no
                    // null check, so a listener is required.
                    onDialogClickListener.onSureClickListener(temp);

                    dialog.dismiss();
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogClickListener.onCancelClickListener();
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Text editor with a length cap. It opens with all its text selected and the keyboard
     * requested visible. It returns nothing, so only its buttons close it.
     */
    public static void showEditTextDialog(Context context, String title, String content, String hint, int maxLength, OnEditDialogClickListener listener){
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_label, null);

        TextView tv_title = view.findViewById(R.id.tv_title);
        EditText tv_content = view.findViewById(R.id.tv_content);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_content.requestFocus();
        tv_content.setSelection(tv_content.getText().length());
        tv_content.setHint(hint);
        // selectAll runs after setSelection, so the text ends up fully selected and the first
        // keystroke replaces it.
        tv_content.setSelectAllOnFocus(true);
        tv_content.selectAll();
        // Set on the window before show, so the soft keyboard is requested as the dialog opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // EditInputFilter runs before the length cap. As with any setFilters call, these replace
        // the filters from the layout.
        InputFilter[] inputFilters ={new EditInputFilter(),new InputFilter.LengthFilter(maxLength)};
        tv_content.setFilters(inputFilters);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lps = window.getAttributes();
        window.setAttributes(lps);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.show();

        tv_ok.setOnClickListener(view1 -> {
            String input = tv_content.getText().toString().trim();
            if (listener != null)
                listener.onSureClickListener(input);
            dialog.dismiss();
        });

        tv_cancel.setOnClickListener(view1 -> {
            if (listener != null)
                listener.onCancelClickListener();
            dialog.dismiss();
        });
    }

    /**
     * Callbacks for showThreeBtnDialog: one per button, each called before the dialog is
     * dismissed.
     */
    public interface OnSaveOrReplaceClickListener {
        void onSureClickListener();

        void onCancelClickListener();

        void onReplaceClickListener();
    }

    /**
     * Used by the edit dialogs. content is the trimmed text, or the formatted value in the numeric
     * editors.
     */
    public interface OnEditDialogClickListener {
        void onSureClickListener(String content);

        void onCancelClickListener();
    }

    /**
     * Callbacks for notice dialogs. In showNoticeDialog either button dismisses.
     */
    public interface OnNoticeDialogClickListener {
        void onSureClickListener();

        void onCancelClickListener();
    }


}
