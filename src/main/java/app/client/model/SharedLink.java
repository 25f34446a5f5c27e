package app.client.model;

import app.model.ContentType;
import app.model.Visitable;
import app.ui.helpers.ItemVisitor;

import java.util.Objects;

/**
 * A plain web link handed to the share sheet (an app store page, a web address), shared as its
 * url.
 */
public class SharedLink implements Visitable {

    private final String link;

    public SharedLink(String link) {
        this.link = link;
    }

    public String getShareLink() {
        return link;
    }

    @Override
    public void accept(ItemVisitor itemVisitor) {
        // A link is none of the kinds the visitor handles.
        Objects.requireNonNull(itemVisitor);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.LINK;
    }

    @Override
    public String getId() {
        return link;
    }
}
