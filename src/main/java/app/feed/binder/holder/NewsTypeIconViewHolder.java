/*
 * Binds a news row as its first package item, adding a type icon picked from that package's
 * content type. The icon flag is read from the theme settings once, in the constructor, and the
 * title and description binding is also set up there. bind swaps the news item for its first
 * package, may copy the news thumbnail onto it, binds it through the base view, then sets the
 * icon's visibility. A news item with no packages is bound as itself, with no icon.
 */
package app.feed.binder.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import app.config.ThemeStyle;
import app.model.ContentItem;
import app.model.NewsItem;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.starmedia.lava.R;

public class NewsTypeIconViewHolder extends BaseContentView
{
    public final ImageView typeIcon;
    public final boolean showTypeIcon;

    public NewsTypeIconViewHolder(ItemOptions rowConfig)
    {
        super(rowConfig.withLayout(ItemLayout.NEWS));

        typeIcon = itemView.findViewById(R.id.type_icon);
        // The flag is read once here, so a theme change reaches only holders created after it.
        showTypeIcon = (Boolean) settingsSource.f(
                ThemeStyle::isNewsTypeIconEnabled).j(Boolean.FALSE);

        bindTitle();
        bindDescription();
    }

    @Override
    public void bind(int position, ContentItem item)
    {
        // 0 means the package's type has no icon; any value above 0 is a drawable id.
        int resource = 0;
        NewsItem newsItem = (NewsItem) item;
        List<ContentItem> items = newsItem.getPackages();

        if (!items.isEmpty()) {
            // From here on item is the first package, so the base bind shows the package's
            // content, not the news item's.
            item = items.get(0);
            switch (item.getContentType()) {
                case SHOW:
                    resource = R.drawable.news_type_show;
                    break;
                case VIDEO:
                    resource = R.drawable.news_type_episode;
                    break;
                case COLLECTION:
                    resource = R.drawable.news_type_collection;
                    break;
                case GAME:
                    resource = R.drawable.news_type_game;
                    break;
                case BOOK:

                    resource = R.drawable.news_type_book;
                    break;
            }
            // With no match the previous image stays set; the visibility step below hides it when
            // the flag is on.
            if (resource > 0) {
                typeIcon.setImageResource(resource);
            }
            // use thumbnail of news item
            if (!TextUtils.isEmpty(newsItem.getThumbnailUrl())) {
                // The news thumbnail replaces the package's only when it has at least two
                // characters; for example, a one-character URL is skipped. This changes the
                // package object itself.
                if (newsItem.getThumbnailUrl().length() > 1) {
                    item.setThumbnailUrl(newsItem.getThumbnailUrl());
                }
            }
            super.bind(position, item);
            // The icon is made visible here only when the package type has one, and hidden
            // otherwise.
            if (showTypeIcon) {
                typeIcon.setVisibility(resource > 0 ? View.VISIBLE : View.GONE);
            }
        }
        else {
            super.bind(position, newsItem);
            typeIcon.setVisibility(View.GONE);
        }
        // The rounded item layout is bound in both branches, after the content.
        bindLayout((RoundRectLayout) itemView.findViewById(R.id.item_layout));
    }
}
