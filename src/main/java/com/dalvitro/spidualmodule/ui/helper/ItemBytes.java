/*
 * Buffers frames in eleven slots keyed 0–10, each a single-capacity ArrayBlockingQueue, so each
 * slot holds at most one frame at a time. getInstance lazily creates a shared instance using
 * double-checked locking on a volatile field.
 */
package com.dalvitro.spidualmodule.ui.helper;

import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * 用来临时存储帧数据
 *
 */
public class ItemBytes {

    /**
     * 帧数据map
     */
    public final HashMap<Integer, BlockingQueue<byte[]>> dataMap = new HashMap<>(11);

    private volatile static ItemBytes instance = null;

    public ItemBytes() {
        initDataMap();
    }

    public static ItemBytes getInstance() {
        if (instance == null) {
            synchronized (ItemBytes.class) {
                if (instance == null) {
                    instance = new ItemBytes();
                }
            }
        }
        return instance;
    }
    /**
     * 初始化dataMap
     */
    public void initDataMap() {
        for (int i = 0; i < 11; i++) {
            dataMap.put(i, new ArrayBlockingQueue<byte[]>(1));
        }
    }
    /**
     * Removes every slot; dataMap stays empty until initDataMap is called again.
     */
    public void clear() {
        dataMap.clear();
    }
}
