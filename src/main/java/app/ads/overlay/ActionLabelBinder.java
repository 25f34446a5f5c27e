/*
 * Sets the label of the owning full-screen ad fragment's learn-more button from the scheme of the
 * action Uri it receives; the button is made visible in every branch, so only the text depends on
 * the scheme.
 */
package app.ads.overlay;

import android.net.Uri;
import android.view.View;

import com.starmedia.lava.R;

import h.a.j0.d_2;

/**
 * Binds the button label text
 */

public final class ActionLabelBinder implements d_2 {
    public final FullScreenAdsFragment owner;

    public ActionLabelBinder(FullScreenAdsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object t) {
        FullScreenAdsFragment f = owner;
        Uri actionUri = (Uri) t;
        if ("show".equals(actionUri.getScheme())) {
            f.learnMoreButton.setVisibility(View.VISIBLE);
            f.learnMoreButton.setText(R.string.watch_now);
        } else if ("game".equals(actionUri.getScheme())) {
            f.learnMoreButton.setVisibility(View.VISIBLE);
            f.learnMoreButton.setText(R.string.play_now);
        } else {
            // Any other scheme, including a Uri with no scheme, gets the learn-more label.
            f.learnMoreButton.setVisibility(View.VISIBLE);
            f.learnMoreButton.setText(R.string.learn_more);
        }
    }
}
