/*
 * Lets the user pick Chinese or English for the app. On becoming visible it reads LANGUAGE_SET
 * from MMKV (Chinese when unset) and puts a check mark on the matching row. When a different
 * language is tapped, the view model emits its code and this fragment asks for confirmation. On
 * confirm it stores the code, applies the matching locale and relaunches the app.
 */
package com.dalvitro.settingmodule.ui.setting.languageset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.dalvitro.baselibrary.base.RXBaseFragment;
import com.dalvitro.baselibrary.global.LanguageSet;
import com.dalvitro.baselibrary.widget.CustomDialog;
import com.dalvitro.settingmodule.BR;
import com.dalvitro.settingmodule.R;
import com.dalvitro.settingmodule.databinding.FragmentLanguageSetBinding;
import com.tencent.mmkv.MMKV;

import java.util.Locale;

public class LanguageSetFragment extends RXBaseFragment<LanguageSetViewModel, FragmentLanguageSetBinding> {
    private MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Holds the dialog built by the latest setLanguage call; both button handlers dismiss through
     * this field.
     */
    private CustomDialog customDialog;

    public static LanguageSetFragment newInstance() {
        Bundle bundle = new Bundle();
        LanguageSetFragment fragment = new LanguageSetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_language_set;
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
        // The check mark is refreshed only here, when the fragment is shown again.
        if (!hidden) {
            init();
        }
    }

    private void init() {
        dealLanguageSetSwitch(mmkv.decodeString("LANGUAGE_SET", LanguageSet.ZH.toString()));
    }

    @Override
    public void initViewObservable() {
        //语言切换
        viewModel.uc.stLanguageSetClickEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String language) {
                setLanguage(language);
            }
        });
    }

    /**
     * Both icons are cleared first so at most one row is checked; a stored value matching neither
     * code leaves both rows unchecked.
     */
    private void dealLanguageSetSwitch(String language) {
        ((FragmentLanguageSetBinding) binding).stLanguageZh.setRightIcon(R.color.transparent);
        ((FragmentLanguageSetBinding) binding).stLanguageEn.setRightIcon(R.color.transparent);
        if (LanguageSet.ZH.toString().equals(language)) {
            ((FragmentLanguageSetBinding) binding).stLanguageZh.setRightIcon(R.mipmap.sharp_check_white_24);
        } else if (LanguageSet.EN.toString().equals(language)) {
            ((FragmentLanguageSetBinding) binding).stLanguageEn.setRightIcon(R.mipmap.sharp_check_white_24);
        }
    }

    private void setLanguage(String language) {
        // A new dialog is built on every request, and its texts and handlers are set on its public
        // views after show().
        customDialog = new CustomDialog(getActivity(), 2);
        customDialog.show();
        customDialog.mContent.setText(getString(R.string.language_switch));
        customDialog.mButtonLeft.setText(getString(R.string.cancel));
        customDialog.mButtonRight.setText(getString(R.string.confirm));
        customDialog.mButtonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; nothing is stored, so the previous language and
                // its check mark stay.
                customDialog.dismiss();
            }
        });
        customDialog.mButtonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                // The code is stored before relaunching, so after the restart both the check mark
                // and the view model's comparison read the new choice.
                mmkv.encode("LANGUAGE_SET", language);
                //设置语言
                if (LanguageSet.ZH.toString().equals(language)) {
                    LanguageUtils.applyLanguage(Locale.CHINESE);
                } else if (LanguageSet.EN.toString().equals(language)) {
                    LanguageUtils.applyLanguage(Locale.ENGLISH);
                }
                // Relaunching restarts the app so its screens are built again under the newly
                // applied locale.
                AppUtils.relaunchApp(true);
            }
        });
    }
}
