/*
 * Radio station entry in the content model, reporting RADIO_STATION, with accept rejecting a null
 * visitor.
 */
package app.model;

import app.ui.helpers.ItemVisitor;

import java.util.Objects;

public class RadioStationItem extends ContentItem {
    @Override
    public ContentType getContentType() {
        return ContentType.RADIO_STATION;
    }

    @Override
    public void accept(ItemVisitor visitor) {
        Objects.requireNonNull(visitor);
    }
}
