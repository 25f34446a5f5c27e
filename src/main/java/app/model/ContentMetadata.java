/*
 * Read-only view of an item's directors, actors, categories and language; categories are typed as
 * Person too.
 */
package app.model;

import java.util.List;

/**
 * Credits and language of an item; ContentMetadata2 is the stored form.
 */
public interface ContentMetadata {
    List<Person> getDirectors();

    List<Person> getActors();

    List<Person> getCategories();

    String getLanguage();
}
