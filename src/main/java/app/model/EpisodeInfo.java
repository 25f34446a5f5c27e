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
}
