package app.config;

import app.config.reflect.PlistField;
import app.model.ContentItem;

import java.util.Collections;
import java.util.List;

/**
 * Describes linked "additional" items that will appear in content
 */
public class LinkedItems extends BaseModel {

    /**
     * A key that defines the type of items that will appear
     */
    @PlistField("key")
    private String key;

    /**
     * Identification URL of the linked items.<br />
     * Serves as an ID here
     */
    @PlistField("link")
    private String link;

    /**
     * Actual objects linked to this key.<br />
     * Do not expect this thing to exist. It may be null
     */
    private List<ContentItem> objects;

    /**
     * Key comes only from the "key" field of the parsed settings; there is no setter.
     */
    public String getKey() {
        return key;
    }

    public String getLink() {
        return link;
    }

    public List<ContentItem> getObjects() {
        // Never returns null: a missing list becomes an immutable empty list, so callers may
        // iterate but must not add to the result.
        return objects == null ? Collections.emptyList() : objects;
    }

    /**
     * The link serves as this item's ID, so changing it changes which items it identifies.
     */
    public void setLink(final String link) {
        this.link = link;
    }
}
