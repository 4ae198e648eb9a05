/*
 * Holds no state or logic of its own; it only hands the Application to BaseViewModel.
 */
package com.dalvitro.spidualmodule.ui.div;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zzk.rxmvvmbase.base.BaseViewModel;

public class NewHomeViewModel extends BaseViewModel {
    public NewHomeViewModel(@NonNull Application application) {
        super(application);
    }
}
