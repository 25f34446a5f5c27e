/*
 * Shared thread factory. Each thread it creates is named db-thread and inherits priority and
 * daemon status from the creating thread.
 */
package f.f.storage;

import java.util.concurrent.ThreadFactory;

public final class DbThreadFactory implements ThreadFactory{
    public static final DbThreadFactory INSTANCE = new DbThreadFactory();

    @Override
    public Thread newThread(final Runnable r) {
        return new Thread(r, "db-thread");
    }
}
