package com.dalvitro.iruvc.utils;

/**
 * Parameter types of DualUVCCamera: they give the camera's methods their types, and getValue is
 * the number sent to native code. Enums without constants have no caller that names one yet.
 */
public class DualCameraParams {

    /**
     * The calibration block: 192 calibration bytes, a flag byte and six alignment floats; the
     * value is its length.
     */
    public enum TypeLoadParameters {
        CALIBRATION_AND_ALIGN(217);
        private final int value;
        TypeLoadParameters(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /**
     * Visible light, infrared, then three blends from most to least infrared, in the order of
     * their values.
     */
    public enum FusionType {
        VISIBLE_LIGHT(0), INFRARED(1), MIX1(2), MIX2(3), MIX3(4);
        private final int value;
        FusionType(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum VLMirrorType {
        ;
        private final int value;
        VLMirrorType(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum ImageMovableParam {
        ;
        private final int value;
        ImageMovableParam(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum ImageRotateParam {
        ;
        private final int value;
        ImageRotateParam(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum IsothermalState {
        OFF(0), ON(1);
        private final int value;
        IsothermalState(int value) { this.value = value; }
        public int getValue() { return value; }
    }
}
