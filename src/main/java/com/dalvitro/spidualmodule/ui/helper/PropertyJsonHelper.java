/*
 * Builds one JSON upload payload for event tracking: a root object that holds a properties object
 * and an event array. The lazily created instance fills the properties once, at construction, from
 * Build fields, the app version, the channel name and the IR sensor's firmware, part and serial
 * codes. Later addProperty and addEvent calls write into those same nested objects, so getJson
 * serializes everything gathered so far. Nothing is cleared, so events accumulate for the life of
 * the instance.
 */
package com.dalvitro.spidualmodule.ui.helper;

import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.global.ChannelConst;
import com.dalvitro.spidualmodule.sdk.helper.SpiCameraHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数据埋点
 *
 */
public class PropertyJsonHelper {
    private JSONObject uploadJson;
    private JSONObject propertiesJson;
    private JSONArray eventJson;

    private static PropertyJsonHelper propertyJsonHelper;

    /**
     * Creation is double-checked on the class lock; the constructor is public too, so separate
     * instances with their own payloads can still be made.
     */
    public static PropertyJsonHelper getInstance() {
        if (propertyJsonHelper == null) {
            synchronized (PropertyJsonHelper.class) {
                if (propertyJsonHelper == null) {
                    propertyJsonHelper = new PropertyJsonHelper();
                }
            }
        }
        return propertyJsonHelper;
    }

    public PropertyJsonHelper() {
        uploadJson = new JSONObject();
        propertiesJson = new JSONObject();
        eventJson = new JSONArray();
        init();
    }

    /**
     * The nested objects are put into the root before they are filled; the root keeps references
     * to them, so later puts still show in getJson. One try covers every put, so an exception,
     * such as one from reading the sensor info, skips all properties after it.
     */
    private void init() {
        try {
            uploadJson.put("properties", propertiesJson);
            uploadJson.put("eventArray", eventJson);
            propertiesJson.put("model", Build.DEVICE);
            propertiesJson.put("manufacturer", Build.BRAND);
            propertiesJson.put("os_version", Build.VERSION.SDK_INT + "");
            propertiesJson.put("lib_version", "");
            propertiesJson.put("os", "Android");

            propertiesJson.put("firmware", SpiCameraHelper.getInstance().getIRSensorInfo().getFirmwareVersion());
            propertiesJson.put("pn", SpiCameraHelper.getInstance().getIRSensorInfo().getPnCode());
            propertiesJson.put("sn", SpiCameraHelper.getInstance().getIRSensorInfo().getSnCode());
            propertiesJson.put("bundle_id", "com.dalvitro.usbCamera");
            propertiesJson.put("app_version", AppUtils.getAppVersionName());
            propertiesJson.put("lib", "Android");
            propertiesJson.put("model_name", Build.MODEL);
            propertiesJson.put("$product_type", ChannelConst.getChannelName());
        } catch (Exception e) {
            LogUtils.e("PropertyJsonHelper:" + e.getMessage());
        }
    }

    public String getJson() {
        return uploadJson.toString();
    }

    /**
     * An existing key, including any set in init, is overwritten.
     */
    public void addProperty(String key, String value) {
        try {
            propertiesJson.put(key, value);
        } catch (Exception e) {
            LogUtils.e("PropertyJsonHelper:" + e.getMessage());
        }
    }

    /**
     * 属性统计
     * 可以接收 key1,value1,key2,value2,key3,value3.....类似的格式的数据
     * 注意:参数的数量必须是2的整数倍
     */
    public void addEvent(String... args) {
        try {
            // A malformed argument list still appends an event, as an empty object.
            eventJson.put(createEventJSONObject(args));
        } catch (Exception e) {
            LogUtils.e("PropertyJsonHelper:" + e.getMessage());
        }
    }

    /**
     * Pairs the arguments as key then value: ("a","1","b","2") gives {"a":"1","b":"2"}, and a
     * repeated key keeps the later value. Null or an odd count returns an empty object. If a put
     * throws, the pairs added before it are still returned.
     */
    private JSONObject createEventJSONObject(String... args) {
        if (args != null && args.length % 2 == 0) {
            JSONObject json = new JSONObject();

            try {
                for (int i = 0; i < args.length; i += 2) {
                    json.put(args[i], args[i + 1]);
                }

                return json;
            } catch (Exception e) {
                LogUtils.e("PropertyJsonHelper:" + e.getMessage());
                return json;
            }
        } else {
            LogUtils.e("createEventJSONObject 参数数目不是2的整倍数");
            return new JSONObject();
        }
    }

    /**
     * 问卷调查
     */
    public final String KEY_QUESTIONNAIRE = "questionnaire";
}
