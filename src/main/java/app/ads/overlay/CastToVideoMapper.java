/*
 * Returns its input unchanged after casting it to ContentItem and then Cue, so any other input
 * throws ClassCastException.
 */
package app.ads.overlay;

import app.model.ContentItem;

import h.a.j0.Function;

import video.cue.Cue;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class CastToVideoMapper implements Function
{
    public static final CastToVideoMapper INSTANCE = new CastToVideoMapper();

    @Override
    public final Object apply(Object object)
    {
        return (Cue) (ContentItem) object;
    }
}
