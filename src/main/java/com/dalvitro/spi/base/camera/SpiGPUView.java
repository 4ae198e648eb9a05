/*
 * Drives the SPI sensor's preview through GlesBase and wires the sensor start-up into it. The
 * constructor builds a 217-byte rectification block from the parameters.bin asset, a flag byte and
 * six alignment floats. It then installs a PowerCtrl whose enable() powers the sensor over GPIO,
 * builds an IRCMD over I2C and picks the Y8 or plain preview from the firmware version. The same
 * call then applies mirror/flip and triggers a shutter update. startcallback() later hands the
 * block to GlesBase and sets start on the SynchronizedBitmap. Each draw() runs the OSD listener
 * first, then draws, then signals the encoder.
 */
package com.dalvitro.spi.base.camera;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.encoder.MediaSurfaceEncoder;
import com.dalvitro.baselibrary.global.ChannelConst;
import com.dalvitro.baselibrary.util.GPIOUtils;
import com.dalvitro.iruvc.sdkisp.ConcreteIRCMDBuilder;
import com.dalvitro.iruvc.ircmd.IRCMD;
import com.dalvitro.iruvc.utils.IRCMDType;
import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.iruvc.spi.IFrameCallback;
import com.dalvitro.iruvc.utils.SynchronizedBitmap;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class SpiGPUView extends GlesBase {
    public static final String TAG = "SpiGPUView";

    /**
     * Compared with 100 × bytesSF[1] + bytesSF[0]: fields 3 and 14 give 314 and select the Y8
     * preview, while 3 and 13 give 313 and the plain preview.
     */
    private static final int FIRMWEAREBASE = 314;
    private final Object mSync = new Object();

    private int DEFAULT_PREVIEW_FPS = 25;
    public static final int VL_WIDTH  = 1280;
    public static final int VL_HEIGHT = 960;
    public static final int irsize = 196608;//256 * 768 *byte
    /**
     * Equals VL_WIDTH × VL_HEIGHT × 3 / 2: 1280 × 960 = 1228800, and × 1.5 = 1843200.
     */
    public static final int vlsize = 1843200;

    private SynchronizedBitmap syncimage;
    private IRCMD ircmd;
    IFrameCallback iFrameCallback;
    MediaSurfaceEncoder encoder;

    private MMKV mmkv;
    private boolean isRun = true;
    private final Canvas canvas;

    public interface OSDFrame {
        void onOSD(SpiGPUView gpuView);
    }

    private OSDFrame mosdFrame;

    byte[] srcdata = new byte[7151616];
    /**
     * Field initializers such as rectifyData run before this body even though they are declared
     * below, so the 217-byte array already exists when the asset is read into it.
     */
    public SpiGPUView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LogUtils.d(TAG,"SpiGPUView init");
        mmkv = MMKV.defaultMMKV();
        // Rectify Data;
        AssetManager assets = context.getAssets();
        // Both streams open in one try, so a missing asset skips the read and leaves bytes 0–191
        // zero; the flag and alignment bytes below are still written.
        try (InputStream logoStream = assets.open("infinsense_logo.png");
             InputStream is = assets.open("parameters.bin")) {
            Bitmap bm = BitmapFactory.decodeStream(logoStream);
            if (bm != null)
                bm.recycle();
            // read() may fill up to all 217 bytes; only a count other than 192 is logged, and
            // bytes 192–216 are overwritten below either way.
            int length = is.read(rectifyData);
            if(length!=192)
                Log.d(TAG,"read file failed ");

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Layout: bytes 0–191 from parameters.bin, byte 192 set to 1, bytes 193–216 the six
        // INIT_ALIGN_DATA floats at 4 bytes each (193 + 6 × 4 = 217, the array length).
        rectifyData[192] = 1;
        for(int i = 0; i < INIT_ALIGN_DATA.length;i++) {
            byte[] b = new byte[4];
            float2byte(INIT_ALIGN_DATA[i],b);
            System.arraycopy(b,0,rectifyData,193 + 4*i,4);
        }

        Bitmap bitmap = Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        setMpowerCtrl(new PowerCtrl() {
            @Override
            public boolean enable() {

                LogUtils.d(TAG,"setMpowerCtrl");
                // powerUpControl is skipped when GPIOUtils already reports power up.
                if(!GPIOUtils.isPowerUp()){
                    GPIOUtils.powerUpControl();
                }
                byte[] bytesSF = new byte[4];
                byte[] bytesPN = new byte[48];
                byte[] bytesSN = new byte[16];
                ConcreteIRCMDBuilder concreteIRCMDBuilder = new ConcreteIRCMDBuilder();
                ircmd = concreteIRCMDBuilder.setIrcmdType(IRCMDType.SPI_IR_256_384)
                        .setI2cPath(ChannelConst.I2cPath())
                        .setSlaveAddress(0x3C)
                        .build();
                ircmd.getDeviceInfo(CommonParams.DeviceInfoType.DEV_INFO_PROJECT_INFO, bytesSF);
                ircmd.getDeviceInfo(CommonParams.DeviceInfoType.DEV_INFO_GET_SN, bytesSN);
                ircmd.getDeviceInfo(CommonParams.DeviceInfoType.DEV_INFO_GET_PN, bytesPN);
                String.format(Locale.US, "%1d.%02d.%02d.%02d", bytesSF[1]& 0xFF, bytesSF[0]& 0xFF, bytesSF[3]& 0xFF, bytesSF[2]& 0xFF);
                int ret ;
                // bytesSF[1] and bytesSF[0] are the first two fields of the version string
                // formatted above. Both branches store the chosen mode under SPI_Y8MODE_ENABLE,
                // set fwVersionGot and send message 1001 before the preview starts.
                if((bytesSF[1]* 100 + bytesSF[0]) >= FIRMWEAREBASE){
                    mmkv.encode("SPI_Y8MODE_ENABLE", true);
                    fwVersionGot = true;
                    mHandler.sendEmptyMessage(1001);
                    ret = ircmd.startY8ModePreview(CommonParams.PreviewPathChannel.PREVIEW_PATH0,
                            CommonParams.StartPreviewSource.SOURCE_SENSOR,
                            DEFAULT_PREVIEW_FPS,
                            CommonParams.StartPreviewMode.VOSPI_MODE,
                            CommonParams.DataFlowMode.IMAGE_AND_TEMP_OUTPUT);
                }else {
                    mmkv.encode("SPI_Y8MODE_ENABLE", false);
                    fwVersionGot = true;
                    mHandler.sendEmptyMessage(1001);
                    ret = ircmd.startPreview(CommonParams.PreviewPathChannel.PREVIEW_PATH0,
                            CommonParams.StartPreviewSource.SOURCE_SENSOR,
                            DEFAULT_PREVIEW_FPS,
                            CommonParams.StartPreviewMode.VOSPI_MODE,
                            CommonParams.DataFlowMode.IMAGE_AND_TEMP_OUTPUT);
                }

                // 3 requests mirror plus flip and 0 requests neither; any other value sends no
                // mirror/flip command at all.
                int mirrorFlipType = ChannelConst.getMirrorFlipType();
                if(mirrorFlipType == 3) {
                    ircmd.setPropImageParams(CommonParams.PropImageParams.IMAGE_PROP_SEL_MIRROR_FLIP,CommonParams.PropImageParamsValue.MirrorFlipType.MIRROR_FLIP);

                } else if(mirrorFlipType == 0) {
                    ircmd.setPropImageParams(CommonParams.PropImageParams.IMAGE_PROP_SEL_MIRROR_FLIP,CommonParams.PropImageParamsValue.MirrorFlipType.NO_MIRROR_FLIP);
                }
                ircmd.shutterUpdate();
                // Success means only that the preview start returned 0; the mirror/flip and
                // shutter results are not checked.
                return ret == 0;
            }

            @Override
            public void disable() {
            }

            @Override
            public void startcallback() {
                //init rectify data
                setRectifyData(rectifyData);
                // Skipped when setSyncimage has not supplied a bitmap yet.
                if(syncimage != null)
                    syncimage.start = true;
            }

            @Override
            public void stopcallback() {

            }

        });

    }

    private long timestart=0,fps = 0;
    private byte[] rectifyData = new byte[217];

    /**
     * Replaces the reference, not the contents; nothing here checks the length against the
     * 217-byte layout the constructor builds.
     */
    public void setRectifybytes(byte[] data) {
        rectifyData = data;
    }
    public void setEncoder(final MediaSurfaceEncoder encoder) {
        this.encoder = encoder;
        // A null encoder clears the encoder surface by passing null.
        setEncoderSurface(encoder != null ? encoder.getInputSurface() : null);
    }

    public IRCMD getIrcmd() {
        return ircmd;
    }

    public void setiFrameCallback(IFrameCallback frameCallback) {
        iFrameCallback = frameCallback;
        setCaptureCallback(iFrameCallback);
    }
    public int count = 0;
    /**
     * Writes the float's IEEE-754 bits little-endian, lowest byte first: 1.0f has bits 0x3F800000
     * and becomes {0x00, 0x00, 0x80, 0x3F}. b needs at least 4 bytes.
     */
    private void float2byte(float f, byte[] b) {
        int l = Float.floatToIntBits(f);
        for (int i = 0; i < 4; i++) {
            b[i] = (byte) (l >> (i * 8));
        }
    }


    @Override
    public void draw() {
        // The OSD listener runs only while an encoder is attached, and before super.draw() in the
        // same call.
        if(mosdFrame != null&& this.encoder != null) {
            mosdFrame.onOSD(this);
        }
        super.draw();
        // Signalled after super.draw() returns, once per draw while an encoder is set.
        if(encoder != null)
            encoder.frameAvailableSoon();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(TAG,"onSurfaceCreated");
        super.surfaceCreated(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d(TAG,"surfaceChanged" + height);
        super.surfaceChanged(holder,format,width,height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(TAG,"surfaceDestroyed");
        super.surfaceDestroyed(holder);
    }
    public void setSyncimage(SynchronizedBitmap syncimage) {
        this.syncimage = syncimage;
    }

    /**
     * Two rows of three with ones on the diagonal, serialized by the constructor into rectifyData
     * bytes 193–216.
     */
    public static final float[] INIT_ALIGN_DATA = new float[] {
        1.0f, 0.0f, 0.0f,
        0.0f, 1.0f, 0.0f,
    };

    public void setMosdFrame(OSDFrame frame) {
        mosdFrame = frame;
    }
}
