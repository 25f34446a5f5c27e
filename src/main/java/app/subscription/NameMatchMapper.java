/*
 * Maps linear player VideoSettings to true only when they are enabled and their non-null,
 * non-empty sections list contains the given name. SubscriptionPolicy.isMatchingItem uses it.
 */
package app.subscription;

import app.config.VideoSettings;

public final class NameMatchMapper implements h.a.j0.g_2<VideoSettings, Boolean> {
    public final SubscriptionPolicy policy;
    public final String name;

    public NameMatchMapper(SubscriptionPolicy policy, String name) {
        this.policy = policy;
        this.name = name;
    }

    @Override
    public Boolean apply(VideoSettings videoSettings) {
        return videoSettings.isEnabled() && videoSettings.getSections() != null && !videoSettings.getSections().isEmpty() && videoSettings.getSections().contains(name);
    }
}
