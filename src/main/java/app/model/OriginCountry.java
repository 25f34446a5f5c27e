/*
 * A named country of origin with its country code, as listed on shows.
 */
package app.model;

public class OriginCountry extends NamedItem {
    private String code;

}
