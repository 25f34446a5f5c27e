/*
 * Finds services on the local Wi-Fi network over UDP multicast. start acquires a multicast lock,
 * joins the group, launches receiveLoop on its own thread and schedules three discover
 * announcements. receiveLoop parses each datagram as JSON and gives every service id a deadline in
 * expiryTimes. It fetches a service on its first alive or up message and reports it through
 * notifyFound; down messages and lapsed deadlines go to notifyLost. stop releases the lock, ends
 * the announcements, leaves the group and waits for receiveLoop, which closes the socket itself
 * when it exits.
 */
package net.veltavo;

import android.content.Context;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.veltavo.util.Json;
import net.veltavo.util.Locks;
import net.veltavo.util.Threads;
import net.json.JsonWriter;

public class MulticastDiscovery extends Discovery {

    public static final String TAG = MulticastDiscovery.class.getName();

    /**
     * A JSON object whose only entry is type set to discover, built once when the class loads.
     */
    public static final String DISCOVER_MESSAGE;
    public static InetAddress multicastAddress;

    static {
        Map<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("type", "discover");
        DISCOVER_MESSAGE = JsonWriter.toJson(hashMap);
    }

    public final Context context;

    public MulticastSocket socket;
    public WifiManager.MulticastLock multicastLock;
    public ScheduledExecutorService scheduler;
    public Thread listenThread;
    public DatagramPacket announcePacket = null;
    public boolean running = false;
    /**
     * Maps each service id to the wall-clock millisecond time after which it counts as lost;
     * concurrent because the receive thread and fetch callbacks both write it.
     */
    public final Map<String, Long> expiryTimes = new ConcurrentHashMap<String, Long>();

    public MulticastDiscovery(Context context, DiscoveryManager2.Listener listener) {
        super(listener);
        this.context = context;
    }

    @Override
    public void start() {
        // Starting an active instance stops it first, so it never runs two sockets or receive
        // threads.
        if (active) {
            stop();
        }

        synchronized (this) {
            // Each start begins with no known services and no deadlines, so everything is found
            // again.
            services.clear();
        }
        expiryTimes.clear();

        try {
            String msg;

            // The announcement packet and group address are built on the first start and reused
            // after that.
            if (announcePacket == null) {
                MulticastDiscovery.multicastAddress = InetAddress.getByName("224.0.0.7");
                InetSocketAddress addr = new InetSocketAddress("224.0.0.7", 8001);
                msg = DISCOVER_MESSAGE;
                announcePacket = new DatagramPacket(msg.getBytes(), msg.length(), addr);
            }

            if (multicastLock == null) {
                WifiManager.MulticastLock lock = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).createMulticastLock(TAG);
                // The lock is reference counted, so each acquire needs its own release; an
                // existing lock is acquired again only when it is not held.
                lock.setReferenceCounted(true);
                lock.acquire();
                multicastLock = lock;
            } else if (!multicastLock.isHeld()) {
                multicastLock.acquire();
            }

            socket = new MulticastSocket(8001);
            // The timeout makes receive return regularly, so the loop notices running turning
            // false and expires deadlines even when no traffic arrives.
            socket.setSoTimeout(500);
            socket.joinGroup(multicastAddress);
            running = true;

            listenThread = new Thread(receiveLoop);
            listenThread.setUncaughtExceptionHandler(Threads.uncaughtHandler);
            listenThread.start();

            scheduler = Executors.newSingleThreadScheduledExecutor(Threads.factory);
            // First run at 100 ms, then every 1000 ms: the runs at 100, 1100 and 2100 ms send the
            // announcement, and the fourth, at 3100 ms, shuts the scheduler down instead.
            scheduler.scheduleAtFixedRate(new Runnable() {
                int sent = 0;

                @Override
                public void run() {
                    try {
                        if (sent++ < 3) {
                            socket.send(announcePacket);
                        } else {
                            scheduler.shutdown();
                        }
                    } catch (IOException e) {
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                }
            }, 100, 1000, TimeUnit.MILLISECONDS);

            // Reached only when every step above succeeded; an IOException leaves active false,
            // and the block below closes the socket and releases the lock.
            active = true;
        } catch (IOException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

        if (!active) {
            if (socket != null) {
                socket.close();
                socket = null;
            }

            Locks.release(multicastLock);
        }
    }

    @Override
    public boolean stop() {
        if (!active) {
            // Returning false for an inactive source means StopTask reports idle only after a real
            // stop.
            return false;
        }
        active = false;
        Locks.release(multicastLock);

        if (scheduler != null) {
            scheduler.shutdown();
            scheduler = null;
        }
        if (socket != null) {
            try {
                // The socket is not closed here; receiveLoop closes it in its finally block once
                // it sees running false, within about one 500 ms receive timeout.
                socket.leaveGroup(multicastAddress);
            } catch (IOException ignored) {
            }
        }

        running = false;

        if (listenThread != null) {
            try {
                // Waits at most 1000 ms for the loop to end, then drops the reference either way.
                listenThread.join(1000);
            } catch (InterruptedException e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
            listenThread = null;
        }

        return true;
    }

    public final Runnable receiveLoop = new Runnable() {
        private void removeExpired() {
            long now = System.currentTimeMillis();
            // Walks a snapshot of the ids because entries are removed during the walk; an id whose
            // deadline is before now is removed, and the service find returns for it is reported
            // lost.
            for (String sid : new ArrayList<String>(expiryTimes.keySet())) {
                Long expiry = expiryTimes.get(sid);
                if (expiry != null && expiry < now) {
                    final Service stale = find(sid);
                    expiryTimes.remove(sid);
                    notifyLost(stale);
                }
            }
        }

        private void refreshExpiry(String sid, long ttl) {
            // ttl is added to the current time in milliseconds, so a ttl of 5000 received at time
            // T sets the deadline to T + 5000.
            long expiry = System.currentTimeMillis() + ttl;
            expiryTimes.put(sid, expiry);
        }

        @Override
        public void run() {
            try {
                // One 1024-byte buffer and one packet are reused for every datagram.
                byte[] bytes = new byte[1024];
                DatagramPacket packet = new DatagramPacket(bytes, bytes.length);

                while (running) {
                    try {
                        // Expiry is checked before each receive, so it runs at least about every
                        // 500 ms.
                        removeExpired();
                        socket.receive(packet);
                        if (packet.getLength() <= 0) {
                            continue;
                        }

                        Map<String, Object> message;
                        try {
                            // A datagram whose text does not parse as JSON is logged and skipped.
                            message = Json.parse(new String(packet.getData(), 0, packet.getLength(), "UTF-8"));
                        } catch (Exception e) {
                            Log.e(TAG, Log.getStackTraceString(e));
                            continue;
                        }

                        if (message == null || message.isEmpty()) {
                            continue;
                        }

                        final String type = (String) message.get("type");
                        // Discover requests, such as the ones this class sends, are not service
                        // reports.
                        if ("discover".equals(type)) {
                            continue;
                        }

                        final String sid = (String) message.get("sid");
                        if (sid == null) {
                            continue;
                        }

                        Service local = find(sid);
                        if ("alive".equals(type) || "up".equals(type)) {
                            // A ttl that is not a Long throws ClassCastException, which the last
                            // catch swallows, so the message is skipped.
                            final long ttl = (Long) message.get("ttl");
                            // An id that is already known, or whose fetch is still pending, only
                            // has its deadline pushed back, so repeated alive messages never start
                            // a second fetch.
                            if (local != null || expiryTimes.containsKey(sid)) {
                                refreshExpiry(sid, ttl);
                                continue;
                            }

                            // Setting the deadline before the fetch marks the id as pending; if
                            // data, data.v2 or its uri is missing, the message is skipped and the
                            // entry stays until it expires.
                            refreshExpiry(sid, ttl);
                            Map<String, Object> data = (Map<String, Object>) message.get("data");
                            if (data == null) {
                                continue;
                            }
                            Map<String, Object> dv2 = (Map<String, Object>) data.get("v2");
                            if (dv2 == null) {
                                continue;
                            }
                            String uri = (String) dv2.get("uri");
                            if (uri == null) {
                                continue;
                            }

                            // A successful fetch restarts the deadline, because the fetch used up
                            // part of the ttl, then reports the service; a failed fetch forgets
                            // the id so the next alive message tries again.
                            Service.fetch(Uri.parse(uri), 2000, new Callback<Service>() {
                                @Override
                                public void onSuccess(Service found) {
                                    refreshExpiry(sid, ttl);
                                    notifyFound(found);
                                }

                                @Override
                                public void onError(DiscoveryError e) {
                                    expiryTimes.remove(sid);
                                }
                            });
                        } else if (local != null && "down".equals(type)) {
                            expiryTimes.remove(sid);
                            notifyLost(local);
                        }
                    } catch (SocketTimeoutException ignored) {
                    } catch (SocketException e) {
                        // A SocketException, such as the one thrown when the socket is closed,
                        // ends the loop; other I/O errors are logged and receiving goes on.
                        break;
                    } catch (IOException e) {
                        Log.e(TAG, Log.getStackTraceString(e));
                    } catch (Exception ignored) {
                        // malformed messages are skipped silently
                    }
                }
            } finally {
                // Once the loop has run, the socket is closed only here, however the loop ends.
                if (socket != null) {
                    socket.close();
                    socket = null;
                }
            }
        }
    };
}
