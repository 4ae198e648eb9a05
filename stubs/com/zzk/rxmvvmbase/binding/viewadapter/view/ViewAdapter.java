// Stand-in for the private MVVM library com.zzk.rxmvvmbase (see base/BaseApplication).
package com.zzk.rxmvvmbase.binding.viewadapter.view;

import android.os.SystemClock;
import android.view.View;

import androidx.databinding.BindingAdapter;

import com.zzk.rxmvvmbase.binding.command.BindingCommand;

/** Binding adapters for any view. */
public class ViewAdapter {
    /** Clicks within this time of the last one are dropped when isThrottleFirst is set. */
    public static final int CLICK_INTERVAL = 1000;

    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        view.setOnClickListener(new View.OnClickListener() {
            private long last = -CLICK_INTERVAL;

            @Override
            public void onClick(View v) {
                long now = SystemClock.uptimeMillis();
                if (isThrottleFirst && now - last < CLICK_INTERVAL) return;
                last = now;
                if (clickCommand != null) clickCommand.execute();
            }
        });
    }
}
