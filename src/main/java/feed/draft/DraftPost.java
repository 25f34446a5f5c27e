/*
 * Serializable snapshot of a post being composed: body text, post type, an optional post being
 * reposted, a category, a link and media attachments. All fields are final and each getter hands
 * back the stored reference. getRepostItem and getRepostedItem return the same item, and
 * getPostType and getType return the same type.
 */
package feed.draft;

import app.model.media.MediaItem;
import feed.item.CategoryItem;
import feed.item.LinkItem;
import feed.item.PostItem;

import java.io.Serializable;
import java.util.List;

public class DraftPost implements Serializable {

    private final String body;
    private final String postType;
    private final PostItem repostItem;
    private final CategoryItem category;
    private final LinkItem link;
    private final List<MediaItem> attachments;

    /**
     * Stores the attachment list as given, without copying, so later changes the caller makes to
     * that list show through getAttachments. No argument is checked for null.
     */
    public DraftPost(String body, String postType, PostItem repostItem, CategoryItem category, LinkItem link, List<MediaItem> attachments) {
        this.body = body;
        this.postType = postType;
        this.repostItem = repostItem;
        this.category = category;
        this.link = link;
        this.attachments = attachments;
    }

    public List<MediaItem> getAttachments() {
        return attachments;
    }

    public String getBody() {
        return body;
    }

    public CategoryItem getCategory() {
        return category;
    }

    public LinkItem getLink() {
        return link;
    }

    public String getPostType() {
        return postType;
    }

    public PostItem getRepostItem() {
        return repostItem;
    }

    public PostItem getRepostedItem() {
        return repostItem;
    }

    /**
     * Kind of post, e.g. "video".
     */
    public String getType() {
        return postType;
    }
}
