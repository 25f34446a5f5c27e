/*
 * Dated content item for a comment, reporting ContentType.COMMENT. It has an enabled flag, a
 * permission set and author info, which Gson reads from the JSON key "user".
 */
package feed.item;

import app.model.CatalogItem;
import app.model.ContentType;
import app.model.Post;
import app.ui.helpers.ItemVisitor;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings("WeakerAccess")
public class CommentItem extends DatedItem implements CatalogItem {

    /**
     * Boxed so that a missing value can be told apart: isEnabled counts null as enabled.
     */
    private Boolean isEnabled;
    private Set<String> permissions;

    @SerializedName("user")
    private Post userInfo;

    @Override
    public void accept(final ItemVisitor visitor) {
        Objects.requireNonNull(visitor);
    }

    /**
     * Never returns null. An unset field becomes an immutable empty set, so callers must not add
     * to the result in that case.
     */
    public Set<String> getPermissions() {
        return permissions == null
                ? Collections.emptySet()
                : permissions;
    }

    public Post getUserInfo() {
        return userInfo;
    }

    public boolean isEnabled() {
        // Null or true gives true; only an explicit false disables.
        return isEnabled == null || isEnabled;
    }

    public void setEnabled(final Boolean enabled) {
        isEnabled = enabled;
    }

    public void setPermissions(final Set<String> permissions) {
        this.permissions = permissions;
    }

    public void setUserInfo(final Post userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.COMMENT;
    }

}
