/*
 * Handles a repost button inside a dialog. On click it logs, routes a BinderTarget action built
 * from the stored item, and then dismisses the dialog. The item must be a PostItem, or the cast
 * throws.
 */
package app.ui.helpers;

import android.view.View;

import app.deeplink.Router;
import app.deeplink.actions.BinderTarget;
import app.model.ContentItem;
import feed.item.PostItem;

import timber.log.Timber;

public final class RePostClickListener implements View.OnClickListener {
    public final ShareTarget target;
    public final ContentItem item;
    public final f.j.b.f.h.d_2 dialog;

    public RePostClickListener(ShareTarget target, ContentItem item, f.j.b.f.h.d_2 dialog) {
        this.target = target;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ContentItem item = this.item;
        androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
        PostItem postItem = (PostItem) item;

        Timber.d("onRePost", new Object[0]);
        // Routing comes before dismissal, so the action is dispatched while the dialog is still
        // open.
        Router.routeAction(new BinderTarget(postItem));
        dialog.dismiss();
    }
}
