/*
 * Mapper that the TV section fragment uses to turn an action target string into the footer's label
 * text. The string is resolved against the fragment's context.
 */
package app.section;

import app.ui.helpers.ViewUtils;

import h.a.j0.g_2;

/**
 * The footer label of an item's action, localised when it names a string resource.
 */
public final class ActionLabelFunction implements g_2< String, String > {

    /**
     * The fragment is kept so that its context is fetched on each call, not stored once.
     */
    public final TvSectionFragment fragment;

    public ActionLabelFunction( final TvSectionFragment fragment ) {

        this.fragment = fragment;
    }

    @Override
    public final String apply( final String target ) {

        return ViewUtils.resolveString( this.fragment.getContext(), target );
    }
}
