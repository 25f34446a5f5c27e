/*
 * Handles a tap on a delete button of a BookWithDeleteHolder: it fetches the app's history store,
 * requires it to be non-null, then hides the owner's delete button.
 */
package app.feed.binder.holder;

import android.view.View;

import app.core.history.local.HistoryStore;
import app.model.ContentItem;

import com.prinorix.app.App;

import java.util.Objects;

public final class DismissClickListener implements View.OnClickListener {

    public final BookWithDeleteHolder owner;
    public final ContentItem item;

    public DismissClickListener(BookWithDeleteHolder owner, ContentItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        HistoryStore store = App.instance.components.getHistoryStore();
        this.item.getId();
        Objects.requireNonNull(store);
        this.item.getId();
        Objects.requireNonNull(App.instance.components.getHistoryStore());
        // Reached only when both store lookups return non-null; a null store throws
        // NullPointerException first, leaving the button visible.
        this.owner.deleteButton.setVisibility(View.GONE);
    }
}
