/*
 * Stateless g_2 function shared through INSTANCE that returns a boxed View visibility constant.
 */
package app.feed.binder.holder;

import android.text.TextUtils;
import android.view.View;

import app.model.FormatInfo;

import h.a.j0.g_2;

/**
 * Maps a video's rendition to the visibility of the rendition icon: VISIBLE (0) when the rendition
 * names a format, GONE (8) otherwise.
 */
public final class RenditionVisibilityMapper implements g_2 {
    public static final RenditionVisibilityMapper INSTANCE = new RenditionVisibilityMapper();

    @Override
    public final Object apply(Object obj) {
        FormatInfo rendition = (FormatInfo) obj;
        // isEmpty treats a null and an empty format alike, so both hide the icon; the rendition
        // itself must not be null.
        return TextUtils.isEmpty(rendition.getFormat()) ? View.GONE : View.VISIBLE;
    }
}
