/*
 * Supplies the I2C and SPI settings, each read from the default MMKV store with a fallback when
 * the key is absent. loadDevConfigFromFile copies matching keys from a config.json file into that
 * same store. Getter calls made after it therefore return the file's values, which stay stored
 * across runs. The getters never read the file themselves.
 */
package com.dalvitro.spi.base.util;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.global.ChannelConst;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.mmkv.MMKV;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class SPIParamsUtil {
    public static final int SLAVE_ADDRESS = 0x3c;

    private static String SPI_alps = "alps";

    private static MMKV mmkv = MMKV.defaultMMKV();
    private static RxPermissions rxPermissions;

    // 默认打开的i2cPath，文件可以动态读取
    public static String getI2cPathByPlatform() {
        // The ChannelConst value is only the fallback; a stored I2cDev key, as
        // loadDevConfigFromFile writes, takes priority.
        String defaultI2cPath = ChannelConst.I2cPath();
        String i2cDev = mmkv.getString("I2cDev", defaultI2cPath);
        LogUtils.i("i2cDev = "+i2cDev);
        return i2cDev;
    }

    // 默认spi设备号
    public static String getSpiDev() {
        String defaultSpiDev = ChannelConst.spiPort();
        String spiDev = mmkv.getString("SpiDev", defaultSpiDev);
        return spiDev;
    }
    // 默认spi频率
    public static int getSpiSpeed() {
        // Falls back to 18000000 when no SpiSpeed is stored.
        int spiSpeed = mmkv.getInt("SpiSpeed", 18000000);
        return spiSpeed;
    }
    // 默认spi mode
    public static int getSpiMode(Context context) {
        int spiMode = mmkv.getInt("SpiMode", 3);
        return spiMode;
    }

    /**
     * Changes nothing when path/config.json is missing, unreadable or empty.
     */
    public static void loadDevConfigFromFile(String path) {
        String configPath = path + File.separator + "config.json";
        File f = new File(configPath);
        if (!f.exists()) {
            LogUtils.i("can't find config file");
            return;
        }

        String configString = "";
        try {
            LogUtils.i("path=" + configPath);
            FileInputStream inputStream = new FileInputStream(configPath);
            BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
            String line = null;
            while ((line = in.readLine()) != null) {
                LogUtils.i("readStringFromFile： line=" + line);
                // Lines are joined with no separator, which JSON parsing tolerates between tokens;
                // for example, the lines { and "SpiMode": 0} become {"SpiMode": 0}.
                configString = configString + line;
            }
            inputStream.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.i("readStringFromFile configString=" + configString);

        if (configString == null || "".equals(configString)) {
            LogUtils.i("configString = null ");
            return;
        }
        JSONObject configObject;
        try {
            // Only keys present overwrite stored values, so a file holding just SpiMode 0 makes
            // getSpiMode return 0 and leaves the speed as it was. Keys are applied in the order
            // SpiSpeed, SpiMode, SpiDev, I2cDev. Malformed JSON or an unreadable value throws
            // JSONException, which is swallowed, and any keys written before it are kept.
            configObject = new JSONObject(configString);
            if (configObject.has("SpiSpeed")) {
                int spiSpeed = configObject.getInt("SpiSpeed");
                LogUtils.i("spiSpeed=" + Integer.toString(spiSpeed));
                mmkv.encode("SpiSpeed", spiSpeed);
            }
            if (configObject.has("SpiMode")) {
                int spiMode = configObject.getInt("SpiMode");
                LogUtils.i("spiMode=" + Integer.toString(spiMode));
                mmkv.encode("SpiMode", spiMode);
            }
            if (configObject.has("SpiDev")) {
                String spiDev = configObject.getString("SpiDev");
                LogUtils.i("spiDev=" + spiDev);
                mmkv.encode("SpiDev", spiDev);
            }

            if (configObject.has("I2cDev")) {
                String i2cDev = configObject.getString("I2cDev");
                LogUtils.i("I2cDev=" + i2cDev);
                mmkv.encode("I2cDev", i2cDev);
            }

        } catch (JSONException e) {
        }
    }
}
