/*
 * Side-menu screen as a fragment bound to SideMenuViewModel; it supplies the layout resource and
 * the data-binding variable id that its base class asks for.
 */
package com.dalvitro.settingmodule.ui.sidemenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalvitro.baselibrary.base.RXBaseFragment;
import com.dalvitro.settingmodule.BR;
import com.dalvitro.settingmodule.R;
import com.dalvitro.settingmodule.databinding.FragmentSidemenuBinding;

public class SideMenuFragment extends RXBaseFragment<SideMenuViewModel, FragmentSidemenuBinding> {

    /**
     * Attaches an empty argument Bundle, so getArguments() is non-null even though no values are
     * passed.
     */
    public static SideMenuFragment newInstance() {
        Bundle args = new Bundle();
        SideMenuFragment fragment = new SideMenuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_sidemenu;
    }

    @Override
    public int initVariableId() {
        // Id of the layout's viewModel binding variable, which receives this fragment's view
        // model.
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

    }

}
