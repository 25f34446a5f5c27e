/*
 * One section of a show as returned by HasGroups: a title to display plus the grouping key and
 * filter strings that define it.
 */
package app.model;

import java.io.Serializable;

public class ShowGroup implements Serializable {
    private String groupBy;
    private String groupFilter;
    private String groupTitle;

    public String getGroupBy() {
        return this.groupBy;
    }

    public String getGroupFilter() {
        return this.groupFilter;
    }

    public String getGroupTitle() {
        return this.groupTitle;
    }
}
