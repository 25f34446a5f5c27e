/*
 * Dated content item for a notification, reporting ContentType.NOTIFICATION. Its subject items are
 * read from the JSON key "subject".
 */
package feed.item;

import app.model.ContentItem;
import app.model.ContentType;
import app.ui.helpers.ItemVisitor;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NotificationItem extends DatedItem {

    @SerializedName("subject")
    private List<ContentItem> subjects;

    @Override
    public void accept(final ItemVisitor visitor) {
        Objects.requireNonNull(visitor);
    }

    public List<ContentItem> getSubjects() {
        // When no subjects are stored, each call builds a new empty ArrayList that is not kept, so
        // adding to it does not change the item.
        return subjects == null ? new ArrayList<>() : subjects;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.NOTIFICATION;
    }

}
