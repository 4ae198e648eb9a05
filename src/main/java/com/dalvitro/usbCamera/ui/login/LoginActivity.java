/*
 * Shows the login layout, gets its LoginViewModel from the app-wide AppViewModelFactory, and
 * watches the view model's password switch event. Each change of that event switches the password
 * field between plain text and masked input.
 */
package com.dalvitro.usbCamera.ui.login;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dalvitro.baselibrary.base.RXBaseActivity;
import com.dalvitro.usbCamera.R;
import com.dalvitro.usbCamera.app.AppViewModelFactory;
import com.dalvitro.usbCamera.databinding.ActivityLoginBinding;

/**
 * @Desc Login screen Input username and password
 */
public class LoginActivity extends RXBaseActivity<LoginViewModel, ActivityLoginBinding> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public int initVariableId() {
        // Tells the base activity which data-binding variable id to bind the view model to.
        return 1;
    }

    @Override
    public LoginViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        // Scoped to this activity, so the ViewModelProvider returns the same LoginViewModel
        // instance across configuration changes while the activity lives.
        return new ViewModelProvider(this, factory).get(LoginViewModel.class);
    }

    @Override
    public void initViewObservable() {
        //password Switch monitoring
        viewModel.uc.pSwitchEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Reads the event's current value rather than the callback argument; true means
                // the password should be shown as typed.
                if (viewModel.uc.pSwitchEvent.getValue()) {
                    //display password
                    binding.ivSwichPasswrod.setImageResource(R.mipmap.ic_launcher);
                    // HideReturnsTransformationMethod shows the characters as typed, while
                    // PasswordTransformationMethod below masks them, and the EditText keeps its
                    // text either way.
                    binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //password hidden
                    binding.ivSwichPasswrod.setImageResource(R.mipmap.ic_launcher);
                    binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }
}
