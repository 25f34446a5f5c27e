/*
 * Stateless predicate that keeps a theme only when its banner height is positive, so heights of
 * zero or below are dropped.
 */
package app.api.request;

import app.config.ThemeStyle;

import h.a.j0.n_2;

/**
 * Keeps a theme that shows banners, that is one with a banner height.
 */
public final class BannerFilter implements n_2<Object> {
    public static final BannerFilter INSTANCE = new BannerFilter();

    @Override
    public boolean test(Object obj) {
        return ((ThemeStyle) obj).getBannerHeight() > 0;
    }
}
