package com.valnenex.mobile.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The pool every SDK request and background task runs on.
 */
public class DywThreadManager {
    /**
     * A new thread is started when none is idle, with no limit on count. Idle threads end after 60
     * seconds.
     */
    public static final Executor THREAD_POOL_EXECUTOR = Executors.newCachedThreadPool();
}
