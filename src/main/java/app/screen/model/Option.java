/*
 * Text and value pair read from the plist keys "text" and "value"; FormField's options list holds
 * these.
 */
package app.screen.model;

import app.config.BaseModel;
import app.config.reflect.PlistField;

public class Option extends BaseModel {

    @PlistField("text")
    private String text;

    @PlistField("value")
    private String value;

    public String getText() { return this.text; }

    public String getValue() {
        return this.value;
    }
}
