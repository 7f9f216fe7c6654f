/* Stand-in for WhisperLink's AsyncRunner: runs tasks in order on one background thread. */
package com.amazon.whisperlink.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncRunner {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "AsyncRunner");
        thread.setDaemon(true);
        return thread;
    });

    public static void execute(String name, Runnable task) {
        EXECUTOR.execute(task);
    }
}
