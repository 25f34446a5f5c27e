/*
 * Turns a list of ContentItem objects into RecyclerView rows by mapping each item's content type
 * to a resolver, which picks a RowType carrying both the holder constructor and the layout to
 * inflate. getItemViewType returns the chosen RowType's ordinal, and onCreateViewHolder turns that
 * ordinal back into the enum, so the ordinal is the only link between the two methods. One extra
 * slot at index items.size() is the footer, and binding it asks the listening ItemListFragment for
 * the next page once. The ItemConfig in data feeds both the resolvers and the holder options, so
 * it must be set, as create does, before rows are made.
 */
package app.ui.browse;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.starmedia.lava.R;

import app.model.ContentItem;
import app.model.ContentType;
import app.feed.binder.holder.ItemViewHolder;
import app.feed.binder.holder.BookHolder;
import app.feed.binder.holder.BookWithDeleteHolder;
import app.feed.binder.holder.CategoryItem;
import app.feed.binder.holder.CharacterCard;
import app.feed.binder.holder.CharacterTile;
import app.feed.binder.holder.CommentItemView;
import app.feed.binder.holder.FooterView;
import app.feed.binder.holder.GameItemView;
import app.feed.binder.holder.GameSimpleView;
import app.feed.binder.holder.HashtagViewHolder;
import app.feed.binder.holder.ImageItemViewHolder;
import app.feed.binder.holder.MarkupViewHolder;
import app.feed.binder.holder.NewsTypeIconViewHolder;
import app.feed.binder.holder.NewsViewHolder;
import app.feed.binder.holder.NotificationViewHolder;
import app.feed.binder.holder.PlainItemView;
import app.feed.binder.holder.PollChoiceViewHolder;
import app.feed.binder.holder.PostSquareView;
import app.feed.binder.holder.PostViewHolder;
import app.feed.binder.holder.ProgressCard;
import app.feed.binder.holder.RenditionCardHolder;
import app.feed.binder.holder.ShowcaseRow;
import app.feed.binder.holder.SimpleItemView;
import app.feed.binder.holder.SimpleRow;
import app.feed.binder.holder.UserHeaderHolder;
import app.feed.binder.holder.UserHolder;
import app.feed.binder.holder.UserStatsHolder;
import app.feed.binder.holder.VideoActionCard;
import app.feed.binder.holder.VideoItem;
import app.feed.binder.holder.VideoItemView;
import app.feed.binder.holder.VideoPostViewHolder;
import app.ui.group.ItemListFragment;

import java.util.EnumMap;
import java.util.Map;

public class ContentAdapter extends SelectableListAdapter {

    /**
     * Static, so every instance shares it; each constructor call puts the same pairs again, which
     * leaves the contents unchanged. getItemViewType calls the resolver found here without a null
     * check, so a content type with no entry has no resolver to call.
     */
    public static final Map<ContentType, RowTypeResolver> holderFactories = new EnumMap<>(ContentType.class);

    /**
     * Given an item and the adapter's ItemConfig, returns the RowType whose ordinal becomes that
     * item's view type.
     */
    public interface RowTypeResolver {
        RowType resolve(ContentItem content, ItemConfig config);
    }

    public interface ContentClickListener {

        void onItemClick(View view, ContentItem item);
        void onItemMoved(int from, int to);

        /** Shows a message (title and text resources), such as why a signed-out user can't act. */
        void showMessage(int title, int message);

        /** The item's info (details) was asked for. */
        void onItemInfoClicked(View view, ContentItem item);
    }

    /**
     * Given to every created holder except poll-choice rows, which get a ChoiceClickListener
     * instead.
     */
    public ContentClickListener clickListener;
    /**
     * Read whenever a view type is resolved or a holder is created; the plain constructor leaves
     * it null, and create sets it.
     */
    public ItemConfig data;

    /**
     * Each constant pairs a holder constructor with the layout it inflates. Several constants
     * share a layout and differ only by holder class: SIMPLE, CHARACTER, WEBSITE and IMAGE all use
     * item_row_simple.
     */
    public enum RowType {

        BOOK(BookHolder::new, R.layout.item_row_book),

        VIDEO(VideoItemView::new, R.layout.item_row_episode),

        SIMPLE(RenditionCardHolder::new, R.layout.item_row_simple),

        CHARACTER(CharacterTile::new, R.layout.item_row_simple),

        WEBSITE(PlainItemView::new, R.layout.item_row_simple),

        GAME(GameSimpleView::new, R.layout.item_row_game),

        NEWS(NewsViewHolder::new, R.layout.item_row_news),

        FOOTER(FooterView::new, R.layout.layout_footer),

        POST(PostViewHolder::new, R.layout.item_post),

        CATEGORY(CategoryItem::new, R.layout.item_category),

        IMAGE(ImageItemViewHolder::new, R.layout.item_row_simple),

        USER(UserHolder::new, R.layout.item_user),

        USER_HEADER(UserHeaderHolder::new, R.layout.item_user_header),

        USER_STATS(UserStatsHolder::new, R.layout.item_user_stats),

        MARKUP(MarkupViewHolder::new, R.layout.item_row_markup),

        NOTIFICATION(NotificationViewHolder::new, R.layout.item_notification),

        COMMENT(CommentItemView::new, R.layout.item_comment),

        HASHTAG(HashtagViewHolder::new, R.layout.item_hash_tag),

        GRID_POST_VIEW_HOLDER(PostSquareView::new, R.layout.item_post_grid),

        CUE_POLL_CHOICE(PollChoiceViewHolder::new, R.layout.item_poll_choice),

        VIDEO_WITH_PROGRESS(ProgressCard::new, R.layout.item_row_video_with_progress),

        BOOK_WITH_DETAILS(BookWithDeleteHolder::new, R.layout.item_row_book),

        VIDEO_WITH_DETAILS(VideoActionCard::new, R.layout.item_row_detailed_episode),

        SIMPLE_WITH_DETAILS(SimpleRow::new, R.layout.item_row_detailed_simple),

        WEBSITE_WITH_DETAILS(SimpleItemView::new, R.layout.item_row_detailed_simple),

        CHARACTER_WITH_DETAILS(CharacterCard::new, R.layout.item_row_detailed_simple),

        GAME_WITH_DETAILS(GameItemView::new, R.layout.item_row_detailed_game),

        NEWS_WITH_DETAILS(NewsTypeIconViewHolder::new, R.layout.item_row_detailed_news),

        VIDEO_COLLECTION_MODE(VideoItem::new, R.layout.item_collection_video),

        SHOWCASE(ShowcaseRow::new, R.layout.item_row_showcase),

        SHOWCASE_VIDEO(VideoPostViewHolder::new, R.layout.item_row_showcase_video);

        public interface RowViewFactory {

            /**
             * Receives options whose parent and layoutResource have already been filled in by
             * onCreateViewHolder.
             */
            ItemViewHolder create(ItemViewHolder.ItemOptions config);
        }

        public final RowViewFactory factory;
        public final int layoutRes;

        RowType(RowViewFactory creator, @LayoutRes int layoutRes) {

            this.factory = creator;
            this.layoutRes = layoutRes;
        }
    }

    /**
     * VIDEO and AUDIO share one resolver, and COLLECTION, PLAYLIST, RADIO_STATION and SHOW all use
     * the showcase resolver.
     */
    public ContentAdapter() {

        holderFactories.put(ContentType.BOOK, BookTypeResolver.INSTANCE);
        holderFactories.put(ContentType.VIDEO, VideoTypeResolver.INSTANCE);
        holderFactories.put(ContentType.AUDIO, VideoTypeResolver.INSTANCE);
        holderFactories.put(ContentType.CHARACTER, CharacterTypeResolver.INSTANCE);
        holderFactories.put(ContentType.GAME, GameTypeResolver.INSTANCE);
        holderFactories.put(ContentType.NEWS, NewsTypeResolver.INSTANCE);
        holderFactories.put(ContentType.COLLECTION, ShowcaseTypeResolver.INSTANCE);
        holderFactories.put(ContentType.PLAYLIST, ShowcaseTypeResolver.INSTANCE);
        holderFactories.put(ContentType.RADIO_STATION, ShowcaseTypeResolver.INSTANCE);
        holderFactories.put(ContentType.SHOW, ShowcaseTypeResolver.INSTANCE);
        holderFactories.put(ContentType.WEBSITE, WebsiteTypeResolver.INSTANCE);
        holderFactories.put(ContentType.POST, PostTypeResolver.INSTANCE);
        holderFactories.put(ContentType.CATEGORY, CategoryTypeResolver.INSTANCE);
        holderFactories.put(ContentType.IMAGE, ImageTypeResolver.INSTANCE);
        holderFactories.put(ContentType.LINK, LinkTypeResolver.INSTANCE);
        holderFactories.put(ContentType.USER, UserTypeResolver.INSTANCE);
        holderFactories.put(ContentType.NOTIFICATION, NotificationTypeResolver.INSTANCE);
        holderFactories.put(ContentType.COMMENT, CommentTypeResolver.INSTANCE);
        holderFactories.put(ContentType.HASHTAG, HashtagTypeResolver.INSTANCE);
        holderFactories.put(ContentType.MARKUP, MarkupTypeResolver.INSTANCE);
        holderFactories.put(ContentType.CUE_PACKAGE_POLL_CHOICE, CuePollChoiceTypeResolver.INSTANCE);
    }

    /**
     * Sets both the click listener and the ItemConfig, which the row methods read without null
     * checks.
     */
    public static ContentAdapter create(ContentClickListener renditionListener, ItemConfig config) {

        ContentAdapter instance = new ContentAdapter();
        instance.clickListener = renditionListener;
        instance.data = config;

        return instance;
    }

    //region OVERRIDES

    @Override
    public int getItemViewType(int position) {

        // The footer sits one past the last item. With 10 items, position 10 is the footer, so
        // getItem is only asked for positions 0 to 9.
        if (position == items.size())
            return RowType.FOOTER.ordinal();

        ContentItem item = this.getItem(position);

        return holderFactories.get(item.getContentType())
            .resolve(item, data).ordinal();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        ItemViewHolder row = (ItemViewHolder) holder;

        if (getItemViewType(position) == RowType.FOOTER.ordinal()) {

            FooterView view = (FooterView) row;

            // Loads the next page starting at the current item count, then clears listener so that
            // later binds of the footer do not ask again until listener is set anew. position != 0
            // skips the case where the footer is the only row, meaning the list is empty. listener
            // must be an ItemListFragment for the casts to hold.
            if (hasFooter && listener != null && position != 0) {

                ((ItemListFragment) listener).loadPage(((ItemListFragment) listener)
                    .adapter.countItems());
                listener = null;
            }

            // INVISIBLE rather than GONE keeps the footer's space while it is hidden.
            view.itemView.setVisibility(!hasFooter ? View.INVISIBLE : View.VISIBLE);

        } else {

            //Set fill to items that were marked as highlighted:
            if (getSelectedPosition() == position && selectionMade) {
                // Both branches set the state because holders are recycled; without the reset, a
                // reused holder would keep an earlier row's highlight.
                row.itemView.setSelected(true);
                row.setHighlighted(true);

            } else {
                row.itemView.setSelected(false);
                row.setHighlighted(false);
            }

            row.bind(position, this.getItem(position));
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Options are built fresh for each holder from the current ItemConfig, so later changes to
        // data only reach holders created afterwards.
        ItemViewHolder.ItemOptions config = new ItemViewHolder.ItemOptions();
        config.scale = data.aspectRatio;
        config.section = data.content;
        config.forceWidescreen = data.showBadge;
        config.compact = data.showProgress;
        config.expanded = data.showThumbnail;
        config.useRoundedPoster = data.highlighted;

        //Resolve the holder type based on view type:
        RowType type = RowType.values()[viewType];

        //Create the holder:
        config.parent = parent;
        // The layout comes from the RowType decoded from viewType, which is the ordinal that
        // getItemViewType returned.
        config.layoutResource = type.layoutRes;

        ItemViewHolder holder = type.factory.create(config);

        // Poll-choice rows get a ChoiceClickListener bound to this adapter; all other rows share
        // clickListener.
        if (holder.config.layout == ItemViewHolder.ItemLayout.POLL_CHOICE) {

            holder.callback = new ChoiceClickListener(this);

        } else {

            holder.callback = clickListener;
        }

        //Done:
        return holder;
    }


    //endregion
}
