/*
 * Playlist item that dispatches to visitFolder and reports the PLAYLIST type; groups and total
 * duration are returned as stored, so getGroups may return null.
 */
package app.model;

import app.ui.helpers.ItemVisitor;

import java.util.List;

public class Playlist extends ChildCountItem implements CatalogItem, HasGroups {
    private List<ShowGroup> groups;
    private long totalDuration;

    @Override
    public void accept(ItemVisitor visitor) {
        visitor.visitFolder(this);
    }

    public long getTotalDuration() {
        return this.totalDuration;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.PLAYLIST;
    }

    @Override
    public List<ShowGroup> getGroups() {
        return this.groups;
    }
}
