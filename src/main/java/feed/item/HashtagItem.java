/*
 * Dated content item for a hashtag, reporting ContentType.HASHTAG. Its child count comes from the
 * JSON key "child_count".
 */
package feed.item;

import app.model.ContentType;
import app.ui.helpers.ItemVisitor;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class HashtagItem extends DatedItem {

    @SerializedName("child_count")
    private String children;

    @Override
    public void accept(final ItemVisitor visitor) {
        Objects.requireNonNull(visitor);
    }

    public String getChildren() {
        // Returns the count as raw text, defaulting to "0" when absent; the text is not checked to
        // be numeric.
        return children == null ? "0" : children;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.HASHTAG;
    }

}
