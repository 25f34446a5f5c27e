/*
 * Applies a theme's app background image to one view of the share fragment.
 */
package app.social.detail;

import android.view.View;

import app.config.ThemeStyle;
import app.ui.helpers.ViewUtils;

import h.a.j0.d_2;

public final class ShareButtonConsumer implements d_2<ThemeStyle> {
    public final ShareFragment fragment;
    public final View shareView;

    public ShareButtonConsumer(ShareFragment fragment, View shareView) {
        this.fragment = fragment;
        this.shareView = shareView;
    }

    @Override
    public void accept(ThemeStyle style) {
        // A context is needed to resolve the background; with no context, or no background for the
        // theme, the view is left as it is.
        if (this.fragment.getContext() != null) {
            String background = style.getAppBackground(this.fragment.getContext());
            if (background != null) {
                ViewUtils.setBackgroundImage(this.fragment.getContext(), this.shareView, background);
            }
        }
    }
}
