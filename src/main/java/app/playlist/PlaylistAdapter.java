/*
 * Lists the user's playlists as 16:9 thumbnails followed by one footer row. getItemViewType maps
 * each position to a ViewType ordinal, onCreateViewHolder turns that ordinal back into a holder
 * through the enum's factory and hands it listener2, and each bound holder installs a
 * PlaylistItemClickListener for its playlist. Binding the footer while hasFooter is set asks the
 * owning list fragment for the next page once. Each holder reads its style values from the remote
 * screen config when it is created.
 */
package app.playlist;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.ThemeStyle;
import app.core.RemoteConfigManager;
import app.image.ImageLoader;
import app.model.ContentItem;
import app.model.Visitable;
import app.ui.browse.ItemListAdapter;
import app.ui.group.ItemListFragment;
import app.ui.helpers.ViewUtils2;
import app.ui.helpers.ViewUtils;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.starmedia.lava.R;

import h.a.t;

public class PlaylistAdapter extends ItemListAdapter
{
	/**
	 * Given to every holder; PlaylistItemClickListener casts it to PlaylistListListener. It is
	 * kept apart from the inherited listener field, which the footer clears.
	 */
	public AdapterListener listener2;

	public PlaylistAdapter(AdapterListener listener)
	{
		this.listener2 = listener;
	}
	
	@Override
	public int getItemCount()
	{
		return super.getItemCount();
	}

	@Override
	public int getItemViewType(int position) {
		// The footer sits at index items.size(), one past the last playlist.
		if(position == items.size()) {
			ViewType type = ViewType.FOOTER;
			return type.ordinal();
		} else {
			Visitable item = getItem(position);
			switch (item.getContentType())
			{
				default:
					// Only PLAYLIST items are supported; any other content type throws here, and
					// so also from onBindViewHolder.
					throw new IllegalArgumentException("Unknown type " + item.getContentType());
				case PLAYLIST :
					ViewType type = ViewType.SIMPLE;
					return type.ordinal();
			}
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos)
	{
		BaseViewHolder holder = (BaseViewHolder) viewHolder;
		final int viewType = getItemViewType(pos);
		final ViewType type = ViewType.FOOTER;
		if (viewType == type.ordinal()) {
			final FooterViewHolder footerHolder = (FooterViewHolder) holder;
			// Clearing the inherited listener after the call makes this fire once per adapter,
			// even if the footer is bound again.
			if (hasFooter && listener != null) {
				// the listener is the list fragment: ask it for the next page once
				ItemListFragment fragment = (ItemListFragment) listener;
				fragment.loadPage(fragment.adapter.getNextPage());
				listener = null;
			}
			// INVISIBLE keeps the footer's space when there is nothing more to load.
			footerHolder.itemView.setVisibility(hasFooter ? View.VISIBLE : View.INVISIBLE);
		} else {
			holder.bind(pos, getItem(pos));
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int pos)
	{
        // The parameter is the view type from getItemViewType, an ordinal, so it indexes the enum
        // constants directly.
        final ViewType type = ViewType.values()[pos];
		BaseViewHolder holder = type.factory.create(parent, pos);
		holder.listener = listener2;
		return holder;
	}

	/**
	 * The constant order matters, because ordinals are used as view types.
	 */
	public enum ViewType
	{
		SIMPLE(SimpleViewHolder::new),
		FOOTER(FooterViewHolder::new);
		public final ViewHolderFactory factory;
		ViewType(ViewHolderFactory factory) {
			this.factory = factory;
		}
		@FunctionalInterface
		public interface ViewHolderFactory {
			BaseViewHolder create(ViewGroup parent, int type);
		}
	}

	public static class FooterViewHolder extends BaseViewHolder {
		public FooterViewHolder(ViewGroup parent, int type) {
			super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_footer, parent, false));
		}

		@Override
		public void bind(int position, ContentItem item) {}

	}

	public static class SimpleViewHolder extends BaseViewHolder
	{
		public SimpleViewHolder(ViewGroup parent, int type) {
			super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_simple, parent, false));
			int height = RemoteConfigManager.getScaledSize(false);
			// Width is height/9*16 in integer math: a height of 180 gives 320, while a height of
			// 100 gives 11*16 = 176.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(height / 9 * 16, height);
			params.setMarginStart(horizontalMargin);
			params.setMarginEnd(horizontalMargin);
			itemView.setLayoutParams(params);
			((RoundRectLayout) itemView).setAspectRatio(16f / 9f);
			if (cornerRadiusEnabled) {
				((RoundRectLayout) itemView).setCornerRadius(cornerRadius);
			}
			if (hasShadow) {
				((RoundRectLayout) itemView).setBorder(shadowDx, shadowDy);
			}
			((RoundRectLayout) itemView).setShadow(ViewUtils.dropShadowColor(borderWidth, borderAlpha), shadowRadius);
		}
	}

	public static abstract class BaseViewHolder extends RecyclerView.ViewHolder
	{
		// style
		public final int horizontalMargin;
		public final boolean cornerRadiusEnabled;
		public final int cornerRadius;
		public final boolean hasShadow;
		public final int shadowDx;
		public final int shadowDy;
		public final int borderWidth;
		public final float borderAlpha;
		public final int shadowRadius;
		public AdapterListener listener;
		public ImageLoader imageLoader;
		public ImageView thumbnail;
		public t<ThemeStyle> settings = RemoteConfigManager.observeScreenConfig();

		public BaseViewHolder(View itemView)
		{
			super(itemView);
			// All style fields are final and read once here, so they stay fixed for the life of
			// the holder.
			horizontalMargin = settings.f(ThemeStyle::getEdgeMargin).j(0);
			cornerRadiusEnabled = settings.f(ThemeStyle::isRoundCorners).j(false);
			cornerRadius = settings.f(ThemeStyle::getContentThumbRadius).j(0);
			hasShadow = settings.f(ThemeStyle::isContentBorderEnabled).j(false);
			shadowDx = settings.f(ThemeStyle::resolveContentBorderColor).j(0);
			shadowDy = settings.f(ThemeStyle::resolveContentBorderThickness).j(0);
			borderWidth = settings.f(ThemeStyle::resolveShadowColor).j(0);
			borderAlpha = settings.f(ThemeStyle::getShadowOpacity).j(0f);
			shadowRadius = settings.f(ThemeStyle::getShadowRadius).j(0);
			imageLoader = App.instance.component.imageLoader();
			// Null when the row layout has no image view; bind then skips the thumbnail.
			thumbnail = itemView.findViewById(com.starmedia.lava.R.id.image);
			ViewUtils2.applyRipple(itemView);
		}

		public void bind(int position, ContentItem item)
		{
			if(thumbnail != null) {
				String url = item.getThumbnailUrl();
				// A non-empty widescreen URL wins over the regular thumbnail URL, and the
				// placeholder drawable shows while the image loads.
				if (!TextUtils.isEmpty(item.getWidescreenThumbnailUrl())) {
					url = item.getWidescreenThumbnailUrl();
				}
				imageLoader.loadPlaceholder(url, thumbnail, R.drawable.cell_shadow_narrow_transparent);
			}
			// A new listener is set on every bind, so a recycled row acts on the item it currently
			// shows.
			itemView.setOnClickListener(new PlaylistItemClickListener(this, item));

		}
	}
	
	/**
	 * Empty marker type; holders carry it only so click handling can reach the list fragment.
	 */
	public interface AdapterListener
	{
	}
}
