/*
 * Applies the screen theme to the fragment's large current-avatar frame: half the edge margin on
 * every side, a square shape, the content thumb corner radius and, when enabled, a border. The
 * fragment must already have found currentAvatarLayout. That frame must sit in a RelativeLayout,
 * because its params are cast to that type.
 */
package app.form.base;

import android.widget.RelativeLayout;

import com.prinorix.ui.view.custom.RoundRectLayout;

import app.config.ThemeStyle;

public final class AvatarLayoutConsumer implements h.a.j0.d_2 {

    public final ProfileSelectFragment fragment;

    @Override public final void accept(Object observable) {
        ProfileSelectFragment fragment = this.fragment;
        ThemeStyle settings = (ThemeStyle) observable;
        RoundRectLayout layout = fragment.currentAvatarLayout;
        int halfMargin = settings.getEdgeMargin() / 2;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        params.setMargins( halfMargin, halfMargin, halfMargin, halfMargin );
        layout.setAspectRatio( 1.0 );
        // Unlike the list tiles, the radius is set here without checking isRoundCorners.
        layout.setCornerRadius( settings.getContentThumbRadius() );
        if ( settings.isContentBorderEnabled() ) {
            int borderColor = settings.resolveContentBorderColor();
            int borderSize = settings.resolveContentBorderThickness();
            layout.setBorder( borderColor, borderSize );
        }
    }

    public AvatarLayoutConsumer(ProfileSelectFragment fragment){
        this.fragment = fragment;
    }
}
