/*
 * Enum pairing each association kind with its lower-case wire name and a string resource for its
 * label; fromName maps incoming text to a constant.
 */
package app.model.association;

import com.starmedia.lava.R;

import java.util.Locale;

/**
 * Kinds of video associated with an episode, as named in an item's association_type, with the
 * label shown for them.
 */
public enum AssociationType {
    TRAILER("trailer", R.string.association_trailer),
    CLIP("clip", R.string.association_clip),
    EXTRA("extra", R.string.association_extra);

    private final String name;
    private final int titleRes;

    AssociationType(String name, int titleRes) {
        this.name = name;
        this.titleRes = titleRes;
    }

    /**
     * The type with this name, ignoring case; empty for an unknown or null name.
     */
    public static h.a.t<AssociationType> fromName(String name) {
        if (name != null) {
            // Trimming and lower-casing with Locale.US makes " Trailer " match TRAILER whatever
            // the device locale. No match, or a null name, falls through to the final return.
            String wanted = name.trim().toLowerCase(Locale.US);
            for (AssociationType type : values()) {
                if (type.name.equals(wanted)) {
                    return h.a.t.h(type);
                }
            }
        }
        return h.a.t.h(null);
    }

    public int getTitleRes() {
        return titleRes;
    }
}
