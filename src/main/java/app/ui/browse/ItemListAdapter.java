package app.ui.browse;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ContentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Базовый класс для RecyclerView адаптера, управляющего списком элементов ContentItem.
 * Обеспечивает общую логику: хранение элементов, подсчёт, доступ по позиции.
 */
public abstract class ItemListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    
    /** Список элементов для отображения. */
    public List<ContentItem> items;
    /** Флаг наличия "футера" (например, индикатор загрузки). */
    public boolean hasFooter;
    public int loadedCount;
    /** Слушатель событий списка (см. {@link SelectionListener}). */
    public SelectionListener listener;
    
    public ItemListAdapter() {
        this.hasFooter = false;
        this.loadedCount = 0;
        this.items = new ArrayList<ContentItem>();
    }
    
    /**
     * Возвращает количество элементов, включая возможный "футер".
     */
    @Override
    public int getItemCount() {
        // The footer adds exactly one slot past the last item, so its position equals
        // items.size().
        return this.hasFooter ? (this.items.size() + 1) : this.items.size();
    }
    
    /**
     * Возвращает тип View для заданной позиции.
     * Для позиции сразу за последним элементом возвращает тип footer (2), иначе тип элемента (1).
     */
    @Override
    public int getItemViewType(final int position) {
        // Returns type 2 for position items.size() even when hasFooter is false. RecyclerView
        // never asks for that position then, because getItemCount leaves it out.
        if (position == this.items.size()) {
            return 2; // Footer type
        }
        return 1; // Default item type
    }
    
    /**
     * Возвращает элемент по заданной позиции или null, если позиция вне списка.
     */
    public ContentItem getItem(final int position) {
        // Out-of-range positions, including the footer slot, give null instead of throwing, so
        // callers must check the result.
        return (position < 0 || position >= this.items.size()) ? null : this.items.get(position);
    }
    
    /**
     * Возвращает размер списка (без учёта footer).
     */
    public int countItems() {
        return this.items.size();
    }
    
    /**
     * Слушатель событий списка.
     */
    public interface SelectionListener {
        /**
         * Asks the list's owner to show a message (title and text resources), such as why an
         * action needs a signed-in user.
         */
        void onRangeChanged(int title, int message);
    }

    /**
     * Where the next page starts: the number of items already held (the footer's request).
     */
    public int getNextPage() {
        return countItems();
    }
}
