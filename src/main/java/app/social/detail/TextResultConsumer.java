/*
 * Applies the theme's app background to a given view once a ThemeStyle arrives through accept,
 * using the preview fragment's context.
 */
package app.social.detail;

import android.view.View;

import app.ui.helpers.ViewUtils;
import app.config.ThemeStyle;

import h.a.j0.d_2;

public final class TextResultConsumer implements d_2 {

    public final PreviewPostFragment fragment;
    public final View view;

    public TextResultConsumer(PreviewPostFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override public final void accept(Object t) {
        PreviewPostFragment fragment = this.fragment;
        View view = this.view;
        ThemeStyle theme = (ThemeStyle) t;
        // A detached fragment has no context, so the theme is dropped; a theme without an app
        // background leaves the view unchanged.
        if (fragment.getContext() != null) {
            String appBg = theme.getAppBackground(fragment.getContext());
            if (appBg != null) {
                ViewUtils.applyBackground(fragment.getContext(), view, appBg);
            }
        }
    }
}
