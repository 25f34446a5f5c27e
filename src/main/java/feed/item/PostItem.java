/*
 * Comment item that is a post: it reports ContentType.POST and adds social data and a download
 * address.
 */
package feed.item;

import app.model.ContentType;
import app.ui.helpers.ItemVisitor;

import java.util.Objects;

@SuppressWarnings("WeakerAccess")
public class PostItem extends CommentItem {

    private Social social;

    @Override
    public void accept(final ItemVisitor visitor) {
        Objects.requireNonNull(visitor);
    }

    public Social getSocial() {
        // Lazily creates and keeps an empty Social, so the result is never null and later calls
        // change that same object; even a first read changes the item's state.
        if (social == null) {
            social = new Social();
        }
        return social;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.POST;
    }

    private String downloadUrl;

    /**
     * Address of the post's media for download.
     */
    public String getDownloadUrl() {
        return downloadUrl;
    }
}
