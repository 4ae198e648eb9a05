/*
 * Holds the metadata of one image record as plain properties grouped under APP2 to APP9 section
 * labels, and prints every one of them as a labelled text dump in toString. Enum-typed setters
 * store the numeric code that a CommonParams constant returns from getValue, so the getters hand
 * back those codes and not enum values. Some setters reject values outside fixed inclusive ranges
 * with IllegalArgumentException and keep the old value. Arrays and the measurement list are held
 * by reference. Length and count fields are stored apart from the data they describe, and nothing
 * here keeps them in step.
 */
package com.dalvitro.ijpeglibrary;

import com.dalvitro.ijpeglibrary.util.CommonParams;
import com.dalvitro.ijpeglibrary.util.DataHelper;
import com.dalvitro.ijpeglibrary.util.IJpeg;
import com.dalvitro.ijpeglibrary.util.TempMeasure0210;

import java.util.ArrayList;

/**
 * Extends IJpeg, which supplies the two sign values that toString prints. Every field starts at
 * Java's default, zero or null, until its setter runs, so a dump of a fresh bean shows zeros and
 * nulls.
 */
public class IJpegBean0210 extends IJpeg{

    /**
     * This is a message string, not an exception type: each enum-typed setter throws a plain
     * RuntimeException that carries this text. Callers that want to recognise the failure can
     * compare against this constant.
     */
    public static final String ParamsValueMatchException = "The format of the parameter type and the type value do not match.";

    //============================================ APP2
    private short[] ijpeg_version;
    /**
     * Holds the code from CommonParams.ImageOrgType.getValue(). The field is private and its
     * public setter accepts only that enum, so outside code cannot store an arbitrary short here.
     */
    private short image_org_type;
    private short image_disp_type;
    private short image_rotate;
    private short image_mir_flip;
    /**
     * A plain int with no enum or range check, unlike image_org_type above, so any value is
     * accepted, negatives included.
     */
    private int image_org_color;
    private short image_color_switchable;
    private int image_cur_color;
    /**
     * Stored as a long and never compared with ir_width, ir_height or ir_bit_num, so a size that
     * disagrees with the dimensions is kept as given.
     */
    private long ir_data_size;
    /**
     * Filled from CommonParams.IRDataFormat.getValue(). temp_data_format takes its codes from the
     * same enum, so both formats share one set of codes.
     */
    private int ir_data_format;
    private int ir_width;
    private int ir_height;
    private short ir_bit_num;
    private long temp_data_size;
    private int temp_data_format;
    private int temp_width;
    private int temp_height;
    private short temp_bit_num;
    private long vl_data_size;
    /**
     * Filled from CommonParams.VLDataFormat, a separate enum from the one used by the IR and
     * temperature formats.
     */
    private int vl_data_format;
    private int vl_width;
    private int vl_height;
    private short vl_bit_num;

    //============================================ APP4
    private short[] fact_temp_param_version;
    /**
     * setFact_def_ems limits this to 0 to 128 inclusive. fact_def_tau has the same bounds, on a
     * different scale from the float ems in the APP5 group, which is 0 to 1.
     */
    private short fact_def_ems;
    private short fact_def_tau;
    /**
     * setFact_def_ta limits this to 250 to 330 inclusive, and its error message gives the unit as
     * K. fact_def_tu uses the same bounds.
     */
    private int fact_def_ta;
    private int fact_def_tu;
    /**
     * setFact_def_dist allows 0 to 640. This is separate from the APP5 float dist, whose setter
     * allows only 0 to 20.
     */
    private int fact_def_dist;
    private int fact_def_A0;
    private int fact_def_B0;
    private int fact_def_A1;
    private int fact_def_B1;
    private long fact_def_P0;
    private int fact_def_P1;
    private int fact_def_P2;
    private int fact_rel_sensor_temp;
    private int fact_rel_shutter_temp;
    private int fact_rel_lens_temp;
    private short fact_status_env_correct;
    private short fact_status_dist_correct;
    private short fact_status_temp_map;
    private short fact_status_gain;
    /**
     * Stored independently of dist_table, since neither setter reads the other. The length can
     * therefore differ from dist_table.length unless the caller sets both to match.
     */
    private long dist_table_len;
    /**
     * Held by reference, so later writes to the caller's array show through getDist_table and
     * toString.
     */
    private int[] dist_table;
    /**
     * Same arrangement as dist_table_len: a separate count that nuc_t_table's setter does not
     * update.
     */
    private long nuc_t_table_len;
    private int[] nuc_t_table;

    //============================================ APP5
    private float env_temp;
    /**
     * setDist limits this to 0 to 20 inclusive, and its error message gives the unit as m.
     */
    private float dist;
    /**
     * setEms limits this to 0 to 1 inclusive.
     */
    private float ems;
    private float hum;
    private float ref_temp;
    /**
     * Holds a CommonParams.TempUnit code.
     */
    private short temp_unit;
    /**
     * center_temp, max_temp and min_temp each hold a CommonParams.DisplayState code, not a
     * temperature reading, as their setters show.
     */
    private short center_temp;
    private short max_temp;
    private short min_temp;
    /**
     * A count stored apart from temp_measure_list. It is never compared with the list's size, and
     * toString prints both as given.
     */
    private int temp_measure_num;
    /**
     * Null until setTemp_measure_list runs. The list object is shared with the caller, so adding
     * to it later changes what this bean reports.
     */
    private ArrayList<TempMeasure0210> temp_measure_list;

    //============================================ APP6
    private short mix_type;
    private float fusion_intensity_ratio;
    private float offset_adjustment;
    /**
     * A byte array held by reference. toString prints it through DataHelper.getArrayInfo rather
     * than the default array text.
     */
    private byte[] correction_asix;
    /**
     * Holds a CommonParams.MixProductForm code.
     */
    private short mix_product_type;
    private int fusion_width;
    private int fusion_height;

    //============================================ APP7
    private short work_mode;
    private long integral_time;
    private long integrat_time_hdr;
    /**
     * Holds a CommonParams.GainStatus code.
     */
    private short gain_state;
    /**
     * A raw short with no enum or range check, unlike gain_state next to it.
     */
    private short temp_control_enable;
    private float current_device_temp;

    //============================================ APP8
    private float isothermal_max;
    private float isothermal_min;
    private float chroma_bar_max;
    private float chroma_bar_min;

    //============================================ APP9
    private String ir_manufacturer;
    /**
     * The APP9 String fields stay null until set. String concatenation in toString prints a null
     * field as the text null.
     */
    private String ir_desc;
    private String ir_pn;
    private String ir_sn;
    private String ir_fw_version;
    private float ir_aperture_value;
    private float ir_focal_len;
    private String vl_manufacturer;
    private String vl_desc;
    private String vl_pn;
    private String vl_sn;
    private String vl_fw_version;
    private float vl_aperture_value;
    private float vl_focal_len;

    @Override
    public String toString() {
        // Each field has exactly one line here. A new field needs its own line added too, or the
        // dump leaves it out without any error.
        return  "//============================================ APP2\n" +
                "ijpeg_version " + DataHelper.getArrayInfo(ijpeg_version) + "\n" +
                "ijpeg_sign = " + getIjpeg_sign() + "\n" +
                "ijpeg_sign_v011 = " + getIjpeg_sign_v011() + "\n" +
                "image_org_type = " + image_org_type + "\n" +
                "image_disp_type = " + image_disp_type + "\n" +
                "image_rotate = " + image_rotate + "\n" +
                "image_mir_flip = " + image_mir_flip + "\n" +
                "image_org_color = " + image_org_color + "\n" +
                "image_color_switchable = " + image_color_switchable + "\n" +
                "image_cur_color = " + image_cur_color + "\n" +
                "ir_data_size = " + ir_data_size + "\n" +
                "ir_data_format = " + ir_data_format + "\n" +
                "ir_width = " + ir_width + "\n" +
                "ir_height = " + ir_height + "\n" +
                "ir_bit_num = " + ir_bit_num + "\n" +
                "temp_data_size = " + temp_data_size + "\n" +
                "temp_data_format = " + temp_data_format + "\n" +
                "temp_width = " + temp_width + "\n" +
                "temp_height = " + temp_height + "\n" +
                "temp_bit_num = " + temp_bit_num + "\n" +
                "vl_data_size = " + vl_data_size + "\n" +
                "vl_data_format = " + vl_data_format + "\n" +
                "vl_width = " + vl_width + "\n" +
                "vl_height = " + vl_height + "\n" +
                "vl_bit_num = " + vl_bit_num + "\n" +

                "//============================================ APP4\n" +
                "fact_temp_param_version " + DataHelper.getArrayInfo(fact_temp_param_version) +"\n" +
                "fact_def_ems = " + fact_def_ems + "\n" +
                "fact_def_tau = " + fact_def_tau + "\n" +
                "fact_def_ta = " + fact_def_ta + "\n" +
                "fact_def_tu = " + fact_def_tu + "\n" +
                "fact_def_dist = " + fact_def_dist + "\n" +
                "fact_def_A0 = " + fact_def_A0 + "\n" +
                "fact_def_B0 = " + fact_def_B0 + "\n" +
                "fact_def_A1 = " + fact_def_A1 + "\n" +
                "fact_def_B1 = " + fact_def_B1 + "\n" +
                "fact_def_P0 = " + fact_def_P0 + "\n" +
                "fact_def_P1 = " + fact_def_P1 + "\n" +
                "fact_def_P2 = " + fact_def_P2 + "\n" +
                "fact_rel_sensor_temp = " + fact_rel_sensor_temp + "\n" +
                "fact_rel_shutter_temp = " + fact_rel_shutter_temp + "\n" +
                "fact_rel_lens_temp = " + fact_rel_lens_temp + "\n" +
                "fact_status_env_correct = " + fact_status_env_correct + "\n" +
                "fact_status_dist_correct = " + fact_status_dist_correct + "\n" +
                "fact_status_temp_map = " + fact_status_temp_map + "\n" +
                "fact_status_gain = " + fact_status_gain + "\n" +
                "dist_table_len = " + dist_table_len + "\n" +
                "dist_table " + DataHelper.getArrayInfo(dist_table) + "\n" +
                "nuc_t_table_len = " + nuc_t_table_len + "\n" +
                "nuc_t_table " + DataHelper.getArrayInfo(nuc_t_table) + "\n" +

                "//============================================ APP5\n" +
                "env_temp = " + env_temp + "\n" +
                "dist = " + dist + "\n" +
                "ems = " + ems + "\n" +
                "hum = " + hum + "\n" +
                "ref_temp = " + ref_temp + "\n" +
                "temp_unit = " + temp_unit + "\n" +
                "center_temp = " + center_temp + "\n" +
                "max_temp = " + max_temp + "\n" +
                "min_temp = " + min_temp + "\n" +
                "temp_measure_num = " + temp_measure_num + "\n" +
                "temp_measure_list " + DataHelper.getTempMeasureArrayInfo0210(temp_measure_list) + "\n" +

                "//============================================ APP6\n" +
                "mix_type = " + mix_type + "\n" +
                "fusion_intensity_ratio = " + fusion_intensity_ratio + "\n" +
                "offset_adjustment = " + offset_adjustment + "\n" +
                "correction_asix " + DataHelper.getArrayInfo(correction_asix) + "\n" +
                "mix_product_type = " + mix_product_type + "\n" +
                "fusion_width = " + fusion_width + "\n" +
                "fusion_height = " + fusion_height + "\n" +

                "//============================================ APP7\n" +
                "work_mode = " + work_mode + "\n" +
                "integral_time = " + integral_time + "\n" +
                "integrat_time_hdr = " + integrat_time_hdr + "\n" +
                "gain_state " + gain_state + "\n" +
                "temp_control_enable " + temp_control_enable + "\n" +
                "current_device_temp " + current_device_temp + "\n" +

                "//============================================ APP8\n" +
                "isothermal_max = " + isothermal_max + "\n" +
                "isothermal_min = " + isothermal_min + "\n" +
                "chroma_bar_max = " + chroma_bar_max + "\n" +
                "chroma_bar_min " + chroma_bar_min + "\n" +

                "//============================================ APP9\n" +
                "ir_manufacturer = " + ir_manufacturer + "\n" +
                "ir_desc = " + ir_desc + "\n" +
                "ir_pn = " + ir_pn + "\n" +
                "ir_sn = " + ir_sn + "\n" +
                "ir_fw_version = " + ir_fw_version + "\n" +
                "ir_aperture_value = " + ir_aperture_value + "\n" +
                "ir_focal_len = " + ir_focal_len + "\n" +

                "vl_manufacturer = " + vl_manufacturer + "\n" +
                "vl_desc = " + vl_desc + "\n" +
                "vl_pn = " + vl_pn + "\n" +
                "vl_sn = " + vl_sn + "\n" +
                "vl_fw_version = " + vl_fw_version + "\n" +
                "vl_aperture_value = " + vl_aperture_value + "\n" +
                "vl_focal_len = " + vl_focal_len + "\n";
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it alter this bean.
     */
    public short[] getIjpeg_version() {
        return ijpeg_version;
    }

    /**
     * Package-private, so only classes in com.dalvitro.ijpeglibrary can set the version. The
     * array reference is kept, not copied.
     */
    void setIjpeg_version(short[] ijpeg_version) {
        this.ijpeg_version = ijpeg_version;
    }

    public short getImage_org_type() {
        return image_org_type;
    }

    /**
     * Stores type.getValue(). Any non-null ImageOrgType passes the instanceof test, so the else
     * branch runs only for null and throws RuntimeException with ParamsValueMatchException in
     * place of a NullPointerException.
     */
    public void setImage_org_type(CommonParams.ImageOrgType type) {
        if (type instanceof CommonParams.ImageOrgType) {
            this.image_org_type = type.getValue();
        } else {
            throw new RuntimeException(ParamsValueMatchException);
        }
    }

    public short getImage_disp_type() {
        return image_disp_type;
    }

    /**
     * Same pattern as setImage_org_type: a CommonParams.ImageDisType constant stores its code, and
     * null throws RuntimeException.
     */
    public void setImage_disp_type(CommonParams.ImageDisType type) {
        if (type instanceof CommonParams.ImageDisType) {
            this.image_disp_type = type.getValue();
        } else {
            throw new RuntimeException(ParamsValueMatchException);
        }
    }

    public short getImage_rotate() {
        return image_rotate;
    }

    /**
     * Stores the CommonParams.ImageRotate code. Null throws RuntimeException through the else
     * branch.
     */
    public void setImage_rotate(CommonParams.ImageRotate rotate) {
        if (rotate instanceof CommonParams.ImageRotate) {
            this.image_rotate = rotate.getValue();
        } else {
            throw new RuntimeException(ParamsValueMatchException);
        }
    }

    public short getImage_mir_flip() {
        return image_mir_flip;
    }

    /**
     * Stores the CommonParams.ImageMirrorFlip code. Null throws RuntimeException.
     */
    public void setImage_mir_flip(CommonParams.ImageMirrorFlip flip) {
        if (flip instanceof CommonParams.ImageMirrorFlip) {
            this.image_mir_flip = flip.getValue();
        } else {
            throw new RuntimeException(ParamsValueMatchException);
        }
    }

    public int getImage_org_color() {
        return image_org_color;
    }

    /**
     * Takes any int, unlike the enum-backed setters around it.
     */
    public void setImage_org_color(int image_org_color) {
        this.image_org_color = image_org_color;
    }

    public short getImage_color_switchable() {
        return image_color_switchable;
    }

    /**
     * Stores the CommonParams.ImageColorSwitchable code. Null throws RuntimeException.
     */
    public void setImage_color_switchable(CommonParams.ImageColorSwitchable switchable) {
        if (switchable instanceof CommonParams.ImageColorSwitchable) {
            this.image_color_switchable = switchable.getValue();
        } else {
            throw new RuntimeException(ParamsValueMatchException);
        }
    }

    public int getImage_cur_color() {
        return image_cur_color;
    }

    public void setImage_cur_color(int image_cur_color) {
        this.image_cur_color = image_cur_color;
    }

    public long getIr_data_size() {
        return ir_data_size;
    }

    /**
     * Accepts any long, including negatives. No relation to the IR dimensions is checked.
     */
    public void setIr_data_size(long ir_data_size) {
        this.ir_data_size = ir_data_size;
    }

    public int getIr_data_format() {
        return ir_data_format;
    }

    /**
     * Stores the CommonParams.IRDataFormat code in the int field. Null throws RuntimeException
     * with ParamsValueMatchException.
     */
    public void setIr_data_format(CommonParams.IRDataFormat format) {
        if (format instanceof CommonParams.IRDataFormat) {
            this.ir_data_format = format.getValue();
        } else {
            throw new RuntimeException(ParamsValueMatchException);
        }
    }

    public int getIr_width() {
        return ir_width;
    }

    public void setIr_width(int ir_width) {
        this.ir_width = ir_width;
    }

    public int getIr_height() {
        return ir_height;
    }

    public void setIr_height(int ir_height) {
        this.ir_height = ir_height;
    }

    public short getIr_bit_num() {
        return ir_bit_num;
    }

    public void setIr_bit_num(short ir_bit_num) {
        this.ir_bit_num = ir_bit_num;
    }

    public long getTemp_data_size() {
        return temp_data_size;
    }

    public void setTemp_data_size(long temp_data_size) {
        this.temp_data_size = temp_data_size;
    }

    public int getTemp_data_format() {
        return temp_data_format;
    }

    /**
     * Uses IRDataFormat, the same enum as setIr_data_format, so the temperature block can hold
     * only IR format codes.
     */
    public void setTemp_data_format(CommonParams.IRDataFormat format) {
        if (format instanceof CommonParams.IRDataFormat) {
            this.temp_data_format = format.getValue();
        } else {
            throw new RuntimeException(ParamsValueMatchException);
        }
    }

    public int getTemp_width() {
        return temp_width;
    }

    public void setTemp_width(int temp_width) {
        this.temp_width = temp_width;
    }

    public int getTemp_height() {
        return temp_height;
    }

    public void setTemp_height(int temp_height) {
        this.temp_height = temp_height;
    }

    public short getTemp_bit_num() {
        return temp_bit_num;
    }

    public void setTemp_bit_num(short temp_bit_num) {
        this.temp_bit_num = temp_bit_num;
    }

    public long getVl_data_size() {
        return vl_data_size;
    }

    public void setVl_data_size(long vl_data_size) {
        this.vl_data_size = vl_data_size;
    }

    public int getVl_data_format() {
        return vl_data_format;
    }

    /**
     * Stores a CommonParams.VLDataFormat code. Null throws RuntimeException.
     */
    public void setVl_data_format(CommonParams.VLDataFormat format) {
        if (format instanceof CommonParams.VLDataFormat) {
            this.vl_data_format = format.getValue();
        } else {
            throw new RuntimeException(ParamsValueMatchException);
        }
    }

    public int getVl_width() {
        return vl_width;
    }

    public void setVl_width(int vl_width) {
        this.vl_width = vl_width;
    }

    public int getVl_height() {
        return vl_height;
    }

    public void setVl_height(int vl_height) {
        this.vl_height = vl_height;
    }

    public short getVl_bit_num() {
        return vl_bit_num;
    }

    public void setVl_bit_num(short vl_bit_num) {
        this.vl_bit_num = vl_bit_num;
    }

    public short[] getFact_temp_param_version() {
        return fact_temp_param_version;
    }

    /**
     * Public, unlike setIjpeg_version, and keeps the caller's array reference rather than a copy.
     */
    public void setFact_temp_param_version(short[] fact_temp_param_version) {
        this.fact_temp_param_version = fact_temp_param_version;
    }

    public int getFact_def_ta() {
        return fact_def_ta;
    }

    /**
     * The range is inclusive, so 250 and 330 are stored while 249 or 331 throws
     * IllegalArgumentException. On a throw the previous value stays, which is 0 on a fresh bean.
     */
    public void setFact_def_ta(int fact_def_ta) {
        if (fact_def_ta >= 250 && fact_def_ta <= 330) {
            this.fact_def_ta = fact_def_ta;
        } else {
            throw new IllegalArgumentException("param min is 250 , max is 330 , unit is K");
        }
    }

    public int getFact_def_dist() {
        return fact_def_dist;
    }

    /**
     * Inclusive 0 to 640: 0 and 640 are kept, and -1 or 641 throws without changing the field.
     */
    public void setFact_def_dist(int fact_def_dist) {
        if (fact_def_dist >= 0 && fact_def_dist <= 640) {
            this.fact_def_dist = fact_def_dist;
        } else {
            throw new IllegalArgumentException("param min is 0 , max is 640 , unit is m");
        }
    }

    public short getFact_def_ems() {
        return fact_def_ems;
    }

    /**
     * Inclusive 0 to 128. The parameter is a short, so an int caller must cast first, and the
     * wrapped result is what gets checked; for example (short) 40000 becomes -25536 and is
     * rejected.
     */
    public void setFact_def_ems(short fact_def_ems) {
        if (fact_def_ems >= 0 && fact_def_ems <= 128) {
            this.fact_def_ems = fact_def_ems;
        } else {
            throw new IllegalArgumentException("param min is 0 , max is 128");
        }
    }

    public int getFact_def_tu() {
        return fact_def_tu;
    }

    /**
     * Same 250 to 330 inclusive bounds as setFact_def_ta, with the same behaviour on failure.
     */
    public void setFact_def_tu(int fact_def_tu) {
        if (fact_def_tu >= 250 && fact_def_tu <= 330) {
            this.fact_def_tu = fact_def_tu;
        } else {
            throw new IllegalArgumentException("param min is 250 , max is 330 , unit is K");
        }
    }

    public short getFact_def_tau() {
        return fact_def_tau;
    }

    /**
     * Same 0 to 128 inclusive bounds as setFact_def_ems. Values out of range throw and leave the
     * field unchanged.
     */
    public void setFact_def_tau(short fact_def_tau) {
        if (fact_def_tau >= 0 && fact_def_tau <= 128) {
            this.fact_def_tau = fact_def_tau;
        } else {
            throw new IllegalArgumentException("param min is 0 , max is 128");
        }
    }

    public int getFact_def_A0() {
        return fact_def_A0;
    }

    public void setFact_def_A0(int fact_def_A0) {
        this.fact_def_A0 = fact_def_A0;
    }

    public int getFact_def_B0() {
        return fact_def_B0;
    }

    public void setFact_def_B0(int fact_def_B0) {
        this.fact_def_B0 = fact_def_B0;
    }

    public int getFact_def_A1() {
        return fact_def_A1;
    }

    public void setFact_def_A1(int fact_def_A1) {
        this.fact_def_A1 = fact_def_A1;
    }

    public int getFact_def_B1() {
        return fact_def_B1;
    }

    public void setFact_def_B1(int fact_def_B1) {
        this.fact_def_B1 = fact_def_B1;
    }

    public long getFact_def_P0() {
        return fact_def_P0;
    }

    /**
     * Takes a long, unlike the int A0, B0, A1, B1, P1 and P2 setters, and stores it without a
     * range check.
     */
    public void setFact_def_P0(long fact_def_P0) {
        this.fact_def_P0 = fact_def_P0;
    }

    public int getFact_def_P1() {
        return fact_def_P1;
    }

    public void setFact_def_P1(int fact_def_P1) {
        this.fact_def_P1 = fact_def_P1;
    }

    public int getFact_def_P2() {
        return fact_def_P2;
    }

    public void setFact_def_P2(int fact_def_P2) {
        this.fact_def_P2 = fact_def_P2;
    }

    public int getFact_rel_sensor_temp() {
        return fact_rel_sensor_temp;
    }

    public void setFact_rel_sensor_temp(int fact_rel_sensor_temp) {
        this.fact_rel_sensor_temp = fact_rel_sensor_temp;
    }

    public int getFact_rel_shutter_temp() {
        return fact_rel_shutter_temp;
    }

    public void setFact_rel_shutter_temp(int fact_rel_shutter_temp) {
        this.fact_rel_shutter_temp = fact_rel_shutter_temp;
    }

    public int getFact_rel_lens_temp() {
        return fact_rel_lens_temp;
    }

    public void setFact_rel_lens_temp(int fact_rel_lens_temp) {
        this.fact_rel_lens_temp = fact_rel_lens_temp;
    }

    public short getFact_status_env_correct() {
        return fact_status_env_correct;
    }

    /**
     * The fact_status_* setters store raw shorts without an enum or range check.
     */
    public void setFact_status_env_correct(short fact_status_env_correct) {
        this.fact_status_env_correct = fact_status_env_correct;
    }

    public short getFact_status_dist_correct() {
        return fact_status_dist_correct;
    }

    public void setFact_status_dist_correct(short fact_status_dist_correct) {
        this.fact_status_dist_correct = fact_status_dist_correct;
    }

    public short getFact_status_temp_map() {
        return fact_status_temp_map;
    }

    public void setFact_status_temp_map(short fact_status_temp_map) {
        this.fact_status_temp_map = fact_status_temp_map;
    }

    public short getFact_status_gain() {
        return fact_status_gain;
    }

    public void setFact_status_gain(short fact_status_gain) {
        this.fact_status_gain = fact_status_gain;
    }

    public long getDist_table_len() {
        return dist_table_len;
    }

    /**
     * Any long is accepted here, including negatives and values larger than the table that is
     * actually set.
     */
    public void setDist_table_len(long dist_table_len) {
        this.dist_table_len = dist_table_len;
    }

    public int[] getDist_table() {
        return dist_table;
    }

    /**
     * Keeps the caller's reference. Set dist_table_len as well if readers rely on it.
     */
    public void setDist_table(int[] dist_table) {
        this.dist_table = dist_table;
    }

    public long getNuc_t_table_len() {
        return nuc_t_table_len;
    }

    public void setNuc_t_table_len(long nuc_t_table_len) {
        this.nuc_t_table_len = nuc_t_table_len;
    }

    public int[] getNuc_t_table() {
        return nuc_t_table;
    }

    public void setNuc_t_table(int[] nuc_t_table) {
        this.nuc_t_table = nuc_t_table;
    }

    public float getEnv_temp() {
        return env_temp;
    }

    /**
     * Throws before assigning, so a rejected value leaves the field unchanged, while -20 and 60
     * themselves pass. NaN makes both comparisons false, so it is stored.
     */
    public void setEnv_temp(float env_temp) {
        if (env_temp < -20 || env_temp > 60) {
            throw new IllegalArgumentException("param min is -20 , max is 60 , unit is ℃");
        }
        this.env_temp = env_temp;
    }

    public float getDist() {
        return dist;
    }

    /**
     * Inclusive 0 to 20: for example 20.0f is stored and 20.01f throws. This is a much narrower
     * limit than fact_def_dist's 0 to 640.
     */
    public void setDist(float dist) {
        if (dist < 0 || dist > 20) {
            throw new IllegalArgumentException("param min is 0 , max is 20 , unit is m");
        }
        this.dist = dist;
    }

    public float getEms() {
        return ems;
    }

    /**
     * Inclusive 0 to 1: 0.95f is accepted and 1.01f is rejected, with the old value kept.
     */
    public void setEms(float ems) {
        if (ems < 0 || ems > 1) {
            throw new IllegalArgumentException("param min is 0 , max is 1");
        }
        this.ems = ems;
    }

    public float getHum() {
        return hum;
    }

    /**
     * Uses the same 0 to 1 inclusive check as setEms.
     */
    public void setHum(float hum) {
        if (hum < 0 || hum > 1) {
            throw new IllegalArgumentException("param min is 0 , max is 1");
        }
        this.hum = hum;
    }

    public float getRef_temp() {
        return ref_temp;
    }

    /**
     * Uses the same -20 to 60 bounds and throw-before-assign order as setEnv_temp.
     */
    public void setRef_temp(float ref_temp) {
        if (ref_temp < -20 || ref_temp > 60) {
            throw new IllegalArgumentException("param min is -20 , max is 60 , unit is ℃");
        }
        this.ref_temp = ref_temp;
    }

    public short getTemp_unit() {
        return temp_unit;
    }

    /**
     * Stores the CommonParams.TempUnit code. Null throws RuntimeException.
     */
    public void setTemp_unit(CommonParams.TempUnit unit) {
        if (unit instanceof CommonParams.TempUnit) {
            this.temp_unit = unit.getValue();
        } else {
            throw new RuntimeException(ParamsValueMatchException);
        }
    }

    public short getCenter_temp() {
        return center_temp;
    }

    /**
     * Stores a DisplayState code, not a temperature. setMax_temp and setMin_temp do the same, so
     * the three fields share one set of codes.
     */
    public void setCenter_temp(CommonParams.DisplayState state) {
        if (state instanceof CommonParams.DisplayState) {
            this.center_temp = state.getValue();
        } else {
            throw new RuntimeException(ParamsValueMatchException);
        }
    }

    public short getMax_temp() {
        return max_temp;
    }

    public void setMax_temp(CommonParams.DisplayState state) {
        if (state instanceof CommonParams.DisplayState) {
            this.max_temp = state.getValue();
        } else {
            throw new RuntimeException(ParamsValueMatchException);
        }
    }

    public short getMin_temp() {
        return min_temp;
    }

    public void setMin_temp(CommonParams.DisplayState state) {
        if (state instanceof CommonParams.DisplayState) {
            this.min_temp = state.getValue();
        } else {
            throw new RuntimeException(ParamsValueMatchException);
        }
    }

    public int getTemp_measure_num() {
        return temp_measure_num;
    }

    /**
     * Accepts any int and is not tied to the size of temp_measure_list.
     */
    public void setTemp_measure_num(int temp_measure_num) {
        this.temp_measure_num = temp_measure_num;
    }

    public ArrayList<TempMeasure0210> getTemp_measure_list() {
        return temp_measure_list;
    }

    /**
     * Keeps the caller's list, which may be null. toString then passes that same reference to
     * DataHelper.getTempMeasureArrayInfo0210.
     */
    public void setTemp_measure_list(ArrayList<TempMeasure0210> temp_measure_list) {
        this.temp_measure_list = temp_measure_list;
    }

    public short getMix_type() {
        return mix_type;
    }

    /**
     * Stores the CommonParams.MixType code. Null throws RuntimeException.
     */
    public void setMix_type(CommonParams.MixType type) {
        if (type instanceof CommonParams.MixType) {
            this.mix_type = type.getValue();
        } else {
            throw new RuntimeException(ParamsValueMatchException);
        }
    }

    public float getFusion_intensity_ratio() {
        return fusion_intensity_ratio;
    }

    /**
     * No range check, so any float, negative or NaN, is stored.
     */
    public void setFusion_intensity_ratio(float fusion_intensity_ratio) {
        this.fusion_intensity_ratio = fusion_intensity_ratio;
    }

    public float getOffset_adjustment() {
        return offset_adjustment;
    }

    public void setOffset_adjustment(float offset_adjustment) {
        this.offset_adjustment = offset_adjustment;
    }

    public byte[] getCorrection_asix() {
        return correction_asix;
    }

    /**
     * Keeps the caller's byte array reference rather than a copy.
     */
    public void setCorrection_asix(byte[] correction_asix) {
        this.correction_asix = correction_asix;
    }

    public short getMix_product_type() {
        return mix_product_type;
    }

    /**
     * Stores the CommonParams.MixProductForm code in mix_product_type. Null throws
     * RuntimeException.
     */
    public void setMix_product_type(CommonParams.MixProductForm form) {
        if (form instanceof CommonParams.MixProductForm) {
            this.mix_product_type = form.getValue();
        } else {
            throw new RuntimeException(ParamsValueMatchException);
        }
    }

    public int getFusion_width() {
        return fusion_width;
    }

    public void setFusion_width(int fusion_width) {
        this.fusion_width = fusion_width;
    }

    public int getFusion_height() {
        return fusion_height;
    }

    public void setFusion_height(int fusion_height) {
        this.fusion_height = fusion_height;
    }

    public short getWork_mode() {
        return work_mode;
    }

    /**
     * A raw short with no enum mapping, unlike the other mode-like fields.
     */
    public void setWork_mode(short work_mode) {
        this.work_mode = work_mode;
    }

    public long getIntegral_time() {
        return integral_time;
    }

    /**
     * Both integration time setters accept any long without a check.
     */
    public void setIntegral_time(long integral_time) {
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

    /**
     * Stores the CommonParams.GainStatus code. Null throws RuntimeException.
     */
    public void setGain_state(CommonParams.GainStatus status) {
        if (status instanceof CommonParams.GainStatus) {
            this.gain_state = status.getValue();
        } else {
            throw new RuntimeException(ParamsValueMatchException);
        }
    }

    public short getTemp_control_enable() {
        return temp_control_enable;
    }

    /**
     * A raw short with no check, so any value, not just 0 or 1, is kept.
     */
    public void setTemp_control_enable(short temp_control_enable) {
        this.temp_control_enable = temp_control_enable;
    }

    public float getCurrent_device_temp() {
        return current_device_temp;
    }

    public void setCurrent_device_temp(float current_device_temp) {
        this.current_device_temp = current_device_temp;
    }

    public float getIsothermal_max() {
        return isothermal_max;
    }

    /**
     * No ordering check against isothermal_min, so a maximum below the minimum is stored as given.
     */
    public void setIsothermal_max(float isothermal_max) {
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

    /**
     * Like the isothermal pair, chroma_bar_max and chroma_bar_min are set independently and never
     * compared.
     */
    public void setChroma_bar_max(float chroma_bar_max) {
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

    /**
     * Any String, null included, is stored. toString prints null as the word null.
     */
    public void setIr_manufacturer(String ir_manufacturer) {
        this.ir_manufacturer = ir_manufacturer;
    }

    public String getIr_desc() {
        return ir_desc;
    }

    public void setIr_desc(String ir_desc) {
        this.ir_desc = ir_desc;
    }

    public String getIr_pn() {
        return ir_pn;
    }

    public void setIr_pn(String ir_pn) {
        this.ir_pn = ir_pn;
    }

    public String getIr_sn() {
        return ir_sn;
    }

    public void setIr_sn(String ir_sn) {
        this.ir_sn = ir_sn;
    }

    public String getIr_fw_version() {
        return ir_fw_version;
    }

    public void setIr_fw_version(String ir_fw_version) {
        this.ir_fw_version = ir_fw_version;
    }

    public float getIr_aperture_value() {
        return ir_aperture_value;
    }

    /**
     * The aperture and focal length setters accept any float without a check.
     */
    public void setIr_aperture_value(float ir_aperture_value) {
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

    /**
     * The VL strings behave like their IR counterparts: unchecked, and null allowed.
     */
    public void setVl_manufacturer(String vl_manufacturer) {
        this.vl_manufacturer = vl_manufacturer;
    }

    public String getVl_desc() {
        return vl_desc;
    }

    public void setVl_desc(String vl_desc) {
        this.vl_desc = vl_desc;
    }

    public String getVl_pn() {
        return vl_pn;
    }

    public void setVl_pn(String vl_pn) {
        this.vl_pn = vl_pn;
    }

    public String getVl_sn() {
        return vl_sn;
    }

    public void setVl_sn(String vl_sn) {
        this.vl_sn = vl_sn;
    }

    public String getVl_fw_version() {
        return vl_fw_version;
    }

    public void setVl_fw_version(String vl_fw_version) {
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

    /**
     * The last APP9 setter. Like the other unchecked float setters, it stores its argument as
     * given.
     */
    public void setVl_focal_len(float vl_focal_len) {
        this.vl_focal_len = vl_focal_len;
    }
}
