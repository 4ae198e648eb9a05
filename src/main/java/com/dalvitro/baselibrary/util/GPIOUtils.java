/*
 * Switches and checks sensor power, choosing the mechanism from the channel value that
 * ChannelConst reports. Most channels write to driver files under a directory that getRootPath
 * picks and caches, while the raptor_2500 channel calls a system service through reflection.
 * powerUpControl and powerDownControl run the write sequence for each channel and set a static
 * isPowerUp flag, which isPowerUp reports and reset clears. isRealPowerUp reads the actual pin or
 * node state back instead. The power and file methods are synchronized on the class, so a power
 * sequence and a read-back cannot interleave.
 */
package com.dalvitro.baselibrary.util;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.dalvitro.baselibrary.global.ChannelConst;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class GPIOUtils {

    private static final String CHANNEL_135S_133T_ROOT_PATH = "/sys/bus/platform/drivers/ttm_dev/";
    private static final String CHANNEL_S105B_M23S_ROOT_PATH = "/sys/bus/spi/drivers/spidev/";

    private static String ROOT_PATH = "";
    private static boolean isPowerUp;

    public static String NODE_TYPE_SENSOR_THRIMG_PWRCTL = "NODE_TYPE_SENSOR_THRIMG_PWRCTL";

    public static String getRootPath() {
        // The path is resolved once and then cached. A channel that matches neither branch leaves
        // ROOT_PATH empty, so the lookup repeats on every call and file names are used as they
        // stand, with no directory in front.
        if (TextUtils.isEmpty(ROOT_PATH)) {
            String channValue = ChannelConst.getChannelValue();
            if (channValue.equals("s98PRO_135") || channValue.equals("v20Pro_133T")) {
                ROOT_PATH = CHANNEL_135S_133T_ROOT_PATH;
            } else if (ChannelConst.isSchemeFromDZ(channValue)) {
                ROOT_PATH = CHANNEL_S105B_M23S_ROOT_PATH;
            }
        }
        return ROOT_PATH;
    }

    private static boolean isRunning;

    /**
     * @param file : file name
     * @param value
     */
    public synchronized static void powerControl(String file, int value) {
        // For example, on channel "s98PRO_135" the file "ttm_rst" becomes
        // "/sys/bus/platform/drivers/ttm_dev/ttm_rst".
        String fn = getRootPath() + file;
        FileWriter fileWritter = null;
        try {
            fileWritter = new FileWriter(fn);
            LogUtils.i("power_control: " + fn + " : " + value);
            // The value is written as decimal text followed by a newline, so 1 becomes "1\n". An
            // IOException is only printed, so callers get no sign that a write failed.
            fileWritter.write(Integer.toString(value));
            fileWritter.write("\n");
            fileWritter.flush();
            fileWritter.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileWritter != null) {
                try {
                    fileWritter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Power on the sensor and wait for the power-on process
     */
    public synchronized static void powerUpControl() {
        isRunning = true;
        LogUtils.d("GPIOUtils","powerUpControl begin");
        String channValue = ChannelConst.getChannelValue();
        if (channValue.equals("s98PRO_135") || channValue.equals("v20Pro_133T")) {
            // Reset is held at 0 while the five enables are raised, then set to 1 after 150 ms, so
            // the sensor comes out of reset with its supplies already on.
            powerControl("ttm_rst", 0);
            powerControl("ttm_enable1", 1);
            powerControl("ttm_enable2", 1);
            powerControl("ttm_enable3", 1);
            powerControl("ttm_enable4", 1);
            powerControl("ttm_enable5", 1);
            SystemClock.sleep(150);
            powerControl("ttm_rst", 1);
        } else if (ChannelConst.isSchemeFromDZ(channValue)){
            powerControl("tiny1c_power_enable", 1);
        }else if (channValue.equals("raptor_2500")){
            writeNodeState(NODE_TYPE_SENSOR_THRIMG_PWRCTL, 1);
        }
        // The 1000 ms wait runs on every channel, including one that matches no branch. After it,
        // isPowerUp is set to true, so the flag records that the sequence ran, not what the pins
        // read.
        SystemClock.sleep(1000);
        isPowerUp = true;
        isRunning = false;
        LogUtils.d("GPIOUtils","powerUpControl end");
    }

    /**
     * Sensor power off
     */
    public synchronized static void powerDownControl() {
        LogUtils.d("GPIOUtils","powerDownControl begin 1");
        String channValue = ChannelConst.getChannelValue();
        if (channValue.equals("s98PRO_135") || channValue.equals("v20Pro_133T")) {
            // The enables are cleared before reset goes to 0, the reverse of the power-up order,
            // and power-down has no wait.
            powerControl("ttm_enable1", 0);
            powerControl("ttm_enable2", 0);
            powerControl("ttm_enable3", 0);
            powerControl("ttm_enable4", 0);
            powerControl("ttm_enable5", 0);
            powerControl("ttm_rst", 0);
        } else if (ChannelConst.isSchemeFromDZ(channValue)){
            powerControl("tiny1c_power_enable", 0);
        }else if (channValue.equals("raptor_2500")){
            writeNodeState(NODE_TYPE_SENSOR_THRIMG_PWRCTL, 0);
        }
        isPowerUp = false;
        LogUtils.d("GPIOUtils","powerDownControl end");
    }

    public static void writeNodeState(String mNodeName, int mNodeSwitchState) {
        // The node name is turned into an int by reading the public static field of that name on
        // AntaiuiServerManager, and setNodeState is then called on the service object. Any
        // failure, such as a missing class or field or a null service, is logged and swallowed.
        Object antaiuiMgr = Utils.getApp().getApplicationContext().getSystemService("antaiuiserver");
        try {
            Class aClass = Class.forName("android.os.antaiuiserver.AntaiuiServerManager");
            Method setNodeStateMethod = aClass.getMethod("setNodeState", int.class, int.class);
            int node = (int)aClass.getField(mNodeName).get(null);
            setNodeStateMethod.invoke(antaiuiMgr, node, mNodeSwitchState);
            Log.d("GPIOUtils", "writeNodeState ： " + mNodeName + " :" + mNodeSwitchState);
        } catch (Exception ex) {
            Log.e("GPIOUtils", "Exception :" + ex);
        }
    }

    public static boolean readNodeState(String mNodeName) {
        Object antaiuiMgr = Utils.getApp().getApplicationContext().getSystemService("antaiuiserver");
        try {
            Class aClass = Class.forName("android.os.antaiuiserver.AntaiuiServerManager");
            Method getNodeStateMethod = aClass.getMethod("getNodeState", int.class);
            int node = (int)aClass.getField(mNodeName).get(null);
            int nodeSwitchState = (int) getNodeStateMethod.invoke(antaiuiMgr, node);
            Log.d("GPIOUtils", "readNodeState " + mNodeName + " : " + nodeSwitchState);
            // Only a state of exactly 1 counts as powered. An exception also returns false, the
            // same result as off.
            return nodeSwitchState == 1 ? true : false;
        } catch (Exception ex) {
            Log.e("GPIOUtils", "Exception :" + ex);
        }
        return false;
    }

    /**
     * Get the power supply status
     */
    public static boolean isPowerUp() {
        return isPowerUp;
    }

    public static void reset() {
        isPowerUp = false;
    }

    /**
     * Unlike isPowerUp, this reads the hardware state. On the ttm channels both ttm_enable1 and
     * ttm_rst must read 1, and the other four enables are not checked. A channel that matches no
     * branch returns false.
     */
    public synchronized static boolean isRealPowerUp() {
        String channValue = ChannelConst.getChannelValue();
        if (channValue.equals("s98PRO_135") || channValue.equals("v20Pro_133T")) {
            int enable = readValueFromFile("ttm_enable1");
            int rst = readValueFromFile("ttm_rst");
            if (enable == 1 && rst == 1)//Power-on status
                return true;
        } else if (ChannelConst.isSchemeFromDZ(channValue)){
            int power_enable_pin = readValueFromFile("tiny1c_power_enable");
            if (power_enable_pin == 1){
                return true;
            }
        }else if (channValue.equals("raptor_2500")){
            return readNodeState(NODE_TYPE_SENSOR_THRIMG_PWRCTL);
        }

        return false;
    }

    public synchronized static int readValueFromFile(String file){
        String fn = getRootPath() + file;
        StringBuilder builder = new StringBuilder();
        FileInputStream fileInputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        // The result stays -1 when the file cannot be opened or read, is empty, or ends in
        // anything other than 0 or 1.
        int i = -1;
        try {
            fileInputStream = new FileInputStream(fn);
            inputStreamReader = new InputStreamReader(fileInputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            // Lines are joined without separators, so only the last character decides the result.
            // For example, "0\n1" becomes "01" and gives 1, while "2" gives -1.
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }

            if(builder.length() > 0){
                if(builder.toString().endsWith("1")){
                    i =1;
                }else if(builder.toString().endsWith("0")) {
                    i = 0;
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Only the outermost reader is closed, because closing a BufferedReader also closes
            // the streams it wraps.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return i;
    }

}
