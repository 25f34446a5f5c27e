/*
 * Holds one shared, mutable record of a list position: the current section name, whether the row
 * is a link row, the row index and the item index within that row. Every getInstance call returns
 * the same object, created when the class loads. Values set by one caller are therefore seen by
 * all others. The defaults are an empty name, false, -1 and 0.
 */
package app.deeplink;

public class ListPositionState {
    private static ListPositionState instance = new ListPositionState();
    private String currentSectionName = "";
    private Boolean isRowTypeLink = Boolean.valueOf(false);
    private int rowIndex = -1;
    private int rowItemIndex = 0;

    public String getCurrentSectionName() {
        return this.currentSectionName;
    }

    public int getRowIndex() {
        return this.rowIndex;
    }

    public int getRowItemIndex() {
        return this.rowItemIndex;
    }

    public Boolean getRowTypeLink() {
        return this.isRowTypeLink;
    }

    public void setCurrentSectionName(String str) {
        this.currentSectionName = str;
    }

    public void setRowTypeLink(Boolean bool) {
        this.isRowTypeLink = bool;
    }

    public void setRowIndex(int i) {
        this.rowIndex = i;
    }

    public void setRowItemIndex(int i) {
        this.rowItemIndex = i;
    }

    public static ListPositionState getInstance() {
        return instance;
    }
}
