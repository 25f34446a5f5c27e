/*
 * Binds a news row as its first package item, with a type icon picked from that package's content
 * type and an info icon for video packages. The icon flag is read from the theme settings once, at
 * construction. bind swaps the news item for its first package, may copy the news thumbnail onto
 * it, binds the package through the base holder, and resizes the poster when rounded posters are
 * on. The info icon check and its click listener then use the news item itself, in both branches.
 */
package app.feed.binder.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import app.config.ThemeStyle;
import app.model.ContentItem;
import app.model.ContentType;
import app.model.NewsItem;
import com.starmedia.lava.R;
import f.s.a.a.i_2;
import h.a.j0.g_2;

/**
 * News row variant; when a package's type has no icon, the package is bound without a type icon image.
 */
public class NewsViewHolder extends ItemViewHolder
{
    public ImageView typeIcon;
    public boolean showTypeIcon;

    public NewsViewHolder(ItemOptions rowConfig)
    {
        super(rowConfig.withLayout(ItemLayout.NEWS));

        applyLayout();
        typeIcon = itemView.findViewById(R.id.type_icon);
        // Read once here, so later theme changes do not affect this holder.
        showTypeIcon = (Boolean) settingsSource.f(
                ThemeStyle::isNewsTypeIconEnabled).j(Boolean.FALSE);
    }

    @Override
    public void bind(int position, ContentItem item)
    {
        NewsItem newsItem = (NewsItem) item;
        List<ContentItem> items = newsItem.getPackages();
        if (!items.isEmpty()) {
            // From here on item is the first package, so the base bind, the thumbnail copy and the
            // poster height all work on the package.
            item = items.get(0);
            switch (item.getContentType()) {
                case SHOW:
                    typeIcon.setImageResource(R.drawable.news_type_show);
                    break;
                case VIDEO:
                    typeIcon.setImageResource(R.drawable.news_type_episode);
                    break;
                case COLLECTION:
                    typeIcon.setImageResource(R.drawable.news_type_collection);
                    break;
                case GAME:
                    typeIcon.setImageResource(R.drawable.news_type_game);
                    break;
                case BOOK:
                    typeIcon.setImageResource(R.drawable.news_type_book);
                    break;
                default:
                    // No icon for this type; clear the one left by the item shown before.
                    typeIcon.setImageDrawable(null);
                    break;
            }
            // use thumbnail of news item
            if (!TextUtils.isEmpty(newsItem.getThumbnailUrl())) {
                // The news thumbnail replaces the package's only when it has at least two
                // characters; this changes the package object itself.
                if (newsItem.getThumbnailUrl().length() > 1) {
                    item.setThumbnailUrl(newsItem.getThumbnailUrl());
                }
            }
            // This branch only ever shows the icon; the empty-packages branch below is what hides
            // it.
            if (showTypeIcon) {
                typeIcon.setVisibility(View.VISIBLE);
            }
            super.bind(position, item);
            // The poster height is applied after super.bind, so it works on the views the base
            // bind has just filled.
            if (config.useRoundedPoster) {

                applyPosterHeight(item);
            }
        }
        else {
            super.bind(position, newsItem);
            typeIcon.setVisibility(View.GONE);
        }

        // bind info icon
        h.a.t packages = h.a.t.h(newsItem)
                .f(ContentItem::getPackages)
                .f(i_2::k0);
        boolean showInfo = (Boolean) ((h.a.k0.o2) packages.j(i_2.A()))
                .c()
                .f((g_2<ContentItem, Boolean>) packageItem -> ContentType.VIDEO.matches(packageItem))
                .j(Boolean.FALSE);

        if (showInfo) {
            infoIcon.setVisibility(View.VISIBLE);
            // The listener gets the news item, not the package bound above.
            infoIcon.setOnClickListener(new ItemClickListener(this, newsItem));
        }
    }
}
