package app.analytics;

import androidx.fragment.app.Fragment;

/**
 * A social network links can be shared to.
 */
public interface SocialProvider {
    /**
     * Opens the network's share dialog for the link; false when it cannot be shown.
     */
    boolean shareLink(Fragment fragment, String link);
}
