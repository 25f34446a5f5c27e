/*
 * Carries a user's account and profile data (auth token, avatar, e-mail, permissions, social stats
 * and messages) and reports itself as USER content. Its accept only checks that the visitor is
 * non-null and calls no visit method. Several getters are aliases that pass to inherited methods
 * such as getPrimaryOrId and getGamificationObservable, or to getAvatar and getSocialObservable in
 * this class.
 */
package app.model;

import app.model.gamification.Progress;

import app.cache.HasMessages;
import app.ui.helpers.ItemVisitor;
import feed.item.DatedItem;
import app.model.message.Message;
import social.profile.ProfileStats;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class Post extends DatedItem implements CatalogItem, HasMessages {
    private String authToken;
    private String avatar;
    private String avatarId;
    private String background;
    private long changed;
    private String contentId;
    private long created;
    private String email;
    private int expires;
    private boolean hasActivePaymentProfile;
    private List<Message> messages;
    private Set<String> permissions;
    private String profileId;
    private String screenName;
    private ProfileStats social;
    private String uid;
    private String username;

    @Override
    public void accept(ItemVisitor visitor) {
        Objects.requireNonNull(visitor);
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public String getBackground() {
        return background;
    }

    public String getEmail() {
        return email;
    }

    public int getExpires() {
        return expires;
    }

    public Set<String> getPermissions() {
        // A missing set reads as an immutable empty set, so callers need no null check.
        if (permissions == null) {
            return Collections.emptySet();
        }
        return permissions;
    }

    public String getScreenName() {
        return screenName;
    }

    public h.a.t<ProfileStats> getSocialObservable() {
        return h.a.t.h(social);
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public boolean isActivePaymentProfile() {
        return hasActivePaymentProfile;
    }

    public void setAvatar(String avatar2) {
        avatar = avatar2;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.USER;
    }

    public void setBackground(String background2) {
        background = background2;
    }

    @Override
    public List<Message> getMessages() {
        // Returned as stored; null when the payload had no messages.
        return messages;
    }

    public String getAvatarUrl() {
        return getAvatar();
    }

    /**
     * The screen name, else the user name.
     */
    public String getDisplayName() {
        // An empty screen name counts as missing; username may itself be null.
        return screenName != null && !screenName.isEmpty() ? screenName : username;
    }

    /**
     * Id the session compares to tell the signed-in user, the primary id.
     */
    public String getOwnerId() {
        // Uses the inherited primary-or-id value rather than uid or profileId.
        return getPrimaryOrId();
    }

    public h.a.t<Progress> getProgressObservable() {
        return getGamificationObservable();
    }

    public h.a.t<ProfileStats> getStats() {
        return getSocialObservable();
    }
}
