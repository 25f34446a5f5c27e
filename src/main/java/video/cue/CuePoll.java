/*
 * Content item for a poll shown in a cue, reporting ContentType.CUE_PACKAGE_POLL. It holds the
 * poll's state, mode, prompt, type and a premium flag. The isPoll checks compare a given text with
 * the stored value.
 */
package video.cue;

import app.model.ContentItem;
import app.model.ContentType;
import app.ui.helpers.ItemVisitor;

import java.util.Objects;

public class CuePoll extends ContentItem {

    private String pollState;
    private String pollMode;
    private String prompt;
    private String pollType;
    private Boolean requirePremium;

    @Override
    public void accept(final ItemVisitor visitor) {
        Objects.requireNonNull(visitor);
    }

    public String getPollMode() {
        return pollMode;
    }

    public String getPollState() {
        return pollState;
    }

    @SuppressWarnings("unused")
    public String getPrompt() {
        return prompt;
    }

    @SuppressWarnings("WeakerAccess")
    public boolean isPollMode(final String mode) {
        // The argument must not be null, because equals is called on it; a null stored mode simply
        // gives false. isPollState and isPollType follow the same rule.
        return mode.equals(pollMode);
    }

    @SuppressWarnings("SameParameterValue")
    public boolean isPollState(final String state) {
        return state.equals(pollState);
    }

    @SuppressWarnings("SameParameterValue")
    public boolean isPollType(final String type) {
        return type.equals(pollType);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.CUE_PACKAGE_POLL;
    }

}
