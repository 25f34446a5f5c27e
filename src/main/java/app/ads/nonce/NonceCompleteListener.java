/*
 * Sends the ad request that NonceAdRequester put off while its nonce was generated. It ignores the
 * task it is given and checks only the nonce stored on the shared NonceAdRequester: when that is
 * non-empty, every APP_nonce in urlTemplate is replaced with it, and otherwise urlTemplate is sent
 * unchanged. urlTemplate holds the ad source and tag holds the ad tag URL, the same order
 * NonceAdRequester uses for its direct request.
 */
package app.ads.nonce;

import android.text.TextUtils;

import app.core.AdsManager;
import video.cue.Cue;

import f.j.b.e.o.g_2;

import timber.log.Timber;

public class NonceCompleteListener implements f.j.b.e.o.c<f.j.a.a.a.c> {
    public final NonceAdRequester owner;
    public final String urlTemplate;
    public final AdsManager.AdRequester requester;
    public final String tag;
    public final Cue cue;
    public final int index;
    public final AdsManager.AdCallback callback;

    public NonceCompleteListener(NonceAdRequester owner, String template, AdsManager.AdRequester requester,
                                 String tag, Cue cue, int index, AdsManager.AdCallback callback) {
        this.owner = owner;
        this.urlTemplate = template;
        this.requester = requester;
        this.tag = tag;
        this.cue = cue;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void a(g_2<f.j.a.a.a.c> task) {
        if (!TextUtils.isEmpty(owner.nonce)) {
            final String nonce = owner.nonce;
            Timber.d("Generated nonce is = %s", new Object[]{nonce});
            final String adSource = urlTemplate.contains("APP_nonce") ?
                    urlTemplate.replace("APP_nonce", nonce) : urlTemplate;
            requester.request(tag, adSource, cue, index, callback);
        } else {
            requester.request(tag, urlTemplate, cue, index, callback);
        }
    }
}
