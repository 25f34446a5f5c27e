/*
 * Given AdsManager callbacks, resolves the stored ad list into cues through the owner. It shows
 * them with a true flag, or reports no ads when none resolve.
 */
package app.core;

import video.cue.Cue;

import h.a.j0.d_2;

import java.util.List;

/**
 * Rx helper consumer to show the cues resolved from ads, or report none
 */
public final class ShowAdsConsumer implements d_2 {
    public final AdsManager owner;
    public final List ads;

    public ShowAdsConsumer(AdsManager instance, List mediaAds){
        owner = instance;
        ads = mediaAds;
    }

    @Override
    public void accept(final Object o) {
        final AdsManager.Callbacks callbacks = (AdsManager.Callbacks) o;
        List<Cue> list = owner.resolveCues(
                ads
        );
        // resolveCues must not return null, because isEmpty is called on its result directly.
        if(!list.isEmpty()){
            callbacks.showAds(true, list);
        } else {
            callbacks.onNoAds();
        }
    }
}
