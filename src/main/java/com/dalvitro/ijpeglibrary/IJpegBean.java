/*
 * Holds the metadata of one thermal image record as typed fields, grouped in toString under
 * section headers APP2 through APP9. Unsigned widths noted beside fields are kept in the next
 * wider Java type: U8 in short, U16 in int, U64 in long. Each value comes in through its own
 * setter. Most setters run a DataHelper check or an inline range test before assigning, so a value
 * that throws is never stored. No setter compares two fields, so counts and lengths are never
 * matched against the lists or arrays they describe.
 */
package com.dalvitro.ijpeglibrary;

import com.dalvitro.ijpeglibrary.util.DataHelper;
import com.dalvitro.ijpeglibrary.util.IJpeg;
import com.dalvitro.ijpeglibrary.util.TempMeasure;

import java.util.ArrayList;

/**
 * Extends IJpeg, which supplies getIjpeg_sign and getIjpeg_sign_v011. toString calls both of them
 * alongside this class's own fields.
 */
public class IJpegBean extends IJpeg {
    /**
     * The setter passes 4 to DataHelper.checkU8Array, which ties this array to the U8[4] layout
     * noted here.
     */
    private short[] ijpeg_version;/*U8[4]*/ //ijpeg版本号
    private short image_org_type; /*U8*/     //红外光学输入类型，热成像,可见光
    private short image_disp_type;/*U8*/     //显示类型（融合，单光）
    private short image_rotate;   /*U8*/     //当前图像旋转状态，顺时针角度
    private short image_mir_flip; /*U8*/     //当前镜像翻转状态，水平，垂直
    private short image_color_switchable;   //当前图像伪彩种类是否可切换， 0: false, 1: true
    /**
     * int rather than short because a Java short is signed and tops out at 32767, while a U16
     * value can reach 65535.
     */
    private int image_cur_color;/*U16*/     //当前伪彩配方
    
    /**
     * The three data size fields are U64 values held in a signed long. Their setters pass them
     * through DataHelper.checkU64Value before storing.
     */
    private long ir_data_size;/*U64*/       //热成像数据大小
    private int ir_data_format;/*U16*/      //热成像数据类型，raw数据类型对应slf类型
    private int ir_width;/*U16*/            //热成像数据的宽度，raw宽度
    private int ir_height;/*U16*/           //热成像数据的高度,raw高度
    private short ir_bit_num;/*U8*/         //热成像数据的位数，例如raw14解析位数为14位
    
    private long temp_data_size;/*U64*/    //温补数据的大小
    private int temp_data_format;/*U16*/   //温补数据格式类型,例如slf里的温补数据
    private int temp_width;/*U16*/         //温补数据宽度
    private int temp_height;/*U16*/        //温补数据高度
    private short temp_bit_num;/*U8*/      //温补数据位数
    
    private long vl_data_size;/*U64*/    //可见光数据大小
    private int vl_data_format;/*U16*/  //可见光数据的格式
    private int vl_width;/*U16*/        //可见光数据的宽度
    private int vl_height;/*U16*/       //可见光数据高度
    private short vl_bit_num;/*U8*/     //可见光数据位数
    
    private short[] fact_temp_param_version;/*U8[4]*/  //温度反演算法版本号
    private short fact_def_ems;/*U8*/        //默认发射率
    private short fact_def_tau;/*U8*/       //默认透过率
    private int fact_def_ta;/*U16*/        //默认环境温度
    private int fact_def_tu;/*U16*/        //默认反射温度
    private int fact_def_dist;/*U16*/      //默认目标物体距离
    /**
     * The S32 coefficients map directly onto Java int. Their setters still pass through
     * DataHelper.checkS32Value.
     */
    private int fact_def_A0;/*S32*/        //系数
    private int fact_def_B0;/*S32*/        //系数
    private int fact_def_A1;/*S32*/        //系数
    private int fact_def_B1;/*S32*/        //系数
    /**
     * P0 is U16 while P1 and P2 are S32, so the setters use checkU16Value for P0 and checkS32Value
     * for the other two.
     */
    private int fact_def_P0;/*U16*/        //系数，修正量纲
    private int fact_def_P1;/*S32*/        //系数，修正量纲
    private int fact_def_P2;/*S32*/        //系数，修正量纲
    /**
     * The three rel temperature setters accept only 0 to 16383, the largest value that fits in 14
     * bits.
     */
    private int fact_rel_sensor_temp;/*U16*/     //传感器的温度
    private int fact_rel_shutter_temp;/*U16*/    //快门温度
    private int fact_rel_lens_temp;/*U16*/       //镜头温度
    private short fact_status_env_correct;       //环境温度矫正状态
    private short fact_status_dist_correct;      //距离矫正状态
    private short fact_status_temp_map;          //当前温度映射表索引
    private short fact_status_gain;              //当前增益模式
    /**
     * Set without any check, and never compared with dist_table.length. The same holds for
     * nuc_t_table_len and nuc_t_table.
     */
    private long dist_table_len;             //距离table长度
    /**
     * Stored without validation. toString is the only member of this class that reads it, since no
     * getter exists.
     */
    private short[] dist_table_version;      //距离table版本号
    private int[] dist_table;/*U16[ ]*/        //距离table
    private long nuc_t_table_len;            //nuc_t_table长度
    private int[] nuc_t_table;/*U16[ ] */      //nuc_t_table
    /**
     * P0, P1 and P2 are deprecated, but their setters still validate and toString still prints
     * them.
     */
    @Deprecated
    private int P0;/*U16*/                  //修正温度 1(不使用)
    @Deprecated
    private int P1;/*S32*/                  //修正温度 2(不使用)
    @Deprecated
    private int P2;/*S32*/                  //修正温度 3(不使用)
    
    /**
     * Unlike the fact_def fields, these five are floats in real units. Their setters enforce
     * ranges in ℃, metres or fractions of 1.
     */
    private float env_temp;          //环境校正温度, ℃  (u16需要转换为float)
    private float dist;              //距离, m          (u16需要转换为float)
    private float ems;               //发射率,          (u16需要转换为float)
    private float hum;               //湿度，           (u16需要转换为float)
    private float ref_temp;          //反射温度          (u16需要转换为float)
    
    private short temp_unit;       //温度单位
    private short center_temp;/*U8*/      //中心点温度显示配置，  0: false , 1: true
    private short max_temp;/*U8*/         //最高点温度显示配置，  0: false , 1: true
    private short min_temp;/*U8*/         //最低点温度显示配置，  0: false , 1: true
    private int temp_measure_num;/*U16*/ //点、框、线数量
    /**
     * Its setter passes 255 to DataHelper.checkTempMeasureList. temp_measure_num is set separately
     * and is not derived from this list's size.
     */
    private ArrayList<TempMeasure> temp_measure_list; //温度测量对象列表
    private short mix_type;/*U8*/           //融合类型
    
    private float fusion_intensity_ratio;  //融合强度比例
    private float offset_adjustment;       //融合调整对齐
    /**
     * Its setter passes 30 to DataHelper.checkFloatArray, matching the float[30] layout noted
     * here.
     */
    private float[] correction_asix;/*float[30]*/       //融合修正偏移量
    
    /**
     * None of the fields from here through chroma_bar_min is validated. Any value of the Java type
     * is stored as given.
     */
    private short work_mode;             //模组配置
    private long integral_time;          //模组积分时间
    private long integrat_time_hdr;      //模组积分时间 HDR
    private short gain_state;
    private short temp_control_enable;  //控温设备开关 0 : false , 1 : true
    private float current_device_temp;  //设备当前温度
    
    private float isothermal_max;       //当前画面中的等温区域上限
    private float isothermal_min;       //当前画面中的等温区域下限
    private float chroma_bar_max;       //当前画面的色品条上限
    private float chroma_bar_min;       //当前画面的色品条下限
    
    /**
     * The ten string setters each pass 64 to DataHelper.checkStringValue, matching the U8[64]
     * layout. The aperture and focal length floats beside them are not checked.
     */
    private String ir_manufacturer;/*U8[64]*/       //摄像头制造商     U8数组转字符串
    private String ir_desc;/*U8 [64]*/              //摄像头描述
    private String ir_pn;/*U8 [64]*/                //摄像头厂商零件号
    private String ir_sn;/*U8 [64]*/                //摄像头SN号
    private String ir_fw_version;/*U8 [64]*/        //摄像头FW version
    private float ir_aperture_value;    //光圈，光圈单位为 f/数                                    热成像的镜头光圈
    private float ir_focal_len;         //定焦镜头的焦距，单位是毫米                               热成像的镜头焦距
    private String vl_manufacturer;/*U8 [64]*/      //摄像头制造商     U8数组转字符串
    private String vl_desc;/*U8 [64]*/              //摄像头描述
    private String vl_pn;/*U8 [64]*/                //摄像头厂商零件号
    private String vl_sn;/*U8 [64]*/                //摄像头SN号
    private String vl_fw_version;/*U8 [64]*/        //摄像头FW version
    private float vl_aperture_value;    //光圈，光圈单位为 f/数                                    可见光的镜头光圈
    private float vl_focal_len;         //定焦镜头的焦距，单位是毫米                               可见光的镜头焦距
    
    @Override
    public String toString() {
        // Builds one newline-separated dump, section by section, in a fixed order. Arrays and the
        // measure list are formatted by the DataHelper get*ArrayInfo helpers. Their labels are
        // followed by a space instead of " = ", as are gain_state, temp_control_enable,
        // current_device_temp and chroma_bar_min. Any code parsing this text must accept both
        // label forms.
        String str = "//============================================ APP2\n"
                
                + "ijpeg_version " + DataHelper.getArrayInfo(ijpeg_version) + "\n"
                + "ijpeg_sign = " + getIjpeg_sign() + "\n"
                + "ijpeg_sign_v011 = " + getIjpeg_sign_v011() + "\n"
                + "image_org_type = " + image_org_type + "\n"
                + "image_disp_type = " + image_disp_type + "\n"
                + "image_rotate = " + image_rotate + "\n"
                + "image_mir_flip = " + image_mir_flip + "\n"
                + "image_color_switchable = " + image_color_switchable + "\n"
                + "image_cur_color = " + image_cur_color + "\n"
                + "ir_data_size = " + ir_data_size + "\n"
                + "ir_data_format = " + ir_data_format + "\n"
                + "ir_width = " + ir_width + "\n"
                + "ir_height = " + ir_height + "\n"
                + "ir_bit_num = " + ir_bit_num + "\n"
                + "temp_data_size = " + temp_data_size + "\n"
                + "temp_data_format = " + temp_data_format + "\n"
                + "temp_width = " + temp_width + "\n"
                + "temp_height = " + temp_height + "\n"
                + "temp_bit_num = " + temp_bit_num + "\n"
                + "vl_data_size = " + vl_data_size + "\n"
                + "vl_data_format = " + vl_data_format + "\n"
                + "vl_width = " + vl_width + "\n"
                + "vl_height = " + vl_height + "\n"
                + "vl_bit_num = " + vl_bit_num + "\n"
                + "//============================================ APP4\n"
                + "fact_temp_param_version " + DataHelper.getArrayInfo(fact_temp_param_version) + "\n"
                + "fact_def_ems = " + fact_def_ems + "\n"
                + "fact_def_tau = " + fact_def_tau + "\n"
                + "fact_def_ta = " + fact_def_ta + "\n"
                + "fact_def_tu = " + fact_def_tu + "\n"
                + "fact_def_dist = " + fact_def_dist + "\n"
                + "fact_def_A0 = " + fact_def_A0 + "\n"
                + "fact_def_B0 = " + fact_def_B0 + "\n"
                + "fact_def_A1 = " + fact_def_A1 + "\n"
                + "fact_def_B1 = " + fact_def_B1 + "\n"
                + "fact_def_P0 = " + fact_def_P0 + "\n"
                + "fact_def_P1 = " + fact_def_P1 + "\n"
                + "fact_def_P2 = " + fact_def_P2 + "\n"
                + "fact_rel_sensor_temp = " + fact_rel_sensor_temp + "\n"
                + "fact_rel_shutter_temp = " + fact_rel_shutter_temp + "\n"
                + "fact_rel_lens_temp = " + fact_rel_lens_temp + "\n"
                + "fact_status_env_correct = " + fact_status_env_correct + "\n"
                + "fact_status_dist_correct = " + fact_status_dist_correct + "\n"
                + "fact_status_temp_map = " + fact_status_temp_map + "\n"
                + "fact_status_gain = " + fact_status_gain + "\n"
                + "dist_table_len = " + dist_table_len + "\n"
                + "dist_table_version " + DataHelper.getArrayInfo(dist_table_version) + "\n"
                + "dist_table " + DataHelper.getIntArrayInfo(dist_table) + "\n"
                + "nuc_t_table_len = " + nuc_t_table_len + "\n"
                + "nuc_t_table " + DataHelper.getIntArrayInfo(nuc_t_table) + "\n"
                + "P0 = " + P0 + "\n"
                + "P1 = " + P1 + "\n"
                + "P2 = " + P2 + "\n"
                + "//============================================ APP5\n"
                + "env_temp = " + env_temp + "\n"
                + "dist = " + dist + "\n"
                + "ems = " + ems + "\n"
                + "hum = " + hum + "\n"
                + "ref_temp = " + ref_temp + "\n"
                + "temp_unit = " + temp_unit + "\n"
                + "center_temp = " + center_temp + "\n"
                + "max_temp = " + max_temp + "\n"
                + "min_temp = " + min_temp + "\n"
                + "temp_measure_num = " + temp_measure_num + "\n"
                + "temp_measure_list " + DataHelper.getTempMeasureArrayInfo(temp_measure_list) + "\n"
                + "//============================================ APP6\n"
                + "mix_type = " + mix_type + "\n"
                + "fusion_intensity_ratio = " + fusion_intensity_ratio + "\n"
                + "offset_adjustment = " + offset_adjustment + "\n"
                + "correction_asix " + DataHelper.getFloatArrayInfo(correction_asix) + "\n"
                + "//============================================ APP7\n"
                + "work_mode = " + work_mode + "\n"
                + "integral_time = " + integral_time + "\n"
                + "integrat_time_hdr = " + integrat_time_hdr + "\n"
                + "gain_state " + gain_state + "\n"
                + "temp_control_enable " + temp_control_enable + "\n"
                + "current_device_temp " + current_device_temp + "\n"
                + "//============================================ APP8\n"
                + "isothermal_max = " + isothermal_max + "\n"
                + "isothermal_min = " + isothermal_min + "\n"
                + "chroma_bar_max = " + chroma_bar_max + "\n"
                + "chroma_bar_min " + chroma_bar_min + "\n"
                + "//============================================ APP9\n"
                + "ir_manufacturer = " + ir_manufacturer + "\n"
                + "ir_desc = " + ir_desc + "\n"
                + "ir_pn = " + ir_pn + "\n"
                + "ir_sn = " + ir_sn + "\n"
                + "ir_fw_version = " + ir_fw_version + "\n"
                + "ir_aperture_value = " + ir_aperture_value + "\n"
                + "ir_focal_len = " + ir_focal_len + "\n"
                + "vl_manufacturer = " + vl_manufacturer + "\n"
                + "vl_desc = " + vl_desc + "\n"
                + "vl_pn = " + vl_pn + "\n"
                + "vl_sn = " + vl_sn + "\n"
                + "vl_fw_version = " + vl_fw_version + "\n"
                + "vl_aperture_value = " + vl_aperture_value + "\n"
                + "vl_focal_len = " + vl_focal_len + "\n";
        // A fresh string is built on every call from the current field values. Nothing is cached,
        // so later setter calls show up in the next dump.
        return str;
    }
    
    public short[] getIjpeg_version() {
        return ijpeg_version;
    }
    
    /**
     * The array is kept by reference, and getIjpeg_version returns that same array. A caller
     * writing into it changes the bean without passing checkU8Array again.
     */
    public void setIjpeg_version(short[] ijpeg_version) {
        // The check runs before the assignment. If it throws, the previous array stays in place.
        DataHelper.checkU8Array(4, ijpeg_version);
        this.ijpeg_version = ijpeg_version;
    }
    
    public short getImage_org_type() {
        return image_org_type;
    }
    
    public void setImage_org_type(short image_org_type) {
        // The U8 check is delegated to DataHelper.checkU8Value. This setter and the other U8
        // setters store the short only if that call returns normally.
        DataHelper.checkU8Value(image_org_type);
        this.image_org_type = image_org_type;
    }
    
    public short getImage_disp_type() {
        return image_disp_type;
    }
    
    public void setImage_disp_type(short image_disp_type) {
        DataHelper.checkU8Value(image_disp_type);
        this.image_disp_type = image_disp_type;
    }
    
    public short getImage_rotate() {
        return image_rotate;
    }
    
    public void setImage_rotate(short image_rotate) {
        DataHelper.checkU8Value(image_rotate);
        this.image_rotate = image_rotate;
    }
    
    public short getImage_mir_flip() {
        return image_mir_flip;
    }
    
    public void setImage_mir_flip(short image_mir_flip) {
        DataHelper.checkU8Value(image_mir_flip);
        this.image_mir_flip = image_mir_flip;
    }
    
    public short getImage_color_switchable() {
        return image_color_switchable;
    }
    
    public void setImage_color_switchable(short image_color_switchable) {
        DataHelper.checkU8Value(image_color_switchable);
        this.image_color_switchable = image_color_switchable;
    }
    
    public int getImage_cur_color() {
        return image_cur_color;
    }
    
    public void setImage_cur_color(int image_cur_color) {
        // The U16 check is delegated to DataHelper.checkU16Value before the int is stored. The
        // same pattern repeats for every U16 field below.
        DataHelper.checkU16Value(image_cur_color);
        this.image_cur_color = image_cur_color;
    }
    
    public long getIr_data_size() {
        return ir_data_size;
    }
    
    public void setIr_data_size(long ir_data_size) {
        // Validated with DataHelper.checkU64Value. The IR, temperature and visible size setters
        // all use this same call.
        DataHelper.checkU64Value(ir_data_size);
        this.ir_data_size = ir_data_size;
    }
    
    public int getIr_data_format() {
        return ir_data_format;
    }
    
    public void setIr_data_format(int ir_data_format) {
        DataHelper.checkU16Value(ir_data_format);
        this.ir_data_format = ir_data_format;
    }
    
    public int getIr_width() {
        return ir_width;
    }
    
    public void setIr_width(int ir_width) {
        DataHelper.checkU16Value(ir_width);
        this.ir_width = ir_width;
    }
    
    public int getIr_height() {
        return ir_height;
    }
    
    public void setIr_height(int ir_height) {
        DataHelper.checkU16Value(ir_height);
        this.ir_height = ir_height;
    }
    
    public short getIr_bit_num() {
        return ir_bit_num;
    }
    
    public void setIr_bit_num(short ir_bit_num) {
        DataHelper.checkU8Value(ir_bit_num);
        this.ir_bit_num = ir_bit_num;
    }
    
    public long getTemp_data_size() {
        return temp_data_size;
    }
    
    public void setTemp_data_size(long temp_data_size) {
        DataHelper.checkU64Value(temp_data_size);
        this.temp_data_size = temp_data_size;
    }
    
    public int getTemp_data_format() {
        return temp_data_format;
    }
    
    public void setTemp_data_format(int temp_data_format) {
        DataHelper.checkU16Value(temp_data_format);
        this.temp_data_format = temp_data_format;
    }
    
    public int getTemp_width() {
        return temp_width;
    }
    
    public void setTemp_width(int temp_width) {
        DataHelper.checkU16Value(temp_width);
        this.temp_width = temp_width;
    }
    
    public int getTemp_height() {
        return temp_height;
    }
    
    public void setTemp_height(int temp_height) {
        DataHelper.checkU16Value(temp_height);
        this.temp_height = temp_height;
    }
    
    public short getTemp_bit_num() {
        return temp_bit_num;
    }
    
    public void setTemp_bit_num(short temp_bit_num) {
        DataHelper.checkU8Value(temp_bit_num);
        this.temp_bit_num = temp_bit_num;
    }
    
    public long getVl_data_size() {
        return vl_data_size;
    }
    
    public void setVl_data_size(long vl_data_size) {
        DataHelper.checkU64Value(vl_data_size);
        this.vl_data_size = vl_data_size;
    }
    
    public int getVl_data_format() {
        return vl_data_format;
    }
    
    public void setVl_data_format(int vl_data_format) {
        DataHelper.checkU16Value(vl_data_format);
        this.vl_data_format = vl_data_format;
    }
    
    public int getVl_width() {
        return vl_width;
    }
    
    public void setVl_width(int vl_width) {
        DataHelper.checkU16Value(vl_width);
        this.vl_width = vl_width;
    }
    
    public int getVl_height() {
        return vl_height;
    }
    
    public void setVl_height(int vl_height) {
        DataHelper.checkU16Value(vl_height);
        this.vl_height = vl_height;
    }
    
    public short getVl_bit_num() {
        return vl_bit_num;
    }
    
    public void setVl_bit_num(short vl_bit_num) {
        DataHelper.checkU8Value(vl_bit_num);
        this.vl_bit_num = vl_bit_num;
    }
    
    public short[] getFact_temp_param_version() {
        return fact_temp_param_version;
    }
    
    /**
     * Package-private, so only code in this package can set it. The array is stored and returned
     * by reference.
     */
    void setFact_temp_param_version(short[] fact_temp_param_version) {
        // Same length-4 U8 check as setIjpeg_version, applied before assignment.
        DataHelper.checkU8Array(4, fact_temp_param_version);
        this.fact_temp_param_version = fact_temp_param_version;
    }
    
    public short getFact_def_ems() {
        return fact_def_ems;
    }
    
    public void setFact_def_ems(short fact_def_ems) {
        // Inclusive range 0 to 128, tested inline rather than through DataHelper. For example, 128
        // is stored, while 129 or -1 throws IllegalArgumentException and leaves the old value.
        // This scale differs from setEms, which takes 0 to 1.
        if (fact_def_ems < 0 || fact_def_ems > 128) {
            throw new IllegalArgumentException("param min is 0 , max is 128");
        }
        this.fact_def_ems = fact_def_ems;
    }
    
    public short getFact_def_tau() {
        return fact_def_tau;
    }
    
    public void setFact_def_tau(short fact_def_tau) {
        // Same inclusive 0 to 128 bound as fact_def_ems. A value of 0 is accepted.
        if (fact_def_tau < 0 || fact_def_tau > 128) {
            throw new IllegalArgumentException("param min is 0 , max is 128");
        }
        this.fact_def_tau = fact_def_tau;
    }
    
    public int getFact_def_ta() {
        return fact_def_ta;
    }
    
    public void setFact_def_ta(int fact_def_ta) {
        // Inclusive 250 to 330 in kelvin, per the message. For example, 298 K (about 24.85 ℃) is
        // stored, and 249 throws. The upper bound 330 K is about 56.85 ℃.
        if (fact_def_ta < 250 || fact_def_ta > 330) {
            throw new IllegalArgumentException("param min is 250 , max is 330 , unit is K");
        }
        this.fact_def_ta = fact_def_ta;
    }
    
    public int getFact_def_tu() {
        return fact_def_tu;
    }
    
    public void setFact_def_tu(int fact_def_tu) {
        // Shares the 250 to 330 K bound with fact_def_ta.
        if (fact_def_tu < 250 || fact_def_tu > 330) {
            throw new IllegalArgumentException("param min is 250 , max is 330 , unit is K");
        }
        this.fact_def_tu = fact_def_tu;
    }
    
    public int getFact_def_dist() {
        return fact_def_dist;
    }
    
    public void setFact_def_dist(int fact_def_dist) {
        // Inclusive 0 to 640 m here, while setDist limits the float dist to 0 to 20 m. The two
        // distance fields are validated independently.
        if (fact_def_dist < 0 || fact_def_dist > 640) {
            throw new IllegalArgumentException("param min is 0 , max is 640 , unit is m");
        }
        this.fact_def_dist = fact_def_dist;
    }
    
    public int getFact_def_A0() {
        return fact_def_A0;
    }
    
    public void setFact_def_A0(int fact_def_A0) {
        // Delegated to DataHelper.checkS32Value. Any int is already a signed 32-bit value, so
        // whatever this call adds beyond that is defined in DataHelper.
        DataHelper.checkS32Value(fact_def_A0);
        this.fact_def_A0 = fact_def_A0;
    }
    
    public int getFact_def_B0() {
        return fact_def_B0;
    }
    
    public void setFact_def_B0(int fact_def_B0) {
        DataHelper.checkS32Value(fact_def_B0);
        this.fact_def_B0 = fact_def_B0;
    }
    
    public int getFact_def_A1() {
        return fact_def_A1;
    }
    
    public void setFact_def_A1(int fact_def_A1) {
        DataHelper.checkS32Value(fact_def_A1);
        this.fact_def_A1 = fact_def_A1;
    }
    
    public int getFact_def_B1() {
        return fact_def_B1;
    }
    
    public void setFact_def_B1(int fact_def_B1) {
        DataHelper.checkS32Value(fact_def_B1);
        this.fact_def_B1 = fact_def_B1;
    }
    
    public int getFact_def_P0() {
        return fact_def_P0;
    }
    
    public void setFact_def_P0(int fact_def_P0) {
        // Uses the U16 check, unlike P1 and P2 below, which use the S32 check. This follows the
        // width noted on each field.
        DataHelper.checkU16Value(fact_def_P0);
        this.fact_def_P0 = fact_def_P0;
    }
    
    public int getFact_def_P1() {
        return fact_def_P1;
    }
    
    public void setFact_def_P1(int fact_def_P1) {
        DataHelper.checkS32Value(fact_def_P1);
        this.fact_def_P1 = fact_def_P1;
    }
    
    public int getFact_def_P2() {
        return fact_def_P2;
    }
    
    public void setFact_def_P2(int fact_def_P2) {
        DataHelper.checkS32Value(fact_def_P2);
        this.fact_def_P2 = fact_def_P2;
    }
    
    public int getFact_rel_sensor_temp() {
        return fact_rel_sensor_temp;
    }
    
    public void setFact_rel_sensor_temp(int fact_rel_sensor_temp) {
        // Uses the bounded U16 check with 0 and 16383 as explicit limits. For example, 16383 is
        // stored and 16384 is rejected by that helper's call.
        DataHelper.checkU16ValueWithMinAndMaxValue(fact_rel_sensor_temp, 0, 16383);
        this.fact_rel_sensor_temp = fact_rel_sensor_temp;
    }
    
    public int getFact_rel_shutter_temp() {
        return fact_rel_shutter_temp;
    }
    
    public void setFact_rel_shutter_temp(int fact_rel_shutter_temp) {
        // Same 0 to 16383 bound as the sensor temperature.
        DataHelper.checkU16ValueWithMinAndMaxValue(fact_rel_shutter_temp, 0, 16383);
        this.fact_rel_shutter_temp = fact_rel_shutter_temp;
    }
    
    public int getFact_rel_lens_temp() {
        return fact_rel_lens_temp;
    }
    
    public void setFact_rel_lens_temp(int fact_rel_lens_temp) {
        // Same 0 to 16383 bound as the sensor and shutter temperatures.
        DataHelper.checkU16ValueWithMinAndMaxValue(fact_rel_lens_temp, 0, 16383);
        this.fact_rel_lens_temp = fact_rel_lens_temp;
    }
    
    public short getFact_status_env_correct() {
        return fact_status_env_correct;
    }
    
    public void setFact_status_env_correct(short fact_status_env_correct) {
        // The four fact_status fields go through the same U8 check.
        DataHelper.checkU8Value(fact_status_env_correct);
        this.fact_status_env_correct = fact_status_env_correct;
    }
    
    public short getFact_status_dist_correct() {
        return fact_status_dist_correct;
    }
    
    public void setFact_status_dist_correct(short fact_status_dist_correct) {
        DataHelper.checkU8Value(fact_status_dist_correct);
        this.fact_status_dist_correct = fact_status_dist_correct;
    }
    
    public short getFact_status_temp_map() {
        return fact_status_temp_map;
    }
    
    public void setFact_status_temp_map(short fact_status_temp_map) {
        DataHelper.checkU8Value(fact_status_temp_map);
        this.fact_status_temp_map = fact_status_temp_map;
    }
    
    public short getFact_status_gain() {
        return fact_status_gain;
    }
    
    public void setFact_status_gain(short fact_status_gain) {
        DataHelper.checkU8Value(fact_status_gain);
        this.fact_status_gain = fact_status_gain;
    }
    
    public long getDist_table_len() {
        return dist_table_len;
    }
    
    public void setDist_table_len(long dist_table_len) {
        // No check. A length that disagrees with the dist_table array is stored as given.
        this.dist_table_len = dist_table_len;
    }
    
    public long getNuc_t_table_len() {
        return nuc_t_table_len;
    }
    
    public void setNuc_t_table_len(long nuc_t_table_len) {
        // No check, and not compared with the length of nuc_t_table.
        this.nuc_t_table_len = nuc_t_table_len;
    }
    
    public void setDist_table_version(short[] dist_table_version) {
        // Stored by reference with no check, unlike the other version arrays, which go through
        // checkU8Array.
        this.dist_table_version = dist_table_version;
    }
    
    public int[] getDist_table() {
        return dist_table;
    }
    
    public void setDist_table(int[] dist_table) {
        // Passes 7168 as the array size argument and 0 to 16383 as the per-element bounds. The
        // array is then kept by reference, so later writes to it bypass this check.
        DataHelper.checkU16WithMinAndMaxValueArray(7168, dist_table, 0, 16383);
        this.dist_table = dist_table;
    }
    
    public int[] getNuc_t_table() {
        return nuc_t_table;
    }
    
    public void setNuc_t_table(int[] nuc_t_table) {
        // Same per-element 0 to 16383 bounds as dist_table, but with 8192 as the size argument.
        DataHelper.checkU16WithMinAndMaxValueArray(8192, nuc_t_table, 0, 16383);
        this.nuc_t_table = nuc_t_table;
    }
    
    @Deprecated
    public int getP0() {
        return P0;
    }
    
    @Deprecated
    public void setP0(int p0) {
        // Still validated as U16 even though deprecated, so out-of-range values throw here as
        // before.
        DataHelper.checkU16Value(p0);
        P0 = p0;
    }
    
    @Deprecated
    public int getP1() {
        return P1;
    }
    
    @Deprecated
    public void setP1(int p1) {
        // Deprecated but still checked as S32.
        DataHelper.checkS32Value(p1);
        P1 = p1;
    }
    
    @Deprecated
    public int getP2() {
        return P2;
    }
    
    @Deprecated
    public void setP2(int p2) {
        // Deprecated but still checked as S32, the same as P1.
        DataHelper.checkS32Value(p2);
        P2 = p2;
    }
    
    public float getEnv_temp() {
        return env_temp;
    }
    
    public void setEnv_temp(float env_temp) {
        // Inclusive -20 to 60 ℃. For example, 60.0f is stored and 60.5f throws. NaN makes both
        // comparisons false, so it passes this test and is stored.
        if (env_temp < -20 || env_temp > 60) {
            throw new IllegalArgumentException("param min is -20 , max is 60 , unit is ℃");
        }
        this.env_temp = env_temp;
    }
    
    public float getDist() {
        return dist;
    }
    
    public void setDist(float dist) {
        // Inclusive 0 to 20 m, a much narrower range than the 0 to 640 allowed for fact_def_dist.
        if (dist < 0 || dist > 20) {
            throw new IllegalArgumentException("param min is 0 , max is 20 , unit is m");
        }
        this.dist = dist;
    }
    
    public float getEms() {
        return ems;
    }
    
    public void setEms(float ems) {
        // Emissivity as a fraction from 0 to 1 inclusive. A value on the 0 to 128 scale used by
        // fact_def_ems, such as 98, throws here.
        if (ems < 0 || ems > 1) {
            throw new IllegalArgumentException("param min is 0 , max is 1");
        }
        this.ems = ems;
    }
    
    public float getHum() {
        return hum;
    }
    
    public void setHum(float hum) {
        // Humidity as a fraction from 0 to 1. For example, 0.45f is stored and 45f throws.
        if (hum < 0 || hum > 1) {
            throw new IllegalArgumentException("param min is 0 , max is 1");
        }
        this.hum = hum;
    }
    
    public float getRef_temp() {
        return ref_temp;
    }
    
    public void setRef_temp(float ref_temp) {
        // Same -20 to 60 ℃ bound as env_temp, tested the same way.
        if (ref_temp < -20 || ref_temp > 60) {
            throw new IllegalArgumentException("param min is -20 , max is 60 , unit is ℃");
        }
        this.ref_temp = ref_temp;
    }
    
    public short getTemp_unit() {
        return temp_unit;
    }
    
    public void setTemp_unit(short temp_unit) {
        // Only the U8 check applies. Which numbers mean which unit is not decided here.
        DataHelper.checkU8Value(temp_unit);
        this.temp_unit = temp_unit;
    }
    
    public short getCenter_temp() {
        return center_temp;
    }
    
    public void setCenter_temp(short center_temp) {
        // The center, max and min display flags are checked as U8, so any value passing that check
        // is stored, not just 0 or 1.
        DataHelper.checkU8Value(center_temp);
        this.center_temp = center_temp;
    }
    
    public short getMax_temp() {
        return max_temp;
    }
    
    public void setMax_temp(short max_temp) {
        DataHelper.checkU8Value(max_temp);
        this.max_temp = max_temp;
    }
    
    public short getMin_temp() {
        return min_temp;
    }
    
    public void setMin_temp(short min_temp) {
        DataHelper.checkU8Value(min_temp);
        this.min_temp = min_temp;
    }
    
    public int getTemp_measure_num() {
        return temp_measure_num;
    }
    
    public void setTemp_measure_num(int temp_measure_num) {
        // Checked only as U16. It is not compared with temp_measure_list, whose setter uses a
        // separate limit of 255.
        DataHelper.checkU16Value(temp_measure_num);
        this.temp_measure_num = temp_measure_num;
    }
    
    public ArrayList<TempMeasure> getTemp_measure_list() {
        return temp_measure_list;
    }
    
    public void setTemp_measure_list(ArrayList<TempMeasure> temp_measure_list) {
        // The list is stored by reference after the check. Elements added to it later through the
        // getter are not rechecked.
        DataHelper.checkTempMeasureList(255, temp_measure_list);
        this.temp_measure_list = temp_measure_list;
    }
    
    public float getFusion_intensity_ratio() {
        return fusion_intensity_ratio;
    }
    
    public void setFusion_intensity_ratio(float fusion_intensity_ratio) {
        // Fusion ratio and offset are stored without any range check.
        this.fusion_intensity_ratio = fusion_intensity_ratio;
    }
    
    public float getOffset_adjustment() {
        return offset_adjustment;
    }
    
    public void setOffset_adjustment(float offset_adjustment) {
        this.offset_adjustment = offset_adjustment;
    }
    
    public short getMix_type() {
        return mix_type;
    }
    
    public void setMix_type(short mix_type) {
        // Checked as U8, like the other single-byte mode fields.
        DataHelper.checkU8Value(mix_type);
        this.mix_type = mix_type;
    }
    
    public float[] getCorrection_asix() {
        return correction_asix;
    }
    
    public void setCorrection_asix(float[] correction_asix) {
        // Checked against size 30 before assignment. Like the other arrays, it is then shared by
        // reference with the caller.
        DataHelper.checkFloatArray(30, correction_asix);
        this.correction_asix = correction_asix;
    }
    
    public short getWork_mode() {
        return work_mode;
    }
    
    public void setWork_mode(short work_mode) {
        // No validation. Any short, including negative values, is stored.
        this.work_mode = work_mode;
    }
    
    public long getIntegral_time() {
        return integral_time;
    }
    
    public void setIntegral_time(long integral_time) {
        // Both integration time fields accept any long without a check.
        this.integral_time = integral_time;
    }
    
    public long getIntegrat_time_hdr() {
        return integrat_time_hdr;
    }
    
    public void setIntegrat_time_hdr(long integrat_time_hdr) {
        this.integrat_time_hdr = integrat_time_hdr;
    }
    
    public short getGain_state() {
        return gain_state;
    }
    
    public void setGain_state(short gain_state) {
        // gain_state and temp_control_enable are stored without checks, unlike the U8 status
        // fields above.
        this.gain_state = gain_state;
    }
    
    public short getTemp_control_enable() {
        return temp_control_enable;
    }
    
    public void setTemp_control_enable(short temp_control_enable) {
        this.temp_control_enable = temp_control_enable;
    }
    
    public float getCurrent_device_temp() {
        return current_device_temp;
    }
    
    public void setCurrent_device_temp(float current_device_temp) {
        // Any float, including NaN, is stored as given.
        this.current_device_temp = current_device_temp;
    }
    
    public float getIsothermal_max() {
        return isothermal_max;
    }
    
    public void setIsothermal_max(float isothermal_max) {
        // No check that isothermal_max is at least isothermal_min. The two are set independently.
        this.isothermal_max = isothermal_max;
    }
    
    public float getIsothermal_min() {
        return isothermal_min;
    }
    
    public void setIsothermal_min(float isothermal_min) {
        this.isothermal_min = isothermal_min;
    }
    
    public float getChroma_bar_max() {
        return chroma_bar_max;
    }
    
    public void setChroma_bar_max(float chroma_bar_max) {
        // Likewise, the chroma bar bounds are not compared with each other.
        this.chroma_bar_max = chroma_bar_max;
    }
    
    public float getChroma_bar_min() {
        return chroma_bar_min;
    }
    
    public void setChroma_bar_min(float chroma_bar_min) {
        this.chroma_bar_min = chroma_bar_min;
    }
    
    public String getIr_manufacturer() {
        return ir_manufacturer;
    }
    
    public void setIr_manufacturer(String ir_manufacturer) {
        // The length limit 64 is passed to DataHelper.checkStringValue. How characters are counted
        // against it is decided by that helper.
        DataHelper.checkStringValue(64, ir_manufacturer);
        this.ir_manufacturer = ir_manufacturer;
    }
    
    public String getIr_desc() {
        return ir_desc;
    }
    
    public void setIr_desc(String ir_desc) {
        DataHelper.checkStringValue(64, ir_desc);
        this.ir_desc = ir_desc;
    }
    
    public String getIr_pn() {
        return ir_pn;
    }
    
    public void setIr_pn(String ir_pn) {
        DataHelper.checkStringValue(64, ir_pn);
        this.ir_pn = ir_pn;
    }
    
    public String getIr_sn() {
        return ir_sn;
    }
    
    public void setIr_sn(String ir_sn) {
        DataHelper.checkStringValue(64, ir_sn);
        this.ir_sn = ir_sn;
    }
    
    public String getIr_fw_version() {
        return ir_fw_version;
    }
    
    public void setIr_fw_version(String ir_fw_version) {
        // Same 64 limit as the other IR strings.
        DataHelper.checkStringValue(64, ir_fw_version);
        this.ir_fw_version = ir_fw_version;
    }
    
    public float getIr_aperture_value() {
        return ir_aperture_value;
    }
    
    public void setIr_aperture_value(float ir_aperture_value) {
        // No range check on aperture or focal length, for either the IR or the visible lens.
        this.ir_aperture_value = ir_aperture_value;
    }
    
    public float getIr_focal_len() {
        return ir_focal_len;
    }
    
    public void setIr_focal_len(float ir_focal_len) {
        this.ir_focal_len = ir_focal_len;
    }
    
    public String getVl_manufacturer() {
        return vl_manufacturer;
    }
    
    public void setVl_manufacturer(String vl_manufacturer) {
        // The visible camera strings repeat the IR pattern, each passing 64 to checkStringValue.
        DataHelper.checkStringValue(64, vl_manufacturer);
        this.vl_manufacturer = vl_manufacturer;
    }
    
    public String getVl_desc() {
        return vl_desc;
    }
    
    public void setVl_desc(String vl_desc) {
        DataHelper.checkStringValue(64, vl_desc);
        this.vl_desc = vl_desc;
    }
    
    public String getVl_pn() {
        return vl_pn;
    }
    
    public void setVl_pn(String vl_pn) {
        DataHelper.checkStringValue(64, vl_pn);
        this.vl_pn = vl_pn;
    }
    
    public String getVl_sn() {
        return vl_sn;
    }
    
    public void setVl_sn(String vl_sn) {
        DataHelper.checkStringValue(64, vl_sn);
        this.vl_sn = vl_sn;
    }
    
    public String getVl_fw_version() {
        return vl_fw_version;
    }
    
    public void setVl_fw_version(String vl_fw_version) {
        // Same 64 limit as the other visible camera strings.
        DataHelper.checkStringValue(64, vl_fw_version);
        this.vl_fw_version = vl_fw_version;
    }
    
    public float getVl_aperture_value() {
        return vl_aperture_value;
    }
    
    public void setVl_aperture_value(float vl_aperture_value) {
        this.vl_aperture_value = vl_aperture_value;
    }
    
    public float getVl_focal_len() {
        return vl_focal_len;
    }
    
    public void setVl_focal_len(float vl_focal_len) {
        // Stored without validation, the same as vl_aperture_value.
        this.vl_focal_len = vl_focal_len;
    }
    
}
