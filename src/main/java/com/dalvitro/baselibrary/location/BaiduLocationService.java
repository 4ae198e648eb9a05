/*
 * Wraps the Baidu LocationClient in a lazily created, process-wide singleton that keeps the
 * device's latest latitude and longitude. Callers must call init with a Context first, because
 * that is the only place the client is created, and every other method does nothing or returns
 * false or null while the client is null. onStart registers the built-in mListener and starts the
 * client, and onStop unregisters it and stops the client. Each usable fix that mListener receives
 * replaces the shared location array that getLocation returns, and diagnostic callbacks are only
 * logged. A connectivity broadcast receiver logs whether any network is connected once its first
 * broadcast has passed.
 */
package com.dalvitro.baselibrary.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.webkit.WebView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.LogUtils;

public class BaiduLocationService {
    private LocationClient client = null;
    private LocationClientOption mOption;
    private Context context;

    /**
     * Holds [latitude, longitude] and is null until the first accepted fix. Each new fix replaces
     * the array with a new one rather than writing into the old one.
     */
    public double[] location;
    /**
     * Stays false until the receiver's first broadcast. That first broadcast only sets the flag,
     * and later broadcasts check the networks.
     */
    private boolean isFirstNetWorkStateReceiver = false;

    /**
     * The holder class is initialised on the first call, so the JVM's class loading builds exactly
     * one instance, lazily and without explicit locking.
     */
    public static BaiduLocationService getInstance() {
        return LocationServiceHolder.locationService;
    }

    private static final class LocationServiceHolder {
        static final BaiduLocationService locationService = new BaiduLocationService();
    }


    public BaiduLocationService init(Context context) {
        // The client is created only once. The Context from the first successful call is the one
        // kept, and later calls do not replace it.
        if (client == null) {
            try {
                // -----------location config ------------
                LocationClient.setAgreePrivacy(true);
                client = new LocationClient(context);
                this.context = context;
            } catch (Exception e) {
                // If construction throws, client stays null, so every later call on this service
                // becomes a no-op.
                e.printStackTrace();
            }
        }
        if (client != null) {
            // Runs on every init call, so an option set earlier through setLocationOption is
            // replaced by the cached default option again.
            client.setLocOption(getDefaultLocationClientOption());
        }
        return this;
    }

    /**
     * 注册定位监听
     *
     * @param listener
     * @return
     */
    public boolean registerListener(BDAbstractLocationListener listener) {
        boolean isSuccess = false;
        // Returns false when init has not created a client or the listener is null. Nothing is
        // registered in either case.
        if (client != null && listener != null) {
            client.registerLocationListener(listener);
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * 注销定位监听
     *
     * @param listener
     */
    public void unregisterListener(BDAbstractLocationListener listener) {
        if (client != null && listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * 更新定位参数，需先停止定位，设置新的Option后再启动定位
     *
     * @param option 定位参数
     * @return boolean 设置定位参数是否成功
     */
    public boolean setLocationOption(LocationClientOption option) {
        boolean isSuccess = false;
        if (client != null && option != null) {
            // The client is stopped before the new option is applied, and it is not restarted
            // here. A caller must start it again, for example through onStart.
            if (client.isStarted())
                client.stop();
            client.setLocOption(option);
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * 定位SDK辅助定位服务接口，打开允许开发者调用辅助定位服务
     *
     * @param activity
     */
    public void enableAssistanLocation(WebView activity) {
        if (client != null) {
            client.enableAssistantLocation(activity);
        }
    }

    /**
     * 定位SDK辅助定位服务接口，关闭允许开发者调用辅助定位服务
     */
    public void disableAssistantLocation() {
        if (client != null)
            client.disableAssistantLocation();
    }

    /**
     * 获取SDK版本
     */
    public String getSDKVersion() {
        // Returns null when no client exists.
        String version = null;
        if (client != null) {
            version = client.getVersion();
        }
        return version;
    }

    /**
     * 获取定位参数具体信息
     *
     * @return
     * @see LocationClientOption 定位参数
     */
    public LocationClientOption getDefaultLocationClientOption() {
        // The option is built once and cached in mOption. Every caller gets the same object, so
        // changes made to the returned option affect later init calls too.
        if (null == mOption) {
            mOption = new LocationClientOption();
            mOption.setCoorType("WGS84");        // 设置坐标类型，默认gcj02，gcj02：国测局坐标；bd09ll：百度经纬度坐标；bd09：百度墨卡托坐标；海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
            //定位间隔
            mOption.setScanSpan(2000);          //设置发起定位请求的间隔时间为2000ms
            mOption.setIsNeedAddress(false);       // 可选，设置是否需要地址信息，默认不需要
            mOption.setIsNeedLocationDescribe(false);//可选，设置是否需要地址描述
            mOption.setNeedDeviceDirect(false);    // 可选，设置是否需要设备方向结果
            mOption.setLocationNotify(false);      // 可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
            mOption.setIgnoreKillProcess(true);    // 可选，默认true，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
            mOption.setIsNeedLocationDescribe(false);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
            mOption.setIsNeedLocationPoiList(false);  // 可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
            mOption.SetIgnoreCacheException(false);   // 可选，默认false，设置是否收集CRASH信息，默认收集
            // Battery_Saving together with setOpenGps(false) keeps GPS out of the fix sources.
            mOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//可选，设置定位模式，默认高精度
            mOption.setIsNeedAltitude(false);   // 可选，设置是否需要高度信息，默认不需要
            mOption.setOpenGps(false);           //可选，默认false,设置是否使用gps
            // 60 * 1000 = 60000 ms, so the cached Wi-Fi data is treated as valid for one minute.
            mOption.setWifiCacheTimeOut(60 * 1000);   // 可选
            //如果设置了该接口，首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位
            mOption.setFirstLocType(LocationClientOption.FirstLocType.SPEED_IN_FIRST_LOC);  // 可选，设置首次定位时是否需要定位SDK智能判断最优定位结果,默认为速度优先
        }
        return mOption;
    }

    /**
     * 开始定位
     *
     */
    private void start() {
        // The isStarted guard avoids a second start. This method is only reached through onStart.
        if (null != client && !client.isStarted()) {
            client.start();
        }
    }

    /**
     * 主动请求一次定位
     */
    public void requestLocation() {
        if (null != client) {
            // Passed to the client without checking whether it has started. Any result arrives
            // through the registered listeners, such as mListener.
            client.requestLocation();
        }
    }

    /**
     * 停止定位
     */
    private void stop() {
        if (null != client && client.isStarted()) {
            client.stop();
        }
    }

    /**
     * 是否正在定位
     *
     * @return true:正在定位  false:未定位成功
     */
    public boolean isStart() {
        boolean flag = false;
        if (client == null) {
            return false;
        }
        flag = client.isStarted();
        return flag;
    }

    /**
     * Returns false without a client, and otherwise returns the client's requestHotSpotState
     * result.
     */
    public boolean requestHotSpotState() {
        boolean flag = false;
        if (client == null) {
            return false;
        }
        flag = client.requestHotSpotState();
        return flag;
    }

    /**
     * APP切后台时使用
     */
    public void onStop() {
        // The listener is removed first and then the client is stopped. The last stored location
        // is kept, not cleared.
        unregisterListener(mListener);
        stop();
    }

    /**
     * APP切前台时使用
     */
    public void onStart() {
        LogUtils.i("BDLocation","onStart: ");
        // The listener is registered before starting so that the first fix produced by start
        // reaches mListener and updates location.
        registerListener(mListener);
        start();
    }

    /**
     * Registers on the Context kept by init. It must be paired with unregisterNetWorkStateReceiver
     * on that same Context.
     */
    private void setNetWorkStateReceiver() {
        if (context != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(netWorkStateReceiver, intentFilter);
        }
    }

    private void unregisterNetWorkStateReceiver() {
        if (context != null) {
            // Android throws IllegalArgumentException when unregistering a receiver that is not
            // registered, so this call must follow setNetWorkStateReceiver.
            context.unregisterReceiver(netWorkStateReceiver);
        }
    }

    /**
     * 获取定位回调监听
     */
    public BDAbstractLocationListener mListener = new BDAbstractLocationListener() {


        /**
         * 定位请求回调接口
         * @param location 定位结果
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            LogUtils.i("BDLocation", "onReceiveLocation: " + location);
            // 定位请求回调函数,这里展示了如何获取定位请求的相关信息
            if (location != null) {
                // Results with type 167 are discarded, so the previous location stays in place.
                if (location.getLocType() == 167) {
                    // 定位失败，忽略本次结果
                    return;
                }
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                // Rejects a fix if either coordinate equals 0 or Double.MIN_VALUE, the smallest
                // positive double. For example, (39.9, 116.4) is stored, while (39.9, 0.0) is
                // skipped.
                if (0 != latitude && Double.MIN_VALUE != latitude && 0 != longitude && Double.MIN_VALUE != longitude) {
                    setLocation(new double[]{location.getLatitude(), location.getLongitude()});
                }
            }
        }

        /**
         * 回调定位诊断信息，开发者可以根据相关信息解决定位遇到的一些问题
         * @param locTypeDiagnostic 定位类型
         * @param diagnosticType 诊断类型（1~9）
         * @param diagnosticMessage 具体的诊断信息释义  可能为空
         */
        @Override
        public void onLocDiagnosticMessage(int locTypeDiagnostic, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locTypeDiagnostic, diagnosticType, diagnosticMessage);
            // Only the listed pairs of locType and diagnosticType add text. For example, 62 with 7
            // appends the airplane-mode message, while any other pair logs just the prefix.
            StringBuffer sb = new StringBuffer(256);
            sb.append("诊断结果: ");
            if (locTypeDiagnostic == 161) {
                if (diagnosticType == 1) {
                    sb.append("网络定位成功，没有开启GPS，建议打开GPS会更好");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 2) {
                    sb.append("网络定位成功，没有开启Wi-Fi，建议打开Wi-Fi会更好");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locTypeDiagnostic == 67) {
                if (diagnosticType == 3) {
                    sb.append("定位失败，请您检查您的网络状态");
                    sb.append("\n" + diagnosticMessage);
                }

            } else if (locTypeDiagnostic == 62) {
                if (diagnosticType == 4) {
                    sb.append("定位失败，无法获取任何有效定位依据");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 5) {
                    sb.append("定位失败，无法获取有效定位依据，请检查运营商网络或者Wi-Fi网络是否正常开启，尝试重新请求定位");
                    sb.append(diagnosticMessage);
                } else if (diagnosticType == 6) {
                    sb.append("定位失败，无法获取有效定位依据，请尝试插入一张sim卡或打开Wi-Fi重试");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 7) {
                    sb.append("定位失败，飞行模式下无法获取有效定位依据，请关闭飞行模式重试");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 9) {
                    sb.append("定位失败，无法获取任何有效定位依据");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locTypeDiagnostic == 167) {
                if (diagnosticType == 8) {
                    sb.append("定位失败，请确认您定位的开关打开状态，是否赋予APP定位权限");
                    sb.append("\n" + diagnosticMessage);
                }
            }
            LogUtils.e("BDLocation", "onLocDiagnosticMessage: " + sb);
        }

        /**
         * 回调Wi-Fi热点信息，开发者可以根据相关信息解决定位遇到的一些问题
         * @param s 热点信息
         * @param i 错误码
         */
        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            // Only delegates to the base class. Hot-spot messages are not used.
            super.onConnectHotSpotMessage(s, i);
        }

    };

    /**
     * Returns the stored array itself, or null before the first fix. Writing into it changes what
     * later callers see, until the next fix replaces it.
     */
    public double[] getLocation() {
        return location;
    }

    private void setLocation(double[] location) {
        this.location = location;
    }


    private final BroadcastReceiver netWorkStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = connectivityManager.getAllNetworks();
            // The first broadcast after registration only sets the flag, so connectivity is
            // checked from the second broadcast onward.
            if (isFirstNetWorkStateReceiver) {
                boolean networkConnect = false;
                // The loop stops at the first connected network. One connected network is enough
                // to log the connect message.
                for (Network network : networks) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                    if (networkInfo.isConnected()) {
                        networkConnect = true;
                        break;
                    }
                }
                // A connected network is only logged here; nothing is restarted or requested.
                if (networkConnect) {
                    LogUtils.d("BDLocation","network connect is true");

                }
            } else {
                isFirstNetWorkStateReceiver = true;
                LogUtils.d("BDLocation","netWorkStateReceiver first");
            }
        }
    };
}
