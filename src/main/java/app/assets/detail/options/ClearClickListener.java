/*
 * Click listener that toggles the info layout of its EpisodeAssetsFragment2 owner on every click,
 * ignoring the view.
 */
package app.assets.detail.options;

import android.view.View;

public final class ClearClickListener implements View.OnClickListener {
    public final EpisodeAssetsFragment2 owner;

    public ClearClickListener(EpisodeAssetsFragment2 owner) {
        this.owner = owner;
    }

    @Override public void onClick(View view) {
        owner.toggleInfoLayout();
    }
}
