/*
 * Single check reading the parental external-links preference through FavoriteHelper.
 */
package app.ui.helpers;

/**
 * Whether the app may leave for outside links.
 */
public final class AccessPolicy {

    private AccessPolicy() {
    }

    /**
     * True while the parental "disable external links" switch is on: external offers and links
     * are not opened.
     */
    public static boolean isBlocked() {
        // Same result as ExternalLinks.isDisabled; the stored flag is read on each call.
        return FavoriteHelper.isExternalLinksFlagOn();
    }
}
