/*
 * Catalog show entry carrying ratings, year, origin countries and groups, with its episode count
 * coming from the inherited child count. Unlike the other items here, accept hands the show to the
 * visitor's visitSetting method. The cast string is derived on demand from the metadata's actor
 * list rather than stored.
 */
package app.model;

import app.ui.helpers.ItemVisitor;
import feed.listing.Listing;

import java.util.List;

public class ShowItem extends ChildCountItem implements CatalogItem, HasGroups, Listing {
    private String country;
    private long created;
    private List<ShowGroup> groups;
    private String mpaaRating;
    private List<OriginCountry> originCountry;
    private String ratingDescription;
    private boolean territoryNotBlocked;
    private String tvRating;
    private String url;
    private String year;

    @Override
    public String getYear() {
        return this.year;
    }

    @Override
    public String getMpaaRating() {
        return this.mpaaRating;
    }

    @Override
    public String getTvRating() {
        return this.tvRating;
    }

    @Override
    public List<OriginCountry> getOriginCountries() {
        return this.originCountry;
    }

    @Override
    public List<ShowGroup> getGroups() {
        return this.groups;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.SHOW;
    }

    @Override
    public void accept(ItemVisitor visitor) {
        visitor.visitSetting(this);
    }

    /**
     * Actor names joined with ", "; null without actors.
     */
    public String getActors() {
        // Without metadata the result is null; otherwise Video.joinPersons builds the string from
        // the actor list.
        ContentMetadata2 meta = getMeta();
        return meta == null ? null : Video.joinPersons(meta.getActors());
    }

    /**
     * Same as getActors.
     */
    public String getCast() {
        return getActors();
    }
}
