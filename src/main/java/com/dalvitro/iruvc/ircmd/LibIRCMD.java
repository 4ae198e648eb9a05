package com.dalvitro.iruvc.ircmd;

import android.util.Log;

import com.dalvitro.iruvc.utils.PreviewStartParam_t;

/**
 * JNI bindings for the ircmd library, plus two Java routines built on them: the flash status check
 * and the firmware update.
 */
class LibIRCMD {

    private static final String TAG = "LibIRCMD";
    // SPI flash manufacturer ids (third byte of spi_read_id)
    private static final int MXIC_MANU_ID = 194;
    private static final int WINBOND_MANU_ID = 239;
    private static final int GIGADEVICE_MANU_ID = 200;
    /**
     * 0x1000 = 4096 bytes. With 64 sectors, 64 * 4096 = 262144, the only image length
     * updateFirmware accepts.
     */
    private static final char SECTOR_LEN = 0x1000;
    /**
     * Compared against the single byte read from xdata register 0x0C.
     */
    private static final int DEV_STATUS_NULL = 0;
    private static final int DEV_STATUS_ROM = 1;
    private static final int DEV_STATUS_CACHE = 2;
    /**
     * Negative results of updateFirmware; 0 means success.
     */
    private static final int FWUP_ERROR_RE2FW = -1;
    private static final int FWUP_ERROR_CHECK_SPI = -2;
    private static final int FWUP_ERROR_CHECK_ERASE = -3;
    private static final int FWUP_ERROR_CHECK_FW = -4;

    static {
        System.loadLibrary("ircmd");
    }
    /**
     * Read version number
     */
    static native String ircmd_version();

    static String getIRCMDVersion(){
        return ircmd_version();
    }

    /**
     * Clears the flash status register and checks that it reads back as unprotected.
     */
    private static int flash_status_check(long handle) {
        byte[] flashId = new byte[6];
        byte[] status = new byte[1];
        spi_read_id(flashId, handle);
        // Masked because Java bytes are signed: 0xC2 reads as -62 and becomes 194 after & 0xff.
        int manufacturerId = flashId[2] & 0xff;
        if (manufacturerId == MXIC_MANU_ID) {
            // MXIC: status register 0 is cleared and must read back exactly 0.
            spi_write_status((byte) 0, (byte) 0, handle);
            spi_read_status((byte) 0, status, handle);
            if (status[0] == 0) {
                return IrcmdResult.IRCMD_SUCCESS.getValue();
            }
            return IrcmdResult.IRCMD_ERROR_PARAM.getValue();
        }
        if (manufacturerId == WINBOND_MANU_ID) {
            // Winbond: register 1 is cleared, and a readback of 0 or 2 is accepted.
            spi_write_status((byte) 1, (byte) 0, handle);
            spi_read_status((byte) 1, status, handle);
            if (status[0] != 0 && status[0] != 2) {
                return IrcmdResult.IRCMD_ERROR_PARAM.getValue();
            }
            return IrcmdResult.IRCMD_SUCCESS.getValue();
        }
        if (manufacturerId == GIGADEVICE_MANU_ID) {
            // GigaDevice: register 1 is cleared and must read back exactly 0.
            spi_write_status((byte) 1, (byte) 0, handle);
            spi_read_status((byte) 1, status, handle);
            if (status[0] == 0) {
                return IrcmdResult.IRCMD_SUCCESS.getValue();
            }
            return IrcmdResult.IRCMD_ERROR_PARAM.getValue();
        }
        // Any other manufacturer id fails the check.
        return IrcmdResult.IRCMD_ERROR_PARAM.getValue();
    }

    /**
     * Writes a 256K firmware image: resets into rom, erases 64 sectors, verifies the erase,
     * writes the image, verifies the first and last sector and resets back.
     */
    static int updateFirmware(byte[] firmware, int len, long handle) {
        // One 4096-byte buffer is reused for every readback below.
        byte[] sector = new byte[SECTOR_LEN];
        byte[] status = new byte[1];
        // A zero handle, a null image or any length other than 262144 returns IRCMD_ERROR_PARAM
        // before the device is touched.
        if (handle != 0L && firmware != null && len == 262144) {
            xdata_read((char) 0x0C, (byte) 1, status, handle);
            xdata_read((char) 0x0C, (byte) 1, status, handle);
            // Only a device in CACHE state is reset; other states go straight to polling.
            if (status[0] == DEV_STATUS_CACHE) {
                sys_reset_to_update_fw(handle);
            }
            // Polls up to 100 times, 100 ms apart (about 10 s), for ROM state. Running out of
            // tries does not fail by itself.
            for (int i = 0; i < 100; i++) {
                xdata_read((char) 0x0C, (byte) 1, status, handle);
                if (status[0] == DEV_STATUS_ROM) {
                    break;
                }
                // An interrupt only cuts one wait short; polling continues.
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            xdata_read((char) 0x0C, (byte) 1, status, handle);
            // Only CACHE aborts here, so a NULL state still proceeds to the flash check.
            if (status[0] == DEV_STATUS_CACHE) {
                Log.d(TAG, "reset_to_update_fw fail");
                return FWUP_ERROR_RE2FW;
            }
            // The result is narrowed to a byte; erasing proceeds only if that byte is 0.
            status[0] = (byte) flash_status_check(handle);
            if (status[0] != 0) {
                Log.d(TAG, "flash_status_check");
                return FWUP_ERROR_CHECK_SPI;
            }
            // Erases 64 sectors from address 0 (262144 bytes). spi_write needs erased, 4K-aligned
            // flash.
            if (spi_erase_sector(0, (char) 64, handle) != 0) {
                Log.d(TAG, "spi_erase_sector error");
                return FWUP_ERROR_CHECK_ERASE;
            }
            spi_read(0, SECTOR_LEN, sector, handle);
            spi_read(0, SECTOR_LEN, sector, handle);
            for (int j = 0; j < SECTOR_LEN; j++) {
                // Erased flash reads 0xFF, which is -1 as a signed Java byte.
                if (sector[j] != -1) {
                    Log.d(TAG, "check first 4k erorr j=" + j + ":" + (int) sector[j]);
                    return FWUP_ERROR_CHECK_ERASE;
                }
            }
            // 63 * 4096 = 258048, the start of the last sector. Sectors 1 to 62 are not read back.
            spi_read(63 * SECTOR_LEN, SECTOR_LEN, sector, handle);
            for (int j = 0; j < SECTOR_LEN; j++) {
                if (sector[j] != -1) {
                    Log.d(TAG, "check last 4k erorr");
                    return FWUP_ERROR_CHECK_ERASE;
                }
            }
            // The whole image goes out in one call: 64 * 4096 = 262144 bytes, matching len.
            if (spi_write(0, SECTOR_LEN * 64, firmware, handle) != 0) {
                Log.d(TAG, "spi_write error");
                return FWUP_ERROR_CHECK_FW;
            }
            // Every written sector is read back and compared with the firmware at the same offset.
            for (int s = 0; s < 64; s++) {
                spi_read(s * SECTOR_LEN, SECTOR_LEN, sector, handle);
                for (int j = 0; j < SECTOR_LEN; j++) {
                    if (sector[j] != firmware[SECTOR_LEN * s + j]) {
                        Log.d(TAG, "check sector " + s + " erorr j=" + j + ":" + (int) sector[j]);
                        return FWUP_ERROR_CHECK_FW;
                    }
                }
            }
            // The tag is written and the device reset only after the erase and write checks pass. Any
            // earlier return leaves the device in its current mode.
            spi_write_tag(handle);
            sys_reset_to_rom(handle);
            return 0;
        }
        Log.d(TAG, "write_data");
        return IrcmdResult.IRCMD_ERROR_PARAM.getValue();
    }

    /**
     * 预览启动函数
     *
     * @param param
     */
    static native int preview_start(PreviewStartParam_t param, long id);

    /**
     * 预览停止函数
     * sensorId：sensor id,0表示宏sensor，1表示微sensor
     */
    static native int preview_stop(int sensorId, long id);

    /**
     * 预览启动函数（伪彩格式YUYV或Y16）
     */
    static native int y16_preview_start(int format, int index, long id);

    /**
     * 预览停止函数
     * sensorId：sensor id,0表示宏sensor，1表示微sensor
     */
    static native int y16_preview_stop(int sensorId, long id);


    /**
     * 设置sn
     *
     * @param snBuffer sn值
     * @return 0成功
     */
    static native int set_sn(byte[] snBuffer, long id);

    /**
     * 设置pn
     * @param pnBuffer pn值
     * @return 0成功
     */
    static native int set_pn(byte[] pnBuffer, long id);

    /**
     * 获取ir摄像头id
     */
    static native int ir_read_id(byte[] param, long id);



    /**
     * 获取sensor的id
     */
    static native int read_priv(int type, byte[] data, byte[] pubdata, long id);

    /**
     * spi flash id读取
     *
     * @param id 6字节，其中第3字节为厂商id
     * @return 0成功
     */
    static native int spi_read_id(byte[] id, long handle);

    /**
     * 状态寄存器值读取
     *
     * @param index  状态寄存器id，保留：0~2
     * @param status 返回状态
     * @return 0成功
     */
    static native int spi_read_status(byte index, byte[] status, long handle);

    /**
     * 写状态寄存器
     *
     * @param status_id 状态寄存器id，保留：0~2
     * @param status    状态值
     * @return 0成功
     */
    static native int spi_write_status(byte status_id, byte status, long handle);

    /**
     * 写数据（必须先擦除再写数据，且4k对齐）
     * @param addr
     * @param data_buffer
     * @param len
     * @return   0成功,-1无效参数,-2未识别的flash,-3 flash被写保护 ,-4 flash io error
     */
    static native int spi_write(int addr, int len, byte[] data_buffer, long handle);

    /**
     * 读数据
     *
     * @param addr
     * @param len
     * @param data_buffer
     * @return 0成功,-1无效参数,-2未识别的flash,-3 flash被写保护 ,-4 flash io error
     */
    static native int spi_read(int addr, int len, byte[] data_buffer, long handle);

    /**
     * 擦除扇区
     *
     * @param addr  扇区值  需要4K对齐
     * @param count 扇区个数
     * @return 0成功,-1无效参数
     */
    static native int spi_erase_sector(int addr, char count, long handle);

    /**
     * xdata读数据
     *
     * @param addr   寄存器地址
     * @param len    数据字节数
     * @param buffer 数据
     * @return 0成功
     */
    static native int xdata_read(char addr, byte len, byte[] buffer, long handle);

    /**
     * xdata写数据
     *
     * @param addr   IIC寄存器地址
     * @param len    数据字节数
     * @param buffer 寄存器值
     * @return 0 成功
     */
    static native int xdata_write(char addr, byte len, byte[] buffer, long handle);

    /**
     * 重启进入rom
     *
     * @return 0成功
     */
    static native int sys_reset_to_rom(long handle);

    /**
     * 重启进入cache
     *
     * @return 0成功
     */
    static native int sys_reset_to_update_fw(long handle);

    /**
     * 擦除固件
     *
     * @return 0成功
     */
    static native int spi_erase_fw(long handle);

    /**
     * 刷固件专用
     *
     * @return 0成功
     */
    static native int spi_write_tag(long handle);



    /**
     * 写oem数据
     *
     * @param data 需要将pn、sn、ktbt、vno、电容值按照指定顺序打包
     * @return 0成功
     */
    static native int oem_write(byte[] data, long handle);

    /**
     * 读oem数据
     *
     * @param data 需要将pn、sn、ktbt、vno、电容值按照指定顺序打包
     * @return 0成功
     */
    static native int oem_read(byte[] data, long handle);
    /**
     * Bound to the native oem_erase; its effect depends only on the native side.
     */
    static native int oem_erase(long handle);
    /**
     * tiny1-B低功率档切换
     * @return 0 成功
     */
    static native int tiny1b_shutter_manual(long handle);
    /**
     * tiny1-B 手动高增益切换使能
     * @param en
     * @return 0 成功
     */
    static native int shutter_manual_switch(int en, long handle);

    static native int shutter_sta_set(int en, long handle);

    static native int spi_config_save(int en, long handle);


    /**
     * tiny1_C\B 切换使能
     * @param en
     * @return 0 成功
     */
    static native int rmcover_sts_switch(int en, long handle);

    /**
     * 开启tiny1_C\B自动校正
     * @param isKT 1 kt ，0 bt
     * @return 0 成功，-1 自动校正已关闭或者状态异常
     */
    static native int rmcover_auto_calc(byte isKT, long handle);

    /**
     * 退出俘获模式
     * @return 0 成功，-1 无效
     */
    static native int exit_capture(long handle);


     /**
     * 校正
     * @param tempType   0 SW8310 NTC  1Tiny1 sensor
     * @param y16Buffer  y16源数据
     * @param emissivity 面某率
     * @param blackBody  背景
     * @param distance   距离
     * @param humidity   湿度
     * @param auxTemp    环境补偿
     * @param avgTemp   产品模块的tecless温度
     *
     */
    static native float temp_correction(float emissivity, byte[] y16Buffer, float blackBody, float distance, float humidity, float auxTemp, float avgTemp, long id, int tempType);

    static native int get_capture_data(long id);
    static native int cur_vtemp_get(int[] temp, long id);

    static native int shutter_vtemp_get(int[] temp, long id);

    /**
     * Java char is unsigned 16-bit, so these char[] buffers hold 0..65535 values, as in
     * tpd_ems_get and the tpd_distance calls.
     */
    static native int tecless_temp_area_get(char[] temp, long id);

    /**
     * 开关镜头控制
     * @return 0 成功
     */
    static native int zoom_position_up(int period, int reptCnt,int[] status, long id);
    static native int zoom_position_down(int period, int reptCnt,int[] status, long id);
    static native int zoom_center_up(int period, int reptCnt, long id);
    static native int zoom_center_down(int period, int reptCnt, long id);


    static native int get_device_info(int infoType, byte[] data, long id);
    static native int i2c_slave_read(char type, byte slaveAddr, byte[] data, long id);
    static native int ooc_b_update(int bValue, long id);
    static native int start_capture(long id);
    //单点：
    static native int tpd_show_point_temp(int measureGroup, byte measureType, int[] position, long id);
    static native int tpd_ems_set(byte[] ems, long id);
    //多点：
    static native int tpd_hide_point_temp(int measureGroup, byte measureType, long id);
    static native int tpd_get_point_temp_info(int[] pointTemp, int[] num, long id);
    //线：
    static native int tpd_get_line_temp_info(int[] maxMinTemp, int[] maxMinIndex, long id);
    //矩形
    static native int tpd_show_rect_temp(int measureGroup, byte measureType, int[] position, long id);
    static native int tpd_ems_get(char[] ems, long id);
    static native int tpd_hide_rect_temp(int measureGroup, byte measureType, long id);
    static native int tpd_distance_get(char[] distance, long id);
    static native int tpd_distance_set(char[] distance, long id);
    static native int tpd_set_rect_temp_thd(char[] rectThreshold, long id);
    static native int tpd_get_rect_temp_info(int[] maxMinAvgTemp, int[] maxMinIndex, long id);
    //帧温
    static native int tpd_show_frame_temp(int measureGroup, byte[] measureType, long id);
    static native int tpd_hide_frame_temp(int measureGroup, long id);
    static native int tpd_get_min_temp(int[] minTemp, long id);
    static native int tpd_get_max_temp(int[] maxTemp, long id);

    //dpc
    static native int dpc_add_point(int[] point, long id);
    static native int dpc_remove_point(int[] point, long id);
    static native int restore_default_cfg(int dpc, long id);
    static native int tpd_get_max_min_temp_info(int[] maxMinPosition, long id);
    static native int tpd_ktbt_recal_point(int kt, int bt, long id);
    /**
     * Returns a long, unlike the int status codes of read_kt and read_bt.
     */
    static native long read_nuc(int dis, int index, short[] nucBuffer, short[] nucVbuffer, boolean isRomNuc, long id);
    static native int read_kt(int index, short[] ktBuffer, short[] ktVbuffer, long id);
    static native int read_bt(int index, short[] btBuffer, short[] btVbuffer, long id);

    static native int pseudo_color_set(int mode, int type, long id);
    static native int pseudo_color_get(int mode, byte[] data, long id);





    static native int load_prop_default_params(int index, long id);

    static native int set_prop_image_params(int propId, int value,long id);
    static native int get_prop_image_params(int propId, int[] out,long id);

    static native int set_prop_tpd_params(int propId, int value,long id);
    static native int get_prop_tpd_params(int propId, int[] out,long id);

    static native int set_prop_overexposure_params(int propId, int value,long id);
    static native int get_prop_overexposure_params(int propId, long[] out,long id);

    static native int set_prop_auto_shutter_params(int propId, int value,long id);
    static native int get_prop_auto_shutter_params(int propId, int[] out,long id);


    static native long update_org_env_param(long id, int emissivity1024, long tu1024);

    /**
     * Returns nothing, so callers get no status back.
     */
    static native void temp_correction_release(long id, boolean flag);

}
