/*
 * Mapper applied to the theme. It holds the fragment rather than a colour because the fallback
 * background colour must be resolved with the fragment's context at call time. The colour is
 * returned as a string.
 */
package app.section;

import app.config.ThemeStyle;

import h.a.j0.g_2;

/**
 * The colour the TV banner's gradient fades from: the theme's banner gradient colour, or the app
 * background when it sets none.
 */
public final class ResolveColorFunction implements g_2< ThemeStyle, String > {

    public final TvSectionFragment fragment;

    public ResolveColorFunction( final TvSectionFragment fragment ) {

        this.fragment = fragment;
    }

    @Override
    public final String apply( final ThemeStyle target ) {

        return target.getBannerGradientColorOrBackground( this.fragment.getContext() );
    }
}
