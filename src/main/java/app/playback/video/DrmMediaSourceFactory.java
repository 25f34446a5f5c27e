/*
 * Supplies the data source factory and the DRM session manager used for playback. Each instance
 * builds its data source factory through App from the shared DEFAULT_PARAMS, and the constructor
 * publishes it as dataSourceFactory. buildDrmManager turns a DrmConfig into a
 * DefaultDrmSessionManager whose license requests go through an HTTP factory for the config's
 * license URL, with each key request property pair handed to that factory.
 */
package app.playback.video;

import app.core.playback.video.MediaSettings;
import app.core.playback.video.DrmConfig;
import com.prinorix.app.App;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class DrmMediaSourceFactory extends MediaSettings {

    public f.j.b.c.p2.j_2.a dataSourceFactory;
    /**
     * Shared by all instances; bandwidthMeter below refers to this same object.
     */
    public static final f.j.b.c.p2.n_2 DEFAULT_PARAMS = new f.j.b.c.p2.n_2.b(null).a();
    public final f.j.b.c.p2.j_2.a drmFactory = App.instance.createDataSourceFactory(DEFAULT_PARAMS);
    public String protocol = "hls";


    public final f.j.b.c.g2.v buildDrmManager(DrmConfig info) {

        f.j.b.c.g2.g0 httpFactory = new f.j.b.c.g2.g0(info.licenseUrl, false, App.instance.buildHttpConfig(null));
        String[] keyRequestProperties = info.keyRequestProperties;

        // key request properties come as consecutive key/value pairs
        HashMap<String, String> drmRequestProperties = null;
        // Fewer than two entries give no properties, and an odd length drops the last unpaired
        // entry: for example, [a, 1, b] yields {a=1}. A repeated key keeps its last value.
        if (keyRequestProperties != null && keyRequestProperties.length >= 2) {
            drmRequestProperties = new HashMap<>();
            for (int i = 0; i < keyRequestProperties.length - 1; i += 2) {
                drmRequestProperties.put(keyRequestProperties[i], keyRequestProperties[i + 1]);
            }
        }
        if (drmRequestProperties != null) {
            for (Map.Entry<String, String> entry : drmRequestProperties.entrySet()) {
                httpFactory.d(entry.getKey(), entry.getValue());
            }
        }
        HashMap<String, String> optionalParams = new HashMap<>();
        UUID drmScheme = f.j.b.c.m0.d;
        com.google.android.exoplayer2.drm.ExoMediaDrm.Provider multiSessionSupport = f.j.b.c.g2.f0.d;
        f.j.b.c.p2.r loadErrorPolicy = new f.j.b.c.p2.r();
        int[] clearTrackTypes = new int[0];
        UUID uuid = info.uuid;
        f.j.b.c.g2.n_2 mediaDrmProvider = f.j.b.c.g2.n_2.a;
        // A config without a scheme UUID throws NullPointerException here, before the manager is
        // built.
        Objects.requireNonNull(uuid);
        // Single-session, with no clear samples played before keys arrive; sessions stay alive for
        // 300000 ms, which is five minutes.
        return new f.j.b.c.g2.v(new DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(uuid, mediaDrmProvider).setKeyRequestParameters(optionalParams).setMultiSession(false).setUseDrmSessionsForClearContent(clearTrackTypes).setPlayClearSamplesWithoutKeys(false)
                .setLoadErrorHandlingPolicy(loadErrorPolicy).setSessionKeepaliveMs(300000L).build(httpFactory));
    }

    /**
     * The bandwidth meter the content player measures with; the data sources report to it too.
     */
    public static final f.j.b.c.p2.n_2 bandwidthMeter = DEFAULT_PARAMS;

    /**
     * Media sources read through drmFactory, the data source factory built over the bandwidth
     * meter.
     */
    public DrmMediaSourceFactory() {
        dataSourceFactory = drmFactory;
    }
}
