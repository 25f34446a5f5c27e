/*
 * Wraps a ContentItem in an ItemEvent and posts it to the default EventBus. bindRows hands it the
 * row's selected item.
 */
package app.search.row;

import app.core.event.item.ItemEvent;
import app.model.ContentItem;

import h.a.j0.d_2;
import org.greenrobot.eventbus.EventBus;

public final class PostEventConsumer implements d_2 {

    public static final PostEventConsumer instance = new PostEventConsumer();

    @Override
    public final void accept(Object value) {
        // Any value that is not a ContentItem throws here.
        ContentItem item = (ContentItem) value;
        EventBus.getDefault().post(new ItemEvent(item));
    }
}
