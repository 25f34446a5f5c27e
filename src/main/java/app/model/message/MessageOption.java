/*
 * Read-only button model whose target is either a link string or a ContentItem action, plus a
 * title and a default flag.
 */
package app.model.message;

import com.google.gson.annotations.SerializedName;

import app.model.ContentItem;

import java.io.Serializable;

/**
 * Button of a message: its title and what it opens, a link or an item; "default" marks the option
 * taken when the message ends without a choice.
 */
public class MessageOption implements Serializable {
    private ContentItem action;
    /**
     * The JSON key "default" is a Java keyword, so Gson's SerializedName maps it onto isDefault.
     */
    @SerializedName("default")
    private Boolean isDefault;
    private String link;
    private String title;

    public ContentItem getAction() {
        return action;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A null flag, one that was never set, reads as false.
     */
    public boolean isDefault() {
        return isDefault != null && isDefault;
    }
}
