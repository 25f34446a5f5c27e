/*
 * Delegates each tap to the form's openPreview; the listener holds no state beyond the form
 * reference.
 */
package app.columns;

import android.view.View;

/**
 * The preview button: shows the drafted post on the preview screen before it is sent.
 */
public final class PreviewClickListener implements View.OnClickListener {
    public final CreateContentFragment fragment;

    public PreviewClickListener(CreateContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.openPreview();
    }
}
