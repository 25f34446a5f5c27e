/*
 * Serializable holder of a gamification badge's display data, all kept as strings. Only some
 * fields have getters, and getColorCode turns the stored color text into an int through
 * ViewUtils.parseColor.
 */
package app.model.gamification;

import app.ui.helpers.ViewUtils;

import java.io.Serializable;

public class Badge implements Serializable {

    private String aspectRatio;
    private String avatar;
    private String childCount;
    private String color;
    private String id;
    private String name;
    private String originalSize;
    private String pointsBottom;
    private String pointsCorrect;
    private String pointsIncorrect;
    private String pointsTop;
    private String thumbFree;
    private String thumbnailUrl;
    private String type;
    private String value;

    public String getColor() {
        return color;
    }

    /**
     * Parses the color again on each call, with no caching, so the result always follows the
     * current color string.
     */
    public int getColorCode() {
        return ViewUtils.parseColor(color);
    }

    public String getName() {
        return name;
    }

    public String getPointsBottom() {
        return pointsBottom;
    }

    public String getPointsTop() {
        return pointsTop;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getValue() {
        return value;
    }
}
