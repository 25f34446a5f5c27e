package app.ui.browse;

import app.config.Section;

import h.a.t;

public class ItemConfig {
    public Float aspectRatio;
    public Section content;
    public boolean highlighted;
    public boolean showBadge;
    public boolean collectionMode;
    public boolean showDetails;
    public boolean showProgress;
    public boolean showThumbnail;
    public boolean simple;

    /**
     * The builder is not read here, so all fields keep Java defaults: false and null.
     */
    public ItemConfig(Builder builder) {
    }

    /**
     * Showcase status comes only from the content section's items style, not from any flag on this
     * object.
     */
    public boolean isShowcase() {
        return (Boolean) t.h(this.content)
                .b(Section::getSectionInfo)
                .f(Section.SectionInfo::getItemsStyle)
                .f(ShowcaseMatcher.INSTANCE)
                .j(false);
    }
}
