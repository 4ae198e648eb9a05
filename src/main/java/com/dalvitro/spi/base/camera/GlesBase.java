package com.dalvitro.spi.base.camera;

/**
 * Base of the GL preview views. It holds the type codes that the views and GpuApi pass to the
 * native renderer (libimage) with each argument they set or read. The codes GpuApi's own table
 * gives keep their values; the others follow from 0x22 on.
 */
public class GlesBase {

    public enum NativeSetArgsType {
        SET_ARGS_TYPE_LOAD_PARAMETERS(0x00),
        SET_ARGS_TYPE_SET_FUSION(0x01),
        SET_ARGS_TYPE_LOAD_PSEDOCOLOR(0x02),
        SET_ARGS_TYPE_SET_PSEDOCOLOR(0x03),
        SET_ARGS_TYPE_SET_DISP(0x04),
        SET_ARGS_TYPE_SET_TEMP_L(0x07),
        SET_ARGS_TYPE_SET_TEMP_H(0x08),
        SET_ARGS_TYPE_SET_FUSIONDATA(0x09),
        SET_ARGS_TYPE_SET_ISOTHERMAL(0x0b),
        SET_ARGS_ALIGN_START(0x0d),
        SET_ARGS_ALIGN_TRANSLATE_PARAMETER(0x0e),
        SET_ARGS_ALIGN_ROTATE_PARAMETER(0x0f),
        SET_ARGS_ALIGN_FINISH(0x10),
        SET_ARGS_STROKE_STRENGTH(0x16),
        SET_ARGS_TAKE_PHOTO(0x17),
        SET_ARGS_DISPLAY_WINDOWS(0x18),
        SET_ARGS_SUBDISPLAY_WINDOWS(0x19),
        SET_ARGS_PSEDOCOLOR_WINDOWS(0x1A),
        SET_ARGS_ENCODER_WINDOWS(0x1B),
        SET_ARGS_MAIN_WINDOWS(0x1C),
        SET_ARGS_CAPTURE_CALLBACK(0x1D),
        SET_ARGS_OSD_DATA(0x1E),
        SET_ARGS_DRAG_VIEW_SIZE(0x1F),
        SET_ARGS_DRAG_VIEW_POSITION(0x20),
        SET_ARGS_START_PREVIEW(0x21),
        SET_ARGS_RESET_LOAD_PARAMETERS(0x22),
        SET_ARGS_SPO_STRENGTH(0x23),
        SET_ARGS_SUBDISPLAY_OFFSET(0x24),
        SET_ARGS_SWATCH_CALLBACK(0x25),
        SET_ARGS_SWATCH_ENABLE(0x26),
        SET_ARGS_TEMP_CALLBACK(0x27),
        SET_ARGS_ISOTHERMAL_MODE(0x28),
        SET_ARGS_TYPE_SET_EDITDATA(0x29),
        SET_ATGS_UPDATE_CALLBACK(0x2A);

        private final int value;

        NativeSetArgsType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum NativeGetArgsType {
        GET_ARGS_TYPE_FUSIONDATA(0x00),
        GET_ARGS_TYPE_VLDATA(0x01),
        GET_ARGS_TYPE_TEMPDATA(0x02),
        GET_ARGS_TYPE_FUSION(0x03),
        GET_ARGS_TYPE_PSEDOCOLOR(0x04),
        GET_ARGS_TYPE_MANUAL_REGISTRATION(0x05),
        GET_ARGS_DISP_DISTANCE(0x06),
        GET_ARGS_VLCAMERA_TEXTURE_ID(0x07);

        private final int value;

        NativeGetArgsType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
