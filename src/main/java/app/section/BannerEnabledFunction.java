/*
 * Stateless mapper, shared through its single instance, that takes the banner flag out of a theme
 * as a Boolean.
 */
package app.section;

import app.config.ThemeStyle;

import h.a.j0.g_2;

/**
 * Reads the theme's banner flag.
 */
public final class BannerEnabledFunction implements g_2< ThemeStyle, Boolean > {
    public static final BannerEnabledFunction instance = new BannerEnabledFunction();

    @Override
    public final Boolean apply( final ThemeStyle target ) {
        return target.isBannerEnabled();
    }
}
