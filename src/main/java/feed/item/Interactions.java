/*
 * Serializable set of four flags telling whether the bookmark, comment, reaction and share
 * controls are displayed. Each has method is true only when its flag object exists and its display
 * value is true.
 */
package feed.item;

import java.io.Serializable;

public class Interactions implements Serializable {

    private InteractionFlag bookmark;
    private InteractionFlag comment;
    private InteractionFlag reaction;
    private InteractionFlag share;

    public boolean hasBookmark() {
        return bookmark != null && bookmark.isDisplayed();
    }

    public boolean hasComment() {
        return comment != null && comment.isDisplayed();
    }

    public boolean hasReaction() {
        return reaction != null && reaction.isDisplayed();
    }

    public boolean hasShare() {
        return share != null && share.isDisplayed();
    }

    public static class InteractionFlag implements Serializable {

        /**
         * Boxed so that it can be absent; isDisplayed treats null as false.
         */
        private Boolean display;

        public boolean isDisplayed() {
            return display == null ? false : display;
        }

    }

}
