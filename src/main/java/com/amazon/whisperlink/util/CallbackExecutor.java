/*
 * Runs each registered DeviceCallback on a small thread pool. executeCallbacks submits one task
 * per callback, and each task asks the transport manager for a transport for that callback and
 * protocol and passes it through wrapTransport. The task then builds a client from the supplied
 * factory over that transport, opens the transport and hands the client to the handler.
 * addCallback, removeCallback and executeCallbacks share the callback list and all lock on it, so
 * registration changes wait while a batch is being submitted. Failures are logged per task and
 * never reach the caller or the other callbacks.
 */
package com.amazon.whisperlink.util;

import com.amazon.whisperlink.service.DeviceCallback;
import com.amazon.whisperlink.transport.TTransportManager;

import java.util.ArrayList;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import o.a.a.k_2;
import o.a.a.l_2;
import o.a.a.o.e_2;

@Deprecated
public class CallbackExecutor {
    /**
     * These bounds are what the no-argument constructor passes as core and maximum pool size.
     */
    public static final int MAX_WORKING_THREADS = 3;
    public static final int MIN_WORKING_THREADS = 1;
    private static final String TAG = "CallbackExecutor";
    private final ArrayList<DeviceCallback> callbacks;
    private final ThreadPoolExecutor executor;

    public CallbackExecutor() {
        this(1, 3);
    }

    public CallbackExecutor(int minWorkingThreads, int maxWorkingThreads) {
        // A SynchronousQueue holds no backlog: a task is accepted only if a pool thread can take
        // it now, and extra threads above the core count are dropped after 60 idle seconds. When
        // more callbacks arrive than there are free threads, execute waits until a pool thread
        // can take the task.
        this.executor = new ThreadPoolExecutor(minWorkingThreads, maxWorkingThreads, 60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new RejectedExecutionHandler() {
            public void rejectedExecution(Runnable r, ThreadPoolExecutor pool) {
                try {
                    pool.getQueue().put(r);
                } catch (InterruptedException e) {
                    // The interrupt flag is restored before rejecting, so the thread that called
                    // execute can still see that it was interrupted.
                    Thread.currentThread().interrupt();
                    throw new RejectedExecutionException(e);
                }
            }
        });
        this.callbacks = new ArrayList<DeviceCallback>();
    }

    public void addCallback(DeviceCallback callback) {
        synchronized (this.callbacks) {
            this.callbacks.add(callback);
        }
    }

    public void executeCallbacks(final CallbackExecutorHandler handler, final l_2<?> factory, final String protocol) {
        synchronized (this.callbacks) {
            // The lock is held while tasks are submitted, and submission can block until a pool
            // thread frees up, so addCallback and removeCallback wait until the whole batch has
            // been handed off.
            for (final DeviceCallback cb : this.callbacks) {
                this.executor.execute(new Runnable() {
                    public void run() {
                        e_2 transport = null;
                        try {
                            transport = CallbackExecutor.this.wrapTransport(TTransportManager.getTransportManager().getTransport(cb, -1, protocol));
                            // With no transport the callback is only logged and skipped, and the
                            // finally block has nothing to close.
                            if (transport == null) {
                                Log.error(CallbackExecutor.TAG, "DeviceCallback transport not found: " + WhisperLinkUtil.printDeviceCallback(cb));
                            } else {
                                k_2 client = factory.getClient(WhisperLinkUtil.convertStringToProtocol(protocol, transport));
                                // The client is created before the transport is opened, and the
                                // handler runs only after open succeeds.
                                transport.open();
                                handler.executeConnection(client);
                            }
                        } catch (Exception e) {
                            Log.error(CallbackExecutor.TAG, "Fail to execute callback", e);
                        } finally {
                            // Closing in finally covers a failed open or a failing handler as well
                            // as success.
                            if (transport != null) {
                                transport.close();
                            }
                        }
                    }
                });
            }
        }
    }

    public void removeCallback(DeviceCallback callback) {
        synchronized (this.callbacks) {
            this.callbacks.remove(callback);
        }
    }

    /**
     * Returns the transport unchanged; a subclass may override it to substitute another transport,
     * and whatever it returns is the one that is opened, used and closed.
     */
    public e_2 wrapTransport(e_2 transport) {
        return transport;
    }
}
