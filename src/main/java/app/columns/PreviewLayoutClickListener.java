/*
 * Routes a tap on the preview box to the object it shows, through the app router.
 */
package app.columns;

import android.view.View;

import app.deeplink.Router;

/**
 * A tap on the preview box opens what it shows: the post being re-posted, or the previewed link.
 */
public final class PreviewLayoutClickListener implements View.OnClickListener {
    public final CreateContentFragment fragment;

    public PreviewLayoutClickListener(CreateContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A post being edited takes priority over a link preview when both are set; with neither
        // set, the tap does nothing.
        if (fragment.editingPost != null) {
            Router.routeObject(fragment.editingPost);
        } else if (fragment.linkPreview != null) {
            Router.routeObject(fragment.linkPreview);
        }
    }
}
