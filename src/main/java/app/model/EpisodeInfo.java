package app.model;

import java.io.Serializable;

/**
 * Episode position stored as text. showId and showName have no getters.
 */
public class EpisodeInfo implements Serializable {
    private String episodeNum;
    private String seasonNum;
    private String showId;
    private String showName;

    public String getEpisodeNum() {
        return this.episodeNum;
    }

    public String getSeasonNum() {
        return this.seasonNum;
    }

    /**
     * Name of the show the episode belongs to.
     */
    public String getTitle() {
        return this.showName;
    }

    /**
     * Season and episode, e.g. "S2E5"; null unless both are known.
     */
    public String getSubtitle() {
        if (this.seasonNum == null || this.seasonNum.isEmpty() || this.episodeNum == null || this.episodeNum.isEmpty()) {
            return null;
        }
        return "S" + this.seasonNum + "E" + this.episodeNum;
    }
}
