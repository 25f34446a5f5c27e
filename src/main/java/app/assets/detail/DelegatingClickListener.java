/*
 * Click listener that closes the given AssetsBaseFragment through close(), whatever view was
 * clicked.
 */
package app.assets.detail;

import android.view.View;

public final class DelegatingClickListener implements View.OnClickListener{
    public final AssetsBaseFragment fragment;

    public DelegatingClickListener(AssetsBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        fragment.close();
    }
}
