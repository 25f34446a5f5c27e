/*
 * Serializable profile counters and follow state, all kept as strings. Its methods parse a count,
 * adjust it, write it back and return the new text. Follower and following counts are parsed
 * through ViewUtils.parseInt with 0 as the second argument, and post counts through
 * parsePostCount. Increments have no upper bound, while decrements only act on positive values.
 */
package social.profile;

import android.text.TextUtils;

import app.ui.helpers.ViewUtils;

import java.io.Serializable;

public final class ProfileStats implements Serializable {

    private String biography;
    private String isFollowing;
    private String numFollowers;
    private String numFollowing;
    private String numPosts;

    public String decrementFollowers() {
        // When the parsed value is 0 or less, nothing is written and the stored text is returned
        // unchanged, so it may still be null or non-numeric; "5" becomes "4". decrementFollowing
        // and decrementPosts follow the same rule.
        final int followers = ViewUtils.parseInt(numFollowers, 0);
        if (followers > 0) {
            numFollowers = String.valueOf(followers - 1);
        }
        return numFollowers;
    }

    public String decrementFollowing() {
        final int following = ViewUtils.parseInt(numFollowing, 0);
        if (following > 0) {
            numFollowing = String.valueOf(following - 1);
        }
        return numFollowing;
    }

    public String decrementPosts() {
        final int posts = parsePostCount();
        if (posts > 0) {
            numPosts = String.valueOf(posts - 1);
        }
        return numPosts;
    }

    public String getBiography() {
        return biography;
    }

    public String getNumFollowers() {
        return numFollowers;
    }

    public String getNumFollowing() {
        return numFollowing;
    }

    public String getNumPosts() {
        return numPosts;
    }

    public int parsePostCount() {
        // Null, empty or non-digit text gives 0: "12" gives 12, but "-3" gives 0 because the sign
        // is not a digit. A digit string beyond int range makes parseInt throw.
        if (!TextUtils.isEmpty(numPosts) && TextUtils.isDigitsOnly(numPosts)) {
            return Integer.parseInt(numPosts);
        } else {
            return 0;
        }
    }

    public String incrementFollowers() {
        // Always writes a new value, so "7" becomes "8". The same pattern holds for
        // incrementFollowing and incrementPosts.
        numFollowers = String.valueOf(ViewUtils.parseInt(numFollowers, 0) + 1);
        return numFollowers;
    }

    public String incrementFollowing() {
        numFollowing = String.valueOf(ViewUtils.parseInt(numFollowing, 0) + 1);
        return numFollowing;
    }

    public String incrementPosts() {
        numPosts = String.valueOf(parsePostCount() + 1);
        return numPosts;
    }

    public boolean isFollowing() {
        // Compares ignoring case, so "TRUE" counts as following; null or any other text gives
        // false.
        return "true".equalsIgnoreCase(isFollowing);
    }

    public void setFollowing(final boolean following) {
        isFollowing = following ? "true" : "false";
    }

    public int getPostCount() {
        return parsePostCount();
    }

    /**
     * The post count with the locale's digit grouping, e.g. "1,234".
     */
    public String getFormattedPostCount() {
        return java.text.NumberFormat.getIntegerInstance().format(parsePostCount());
    }
}
