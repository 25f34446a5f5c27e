/*
 * Content item for one choice in a cue poll, reporting ContentType.CUE_PACKAGE_POLL_CHOICE. It
 * holds a vote count and total, highlighted text, a link, the poll mode and a correct-answer flag.
 */
package video.cue;

import java.util.List;

import app.model.ContentItem;
import app.model.ContentType;
import app.ui.helpers.ItemVisitor;

import java.util.Objects;

@SuppressWarnings("WeakerAccess")
public class PollChoice extends ContentItem {

    private Boolean correctOption;
    private Integer count;
    private String highlightedText;
    private String link;
    private String pollMode;
    private Integer total;

    @Override
    public void accept(final ItemVisitor visitor) {
        Objects.requireNonNull(visitor);
    }

    public int getCount() {
        // An unset count reads as 0, as does an unset total in getTotal, so callers that divide
        // count by total must handle a total of 0.
        return count != null ? count : 0;
    }

    public String getHighlightedText() {
        return highlightedText;
    }


    public String getLink() {
        return link;
    }

    public String getPollMode() {
        // Never null: a missing mode reads as an empty string, unlike CuePoll.getPollMode, which
        // returns the field as stored.
        return pollMode == null ? "" : pollMode;
    }

    public int getTotal() {
        return total != null ? total : 0;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.CUE_PACKAGE_POLL_CHOICE;
    }

    /**
     * Items the option opens when picked (its packages).
     */
    public List<ContentItem> getItems() {
        return getPackages();
    }
}
