package app.model;

import f.j.e.a0.c;

public abstract class ChildCountItem extends ContentItem {
    @c("child_count")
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
}
