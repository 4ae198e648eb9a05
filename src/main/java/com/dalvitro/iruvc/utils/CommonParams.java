/*
 * Defines the integer codes that the camera SDK passes to native calls, one enum per kind of
 * parameter. Every enum keeps its code in a final int field set by its constructor and returns it
 * from getValue, so the number sent is fixed by the declaration and not by ordinal(), and moving
 * constants does not change it. The three ...Value interfaces let one setter parameter take either
 * a NumberType built from decimal text or a named enum constant, since both answer getValue.
 */
package com.dalvitro.iruvc.utils;

/**
 * Parameter codes shared by the camera SDK and its native libraries. Each constant carries the
 * number passed to native code, read through getValue.
 */
public class CommonParams {

    public enum GainStatus {
        LOW_GAIN(0), HIGH_GAIN(1);
        private final int value;
        GainStatus(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum GainMode {
        GAIN_MODE_HIGH_LOW(0);
        private final int value;
        GainMode(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /**
     * Temperature-measurement (TPD) properties of the module. EMS, TAU, TA and TU are the
     * module's original environment parameters, read back by IRCMD.getDevOrgEnvParam.
     */
    public enum PropTPDParams {
        /**
         * Codes run 0 to 8 in declaration order, so getValue now equals ordinal(); the explicit
         * numbers still fix what native code receives if constants are added or moved.
         */
        TPD_PROP_DISTANCE(0), TPD_PROP_TU(1), TPD_PROP_TA(2), TPD_PROP_EMS(3), TPD_PROP_TAU(4),
        TPD_PROP_GAIN_SEL(5), TPD_PROP_P0(6), TPD_PROP_P1(7), TPD_PROP_P2(8);
        private final int value;
        PropTPDParams(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /**
     * Common type of the values a TPD property can take; only getValue is read, so a NumberType
     * and a GAINSELStatus constant can stand in the same place.
     */
    public interface PropTPDParamsValue {
        int getValue();

        /**
         * A plain number given as its decimal text, for example an emissivity of 0.95 x 128 as
         * "121".
         */
        class NumberType implements PropTPDParamsValue {
            private final int value;
            /**
             * Parses in the constructor: text that is not a decimal int, such as "0.95", throws
             * NumberFormatException here, before anything is sent, so the emissivity must already
             * be scaled to an integer.
             */
            public NumberType(String value) { this.value = Integer.parseInt(value); }
            public int getValue() { return value; }
        }

        /**
         * Low selection is 0 and high is 1, the same numbering as GainStatus.
         */
        enum GAINSELStatus implements PropTPDParamsValue {
            GAIN_SEL_LOW(0), GAIN_SEL_HIGH(1);
            private final int value;
            GAINSELStatus(int value) { this.value = value; }
            public int getValue() { return value; }
        }
    }

    public enum PropImageParams {
        IMAGE_PROP_LEVEL_SNR(0), IMAGE_PROP_LEVEL_DDE(1), IMAGE_PROP_LEVEL_BRIGHTNESS(2),
        IMAGE_PROP_LEVEL_CONTRAST(3), IMAGE_PROP_MODE_AGC(4), IMAGE_PROP_SEL_MIRROR_FLIP(5);
        private final int value;
        PropImageParams(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /**
     * Common type of image property values: NumberType for free levels, the enums below for named
     * settings; only getValue is read.
     */
    public interface PropImageParamsValue {
        int getValue();

        /**
         * A plain number given as its decimal text, for example a brightness of "128".
         */
        class NumberType implements PropImageParamsValue {
            private final int value;
            /**
             * Like the TPD NumberType, this parses at construction and throws
             * NumberFormatException on text such as "12.5".
             */
            public NumberType(String value) { this.value = Integer.parseInt(value); }
            public int getValue() { return value; }
        }

        /**
         * Only the codes 0 and 2 are named; any other DDE level can still be passed as a
         * NumberType, which implements the same interface.
         */
        enum DDEType implements PropImageParamsValue {
            DDE_0(0), DDE_2(2);
            private final int value;
            DDEType(int value) { this.value = value; }
            public int getValue() { return value; }
        }

        /**
         * SNR codes start at 2: SNR_2 is 2 and SNR_3 is 3, so ordinal() (0 and 1) would give the
         * wrong number.
         */
        enum SNRType implements PropImageParamsValue {
            SNR_2(2), SNR_3(3);
            private final int value;
            SNRType(int value) { this.value = value; }
            public int getValue() { return value; }
        }

        enum AGCType implements PropImageParamsValue {
            AGC_2(2);
            private final int value;
            AGCType(int value) { this.value = value; }
            public int getValue() { return value; }
        }

        /**
         * 3 mirrors and flips the picture, 0 leaves it as the sensor gives it.
         */
        enum MirrorFlipType implements PropImageParamsValue {
            NO_MIRROR_FLIP(0), MIRROR_FLIP(3);
            private final int value;
            MirrorFlipType(int value) { this.value = value; }
            public int getValue() { return value; }
        }
    }

    /**
     * Auto-shutter properties numbered 0 to 2.
     */
    public enum PropAutoShutterParameter {
        SHUTTER_PROP_SWITCH(0), SHUTTER_PROP_MIN_INTERVAL(1), SHUTTER_PROP_MAX_INTERVAL(2);
        private final int value;
        PropAutoShutterParameter(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public interface PropAutoShutterParameterValue {
        int getValue();

        /**
         * An interval in seconds given as its decimal text.
         */
        class NumberType implements PropAutoShutterParameterValue {
            private final int value;
            /**
             * Parses at construction, so a fractional interval such as "1.5" throws
             * NumberFormatException.
             */
            public NumberType(String value) { this.value = Integer.parseInt(value); }
            public int getValue() { return value; }
        }

        /**
         * OFF is 0 and ON is 1.
         */
        enum StatusSwith implements PropAutoShutterParameterValue {
            OFF(0), ON(1);
            private final int value;
            StatusSwith(int value) { this.value = value; }
            public int getValue() { return value; }
        }
    }

    /**
     * PROJECT_INFO fills 4 bytes of firmware version, SN 16 bytes and PN 48 bytes of text.
     */
    public enum DeviceInfoType {
        DEV_INFO_PROJECT_INFO(0), DEV_INFO_GET_SN(1), DEV_INFO_GET_PN(2);
        private final int value;
        DeviceInfoType(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /**
     * The PSEUDO_ palettes of the P2 modules carry the numbers of their names, the _MODE palettes
     * of the SPI module count from 0 in the order the palette picker lists them.
     */
    public enum PseudoColorType {
        /**
         * Codes are not unique across the two families: PSEUDO_WHITE_HOT and BLACK_HOT_MODE are
         * both 1, PSEUDO_IRON_RED and IRONBOW_MODE both 3, PSEUDO_RED_HOT and MEDICAL_MODE both 7,
         * PSEUDO_HOT_RED and NIGHT_MODE both 8, so a code alone cannot be turned back into one
         * constant. LibIRProcess.palette switches on the constant itself, and there
         * PSEUDO_WHITE_HOT and WHITE_HOT_MODE fall to its default black-to-white ramp.
         */
        PSEUDO_WHITE_HOT(1), PSEUDO_IRON_RED(3), PSEUDO_RAINBOW_1(4), PSEUDO_RAINBOW_2(5),
        PSEUDO_RAINBOW_3(6), PSEUDO_RED_HOT(7), PSEUDO_HOT_RED(8), PSEUDO_BLACK_HOT(11),
        WHITE_HOT_MODE(0), BLACK_HOT_MODE(1), RAINBOW_MODE(2), IRONBOW_MODE(3), AURORA_MODE(4),
        JUNGLE_MODE(5), GLORY_HOT_MODE(6), MEDICAL_MODE(7), NIGHT_MODE(8), SEPIA_MODE(9),
        RED_HOT_MODE(10);
        private final int value;
        PseudoColorType(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum NativeSetArgsType {
        /**
         * Codes are sparse hexadecimal values (0x00 to 0x04, then 0x09, 0x0b, 0x16, 0x17, 0x22),
         * so none can be derived from position; a new constant needs its own explicit code.
         */
        SET_ARGS_TYPE_LOAD_PARAMETERS(0x00), SET_ARGS_TYPE_SET_FUSION(0x01),
        SET_ARGS_TYPE_LOAD_PSEDOCOLOR(0x02), SET_ARGS_TYPE_SET_PSEDOCOLOR(0x03),
        SET_ARGS_TYPE_SET_DISP(0x04), SET_ARGS_TYPE_SET_FUSIONDATA(0x09),
        SET_ARGS_TYPE_SET_ISOTHERMAL(0x0b), SET_ARGS_STROKE_STRENGTH(0x16),
        SET_ARGS_TAKE_PHOTO(0x17), SET_ARGS_RESET_LOAD_PARAMETERS(0x22);
        private final int value;
        NativeSetArgsType(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum NativeGetArgsType {
        /**
         * Get-argument codes 0 to 3 in declaration order.
         */
        GET_ARGS_TYPE_FUSIONDATA(0), GET_ARGS_TYPE_VLDATA(1), GET_ARGS_TYPE_TEMPDATA(2),
        GET_ARGS_TYPE_FUSION_TEMPDATA(3);
        private final int value;
        NativeGetArgsType(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /**
     * Pixel formats of LibIRProcess; the value is the number of bytes per pixel.
     */
    public enum IRPROCSRCFMTType {
        /**
         * The value is the stride of the LibIRProcess rotations, which copy n bytes per pixel from
         * offset (y * width + x) * n; a 256 x 192 frame needs 256 * 192 * 2 = 98304 bytes in Y14
         * and 196608 in ARGB8888, for both source and destination.
         */
        IRPROC_SRC_FMT_Y14(2), IRPROC_SRC_FMT_ARGB8888(4);
        private final int value;
        IRPROCSRCFMTType(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /**
     * Each enum from here to the end holds a single constant with an explicit code, which getValue
     * returns; for example VOSPI_MODE gives 2 and SPI_MODE_3 gives 3, not their ordinal 0.
     */
    public enum PreviewPathChannel {
        PREVIEW_PATH0(0);
        private final int value;
        PreviewPathChannel(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum StartPreviewSource {
        SOURCE_SENSOR(0);
        private final int value;
        StartPreviewSource(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum StartPreviewMode {
        VOSPI_MODE(2);
        private final int value;
        StartPreviewMode(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum DataFlowMode {
        IMAGE_AND_TEMP_OUTPUT(0);
        private final int value;
        DataFlowMode(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum ShutterStatus {
        SHUTTER_CTL_EN(1);
        private final int value;
        ShutterStatus(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum ShutterManualSwitchType {
        SHUTTER_OPEN(0);
        private final int value;
        ShutterManualSwitchType(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum DefaultConfigType {
        DEF_CFG_ALL(0);
        private final int value;
        DefaultConfigType(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum FRAMEFORMATType {
        FRAME_FORMAT_YUYV(0);
        private final int value;
        FRAMEFORMATType(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum SpiMode {
        SPI_MODE_3(3);
        private final int value;
        SpiMode(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum ProtocolInterface {
        VOSPI(0);
        private final int value;
        ProtocolInterface(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum PreviewCameraStyle {
        NATIVE_CAMERA(0);
        private final int value;
        PreviewCameraStyle(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum DeviceStyle {
        ALL_IN_ONE(0);
        private final int value;
        DeviceStyle(int value) { this.value = value; }
        public int getValue() { return value; }
    }
}
