/*
 * A simple-layout card that, for video items, shows a rendition icon and opens the video when the
 * icon is tapped.
 */
package app.feed.binder.holder;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.starmedia.lava.R;

import app.model.ContentItem;
import app.model.ContentType;
import app.model.Video;
import app.ui.helpers.ViewUtils2;

import h.a.k0.c2;

public class RenditionCardHolder extends ItemViewHolder {
    public static final int unsetValue;
    public ImageView renditionIcon;

    static {
        unsetValue = 0;
    }

    public RenditionCardHolder(@NonNull ItemOptions builder) {
        super(builder.withLayout(ItemLayout.SIMPLE));

        renditionIcon = itemView.findViewById(R.id.icon_rendition);
        applyLayout();
    }

    @Override
    public void bind(int position, @NonNull ContentItem forItem) {
        super.bind(position, forItem);

        if (ContentType.VIDEO.matches(forItem)) {
            final Video videoItem = (Video)forItem;
            // The visibility value comes from the video's renditions through
            // RenditionVisibilityMapper, with 8 (the value of View.GONE) passed to j. Items that
            // are not videos leave the icon as it was.
            int visibility = (Integer) ((c2) videoItem.getRenditions()).c().f(RenditionVisibilityMapper.INSTANCE).j(8);
            renditionIcon.setVisibility(visibility);
            renditionIcon.setOnClickListener(new OpenVideoListener(videoItem));
            ViewUtils2.applyRipple(renditionIcon);
        }
    }
}
