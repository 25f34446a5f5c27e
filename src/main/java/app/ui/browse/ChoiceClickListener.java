/*
 * Handles clicks in a choice list. In the "choices" poll mode a click moves the adapter's
 * selection, redraws both affected rows and then passes the click on. Messages and info clicks
 * always go straight to the adapter's own click listener.
 */
package app.ui.browse;

import android.view.View;

import app.model.ContentItem;
import video.cue.PollChoice;

/**
 * Обработчик нажатия на элемент в списке выбора.
 * Выбирает элемент, если режим опроса — "choices".
 */
public class ChoiceClickListener implements ContentAdapter.ContentClickListener {
    /** Ссылка на адаптер, в котором показаны варианты выбора. */
    public final ContentAdapter choiceList;
    
    public ChoiceClickListener(final ContentAdapter listener) {
        this.choiceList = listener;
    }
    
    @Override
    public void onItemClick(final View view, final ContentItem item) {
        final ContentAdapter listener = this.choiceList;
        // Every clicked item must be a PollChoice or the cast throws; in any other mode the click
        // is dropped entirely.
        if ("choices".equals(((PollChoice)item).getPollMode())) {
            final int k = listener.getSelectedPosition();
            listener.selectedPosition = listener.items.indexOf(item);
            listener.selectionMade = true;
            // The old position is saved before the change, so both the old row and the new row get
            // redrawn.
            listener.notifyItemChanged(k);
            listener.notifyItemChanged(listener.getSelectedPosition());
            listener.clickListener.onItemClick(view, item);
        }
    }
    
    @Override
    public void onItemMoved(final int fromPosition, final int toPosition) {
    }

    @Override
    public void showMessage(final int title, final int message) {
        this.choiceList.clickListener.showMessage(title, message);
    }

    @Override
    public void onItemInfoClicked(final View view, final ContentItem item) {
        this.choiceList.clickListener.onItemInfoClicked(view, item);
    }
}
