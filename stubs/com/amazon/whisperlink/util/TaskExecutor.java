// Stand-in for WhisperLink's TaskExecutor (SDK not rebuilt): a named thread pool whose queued tasks can be dropped.
package com.amazon.whisperlink.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutor {
    private final String name;
    private ThreadPoolExecutor executor;

    public TaskExecutor(String name) {
        this.name = name;
    }

    public synchronized void initialize(int threads) {
        final AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
        executor = new ThreadPoolExecutor(threads, threads, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), factory);
    }

    public synchronized void execute(Runnable task) {
        if (executor == null) {
            throw new IllegalStateException(name + " is not initialized");
        }
        executor.execute(task);
    }

    /** Drops every task still waiting in the queue, then queues this one. */
    public synchronized void clearQueueAndExecute(Runnable task) {
        if (executor == null) {
            throw new IllegalStateException(name + " is not initialized");
        }
        executor.getQueue().clear();
        executor.execute(task);
    }
}
