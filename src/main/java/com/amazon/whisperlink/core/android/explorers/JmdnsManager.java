/*
 * Advertises the local device manager service over multicast DNS with JmDNS and browses the local
 * network for peers of the same service type. Most public methods queue work on a one-thread
 * executor, so starting, stopping, registering, searching and unregistering run one after another
 * against the shared jmdns, isStarted, last-search and last-registration fields. start must come
 * before the other calls, because it stores the description provider, discovery store and
 * registrar that later tasks read. Found services go to one lazily created listener that reports
 * to the explorer.
 */
package com.amazon.whisperlink.core.android.explorers;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.amazon.whisperlink.android.util.DeviceUtil;
import com.amazon.whisperlink.core.android.explorers.util.AndroidMdnsUtil;
import com.amazon.whisperlink.core.android.explorers.util.NetworkUtil;
import com.amazon.whisperlink.internal.DescriptionProvider;
import com.amazon.whisperlink.internal.DiscoveryStore;
import com.amazon.whisperlink.internal.util.DiscoveryUtil;
import com.amazon.whisperlink.jmdns.JmDNS;
import com.amazon.whisperlink.jmdns.ServiceInfo;
import com.amazon.whisperlink.jmdns.ServiceListener;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.Registrar;
import com.amazon.whisperlink.service.Route;
import com.amazon.whisperlink.util.Log;
import com.amazon.whisperlink.util.StringUtil;
import com.amazon.whisperlink.util.TaskExecutor;
import com.amazon.whisperlink.util.WhisperLinkUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Iterator;
import java.util.Map;

public class JmdnsManager {
    private static final String TAG = "JmdnsManager";

    /**
     * With one thread, every queued task sees the field changes of the tasks before it, in order.
     */
    private static final int JMDNS_EXECUTOR_NUM_OF_THREADS = 1;
    private static final String JMDNS_EXECUTOR_NAME = "JmdnsExecutor";

    private static final String LOCAL_TYPE = ".local.";
    /**
     * Resolves to "_amzn-wplay._tcp.local.", the base type for both registration and browsing.
     */
    private static final String WP_SERVICE_TYPE = "_amzn-wplay._tcp"
            + LOCAL_TYPE;
    /**
     * Static, so it is shared by all instances; it starts random and becomes part of the
     * advertised service name.
     */
    private static int sequenceNumber = AndroidMdnsUtil
            .createRandomSequence();

    private final JmdnsExplorer explorer;
    private final Context context;
    private JmDNS jmdns;
    private DescriptionProvider descriptionProvider;
    private JmdnsServiceListener serviceListener;
    private DiscoveryStore discoveryStore;
    private Registrar.Iface registrar;
    private WifiManager.MulticastLock multicastLock;

    /**
     * Type string of the currently attached browse listener, kept so that listener can be detached
     * before another is added.
     */
    private volatile String lastPerformedSearch;
    /**
     * Device and snapshot of the last successful registration; both are cleared on unregister.
     */
    private Device lastUpdatedDevice;
    private String lastUpdatedSnapshot;
    /**
     * Set only inside executor tasks; volatile because other threads read it.
     */
    private volatile boolean isStarted;

    private TaskExecutor jmdnsExecutor;

    public JmdnsManager(Context context, JmdnsExplorer explorer) {
        super();
        this.context = context;
        this.explorer = explorer;

        // Thread name becomes "JmdnsManagerJmdnsExecutor".
        jmdnsExecutor = new TaskExecutor(TAG + JMDNS_EXECUTOR_NAME);
        jmdnsExecutor.initialize(JMDNS_EXECUTOR_NUM_OF_THREADS);
    }

    private void acquireMulticastLock() {
        // A new lock is created and acquired only when none is held, so repeated starts do not
        // stack acquisitions.
        if (multicastLock == null || !multicastLock.isHeld()) {
            WifiManager wifi = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
            multicastLock = wifi.createMulticastLock("WP JMDNS Explorer");
            multicastLock.acquire();
            Log.debug(TAG, "Multicast Lock acquired");
        }
    }

    /**
     * Replaces any current advertisement with a fresh one for the given description, but only once
     * JmDNS has been created and started.
     */
    private void createOrResetService(Description desc) {
        if (jmdns == null) {
            Log.warning(TAG, "Jmdns not initialized. Abort registering service");
            return;
        }
        if (!isStarted) {
            Log.warning(TAG, "Jmdns not start. Abort registering service");
            return;
        }
        Log.debug(TAG, "Creating or resetting service for Description: " + desc);
        if (!WhisperLinkUtil.isDeviceManagerService(desc)) {
            Log.warning(TAG,
                    "Description not supported. Unable to create or reset service for Description: "
                            + desc);
            return;
        }
        try {
            // All old records are removed before registering; if removal throws, nothing new is
            // registered.
            jmdns.unregisterAllServices();
        } catch (Exception e) {
            Log.error(TAG, "Failed unregistering service", e);
            return;
        }
        String currentSnapshot = discoveryStore.getLocalSnapshotHash();
        Device localDevice = WhisperLinkUtil.getLocalDevice(true);
        // A different device or snapshot hash marks the registration as changed, which advances
        // the sequence number in registerService.
        boolean changed = !localDevice.equals(lastUpdatedDevice)
                || !StringUtil.sameString(lastUpdatedSnapshot, currentSnapshot);
        Log.debug(TAG, String.format(
                "Last updated snapshot: %s Current snapshot: %s Changed: %s",
                lastUpdatedSnapshot, currentSnapshot, changed));
        registerService(localDevice, desc, currentSnapshot, changed);
        // Runs even when registerService skipped or failed to register.
        discoveryStore.addSelfToHashServiceMap();
    }

    /**
     * Detaches the previous browse listener first, so at most one type is browsed at a time.
     */
    private void doSearch(boolean useAccount) {
        if (!isStarted) {
            return;
        }
        if (jmdns == null) {
            return;
        }
        try {
            removeSearchListener();
            // For example, account hint "abc" gives "_abc._sub._amzn-wplay._tcp.local.".
            String type = useAccount ? getTypeWithSubType() : WP_SERVICE_TYPE;
            if (type == null) {
                Log.info(TAG, "Not searching, account hint null or empty");
                return;
            }
            jmdns.addServiceListener(type, getServiceListener());
            // Recorded only after the listener was added without an exception.
            lastPerformedSearch = type;
        } catch (Exception e) {
            Log.error(TAG, "failed adding service listener", e);
        }
    }

    /**
     * One listener instance is reused so that removeServiceListener gets the same object that was
     * added; it is synchronized with clearDiscoveredCache.
     */
    private synchronized ServiceListener getServiceListener() {
        if (this.serviceListener == null) {
            this.serviceListener = new JmdnsServiceListener(explorer, this,
                    descriptionProvider);
        }
        return this.serviceListener;
    }

    private String getTypeWithSubType() {
        String accountHint = AndroidMdnsUtil.getAccountHint();
        if (!StringUtil.isEmpty(accountHint)) {
            return "_" + accountHint + "._sub." + WP_SERVICE_TYPE;
        }
        return null;
    }

    private void registerService(Device localDevice, Description desc,
            String snapshot, boolean snapshotChanged) {
        // The sequence number advances before the inet route check, so it still moves on when
        // registration is then skipped.
        if (snapshotChanged) {
            sequenceNumber = AndroidMdnsUtil
                    .getNextSequence(sequenceNumber);
        }
        if (!localDevice.getRoutes().containsKey("inet")) {
            Log.warning(TAG,
                    "skipping registerService as local device does not contain inet route");
            return;
        }
        // The advertised port is the unsecure port of the inet route.
        int actualPort = ((Route) localDevice.getRoutes()
                .get("inet")).getUnsecurePort();
        String serviceName = AndroidMdnsUtil.compileAvahiServiceName(
                desc.getSid(), localDevice.getUuid(), snapshot,
                sequenceNumber);
        Map<String, String> props = AndroidMdnsUtil
                .compileAvahiTxtRecordPairs("tcp",
                        null, localDevice, desc);
        // Disallow empty strings in the TXT record
        Iterator<Map.Entry<String, String>> iter = props.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            if (StringUtil.isEmpty(entry.getValue())) {
                iter.remove();
            }
        }
        // The account hint is passed as the subtype, and weight and priority are both 0.
        ServiceInfo si = ServiceInfo.create(JmdnsManager.WP_SERVICE_TYPE,
                serviceName, AndroidMdnsUtil.getAccountHint(), actualPort,
                0, 0, props);
        try {
            jmdns.registerService(si);
            // Stored only on success, so a failed registration still counts as changed on the next
            // attempt.
            this.lastUpdatedSnapshot = snapshot;
            this.lastUpdatedDevice = localDevice;
            Log.debug(TAG,
                    "Successfully registered. Service Name: " + si.getName());
        } catch (IOException e) {
            Log.error(TAG, "Failed to register service", e);
        }
    }

    /**
     * The field is cleared so the next acquire builds a new lock.
     */
    private void releaseMulticastLock() {
        if (multicastLock != null && multicastLock.isHeld()) {
            multicastLock.release();
            multicastLock = null;
            Log.debug(TAG, "Multicast Lock released");
        }
    }

    /**
     * Does nothing when no search was recorded.
     */
    private void removeSearchListener() {
        try {
            if (lastPerformedSearch != null) {
                jmdns.removeServiceListener(lastPerformedSearch,
                        getServiceListener());
                lastPerformedSearch = null;
            }
        } catch (Exception e) {
            Log.error(TAG, "failed removing service listener", e);
        }
    }

    /**
     * Runs on the executor; it ignores the request when already started or when neither Wi-Fi nor
     * Ethernet is connected.
     */
    private void startJmdns() {
        jmdnsExecutor.clearQueueAndExecute(new Runnable() {
            @Override
            public void run() {
                if (isStarted) {
                    Log.info(TAG, "Ignoring start, already started.");
                    return;
                }
                if (!NetworkUtil.isWifiOrEthernetConnected(context)) {
                    Log.info(TAG, "Ignoring start, network is not connected.");
                    return;
                }

                Log.info(TAG, "Starting JMDNS");
                try {
                    // The multicast lock is taken before JmDNS binds to the local WLAN or Ethernet
                    // address.
                    acquireMulticastLock();
                    jmdns = JmDNS.create(InetAddress.getByName(DeviceUtil
                            .getLocalWlanOrEthernetIPAddress()));
                    // Must be set before doSearch and createOrResetService, since both return
                    // early while it is false.
                    isStarted = true;
                    doSearch(true);
                    createOrResetService(WhisperLinkUtil
                            .getDeviceManagerServiceDescription());
                } catch (IOException e) {
                    // On failure the lock is released and isStarted stays false, so a later start
                    // can retry.
                    Log.error(TAG, "Failed to initialize JMDNS", e);
                    releaseMulticastLock();
                    Log.metric(null, "JMDNS_START_FAILURE", Log.LogHandler.Metrics.COUNTER,
                            1.0);
                }
            }
        });
    }

    /**
     * Runs on the executor and does nothing when not started.
     */
    private void stopJmdns() {
        jmdnsExecutor.clearQueueAndExecute(new Runnable() {
            @Override
            public void run() {
                if (!isStarted) {
                    Log.info(TAG, "Ignoring stop, already stopped.");
                    return;
                }
                // Records are withdrawn while the JmDNS instance is still open.
                unregisterService();
                try {
                    Log.info(TAG, "Stopping JMDNS");
                    jmdns.close();
                } catch (IOException e) {
                    Log.error(TAG, "Failed to close JMDNS", e);
                    Log.metric(null, "JMDNS_STOP_FAILURE", Log.LogHandler.Metrics.COUNTER,
                            1.0);
                } finally {
                    // The lock is released whether close succeeds or throws.
                    releaseMulticastLock();
                }
                // jmdns is not nulled; later tasks rely on isStarted to avoid using the closed
                // instance.
                isStarted = false;
                // Devices found through this explorer are marked unavailable once browsing has
                // stopped.
                DiscoveryUtil.disableDiscoveredDevices(explorer,
                        descriptionProvider, registrar);
            }
        });
    }

    /**
     * Clearing the last registration makes the next registration count as changed.
     */
    private void unregisterService() {
        if (jmdns != null) {
            lastUpdatedDevice = null;
            lastUpdatedSnapshot = null;
            try {
                jmdns.unregisterAllServices();
            } catch (Exception e) {
                Log.error(TAG, "failed unregistering service", e);
            }
        }
    }

    /**
     * Queued so it cannot interleave with a registration in progress.
     */
    private void unregisterServiceOnExecutor() {
        jmdnsExecutor.execute(new Runnable() {
            @Override
            public void run() {
                unregisterService();
            }
        });
    }

    /**
     * Queued on the executor; createOrResetService ignores descriptions that are not the device
     * manager service.
     */
    public void addDiscoveryRecord(final Description desc) {
        jmdnsExecutor.execute(new Runnable() {
            @Override
            public void run() {
                createOrResetService(desc);
            }
        });
    }

    /**
     * Clears both the listener's own cache and JmDNS's record cache; runs on the caller thread,
     * not the executor.
     */
    public synchronized void clearDiscoveredCache() {
        if (serviceListener != null) {
            serviceListener.clearDiscoveredCache();
        }
        if (jmdns != null) {
            jmdns.cleanAllCache();
        }
    }

    /**
     * The description is checked on the caller thread, so only device manager removals reach the
     * executor.
     */
    public void removeDiscoveryRecord(Description desc) {
        if (!WhisperLinkUtil.isDeviceManagerService(desc)) {
            Log.warning(TAG,
                    "Description not supported. Cannot remove service for Description: "
                            + desc);
            return;
        }
        unregisterServiceOnExecutor();
    }

    /**
     * When the account hint differs from the one in the last registration, all known devices are
     * disabled and browsing restarts under the new hint's subtype.
     */
    public void resetSearch(final Device localDevice) {
        jmdnsExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // lastUpdatedDevice is null until a registration succeeds and after
                // unregisterService; then no previous account hint is known.
                if (!StringUtil.sameString(
                        lastUpdatedDevice == null ? null : lastUpdatedDevice.getAccountHint(),
                        localDevice.getAccountHint())) {
                    Log.debug(TAG,
                            "account hint changed, disable all devices known");
                    discoveryStore.disableAllDevices(explorer);
                    doSearch(true);
                }
            }
        });
    }

    /**
     * Runs directly on the caller thread and needs jmdns to have been created by a successful
     * start.
     */
    public void resolve(String type, String name, String subtype) {
        Log.info(TAG, String.format(
                "Requesting to resolve service Service Type: %s Service Name: %s Subtype: %s", type, name,
                subtype));
        jmdns.requestServiceInfo(type, name, subtype);
    }

    /**
     * Queued so the search cannot interleave with a start, stop or registration.
     */
    public void search(final boolean useAccount) {
        jmdnsExecutor.execute(new Runnable() {
            @Override
            public void run() {
                doSearch(useAccount);
            }
        });
    }

    /**
     * The fields are assigned on the caller thread before the start task is queued, so that task
     * and later ones can read them.
     */
    public void start(DescriptionProvider descProvider, Registrar.Iface reg) {
        descriptionProvider = descProvider;
        discoveryStore = descProvider.getDiscoveryStore();
        registrar = reg;
        startJmdns();
    }

    public void stop() {
        stopJmdns();
    }

    /**
     * searchComplete is reported to the provider even when nothing was started or being browsed.
     */
    public void stopSearch() {
        jmdnsExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (isStarted && jmdns != null) {
                    removeSearchListener();
                }
                descriptionProvider.searchComplete(explorer);
            }
        });

    }
}
