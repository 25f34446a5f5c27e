/*
 * Click handler that only forwards to the form's openPreview, the same call PreviewClickListener
 * makes.
 */
package app.columns;

import android.view.View;

/**
 * The "Next" button (no quick post): shows the drafted post on the preview screen, where it is sent.
 */
public final class NextClickListener implements View.OnClickListener {
    public final CreateContentFragment fragment;

    public NextClickListener(CreateContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.openPreview();
    }
}
