/*
 * Shows posters in a RecyclerView, one ContentItem per position. The holder sizes each poster cell
 * from a quarter of the display width and reads theme settings once. Each bind loads the item's
 * thumbnail and attaches a click listener built for that holder and item. The listener given to
 * the constructor is copied onto every holder.
 */
package app.ui.browse;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.starmedia.lava.R;

import app.core.RemoteConfigManager;
import app.config.ThemeStyle;
import app.ui.helpers.ViewUtils2;
import app.model.ContentItem;
import app.image.ImageLoader;

import h.a.t;

import java.util.ArrayList;
import java.util.List;

/**
 * Адаптер для списка постеров (например, для отображения афиш, обложек и т.д.).
 * Использует {@link PosterViewHolder}, {@link ItemClickListener}.
 */
public class PosterAdapter extends RecyclerView.Adapter {
    
    /** Список контентных элементов. */
    public List<ContentItem> items;
    public ItemClickListener listener;
    
    public PosterAdapter(final ItemClickListener listener) {
        this.items = new ArrayList<ContentItem>();
        this.listener = listener;
    }
    
    /**
     * Возвращает общее количество элементов для отображения.
     */
    @Override
    public int getItemCount() {
        return this.items.size();
    }
    
    /**
     * Заполняет ViewHolder данными, загружает постер через ImageLoader.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final PosterViewHolder holder = (PosterViewHolder) viewHolder;
        final ContentItem item;
        if (position >= 0 && position < this.items.size()) {
            item = this.items.get(position);
        } else {
            item = null;
        }
        holder.imageLoader.loadPlaceholder(item.getThumbnailUrl(), holder.posterImage, R.drawable.empty);
        // Rebuilt on every bind, so a recycled holder reports the item now at its position rather
        // than the one it showed before.
        holder.itemLayout.setOnClickListener(new BoundClickListener(holder, item));
    }
    
    /**
     * Создаёт новый PosterViewHolder из item_row_simple_focusable.xml.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_simple_focusable, parent, false);
        final PosterViewHolder holder = new PosterViewHolder(view);
        // Assigned after construction, so the holder's listener is still null while its
        // constructor runs.
        holder.listener = this.listener;
        return holder;
    }

    
    /**
     * Интерфейс обработчика нажатий, через {@link BoundClickListener}.
     */
    public interface ItemClickListener {
        /**
         * Receives only the clicked item, not its view or its position.
         */
        void onItemClick(final ContentItem p0);
    }
    
    /**
     * ViewHolder, хранящий ссылку на imageView (постер) и itemLayout (корневой контейнер).
     * Загружает картинку через ImageLoader и устанавливает соотношение сторон.
     */
    public static class PosterViewHolder extends RecyclerView.ViewHolder {
        public RoundRectLayout itemLayout;
        public ImageLoader imageLoader;
        public final int cornerRadius;
        public final int itemWidth;
        public final int itemHeight;
        public final boolean roundedCorners;
        public final int cornerSize;
        public final boolean showBadge;
        public final int badgeX;
        public final int badgeY;
        public t<ThemeStyle> settings;
        public ImageView posterImage;
        public ItemClickListener listener;
        
        /**
         * Theme-derived fields are computed once per holder, so binding does not change them.
         */
        public PosterViewHolder(final View itemView) {
            super(itemView);
            this.settings = RemoteConfigManager.observeScreenConfig();
            this.imageLoader = App.instance.component.getImageLoader();
            this.cornerRadius = (Integer) this.settings.f(ThemeStyle::getEdgeMargin).j(0);
            // Cell width comes from the whole display, not the parent: on a 1080-pixel-wide
            // display, 1080 / 4 = 270, less 30, gives 240.
            this.itemWidth = Resources.getSystem().getDisplayMetrics().widthPixels / 4 - 0 - 30;
            // Height keeps the 1.7777778 width-to-height ratio used below: 240 / 1.7777778
            // truncates to 135.
            this.itemHeight = (int) (this.itemWidth / 1.7777778f);
            this.roundedCorners = (Boolean) this.settings.f(ThemeStyle::isRoundCorners).j(Boolean.FALSE);
            this.cornerSize = (Integer) this.settings.f(ThemeStyle::getContentThumbRadius).j(0);
            this.showBadge = (Boolean) this.settings.f(ThemeStyle::isContentBorderEnabled).j(Boolean.FALSE);
            this.badgeX = (Integer) this.settings.f(ThemeStyle::resolveContentBorderThickness).j(0);
            this.badgeY = (Integer) this.settings.f(ThemeStyle::resolveContentBorderColor).j(0);
            this.itemLayout = (RoundRectLayout) itemView.findViewById(R.id.item_layout);
            // Selected state follows focus, so selected-state drawables show on whichever poster
            // has focus.
            this.itemLayout.setOnFocusChangeListener(View::setSelected);
            ViewUtils2.applyRipple(this.itemLayout);
            this.posterImage = (ImageView) itemView.findViewById(com.starmedia.lava.R.id.image);
            // FIT_CENTER scales the whole poster to fit inside the cell without cropping.
            this.posterImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The cell gets a fixed pixel size from the values above, and the same ratio is also
            // given to the rounded layout.
            this.itemLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.itemWidth, this.itemHeight));
            this.itemLayout.setAspectRatio(1.7777778f);
        }
    }
}
