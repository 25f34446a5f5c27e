/*
 * Descriptive metadata for a content item: lists of people and categories plus language, with
 * getters returning the stored lists themselves.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class ContentMetadata2 implements Serializable, ContentMetadata {
    private List<Person> actors;
    private List<Person> categories;
    private List<Person> collections;
    private List<Person> directors;
    private String langcode;
    private String language;

    public List<Person> getActors() {
        return this.actors;
    }

    public List<Person> getCategories() {
        return this.categories;
    }

    public List<Person> getDirectors() {
        return this.directors;
    }

    /**
     * Prefers a non-empty language name, else the language code upper-cased, else null; e.g.
     * language "" and langcode "en" give "EN". toUpperCase uses the default locale.
     */
    public String getLanguage() {
        String str = this.language;
        if (str != null && str.length() > 0) {
            return this.language;
        }
        String str2 = this.langcode;
        if (str2 == null || str2.length() <= 0) {
            return null;
        }
        return this.langcode.toUpperCase();
    }

    /**
     * The genres, which are kept as categories.
     */
    public List<Person> getGenres() {
        return this.categories;
    }

    /**
     * Same as getActors.
     */
    public List<Person> getCast() {
        return this.actors;
    }
}
