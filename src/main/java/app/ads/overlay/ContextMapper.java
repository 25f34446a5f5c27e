/*
 * Maps a ThemeStyle to its app background, resolved with the stored PlaybackPromptFragment's
 * context as read at each apply call.
 */
package app.ads.overlay;

import app.config.ThemeStyle;

import h.a.j0.Function;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ContextMapper implements Function
{
    public final PlaybackPromptFragment fragment;

    public ContextMapper(PlaybackPromptFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object object)
    {
        ThemeStyle style = (ThemeStyle) object;
        return style.getAppBackground(fragment.getContext());
    }
}
