/*
 * Data holder for one option: fields are protected so ProductOption can set them, getContent
 * passes content to h.a.t.h, and isVisible treats a missing flag as true.
 */
package video.cue;

import app.model.ContentItem;
import app.model.offering.OfferOption;

import java.io.Serializable;

/**
 * Option button of a product offering or poll: its text, the action it follows and the content it
 * opens; hidden options are not shown.
 */
public class CuePollOption implements Serializable, CueAction, OfferOption {
    protected String text;
    protected String action;
    protected ContentItem content;
    /**
     * Boxed so that an absent flag can be told apart from false.
     */
    protected Boolean visible;

    public String getText() {
        return text;
    }

    @Override
    public String getAction() {
        return action;
    }

    @Override
    public h.a.t<ContentItem> getContent() {
        return h.a.t.h(content);
    }

    /**
     * A missing flag means visible.
     */
    public boolean isVisible() {
        return visible == null || visible;
    }
}
