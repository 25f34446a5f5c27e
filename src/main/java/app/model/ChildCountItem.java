package app.model;

import com.google.gson.annotations.SerializedName;

public abstract class ChildCountItem extends ContentItem {
    @SerializedName("child_count")
    private String children;

    /**
     * The count is stored as text. Null gives 0, and a string that is not a number throws
     * NumberFormatException.
     */
    public int getChildCount() {
        if (this.children != null) {
            return Integer.parseInt(this.children);
        }
        return 0;
    }

    /**
     * Number of items (a show's episodes, a playlist's or a collection's items), as given by the
     * child count.
     */
    public int getCount() {
        return getChildCount();
    }
}
