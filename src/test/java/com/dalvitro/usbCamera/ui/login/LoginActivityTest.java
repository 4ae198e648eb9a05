/*
 * Opens the login screen, types a password and taps the eye switch twice. The field shows plain
 * text after the first tap and is masked again after the second, as the field's transformation
 * method shows.
 */
package com.dalvitro.usbCamera.ui.login;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.dalvitro.host.AppHost;
import com.dalvitro.usbCamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LoginActivityTest {

    @Test
    public void theSwitchShowsThePasswordThenMasksItAgain() throws Exception {
        AppHost host = new AppHost();
        host.app().startActivity(new Intent(host.app(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // pump() runs the start and returns the activity in front.
        LoginActivity login = (LoginActivity) host.pump();
        EditText password = login.findViewById(R.id.etPassword);
        // The field starts masked, before any tap.
        password.setText("secret");
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        login.findViewById(R.id.ivSwichPasswrod).performClick();
        // Pumping after each click lets the switch's handling run before the field is checked.
        host.pump();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);

        login.findViewById(R.id.ivSwichPasswrod).performClick();
        host.pump();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
