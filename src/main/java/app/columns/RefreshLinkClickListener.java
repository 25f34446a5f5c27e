/*
 * Holds only the form and calls generateLinkPreview on it for each tap, the same call the
 * keyboard's action key makes.
 */
package app.columns;

import android.view.View;

/**
 * The refresh button beside the link field: asks the server again for the link's preview.
 */
public final class RefreshLinkClickListener implements View.OnClickListener {
    public final CreateContentFragment fragment;

    public RefreshLinkClickListener(CreateContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.generateLinkPreview();
    }
}
