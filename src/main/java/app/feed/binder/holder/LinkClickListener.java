/*
 * Click listener that passes the button action's link string to Router.routeString on each tap of
 * its view.
 */
package app.feed.binder.holder;

import android.view.View;

import app.deeplink.Router;
import app.model.ButtonAction;

public final class LinkClickListener implements View.OnClickListener {

    public final ButtonAction source;

    @Override
    public final void onClick(View view) {
        Router.routeString(this.source.getLink());
    }

    public LinkClickListener(ButtonAction buttonAction) {
        this.source = buttonAction;
    }
}
