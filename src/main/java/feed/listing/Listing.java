/*
 * Interface for listing metadata: year, MPAA and TV ratings, and origin countries.
 */
package feed.listing;

import app.model.OriginCountry;

import java.util.List;

public interface Listing {

    String getYear();
    String getMpaaRating();
    String getTvRating();
    List<OriginCountry> getOriginCountries();

}
