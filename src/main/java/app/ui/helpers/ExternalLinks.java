/*
 * Reads the parental external-links flag through FavoriteHelper.
 */
package app.ui.helpers;

/**
 * The parental control over links that leave the app.
 */
public final class ExternalLinks {

    private ExternalLinks() {
    }

    /**
     * Whether external links are turned off by the parental "disable external links" switch.
     */
    public static boolean isDisabled() {
        // True only when the stored value is exactly "YES".
        return FavoriteHelper.isExternalLinksFlagOn();
    }
}
