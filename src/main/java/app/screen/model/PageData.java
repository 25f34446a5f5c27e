/*
 * Page model read from a plist: a list of FormField rows, Integer values under start and
 * start_authenticated, a list of submission strings and a title.
 */
package app.screen.model;

import app.config.BaseModel;
import app.config.reflect.PlistField;

import java.util.List;

public class PageData extends BaseModel {

    @PlistField(listOf = FormField.class, value = "rows")
    private List<FormField> rows;

    @PlistField("start")
    private Integer start;

    @PlistField("start_authenticated")
    private Integer startAuthenticated;

    /**
     * Elements are String, so each array entry goes through resolveReference and the String
     * handler; entries that resolve to null are skipped.
     */
    @PlistField(listOf = String.class, value = "submissions")
    private List<String> submissions;

    @PlistField("title")
    private String title;

    public PageData() {
        super();
    }

    public List<FormField> getRows() { return this.rows; }

    public Integer getStart() { return this.start; }

    public Integer getStartAuthenticated() { return this.startAuthenticated; }

    public String getTitle() { return this.title; }

    /**
     * Replaces the whole list; getRows then returns the same reference passed in.
     */
    public void setRows(List<FormField> rows) {
        this.rows = rows;
    }
}
