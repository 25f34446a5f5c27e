/*
 * Avatar entry whose id comes from its own avatar id when one is present.
 */
package app.model;

import app.ui.helpers.ItemVisitor;

import java.util.Objects;

public class AvatarItem extends ContentItem {
    private String avatarId;
    private String avatarName;

    @Override
    public ContentType getContentType() {
        return ContentType.AVATAR;
    }

    @Override
    public String getId() {
        // Only a null avatarId falls back to the inherited id; an empty string is still returned.
        String str = this.avatarId;
        return str == null ? super.getId() : str;
    }

    @Override
    public void accept(ItemVisitor visitor) {
        Objects.requireNonNull(visitor);
    }
}
