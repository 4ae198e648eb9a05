/*
 * Top-level helpers for device location: a one-shot fix, the best last-known fix, reverse
 * geocoding, and continuous updates through LocationManager. getCurrentLocation, getLocation and
 * requestLocationUpdates stop early when neither fine nor coarse location permission is granted.
 * getSpecificAddress runs geocoding on a shared single-thread executor and posts the result to a
 * Handler. requestLocationUpdates keeps the latest listener in file-level state, so each new call
 * unregisters the previous listener first.
 */
package com.dalvitro.baselibrary.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.LogUtils
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

const val TAG = "LOCATION_UTIL"
/**
 * Being a single-thread executor, it runs geocoding from getSpecificAddress one job at a time, in
 * submission order. It is declared var, so other code may replace it.
 */
var executorService: ExecutorService = Executors.newSingleThreadExecutor()

/**
 * Among the enabled providers, network is preferred over GPS, and network is returned even when no
 * provider is enabled.
 */
private fun getProvider(locationManager: LocationManager): String {
    val providers = locationManager.getProviders(true)
    return if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
        LocationManager.NETWORK_PROVIDER
    } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
        LocationManager.GPS_PROVIDER
    } else {
        LocationManager.NETWORK_PROVIDER
    }
}

/**
 * Asks GPS for one fresh fix, delivered on the main executor; the fix is only logged, never
 * returned, and the callback may receive null when no fix is obtained.
 */
fun getCurrentLocation(context: Context) {
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // The method continues if either fine or coarse permission is granted; otherwise it returns
    // silently and no callback is registered.
    if (ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED &&
        ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        return
    }
    locationManager.getCurrentLocation(
        LocationManager.GPS_PROVIDER,
        null,
        context.mainExecutor
    ) { location -> LogUtils.d(TAG, "accept: $location") }
}

/**
 * Returns the cached fix with the smallest accuracy radius across all enabled providers. For
 * example, network at 30 m and GPS at 8 m yields the GPS fix.
 */
fun getLocation(context: Context): Location? {
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    var bestLocation: Location? = null
    val providers = locationManager.getProviders(true)
    for (provider in providers) {
        // Permission is checked again on each pass; with an empty provider list the loop never
        // runs and null is returned without any check.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return null
        }
        // Providers with no cached fix are skipped without being logged.
        val location = locationManager.getLastKnownLocation(provider) ?: continue
        if (bestLocation == null || location.accuracy < bestLocation.accuracy) {
            bestLocation = location
        }
        LogUtils.d(TAG, "getLocation provider: $provider")
    }
    if (bestLocation != null) {
        LogUtils.d(TAG, "getLocation location: $bestLocation")
    }
    return bestLocation
}

/**
 * Expects location as [latitude, longitude], and an array with fewer than two elements throws at
 * the log line. Returns the first geocoder match, or null for null input, no match or an
 * IOException. The geocoder call blocks, and getSpecificAddress runs it on the executor.
 */
fun getAddress(context: Context, location: DoubleArray?): Address? {
    var address: Address? = null
    if (location != null) {
        val geocoder = Geocoder(context)
        LogUtils.d(
            TAG,
            "getAddressInfo: location" + location[0].toString() + "，" + location[1].toString()
        )
        try {
            address = geocoder.getFromLocation(
                location[0],
                location[1],
                1
            )?.let { list ->
                list.firstOrNull()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return address
}

fun getSpecificAddress(context: Context, location: DoubleArray?, handler: Handler) {
    executorService.execute {
        val address = getAddress(context, location)
        // Keeps the text before the first space of the first address line, so "12 Main St" gives
        // "12"; it falls back to an empty string when no address is found.
        val result = address?.let { it.getAddressLine(0).split(" ")[0] } ?: ""
        val message = Message.obtain()
        message.obj = result
        // The handler receives the string in obj, with what left at 0, 300 ms after the lookup
        // finishes.
        handler.sendMessageDelayed(message, 300)
    }
}

/**
 * Holds the listener from the latest requestLocationUpdates call so that the next call can
 * unregister it.
 */
private var lastLocationListener: LocationListener? = null

/**
 * Registers a listener that only logs events on the network and GPS providers, with a minimum of
 * 10 s and 10 m between updates.
 */
fun requestLocationUpdates(context: Context) {
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val providers = locationManager.getProviders(true)
    val locationListener: LocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            LogUtils.d(TAG, "onLocationChanged: $location")
        }

        override fun onProviderDisabled(provider: String) {
            LogUtils.d(TAG, "onProviderDisabled: $provider")
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            super.onStatusChanged(provider, status, extras)
            LogUtils.d(TAG, "onStatusChanged: $provider")
        }

        override fun onProviderEnabled(provider: String) {
            super.onProviderEnabled(provider)
            LogUtils.d(TAG, "onProviderEnabled: $provider")
        }
    }
    // Removal and storage happen before the permission check, so a call without permission still
    // unregisters the old listener and stores a new one that is never registered.
    lastLocationListener?.let { locationManager.removeUpdates(it) }
    lastLocationListener = locationListener
    for (provider in providers) {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // Other enabled providers, such as passive, are skipped.
        if (provider == LocationManager.NETWORK_PROVIDER || provider == LocationManager.GPS_PROVIDER) {
            LogUtils.d(TAG, "requestLocationUpdates: $provider")
            locationManager
                .requestLocationUpdates(provider, 10000L, (10F), locationListener)
        }
    }
}
