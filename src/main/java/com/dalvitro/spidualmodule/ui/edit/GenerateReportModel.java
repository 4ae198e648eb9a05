/*
 * Empty view model that only passes the application to BaseViewModel.
 */
package com.dalvitro.spidualmodule.ui.edit;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zzk.rxmvvmbase.base.BaseViewModel;

public class GenerateReportModel extends BaseViewModel {

    public GenerateReportModel(@NonNull Application application) {
        super(application);
    }
}
