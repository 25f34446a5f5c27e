package app.ui.browse;

import app.model.ContentItem;
import app.feed.binder.holder.ItemViewHolder;
import timber.log.Timber;

/**
 * Адаптер списка, расширяющий ItemListAdapter, поддерживающий "селекцию" элементов.
 * <p>
 * Позволяет отслеживать выбранную позицию и выбранный элемент,
 * что удобно для реализации списков с возможностью выбора одного элемента.
 */
public abstract class SelectableListAdapter extends ItemListAdapter<ItemViewHolder> {
    /** Позиция выделенного элемента. */
    public int selectedPosition;
    /** Флаг, был ли вообще сделан выбор. */
    public boolean selectionMade;
    
    public SelectableListAdapter() {
        // Position 0 is selected by default, so getSelectedItem returns the first item before any
        // selection is made. It returns null when the list is empty.
        this.selectedPosition = 0;
        this.selectionMade = false;
    }
    
    /**
     * Возвращает элемент, соответствующий текущей выбранной позиции.
     */
    public ContentItem getSelectedItem() {
        return this.getItem(this.selectedPosition);
    }
    
    /**
     * Возвращает текущую выбранную позицию, логирует её (для отладки).
     */
    public int getSelectedPosition() {
        Timber.d("getSelectedPosition %s", new Object[] { this.selectedPosition });
        return this.selectedPosition;
    }
}
