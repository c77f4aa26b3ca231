/*
 * Hands out shared, lazily created executors chosen by a type code in getPool. Each getter builds
 * its pool under the one shared lock and builds a new one when the stored pool is null or shut
 * down. A caller that shuts down a shared pool therefore affects only work already given to it.
 */
package com.solralin.easyfind.net.session;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Description 线程池：并行线程池，并发线程池，单例线程池
 */

public class ThreadPools {

    /**
     * Three separate fixed pools of three threads each, so tasks sent to one type never wait for
     * the threads of another.
     */
    private static ExecutorService fixedPoolA = null;
    private static ExecutorService fixedPoolB = null;

    private static ExecutorService cachedPool = null;
    private static ExecutorService singleThreadPool = null;

    private static ExecutorService fixedPoolC = null;

    /**
     * One lock for every getter makes the null-or-shutdown check and the creation atomic, so two
     * threads never create two pools for the same slot.
     */
    private static Object lock = new Object();

    /**
     * 并行线程池，最大执行线程数为3
     */
    private static ExecutorService getFixedPoolB() {
        synchronized (lock) {
            if (null == fixedPoolB || fixedPoolB.isShutdown()) {
                fixedPoolB = Executors.newFixedThreadPool(3);
            }
            return fixedPoolB;
        }
    }

    /**
     * 并发线程池
     */
    private static ExecutorService getCachedPool() {
        synchronized (lock) {
            if (null == cachedPool || cachedPool.isShutdown()) {
                cachedPool = Executors.newCachedThreadPool();
            }
            return cachedPool;
        }
    }


    /**
     * 获取对应的线程池
     */
    public static ExecutorService getPool(int type) {
        // Type 0 is the cached pool; 1, 3 and 4 are the three fixed pools; any other value,
        // including 2, returns the single-thread executor. LanScanner uses type 1.
        if (type == 0) {
            return getCachedPool();
        } else if (type == 1) {
            return getFixedPoolA();
        } else if (type == 3) {
            return getFixedPoolB();
        } else if (type == 4) {
            return getFixedPoolC();
        } else {
            return getSingleThreadPool();
        }
    }

    private static ExecutorService getFixedPoolC() {
        synchronized (lock) {
            if (null == fixedPoolC || fixedPoolC.isShutdown()) {
                fixedPoolC = Executors.newFixedThreadPool(3);
            }
            return fixedPoolC;
        }
    }

    /**
     * 单例线程池
     */
    private static ExecutorService getSingleThreadPool() {
        synchronized (lock) {
            if (null == singleThreadPool || singleThreadPool.isShutdown()) {
                singleThreadPool = Executors.newSingleThreadExecutor();
            }
            return singleThreadPool;
        }
    }

    private static ExecutorService getFixedPoolA() {
        synchronized (lock) {
            if (null == fixedPoolA || fixedPoolA.isShutdown()) {
                fixedPoolA = Executors.newFixedThreadPool(3);
            }
            return fixedPoolA;
        }
    }
}
