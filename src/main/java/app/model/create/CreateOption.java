/*
 * Enum of post kinds, each tied to a view id. getKey derives its key from the constant name, so
 * renaming a constant changes the key it reports.
 */
package app.model.create;

import com.starmedia.lava.R;

import app.core.model.tracking.TrackedItem;

import java.util.Locale;

/**
 * Kinds of post a user can create. The constant names are the values listed in the config's
 * create_options; each kind has the id of its option button and the permission that allows it.
 */
public enum CreateOption implements TrackedItem {
    STATUS(R.id.post_create_status),
    LINK(R.id.post_create_link),
    IMAGE(R.id.post_create_image),
    VIDEO(R.id.post_create_video);

    private final int viewId;

    CreateOption(int viewId) {
        this.viewId = viewId;
    }

    public int getViewId() {
        return viewId;
    }

    /**
     * The permission key, the lower-case name, e.g. "video".
     */
    @Override
    public String getKey() {
        // Locale.US keeps the lower-casing stable, so LINK becomes "link" even under a Turkish
        // default locale.
        return name().toLowerCase(Locale.US);
    }
}
