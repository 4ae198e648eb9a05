/*
 * Encodes a stream of Bitmaps into an H.264 (AVC) video track that MediaMuxer writes to a file
 * under DCIM on external storage. The caller constructs it (which opens the muxer), then calls
 * createEncoder, then startEncoder, feeds frames with inputFrameToEncoder, and finishes with
 * destroyEncoder. Frames wait in a bounded queue of eight that the asynchronous MediaCodec
 * callback drains: each free input buffer takes one Bitmap, scales it, converts it to NV12 through
 * YuvConverter and queues it with a timestamp taken from a frame counter. Encoded output is copied
 * and written to the muxer after the codec's output format has added the track and started the
 * muxer.
 */
package com.zz.dalvitro.isp;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Environment;
import android.util.Log;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;

public class VideoRecorder {

    private static final String Tag = "VideoRecorder";
    private int width,height;
    private MediaCodec mediaCodec;//编码器
    private static final int CACHE_BUFFER_SIZE = 8;
    /**
     * Static, so every VideoRecorder instance shares this eight-slot queue; offer drops a frame
     * when it is full and poll returns null when it is empty.
     */
    private static final ArrayBlockingQueue<Bitmap> mInputDatasQueue = new ArrayBlockingQueue<>(CACHE_BUFFER_SIZE);
    private MediaMuxer mediaMuxer;//混合器
    /**
     * Frames per second, used for the bit rate, the KEY_FRAME_RATE setting and the spacing of
     * presentation timestamps.
     */
    private static final int frameRate = 25;
    private ByteBuffer byteBuffer;
    private int videoTrackIndex;
    private Bitmap videoBitmap;
    /**
     * Set once a key frame has been written; non-key frames are written only after that, and
     * destroyEncoder clears it.
     */
    private boolean outputValid;
    private String filename;
    /**
     * Counts queued input frames; the counter times 40000 µs gives each frame's presentation time
     * at 25 fps.
     */
    private int inputFrameIndex = 0;
    /**
     * Counts output buffers other than codec config; buffers 0 to 10 are never written to the
     * muxer.
     */
    private int outputFrameIndex = 0;
    /**
     * Bytes from the buffer whose flags equal BUFFER_FLAG_CODEC_CONFIG; they are prepended to each
     * key frame that gets written.
     */
    private byte[] firstFrameConfig;
    private Context mContext;

    public VideoRecorder(int width, int height,Context context){
        mContext = context;
        // The width and height arguments are only logged; the encoder size is always 480 by 640,
        // the same size onInputBufferAvailable scales to.
        this.width = 480;
        this.height = 640;
        Log.w(Tag, "width = " + width + "; height = " + height + "; this.width = " + this.width + "; this.height = " + this.height);
        //获取MediaCodec所支持的格式
        getMediaCodecList();
        String fileName = String.valueOf(System.currentTimeMillis());
        // The output path is DCIM on external storage, named by the current time in milliseconds,
        // with no extension appended.
        filename = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/" + fileName + "";
        try {
            //参数 1 设置mp4文件存储的路径   参数 2 保存格式
            mediaMuxer = new MediaMuxer(filename, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            // If the muxer cannot be opened, the exception is only printed and mediaMuxer stays
            // null.
            e.printStackTrace();
        }
    }


    /**
     * Must run after the constructor and before startEncoder: it creates the AVC encoder,
     * configures it for 480x640 YUV420 flexible input, and installs the callback that does all the
     * encoding work.
     */
    public void createEncoder(){
        try {
            mediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            //获取当前MediaCodec 所支持的颜色格式
            showSupportedColorFormat();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //存放目标文件的数据
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        mediaFormat.setByteBuffer("", ByteBuffer.wrap(new byte[]{}));
        mediaFormat.setByteBuffer("", ByteBuffer.wrap(new byte[]{}));

        //设置颜色格式,COLOR_FormatYUV420Flexible 代表系统会自动根据手机型号设置YUV格式
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 2073600);
        //设置码率，通常码率越高，视频越清晰
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE,(int)(width*height* 1.5 *frameRate*8));//比特率
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);//帧率
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);//关键帧间隔时间 单位s
        mediaFormat.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileHigh);
        mediaFormat.setInteger(MediaFormat.KEY_LEVEL, MediaCodecInfo.CodecProfileLevel.AVCLevel41);
        mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
        //配置编码器
        mediaCodec.configure(mediaFormat,null,null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // setCallback comes after configure and before start, so the codec runs in asynchronous
        // mode and hands over its buffers through these callbacks.
        mediaCodec.setCallback(new MediaCodec.Callback() {
            @Override
            public void onInputBufferAvailable(MediaCodec codec, int index) {
                Log.d(Tag,"-----> onInputBufferAvailable " + " width=" + width + " height="+height);
                // Takes at most one queued frame per free input buffer; null means no frame is
                // waiting.
                videoBitmap = mInputDatasQueue.poll();
                if (videoBitmap != null) {

                    /* 处理Bitmap数据/orientation*/
                    Bitmap yuvBitmap = Bitmap.createScaledBitmap(videoBitmap, 480, 640, true);
                    // For 480x640 this yields 307200 ints, which argbToNv12 turns into the NV12
                    // bytes copied into the codec buffer.
                    int[] pixels = YuvConverter.bitmapToArgb(yuvBitmap);
                    byte[] yuvData = YuvConverter.argbToNv12(pixels, width, height);

                    ByteBuffer inputBuffer = codec.getInputBuffer(index);
                    ((Buffer) inputBuffer).clear();
                    inputBuffer.put(yuvData);
                    /* 送入编码队列, 时间戳单位为微秒 */
                    mediaCodec.queueInputBuffer(index, 0, yuvData.length, inputFrameIndex * 1000L * 1000 / frameRate, 0);
                    inputFrameIndex++;
                } else {
                    //不放数据会导致接下来的数据一直填不进去，始终在可用队列首位
                    ByteBuffer inputBuffer = codec.getInputBuffer(index);
                    ((Buffer) inputBuffer).clear();
                    // The empty buffer carries timestamp 0 and no flags, and inputFrameIndex does
                    // not advance.
                    mediaCodec.queueInputBuffer(index, 0, 0, 0, 0);
                }
            }

            @Override
            public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
                //如果输出为已编码的数据  值>=0
                if (index >= 0) {
                    //从输出队列中获取一个空闲的buffer内存
                    ByteBuffer outputBuffer = codec.getOutputBuffer(index);
                    final byte[] chunk = new byte[info.size];
                    //将buffer的数据拷贝
                    outputBuffer.get(chunk);
                    //首先寻址到offset
                    ((Buffer) outputBuffer).position(info.offset);
                    //设置数据有效长度的限制
                    ((Buffer) outputBuffer).limit(info.offset + info.size);
                    // Flags are compared for exact equality, so a buffer counts as config or key
                    // frame only when that flag is the only one set; config buffers do not advance
                    // outputFrameIndex.
                    if (info.flags == MediaCodec.BUFFER_FLAG_CODEC_CONFIG){
                        firstFrameConfig = new byte[info.size];
                        firstFrameConfig = chunk;
                    }else if (info.flags == MediaCodec.BUFFER_FLAG_KEY_FRAME){
                        // Example: 30 config bytes and a 5000-byte key frame give a 5030-byte
                        // sample with the config bytes first.
                        byte[] keyframe = new byte[info.size + firstFrameConfig.length];
                        System.arraycopy(firstFrameConfig, 0, keyframe, 0, firstFrameConfig.length);
                        System.arraycopy(chunk, 0, keyframe, firstFrameConfig.length, chunk.length); //把关键帧添加在SPS和PPS后面

                        // Output buffers 0 through 10 are counted but discarded; from the twelfth
                        // on, key frames are written and mark the output valid.
                        if (outputFrameIndex>10)     {
                            byteBuffer = ByteBuffer.allocate(keyframe.length);
                            byteBuffer.put(keyframe);
                            //写入的长度包含SPS和PPS
                            info.set(0, keyframe.length, info.presentationTimeUs, info.flags);
                            mediaMuxer.writeSampleData(videoTrackIndex, byteBuffer, info);
                            outputValid = true;
                            ((Buffer) byteBuffer).clear();
                        }
                        outputFrameIndex ++;

                    }else{
                        // Non-key frames need both the eleven-buffer skip and an already written
                        // key frame, so the first sample in the file is always a key frame.
                        if (outputFrameIndex>10 && outputValid)     {
                            byteBuffer = ByteBuffer.allocate(chunk.length);
                            byteBuffer.put(chunk);
                            mediaMuxer.writeSampleData(videoTrackIndex, byteBuffer, info);
                            ((Buffer) byteBuffer).clear();
                        }
                        outputFrameIndex ++;
                    }

                    //回收空闲内存
                    mediaCodec.releaseOutputBuffer(index, false);
                } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    //输出的格式出现变化 一般只有执行一次
                    Log.w(Tag, "INFO_OUTPUT_FORMAT_CHANGED");
                    MediaFormat outputFormat = mediaCodec.getOutputFormat();
                    videoTrackIndex = mediaMuxer.addTrack(outputFormat);
                    mediaMuxer.start();
                }
            }

            @Override
            public void onError(MediaCodec codec, MediaCodec.CodecException e) {
            }

            @Override
            public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
                //异步模式下输出格式在此到达, 带有编码配置, 混合器用它添加轨道
                videoTrackIndex = mediaMuxer.addTrack(format);
                mediaMuxer.start();
            }
        });
    }

    //开始编码
    public void startEncoder() {
        // Starts delivery of callbacks; createEncoder must have run first, or mediaCodec is null.
        mediaCodec.start();
    }

    //停止编码
    public void destroyEncoder(){
        Log.w(Tag,"destroyEncoder, inputFrame count = "+inputFrameIndex);
        if (mediaCodec != null) {
            // The codec is stopped before the muxer, so no more output reaches the muxer once it
            // stops.
            mediaCodec.stop();//停止编码器
            mediaCodec.release();//释放
            mediaCodec = null;
        }
        if (mediaMuxer != null) {
            try {
                mediaMuxer.stop();//停止混合器, 未写入数据时抛出异常
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } finally {
                // release runs whether or not stop threw, and setting the fields to null lets a
                // repeated destroyEncoder call skip both blocks.
                mediaMuxer.release();
                mediaMuxer = null;
            }
        }
        outputValid = false;
    }
    //查看并显示当前MediaCodec 所支持的颜色格式
    private void showSupportedColorFormat() {
        MediaCodecInfo codeInfo = mediaCodec.getCodecInfo();
        String types[] = codeInfo.getSupportedTypes();
        for (int j = 0; j < types.length; j++) {
            Log.w(Tag, "suppoort types: " + types[j]);
            MediaCodecInfo.CodecCapabilities capabilities = codeInfo.getCapabilitiesForType(types[j]);
            for (int i = 0; i < capabilities.colorFormats.length; i++) {
                int format = capabilities.colorFormats[i];
                Log.w(Tag, "suppoort color format: " + format);
            }
        }
    }

    //输入到编码器
    public void inputFrameToEncoder(Bitmap bitmap){
        String tag = Thread.currentThread().getId() + "";//threadId;
        // offer never blocks: when eight frames are already waiting it returns false and the
        // bitmap is dropped.
        boolean result = mInputDatasQueue.offer(bitmap);
        Log.d(Tag,tag+"-----> inputEncoder queue result = "+ result + " queue current size = " + mInputDatasQueue.size());
    }

    //获取InputFrame队列size
    public int getInputFrameSize(){
        return mInputDatasQueue.size();
    }



    /**
     * Scans MediaCodecList in order, stops at the first encoder that lists video/avc, logs it, and
     * returns that encoder's supported color format constants.
     */
    public int[] getMediaCodecList(){
        //通过多媒体格式名字和编解码器判断是否支持
        int numCodecs = MediaCodecList.getCodecCount();
        MediaCodecInfo codecInfo = null;
        // Testing codecInfo == null in the condition ends the scan right after the first match.
        for (int i = 0; i < numCodecs && codecInfo == null; i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            //判断是否为编码器
            if (!info.isEncoder()) {
                continue;
            }
            boolean isFound = false;
            String[] types = info.getSupportedTypes();
            for (int j = 0; j < types.length && !isFound; j++) {
                if (types[j].equals(MediaFormat.MIMETYPE_VIDEO_AVC)) {
                    isFound = true;
                }
            }
            if (!isFound) {
                continue;
            }
            codecInfo = info;

        }
        Log.e(Tag, "found" + codecInfo.getName() + "supporting " + MediaFormat.MIMETYPE_VIDEO_AVC);
        Log.e(Tag, "codecInfo=" + codecInfo.toString());

        MediaCodecInfo.CodecCapabilities codecCapabilities = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC);
        Log.e(Tag, "codecInfo=" + codecCapabilities.toString());

        int[] int_colorFormat = codecCapabilities.colorFormats;
        return int_colorFormat;
    }
}
