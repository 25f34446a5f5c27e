/*
 * Holds the per-row display flags that the row type resolvers in this package read to pick a
 * RowType; instances are made through Builder.
 */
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
     * The constructor copies nothing from the builder; only build fills the fields, so calling it
     * directly leaves aspectRatio and content null and every flag false.
     */
    public ItemConfig(Builder builder) {
    }

    /**
     * The showcase and video resolvers read this before any other flag, so a matching items style
     * outranks showDetails, collectionMode and the rest. Content is fed through getSectionInfo,
     * getItemsStyle and ShowcaseMatcher.
     */
    public boolean isShowcase() {
        return (Boolean) t.h(this.content)
                .b(Section::getSectionInfo)
                .f(Section.SectionInfo::getItemsStyle)
                .f(ShowcaseMatcher.INSTANCE)
                .j(false);
    }

    /**
     * Collects the row settings and makes the config from them.
     */
    public static class Builder {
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
         * Fields are copied one by one, so a new field needs a line here as well; header, footer,
         * compact and selectable are not copied and stay null or false.
         */
        public ItemConfig build() {
            ItemConfig config = new ItemConfig(this);
            config.aspectRatio = aspectRatio;
            config.content = content;
            config.highlighted = highlighted;
            config.showBadge = showBadge;
            config.collectionMode = collectionMode;
            config.showDetails = showDetails;
            config.showProgress = showProgress;
            config.showThumbnail = showThumbnail;
            config.simple = simple;
            return config;
        }
    }

    /**
     * Header and footer text shown around the items (none when null), and whether rows use the
     * compact look or can be selected.
     */
    public String header;
    public String footer;
    public boolean compact;
    public boolean selectable;
}
