/*
 * Holds one form row's settings read from plist keys: Boolean flags, display and validation
 * strings, alignment, and a list of Option choices. Fields stay null until PlistLoader sets them;
 * the is* getters turn a missing flag into false and getGravity maps the alignment text to an
 * Android Gravity constant.
 */
package app.screen.model;

import android.view.Gravity;

import app.config.BaseModel;
import app.config.reflect.PlistField;

import java.util.List;

public class FormField extends BaseModel {

    @PlistField("age_restricted")
    private Boolean ageRestricted;

    @PlistField("alignment")
    private String alignment;

    /**
     * SerializedName makes Gson use the JSON name "autofill" instead of the field name autoFill,
     * while PlistField sets the plist key separately.
     */
    @PlistField("autofill")
    @com.google.gson.annotations.SerializedName("autofill")
    private String autoFill;

    @PlistField("checkbox")
    private Boolean checkbox;

    @PlistField("date")
    private Boolean date;

    @PlistField("dropdown")
    private Boolean dropdown;

    @PlistField("error")
    private String error;

    @PlistField("font")
    private String font;

    @PlistField("keyboard")
    private String keyboard;

    @PlistField("link")
    private String link;


    private Long maxDateInterval;
    private Long minDateInterval;

    /**
     * return is a Java keyword, so the field carries another name and both annotations map it back
     * to the key "return".
     */
    @PlistField("return")
    @com.google.gson.annotations.SerializedName("return")
    private String mReturn;

    @PlistField("optional")
    private Boolean optional;

    /**
     * listOf makes this a list field, so PlistLoader builds a fresh list of Option from the
     * "options" array, replacing any list already held.
     */
    @PlistField(listOf=Option.class, value = "options")
    private List<Option> options;

    @PlistField("parameter")
    private String parameter;

    @PlistField("placeholder")
    private String placeholder;

    @PlistField("screenname")
    private Boolean screenName;

    @PlistField("secure")
    private Boolean secure;

    @PlistField("spacing")
    private String spacing;

    @PlistField("style")
    private String style;

    @PlistField("submit")
    private Boolean submit;

    @PlistField("text")
    private String text;

    @PlistField("type")
    private String type;

    @PlistField("validation")
    private String validation;

    @PlistField("value")
    private String value;

    @PlistField("weight")
    private String weight;

    /**
     * Each is* getter reads a null flag, meaning the loader never set it, as false; with no
     * "checkbox" key isCheckbox() returns false.
     */
    public boolean isCheckbox() { return this.checkbox != null ? this.checkbox : false; }

    public boolean isOptional() {
        return this.optional != null ? this.optional : false;
    }

    public boolean isSecure() { return this.secure != null ? this.secure : false; }

    public boolean isSubmit() {
        return this.submit != null ? this.submit : false;
    }
    public boolean isDropdown() {
        return this.dropdown != null ? this.dropdown : false;
    }
    public boolean isDate() { return this.date != null ? this.date : false; }

    public String getAutoFill() {
        return this.autoFill;
    }

    public String getError() {
        return this.error;
    }

    public String getFont() {
        return this.font;
    }

    /**
     * Comparison is case-insensitive and null-safe: "LEFT" gives START, "Right" gives END, and
     * null or any other text such as "center" gives CENTER.
     */
    public int getGravity() {
        if ("left".equalsIgnoreCase(this.alignment)) {
            return  Gravity.START;
        }
        else if ("right".equalsIgnoreCase(this.alignment)) {
            return Gravity.END;
        }
       return Gravity.CENTER;
    }

    public String getKeyboard() {
        return this.keyboard;
    }

    public String getLink() {
        return this.link;
    }

    public Long getMaxDateInterval() {
        return this.maxDateInterval;
    }

    public Long getMinDateInterval() {
        return this.minDateInterval;
    }

    public List<Option> getOptions() {
        return this.options;
    }

    public String getParameter() {
        return this.parameter;
    }

    public String getPlaceholder() {
        return this.placeholder;
    }

    public String getReturn() {
        return this.mReturn;
    }

    public String getSpacing() {
        return this.spacing;
    }

    public String getStyle() {
        return this.style;
    }

    public String getText() {
        return this.text;
    }

    public String getType() {
        return this.type;
    }

    public String getValidation() {
        return this.validation;
    }

    public String getValue() {
        return this.value;
    }

    public String getWeight() {
        return this.weight;
    }

    /**
     * Earliest date a date field accepts, in ms: now plus minDateInterval seconds (negative for
     * the past); null without a limit.
     */
    public Long getMinDate() {
        // For example minDateInterval = -86400 gives now minus 86,400,000 ms; the multiply by
        // 1000L is done in long arithmetic.
        return minDateInterval == null ? null : System.currentTimeMillis() + minDateInterval * 1000L;
    }

    /**
     * Latest date a date field accepts, in ms: now plus maxDateInterval seconds; null without a
     * limit.
     */
    public Long getMaxDate() {
        // Recomputed from the clock on every call, so two calls can differ; maxDateInterval = 3600
        // gives now plus 3,600,000 ms.
        return maxDateInterval == null ? null : System.currentTimeMillis() + maxDateInterval * 1000L;
    }
}
