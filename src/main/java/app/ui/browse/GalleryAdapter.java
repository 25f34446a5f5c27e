package app.ui.browse;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.core.RemoteConfigManager;
import app.media.core.theme.ShapeFactory;
import app.config.ThemeStyle;
import app.model.media.MediaItem;
import app.ui.helpers.FontManager;
import app.ui.helpers.ThumbnailRunnable;
import app.media.util.VideoFrameRunnable;
import app.ui.helpers.VideoProvider;
import app.ui.helpers.ViewUtils;

import h.a.t;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter used to populate the ui gallery control with thumbnails for selection
 */
public class GalleryAdapter extends RecyclerView.Adapter {

    /**
     * Holder describing elements on a single item
     */
    public class GalleryHolder extends RecyclerView.ViewHolder {

        //CONTROLS
        public ImageView thumbnailView;
        public TextView indexBadge;

        //VALUES
        public final int textColor;
        public final int accentColor;
        public t<ThemeStyle> settings;

        public GalleryHolder(View view) {
            super(view);

            settings = RemoteConfigManager.observeScreenConfig();

            textColor = settings.f(ThemeStyle::resolveTextColor).j(0);
            accentColor = this.settings.f(ThemeStyle::resolveAppColor).j(0);

            //Fetch refs:
            thumbnailView = view.findViewById(R.id.thumbnailImageView);
            indexBadge = view.findViewById(R.id.selectedView);

            //Apply color/style:
            view.setBackgroundColor(ViewUtils.isDarkColor(textColor) ? Color.WHITE : Color.BLACK);

            //Badge styling:
            int radius = ViewUtils.dpToPx(5);

            // The badge fill is the accent color at half alpha, with a corner radius of 5 dp
            // converted to px.
            indexBadge.setBackground(
                    ShapeFactory.createRoundedDrawable(
                            ViewUtils.adjustAlpha(accentColor, .5f),
                            0, radius, accentColor)
            );

            //Apply font:
            FontManager.TextStyle style = App.instance.component.getFontManager().getBodyStyle();

            ViewUtils.applyTextStyle(indexBadge, style);

            indexBadge.setTextColor(Color.WHITE);
            indexBadge.setTextSize(32);
        }

    }

    //All items:
    public List<MediaItem> items = new ArrayList<>();

    //Provider for video thumbnails:
    public VideoProvider provider = new VideoProvider();

    //Currently selected items:
    public List<MediaItem> selectedItems = new ArrayList<>();

    //
    // OVERRIDES
    //

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        GalleryHolder galleryHolder = (GalleryHolder)holder;

        //Get an item:
        MediaItem item = this.items.get(position);

        //If an image URL is already specified, don't fetch it from disk:
        String url = item.getThumbnailUrl();

        // A known URL is loaded directly. Otherwise a stored id other than -1 is rendered off the
        // main thread, and with neither the thumbnail is left as it is.
        if (!TextUtils.isEmpty(url))
            this.loadThumbnail(galleryHolder, position, url, item.getTintColor());
        else if (item.getId() != -1L) {

            //Let video provider fetch it from store:
            if (item.isVideo())
                //This is a video, create a thumbnail from it:
                this.provider.executor.submit(new VideoFrameRunnable(this.provider,
                        galleryHolder.itemView.getContext(), item.getId(),

                        new HashtagEntryCallback(this, galleryHolder, position, item)));
            else
                //Otherwise just get a thumbnail:
                this.provider.executor.submit(new ThumbnailRunnable(this.provider,
                        galleryHolder.itemView.getContext(), item.getId(),

                        new TextEntryCallback(this, galleryHolder, position, item)));
        }

        //Check if a selection is made:
        if (this.selectedItems.contains(item)) {

            galleryHolder.indexBadge.setVisibility(View.VISIBLE);
            // For example, the second item picked shows "2". indexOf relies on the item's
            // equality, the same as contains.
            galleryHolder.indexBadge.setText(String.valueOf(this.selectedItems.indexOf(item) + 1));

        } else
            galleryHolder.indexBadge.setVisibility(View.GONE);

        //Set the click handler:
        holder.itemView.setOnClickListener(new ChoiceToggleListener(this, position, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //Inflate/create a view:
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        //Create a new view class:
        View v = inflater.inflate(R.layout.item_post_gallery, parent, false);

        return new GalleryHolder(v);
    }

    /**
     * Caches the URL on the model, so later binds skip the disk or video fetch.
     */
    public final void loadThumbnail(GalleryHolder holder, int position, String url, int tintColor) {

        if (!TextUtils.isEmpty(url)) {

            //Update the model data:
            this.items.get(position).setThumbnailUrl(url);

            //Fetch for thumbnail:
            App.instance.component.getImageLoader().load(url, tintColor, holder.thumbnailView);

        } else
            //Use placeholder:
            holder.thumbnailView.setImageResource(R.drawable.placeholder);
    }
}
