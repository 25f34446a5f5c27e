/*
 * Posted so that playback starts after the current work. It only calls showVideo, which plays
 * whatever media the fragment has loaded.
 */
package app.ads.fragment;

/**
 * Plays the VAST ad's media once its trackers have fired and the views are set up.
 */
public final class VastStartRunnable implements Runnable {
    public final AdVideoFragment fragment;

    public VastStartRunnable(AdVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AdVideoFragment fragment = this.fragment;
        // The fragment may have lost its view before the post ran.
        if (fragment.getView() != null) {
            fragment.showVideo();
        }
    }
}
