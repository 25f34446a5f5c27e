/*
 * Consumer that, whatever value it receives, routes navigation to "tools" through Router.routeNav.
 */
package app.section;

import app.deeplink.Router;

import h.a.j0.d_2;

public final class ToolsEventConsumer implements d_2 {

    public final BaseSectionFragment page;

    public ToolsEventConsumer( final BaseSectionFragment page ) {

        this.page = page;
    }

    @Override
    public final void accept( final Object target ) {

        Router.routeNav( "tools" );
    }
}
