package com.dalvitro.iruvc.utils;

/**
 * Parameter types of DualUVCCamera. No caller names a constant of these yet: they give the
 * camera's methods their types, and getValue is the number sent to native code.
 */
public class DualCameraParams {

    public enum TypeLoadParameters {
        ;
        private final int value;
        TypeLoadParameters(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum FusionType {
        ;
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
        ;
        private final int value;
        IsothermalState(int value) { this.value = value; }
        public int getValue() { return value; }
    }
}
