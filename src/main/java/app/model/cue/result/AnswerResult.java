/*
 * Immutable, serializable record of one poll answer, holding the cue item, the chosen PollChoice
 * and the video. The id getters read getPrimaryOrId from each part and return null, instead of
 * throwing, when that part is null.
 */
package app.model.cue.result;

import app.model.ContentItem;
import app.model.Video;
import video.cue.PollChoice;

import java.io.Serializable;

/**
 * A viewer's answer to a poll cue: the cue, the option picked and the video it was given in (null
 * outside a video).
 */
public class AnswerResult implements Serializable {
    /**
     * Java serialization of this record needs the cue, choice and video objects to be serializable
     * at runtime, or writing it fails.
     */
    private final ContentItem cue;
    private final PollChoice choice;
    private final Video video;

    public AnswerResult(ContentItem cue, PollChoice choice, Video video) {
        this.cue = cue;
        this.choice = choice;
        this.video = video;
    }

    public ContentItem getCue() {
        return cue;
    }

    public PollChoice getChoice() {
        return choice;
    }

    public Video getVideo() {
        return video;
    }

    public String getCueId() {
        return cue == null ? null : cue.getPrimaryOrId();
    }

    public String getChoiceId() {
        return choice == null ? null : choice.getPrimaryOrId();
    }

    /**
     * Id of the video, null outside a video.
     */
    public String getVideoId() {
        return video == null ? null : video.getPrimaryOrId();
    }
}
