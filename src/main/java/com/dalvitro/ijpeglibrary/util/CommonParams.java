/*
 * Groups fixed numeric codes for ijpeg image and measurement properties as nested enums, each
 * constant carrying a short or int value exposed through getValue. The codes are assigned
 * explicitly and do not follow ordinal(): POINT has ordinal 0 but value 1. Code that stores or
 * compares these codes should go through getValue, and any new constant needs its own explicit
 * value.
 */
package com.dalvitro.ijpeglibrary.util;

public class CommonParams {

    /**
     * 测温类型
     */
    public enum TempMeasureType {
        /**
         * Codes start at 1, so a value of 0 matches no measurement type.
         */
        POINT((short) 0x01),
        LINE((short) 0x02),
        RECT((short) 0x03),
        CIRCLE((short) 0x04);

        private final short value;

        TempMeasureType(short value) {
            this.value = value;
        }

        public short getValue() {
            return value;
        }
    }

    /**
     * Two form codes, ORC as 1 and SRC as 2.
     */
    public enum MixProductForm {
        ORC((short) 0x01),
        SRC((short) 0x02);

        private final short value;

        MixProductForm(short value) {
            this.value = value;
        }

        public short getValue() {
            return value;
        }
    }

    /**
     * Eight codes numbered 1 to 8 in declaration order; PIP3 is 6 and comes after DYE at 5.
     */
    public enum MixType {
        PIP1((short) 0x01),
        PIP2((short) 0x02),
        MIX((short) 0x03),
        SPO((short) 0x04),
        DYE((short) 0x05),
        PIP3((short) 0x06),
        SIRC((short) 0x07),
        SVLC((short) 0x08);

        private final short value;

        MixType(short value) {
            this.value = value;
        }

        public short getValue() {
            return value;
        }
    }

    /**
     * 增益状态
     */
    public enum GainStatus {
        /**
         * Gain codes start at 0, so here value and ordinal coincide.
         */
        LOW((short) 0x00),
        MIDDLE((short) 0x01),
        HIGH((short) 0x02);

        private final short value;

        GainStatus(short value) {
            this.value = value;
        }

        public short getValue() {
            return value;
        }
    }

    /**
     * 温度单位
     */
    public enum TempUnit {
        /**
         * Unit codes 0 to 2 in declaration order.
         */
        UNIT_C((short) 0x00),
        UNIT_K((short) 0x01),
        UNIT_F((short) 0x02);

        private final short value;

        TempUnit(short value) {
            this.value = value;
        }

        public short getValue() {
            return value;
        }
    }

    /**
     * Two-state flag: HIDE is 0 and SHOW is 1.
     */
    public enum DisplayState{
        HIDE((short) 0x00),
        SHOW((short) 0x01);

        private final short value;

        DisplayState(short value) {
            this.value = value;
        }

        public short getValue() {
            return value;
        }
    }

    /**
     * 方向信息
     */
    public enum ImageRotate {
        /**
         * Rotation is stored as a count of quarter turns, not as degrees: DEGREE_90 has value 1
         * and DEGREE_270 has value 3.
         */
        DEGREE_0((short) 0x00),
        DEGREE_90((short) 0x01),
        DEGREE_180((short) 0x02),
        DEGREE_270((short) 0x03);

        private final short value;

        ImageRotate(short value) {
            this.value = value;
        }

        public short getValue() {
            return value;
        }
    }

    /**
     * 镜像变换信息
     */
    public enum ImageMirrorFlip {
        /**
         * Values 0 to 3; numerically XYMIR's 3 equals XMIR's 1 OR YMIR's 2.
         */
        ORIGINAL((short) 0x00),
        XMIR((short) 0x01),
        YMIR((short) 0x02),
        XYMIR((short) 0x03);

        private final short value;

        ImageMirrorFlip(short value) {
            this.value = value;
        }

        public short getValue() {
            return value;
        }
    }

    /**
     * 红外原始图是否可以进行图像处理
     */
    public enum ImageColorSwitchable {
        /**
         * NO is 0 and YES is 1.
         */
        NO((short) 0x00),
        YES((short) 0x01);

        private final short value;

        ImageColorSwitchable(short value) {
            this.value = value;
        }

        public short getValue() {
            return value;
        }
    }

    /**
     * 红外图数据格式
     */
    public enum IRDataFormat {
        /**
         * Unlike the short-valued enums, these formats carry int values numbered 1 to 10 in
         * declaration order; RGBA's 10 is written in decimal but continues the sequence after Y16
         * at 9.
         */
        YUV(0x00000001),
        YUYV(0x00000002),
        UYVY(0x00000003),
        /**
         * RGB24
         */
        RGB(0x00000004),
        Y8(0x00000005),
        Y10(0x00000006),
        Y12(0x00000007),
        Y14(0x00000008),
        Y16(0x00000009),
        /**
         * RGBA32
         */
        RGBA(10);

        private final int value;

        IRDataFormat(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 可见光数据格式
     */
    public enum VLDataFormat {
        /**
         * Int-valued codes 1 to 4 in declaration order.
         */
        JPG(0x00000001),
        PNG(0x00000002),
        BMP(0x00000003),
        RGBA_VL(0x00000004);

        private final int value;

        VLDataFormat(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Codes 1 to 3, with IR_AND_VL as 3.
     */
    public enum ImageDisType {
        ONLY_IR((short) 0x01),
        ONLY_VL((short) 0x02),
        IR_AND_VL((short) 0x03);

        private final short value;

        ImageDisType(short value) {
            this.value = value;
        }

        public short getValue() {
            return value;
        }
    }


    /**
     * Eight codes 0 to 7 covering each combination of IR, temperature and visible data, with
     * NONE_OF_ALL as 0.
     */
    public enum ImageOrgType {
        NONE_OF_ALL((short) 0x00),
        ONLY_IR((short) 0x01),
        ONLY_TEMP((short) 0x02),
        ONLY_VL((short) 0x03),
        IR_AND_TEMP((short) 0x04),
        IR_AND_VL((short) 0x05),
        TEMP_AND_VL((short) 0x06),
        IR_AND_TEMP_AND_VL((short) 0x07);

        private final short value;

        ImageOrgType(short value) {
            this.value = value;
        }

        public short getValue() {
            return value;
        }
    }

}
