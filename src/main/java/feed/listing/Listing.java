package feed.listing;

import app.model.OriginCountry;

import java.util.List;

/**
 * Listing with title, description and origin-country items.
 */
public interface Listing {

    String getId2();
    String getTitle();
    String getDescription();
    List<OriginCountry> getItems();

}
