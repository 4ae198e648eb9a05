// Stand-in for Baidu's location SDK (not served): reports the platform's location
// (LocationManager: its last known fix, then updates every scan span) to the registered listeners.
package com.baidu.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.WebView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final LocationManager manager;
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final LocationListener platformListener = this::report;

    /**
     * Does nothing here; Baidu's SDK records the privacy consent that its location service needs.
     */
    public static void setAgreePrivacy(boolean agree) {
    }

    public LocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    @SuppressLint("MissingPermission")
    public void start() {
        started = true;
        try {
            for (String provider : providers()) {
                manager.requestLocationUpdates(provider, Math.max(option.scanSpan, 1000), 0, platformListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            return;
        }
        requestLocation();
    }

    public void stop() {
        started = false;
        manager.removeUpdates(platformListener);
    }

    /** Reports the newest fix the platform holds, if it holds one. */
    @SuppressLint("MissingPermission")
    public void requestLocation() {
        Location newest = null;
        try {
            for (String provider : providers()) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) newest = last;
            }
        } catch (SecurityException e) {
            return;
        }
        if (newest != null) report(newest);
    }

    public boolean requestHotSpotState() {
        // Always false with no callback; Baidu's SDK reports the hotspot state through
        // onConnectHotSpotMessage.
        return false;
    }

    public void enableAssistantLocation(WebView webView) {
    }

    public void disableAssistantLocation() {
    }

    public String getVersion() {
        // Baidu's SDK returns its version string.
        return "platform";
    }

    private List<String> providers() {
        List<String> providers = new java.util.ArrayList<>();
        if (option.openGps && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) providers.add(LocationManager.GPS_PROVIDER);
        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) providers.add(LocationManager.NETWORK_PROVIDER);
        return providers;
    }

    private void report(Location location) {
        BDLocation fix = new BDLocation(location);
        for (BDAbstractLocationListener listener : listeners) listener.onReceiveLocation(fix);
    }
}
