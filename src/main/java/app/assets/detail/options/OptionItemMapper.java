/*
 * Maps a ContentItem to an OptionItem. The title is the association title formatted through
 * OptionTitleMapper; when that result's value is null, OptionTitleSupplier builds the title from
 * the association type instead.
 */
package app.assets.detail.options;

import app.model.ContentItem;

public final class OptionItemMapper implements h.a.j0.g_2 {
    public final VideoInfoFragment fragment;

    public OptionItemMapper(VideoInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override public Object apply(Object o) {
        ContentItem option = (ContentItem) o;
        h.a.t mapped = h.a.t.h(option.getAssociationTitle())
                .f(new OptionTitleMapper(fragment));
        OptionTitleSupplier fallback = new OptionTitleSupplier(fragment, option);
        Object value = mapped.a;
        String title = (String) (value == null ? fallback.get() : value);
        // The original ContentItem becomes the option's value, which OptionClickListener later
        // routes.
        return new OptionItem<>(title, option);
    }
}
