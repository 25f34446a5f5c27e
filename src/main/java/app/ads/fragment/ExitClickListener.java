/*
 * The same order as the done button, impression first and then the host, but the host hears
 * onAdFinished, not onAdSkipped. Without a listener only the impression goes out.
 */
package app.ads.fragment;

import android.view.View;

/**
 * The close button of an ad shown inside a message: the ad counts as seen and its host closes it.
 */
public final class ExitClickListener implements View.OnClickListener {
    public final AdVideoFragment fragment;

    public ExitClickListener(AdVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AdVideoFragment fragment = this.fragment;
        fragment.reportImpression();
        AdVideoFragment.AdEventListener listener = fragment.eventListener.a;
        if (listener != null) {
            listener.onAdFinished();
        }
    }
}
