package video.cue;

import app.model.ContentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Cue with no behaviour beyond the base class.
 */
public class SimpleCue extends Cue {
    private int columns;
    private String sectionId;
    private String childContentType;

    /**
     * For a cue built in the app, its type is its cue type.
     */
    public void setType(String type) {
        setCueType(type);
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    /**
     * Type name the children are shown as, e.g. "category".
     */
    public String getChildContentType() {
        return childContentType;
    }

    public void setContentType(String contentType) {
        this.childContentType = contentType;
    }

    /**
     * The children become the cue's packages.
     */
    public void setChildren(List<? extends ContentItem> children) {
        setPackages(children == null ? new ArrayList<>() : new ArrayList<>(children));
    }
}
