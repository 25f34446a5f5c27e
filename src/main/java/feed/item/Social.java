/*
 * Serializable social data of a post: interaction flags, comment and share counts kept as strings,
 * and a list of reactions. getNumComments and getCommentCount return the same field, as do
 * getNumShares and getShareCount, and setCommentCount overwrites the comment count directly.
 */
package feed.item;

import android.text.TextUtils;

import h.a.t;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class Social implements Serializable {

    private Interactions interactions;
    private String numComments;
    private String numShares;

    private List<Reaction> reactions;

    public t<Interactions> getInteractions() {
        return t.h(interactions);
    }

    public String getNumComments() {
        return numComments;
    }

    public String getNumShares() {
        return numShares;
    }

    public List<Reaction> getReactions() {
        // Never null; an absent list becomes an immutable empty list.
        return reactions == null ? Collections.emptyList() : reactions;
    }

    public void updateCommentCount(boolean increase) {
        // Only a plain digit string is changed; null, empty or non-numeric text is left as it is.
        // Decreasing "0" gives "-1", which is no longer digits only, so every later update is
        // ignored.
        if (!TextUtils.isEmpty(numComments) && TextUtils.isDigitsOnly(numComments)) {
            int count = Integer.parseInt(numComments);
            if (increase) {
                count++;
            } else {
                count--;
            }
            numComments = String.valueOf(count);
        }
    }

    public String getCommentCount() {
        return numComments;
    }

    public String getShareCount() {
        return numShares;
    }

    public void setCommentCount(int count) {
        numComments = String.valueOf(count);
    }
}
