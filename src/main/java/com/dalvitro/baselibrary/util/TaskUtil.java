/*
 * Runs background Runnables on a lazily created, shared thread pool, which is rebuilt on the next
 * post after a shutdown. All pools share one unbounded queue and one thread factory, so thread
 * names keep counting across rebuilds.
 */
package com.dalvitro.baselibrary.util;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskUtil {
    private static MMKV mmkv = MMKV.defaultMMKV();
    /**
     * CPU数量
     */
    private static int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * 核心线程池容量，核心线程数量和CPU线程数相关
     */

    private static int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    /**
     * 线程池允许被创建的最大线程数量
     */
    private static int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    /**
     * 闲置线程存活的时间
     */
    private static int KEEP_ALIVE_SECONDS = 30;

    private static ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "Thread #" + mCount.getAndIncrement());
        }
    };
    private static BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<Runnable>();
    private static ExecutorService sThreadPoolExecutor;

    private static void initThreadPool() {
        LogUtils.i("CORE_POOL_SIZE = " + CORE_POOL_SIZE + " MAXIMUM_POOL_SIZE = " + MAXIMUM_POOL_SIZE + " KEEP_ALIVE_SECONDS = " + KEEP_ALIVE_SECONDS);
        // The core size is CPU count minus one, clamped to 2..4: 8 CPUs give 4 and 2 CPUs give 2.
        // Because the queue is unbounded, extra tasks wait in it rather than adding threads toward
        // MAXIMUM_POOL_SIZE.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE,
                MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                sPoolWorkQueue, sThreadFactory);
        // Core threads also end after 30 idle seconds, so an idle pool can shrink to no threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        sThreadPoolExecutor = threadPoolExecutor;
    }

    public static void post(Runnable runnable) {
        if(sThreadPoolExecutor == null || sThreadPoolExecutor.isShutdown()){
            initThreadPool();
        }
        sThreadPoolExecutor.execute(runnable);
    }

    public static boolean removeCallbacks(Runnable runnable) {
        // Removes a task only while it is still queued; a task that is running or finished gives
        // false.
        return sPoolWorkQueue.remove(runnable);
    }

    public static void shutdownThreadPoolExecutor(){
        // Needs a prior post, since the executor is null before then. shutdownNow interrupts
        // running tasks and drops queued ones, and then the "AsyncCameraView_status" MMKV flag is
        // set to false.
        sThreadPoolExecutor.shutdownNow();
        mmkv.encode("AsyncCameraView_status", false);
    }

}
