/*
 * The impression is reported before the host hears of the skip; when the fragment's event holder
 * has no listener, only the impression is sent.
 */
package app.ads.fragment;

import android.view.View;

/**
 * The done button of a full-screen ad: the ad counts as seen and the host goes on past it.
 */
public final class DoneClickListener implements View.OnClickListener {
    public final AdVideoFragment fragment;

    public DoneClickListener(AdVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AdVideoFragment fragment = this.fragment;
        fragment.reportImpression();
        AdVideoFragment.AdEventListener listener = fragment.eventListener.a;
        if (listener != null) {
            listener.onAdSkipped();
        }
    }
}
