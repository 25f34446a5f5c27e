/*
 * Audio entry in the content model that plays from its own audio URL and falls back to it for
 * downloads.
 */
package app.model;

import android.text.TextUtils;

import app.ui.helpers.ItemVisitor;

import java.util.Objects;

public class AudioItem extends Video {
    private String audioUrl;

    @Override
    public String getPlaybackSourceUrl() {
        return this.audioUrl;
    }

    @Override
    public String getDownloadUrl() {
        String url = super.getDownloadUrl();
        // TextUtils.isEmpty covers both null and "", so either case yields audioUrl, which is
        // itself null until setAudioUrl runs.
        return TextUtils.isEmpty(url) ? this.audioUrl : url;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.AUDIO;
    }

    @Override
    public void accept(ItemVisitor visitor) {
        Objects.requireNonNull(visitor);
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }
}
