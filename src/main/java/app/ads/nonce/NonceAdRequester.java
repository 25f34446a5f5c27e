/*
 * Sends ad requests with a generated nonce put in place of the APP_nonce placeholder in the ad
 * source. With no nonceLoader the request goes out unchanged, and with a nonce kept from an
 * earlier call the substitution happens at once. Otherwise it gathers player, display and device
 * signals, chains the loader's asynchronous loads into one task, and registers listeners on it:
 * AdInfoSuccessListener stores the result and nonce on this object, and NonceCompleteListener
 * sends the request with whatever nonce is stored. Because the nonce field persists, later calls
 * skip generation once one is held.
 */
package app.ads.nonce;

import android.graphics.Point;
import android.text.TextUtils;

import com.prinorix.app.App;
import f.j.b.e.o.Tasks;

import app.core.AdsManager;
import app.core.RemoteConfigManager;
import app.config.AppConfig2;
import app.model.ContentItem;
import app.model.Video;
import video.cue.Cue;
import ads.vast.tracking.AdEventMarker;

import ads.nonce.f_2;
import ads.nonce.i_2;
import ads.nonce.o_2;
import ads.nonce.p_2;
import ads.nonce.q;
import ads.signal.internal.eb;
import ads.signal.internal.m3;
import ads.signal.internal.p3;
import ads.signal.internal.wa;
import f.j.b.e.o.f0;
import f.j.b.e.o.g_2;

import java.util.concurrent.Executor;
import timber.log.Timber;

public class NonceAdRequester implements AdEventMarker {
    public f.j.a.a.a.b nonceLoader;
    public f.j.a.a.a.c nonceResponse;
    public f.j.a.a.a.a consentSettings;
    /**
     * Kept across calls; while null or empty, each request starts a new generation.
     */
    public String nonce = null;

    public void requestAd(String adTagUrl, String adSource, Cue cuePoint, int cueCount,
                          AdsManager.AdCallback callback, AdsManager.AdRequester adRequester) {
        Timber.d("generateNonceForAdRequest", new Object[0]);
        // A null loader turns nonces off, so the ad source is passed through unchanged.
        if (nonceLoader != null) {
            // Substitute an already generated nonce into the ad tag's placeholder
            if (!TextUtils.isEmpty(nonce))
                adRequester.request(adTagUrl, adSource.contains("APP_nonce") ?
                                adSource.replace("APP_nonce", nonce) : adSource,
                        cuePoint, cueCount, callback);
            else {
                // The current item's share URL is used as the description URL only for a Video
                // with a non-empty share URL; any other case sends an empty string.
                final ContentItem item = (ContentItem) App.instance.component.playerState().currentItem().j(null);
                final boolean description =
                        item != null && item instanceof Video && !TextUtils.isEmpty(item.getShareUrl());
                final String descriptionUrl = description ? item.getShareUrl() : "";
                final Point displaySize = App.instance.displaySize;
                // The longer display side, capped at 1920, becomes the width, and the height is
                // width × 0.5625 (16:9), rounded: a 2400x1080 screen in either orientation gives
                // 1920x1080, and a 1280x720 one gives 1280x720.
                int videoWidth = displaySize.x > displaySize.y ? displaySize.x : displaySize.y;
                if (videoWidth > 1920)
                    videoWidth = 1920;
                final int videoHeight = (int) Math.round(videoWidth * 0.5625);
                String omidPartnerName = "";
                String omidPartnerVersion = "";
                String omidVersion = "";
                // The OMID partner name and version strings stay empty unless the remote display
                // config's isOmsdkEnabled is true.
                if ((Boolean) RemoteConfigManager.observeDisplayConfig().f(AppConfig2::isOmsdkEnabled).j(null)) {
                    omidPartnerName = "Acmemedia";
                    omidPartnerVersion = "14.920";
                    omidVersion = "1.3.3";
                }
                final i_2 adSignals = new i_2(Boolean.FALSE, Boolean.FALSE, null, videoWidth, videoHeight,
                        Boolean.FALSE, Boolean.TRUE, descriptionUrl, omidPartnerName, omidPartnerVersion,
                        omidVersion, "AcmeEngine", "14.920", "");
                final eb urlSignals = new eb<>();
                // Each signal below is added only within its length limit, 500 characters here and
                // 200 for the rest; an over-long value is left out, not shortened.
                if (adSignals.h.length() <= 500)
                    urlSignals.a("video_url_to_fetch", f.j.a.a.a.b.b(adSignals.h));
                if (adSignals.n.length() <= 200)
                    urlSignals.a("ppid", f.j.a.a.a.b.b(adSignals.n));
                // omid_v and the fixed sdk_apis value go in together, and only when that value is
                // non-empty.
                if (adSignals.k.length() > 0 && adSignals.k.length() <= 200) {
                    urlSignals.a("omid_v", f.j.a.a.a.b.b(adSignals.k));
                    urlSignals.a("sdk_apis", "7");
                }
                if (adSignals.l.length() <= 200)
                    urlSignals.a("mpt", f.j.a.a.a.b.b(adSignals.l));
                if (adSignals.m.length() <= 200)
                    urlSignals.a("mpv", f.j.a.a.a.b.b(adSignals.m));
                String omidPartnerInfo = "";
                // omid_p is always added; it is built from both parts only when each is 1 to 200
                // characters long, and otherwise it is the empty string.
                if (adSignals.i.length() != 0 && adSignals.i.length() <= 200 &&
                        adSignals.j.length() != 0 && adSignals.j.length() <= 200) {
                    final String valueOf = String.valueOf(adSignals.i);
                    final String valueOf2 = String.valueOf(adSignals.j);
                    omidPartnerInfo = f.b.b.a.a.y(new StringBuilder(valueOf.length() + 1 + valueOf2.length()), valueOf, "/", valueOf2);
                }
                urlSignals.a("omid_p", f.j.a.a.a.b.b(omidPartnerInfo));
                final Integer videoPlayerHeight = adSignals.d;
                if (videoPlayerHeight != null) {
                    final String valueOf3 = String.valueOf(videoPlayerHeight);
                    urlSignals.a("vp_h", new StringBuilder(valueOf3.length()).append(valueOf3).toString());
                }
                final Integer videoPlayerWidth = adSignals.e;
                if (videoPlayerWidth != null) {
                    final String valueOf4 = String.valueOf(videoPlayerWidth);
                    urlSignals.a("vp_w", new StringBuilder(valueOf4.length()).append(valueOf4).toString());
                }
                // Sent only when both sizes are present: 'l' when the vp_h value is at most the
                // vp_w value, so equal sizes give 'l', else 'p'.
                if (videoPlayerHeight != null && videoPlayerWidth != null)
                    urlSignals.a("u_so", videoPlayerHeight <= videoPlayerWidth ? "l" : "p");

                // Each flag below is sent only when non-null: vpa maps true to 'auto', wta and
                // vpmute map true to '1' and false to '0', and vconp maps true to '2' and false to
                // '1'.
                final Boolean willAdAutoPlay = adSignals.g;
                if (willAdAutoPlay != null)
                    urlSignals.a("vpa", true != willAdAutoPlay ? "click" : "auto");
                final Boolean iconsSupported = adSignals.b;
                if (iconsSupported != null)
                    urlSignals.a("wta", true != iconsSupported ? "0" : "1");
                final Boolean willAdPlayMuted = adSignals.f_4;
                if (willAdPlayMuted != null)
                    urlSignals.a("vpmute", true == willAdPlayMuted ? "1" : "0");
                final Boolean continuousPlayback = adSignals.a_4;
                if (continuousPlayback != null)
                    urlSignals.a("vconp", true != continuousPlayback ? "1" : "2");
                // Device signals go into a second eb, kept apart from the URL signals;
                // sodar_correlator gets a fresh random value on each generation.
                final eb deviceSignals = new eb<>();
                deviceSignals.a("pal_v", f_2.a_4);
                deviceSignals.a("sdkv", f.j.a.a.a.b.c(nonceLoader.a));
                deviceSignals.a("an", nonceLoader.a.getApplicationContext().getPackageName());
                deviceSignals.a("correlator", nonceLoader.i);
                deviceSignals.a("sodar_correlator", Integer.toString(f.j.a.a.a.b.j.nextInt(Integer.MAX_VALUE)));
                final g_2<wa<m3>> loadSignalData = nonceLoader.d.b();
                final g_2<wa<String>> loadStringA = nonceLoader.b.b();
                final g_2<wa<String>> loadStringB = nonceLoader.c.b();
                // The three loads started just above are joined and passed, together with
                // deviceSignals, to q.
                final g_2 then = Tasks.f(loadSignalData, loadStringA, loadStringB).g(new q(deviceSignals, loadSignalData, loadStringA, loadStringB));
                final g_2<wa<p3>> load = nonceLoader.e.b();
                final long currentTimeMillis = System.currentTimeMillis();
                // That result and one more load feed o_2 along with the URL signals, adSignals and
                // the time captured just before; every listener below attaches to this final task.
                final g_2 then2 = Tasks.f(then, load).g(new o_2(nonceLoader, urlSignals, then, load, adSignals, currentTimeMillis));
                final p_2 loaderListener = new p_2(nonceLoader);
                final f0 task = (f0) then2;
                final Executor executor = f.j.b.e.o.i_2.a;
                task.d(executor, loaderListener);
                task.f(executor, new AdInfoSuccessListener(this));
                // Carries the pending request: adSource becomes the template to rewrite, and
                // adTagUrl is passed through as the first request argument.
                task.b(new NonceCompleteListener(this, adSource, adRequester, adTagUrl, cuePoint, cueCount, callback));
                task.d(executor, IgnoreFailureListener.INSTANCE);
            }
        } else
            adRequester.request(adTagUrl, adSource, cuePoint, cueCount, callback);
    }
}
