/*
 * Routes the row's link on click; only when Router.routeString returns false is the row's
 * reference object routed as a ContentItem instead.
 */
package app.player.pager;

import android.view.View;

import app.deeplink.Router;
import app.model.ContentItem;

import h.a.t;

public final class PlayClickListener implements View.OnClickListener {
    public final RowListFragment state;
    public PlayClickListener(RowListFragment state) {
        this.state = state;
    }

    @Override
    public void onClick(View view) {
        if (!Router.routeString((String) t.h(null).j(this.state.row.getLink()))) {
            Router.routeObject((ContentItem) t.h(null).j(this.state.row.getReferenceObject()));
        }
    }
}
