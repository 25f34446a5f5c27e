/*
 * The card is fixed when ClickableOptionViewHolder.bind makes this listener, so a click reports
 * the card that was bound at that time.
 */
package app.launch;

import android.view.View;

import app.core.CardMetadata;

/**
 * Click listener that passes the clicked CardMetadata to the holder's selection listener.
 */
public final class ItemClickListener implements View.OnClickListener {
    
    public final OptionsAdapter.ClickableOptionViewHolder holder;
    public final CardMetadata item;
    
    public ItemClickListener(OptionsAdapter.ClickableOptionViewHolder holder, CardMetadata item) {
        this.holder = holder;
        this.item = item;
    }
    
    @Override
    public final void onClick(View view) {
        OptionsAdapter.OptionViewHolder _holder = holder;
        CardMetadata _item = item;
        
        OptionsAdapter.OptionSelectionListener listener = _holder.listener;
        // OptionSelectionListener declares no methods, so the cast is needed; a listener of
        // another class would throw ClassCastException, and a null one makes the click do nothing.
        if (listener != null)
            ((LaunchScreenFragment) listener).onOptionSelected(_item);
    }
}
