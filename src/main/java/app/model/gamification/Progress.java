package app.model.gamification;

import java.io.Serializable;

/**
 * Gamification progress with points, rank and state kept as strings.
 */
public class Progress implements Serializable {

    private String points;
    private String rank;
    private String state;
    private Badge level;

    /**
     * Throws if the argument is null; a null stored state only ever matches a non-null argument as
     * false.
     */
    public boolean hasState(String state) {
        return state.equals(this.state);
    }

    /**
     * Only the states "failed" and "completed" count as finished.
     */
    public boolean isFinished() {
        return "failed".equals(state) || "completed".equals(state);
    }

    public Badge getLevel() {
        return level;
    }

    public String getPoints() {
        return points;
    }

    public String getRank() {
        return rank;
    }

    public String getState() {
        return state;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * The level reached; same as getLevel.
     */
    public Badge getColor() {
        return level;
    }

    /**
     * The points, as text; same as getPoints.
     */
    public String getColorCode() {
        return points;
    }

    /**
     * The rank name; same as getRank.
     */
    public String getName() {
        return rank;
    }

    /**
     * The points now counted, as text; same as getPoints.
     */
    public String getPointsBottom() {
        return points;
    }
}
