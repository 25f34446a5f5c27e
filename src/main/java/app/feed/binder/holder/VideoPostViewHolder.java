/*
 * Card holder for the showcase-video layout. Its constructor sizes the playback container to the
 * card width at a 16:9 frame.
 */
package app.feed.binder.holder;

import android.view.View;

import com.starmedia.lava.R;

public class VideoPostViewHolder extends TextCardHolder {


	public final View playbackContainer;

	public VideoPostViewHolder(ItemViewHolder.ItemOptions options) {
		super(withLayout(options, ItemLayout.SHOWCASE_VIDEO));

		playbackContainer = itemView.findViewById(R.id.itemPlaybackContainer);

		playbackContainer.getLayoutParams().width = TextCardHolder.CARD_WIDTH;
		// Dividing by 16/9 (about 1.778) gives a 16:9 height; a card width of 320 gives 180.
		playbackContainer.getLayoutParams().height = (int) ((float) TextCardHolder.CARD_WIDTH / (16f / 9f));

	}

	// Sets the layout on the options before they reach the base constructor.
	protected static ItemViewHolder.ItemOptions withLayout(ItemViewHolder.ItemOptions options,
			ItemLayout layout) {
		options.layout = layout;
		return options;
	}

}
