/*
 * Click listener that calls toggleInfoLayout on its EpisodeAssetsFragment2 owner for every click,
 * whichever view fired.
 */
package app.assets.detail.options;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final EpisodeAssetsFragment2 owner;

    public DismissClickListener(EpisodeAssetsFragment2 owner) {
        this.owner = owner;
    }

    @Override public void onClick(View view) {
        owner.toggleInfoLayout();
    }
}
