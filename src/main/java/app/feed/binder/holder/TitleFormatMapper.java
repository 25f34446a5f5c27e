/*
 * Function that turns a colour string into a colour through parseColorOrDefault, with the header
 * holder's headingColor as the fallback. The input must be a String for the cast to succeed.
 */
package app.feed.binder.holder;

import java8.util.function.Function;

import app.ui.helpers.ViewUtils;

public final class TitleFormatMapper implements Function {
    public final UserHeaderHolder detailView;

    public TitleFormatMapper(UserHeaderHolder detailView) {
        this.detailView = detailView;
    }

    @Override
    public final Object apply(Object obj) {
        return ViewUtils.parseColorOrDefault((String) obj, detailView.headingColor);

    }
}
