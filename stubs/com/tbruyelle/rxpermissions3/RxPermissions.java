// Stand-in for RxPermissions (com.tbruyelle.rxpermissions3, not served): request() asks for the
// permissions through the activity's own permission request (a headless fragment) and emits
// whether all of them were granted; permissions already held are not asked for again.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.function.Consumer;
import java.util.function.Supplier;

import io.reactivex.rxjava3.core.Observable;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Supplier<FragmentManager> fragmentManager;

    public RxPermissions(@NonNull FragmentActivity activity) {
        fragmentManager = activity::getSupportFragmentManager;
    }

    public RxPermissions(@NonNull Fragment fragment) {
        fragmentManager = fragment::getChildFragmentManager;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> {
            FragmentManager manager = fragmentManager.get();
            RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RequestFragment();
                manager.beginTransaction().add(fragment, TAG).commitNow();
            }
            fragment.ask(permissions, granted -> {
                emitter.onNext(granted);
                emitter.onComplete();
            });
        });
    }

    public static class RequestFragment extends Fragment {
        private Consumer<Boolean> callback;

        void ask(String[] permissions, Consumer<Boolean> result) {
            boolean held = true;
            for (String permission : permissions) {
                held &= ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
            }
            if (held) {
                result.accept(true);
                return;
            }
            callback = result;
            requestPermissions(permissions, 42);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length == permissions.length;
            for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
            if (callback != null) {
                Consumer<Boolean> result = callback;
                callback = null;
                result.accept(granted);
            }
        }
    }
}
