/*
 * Hands out one shared factory per Application and builds LoginViewModel with that Application
 * passed to its constructor.
 */
package com.dalvitro.usbCamera.app;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalvitro.usbCamera.ui.login.LoginViewModel;

/**
 * Makes the app module's view models with the application they need.
 */
public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private static volatile AppViewModelFactory INSTANCE;

    private final Application mApplication;

    public static AppViewModelFactory getInstance(Application application) {
        // Double-checked under the class lock with a volatile field; a call with a different
        // Application replaces the shared factory rather than reusing the old one.
        if (INSTANCE == null || INSTANCE.mApplication != application) {
            synchronized (AppViewModelFactory.class) {
                if (INSTANCE == null || INSTANCE.mApplication != application) {
                    INSTANCE = new AppViewModelFactory(application);
                }
            }
        }
        return INSTANCE;
    }

    private AppViewModelFactory(Application application) {
        this.mApplication = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Matches any requested class that LoginViewModel can be assigned to; any other class
        // throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            return (T) new LoginViewModel(mApplication);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
