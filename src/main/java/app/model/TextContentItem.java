/*
 * Content item holding a single mutable text and typed GENERIC. getShareLink returns that text, or
 * falls back to the app store link from the display config.
 */
package app.model;

import app.client.model.SharedLink;
import app.config.AppConfig2;
import app.core.RemoteConfigManager;
import app.ui.helpers.ItemVisitor;

import java.util.Objects;

/**
 * Plain text routed from a link (for example a shared URL); it has no catalogue type of its own.
 * The share sheet shares it as its link.
 */
public class TextContentItem extends ContentItem implements SharedLink {
    private String text;

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The text, or with none (nav://share, nav://invite without a path) the app's own store page,
     * as the share sheet shares when it is handed nothing.
     */
    @Override
    public String getShareLink() {
        // With text set, the remote config is never touched, and an empty but non-null text is
        // returned as it is rather than falling back.
        return text != null ? text : RemoteConfigManager.observeDisplayConfig().f(AppConfig2::getAppStoreLink).j(null);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.GENERIC;
    }

    @Override
    public void accept(ItemVisitor visitor) {
        Objects.requireNonNull(visitor);
    }
}
