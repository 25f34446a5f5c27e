/*
 * Video tile with a play button, a favorite checkbox and an info icon. bind casts the item to
 * Video, so this holder must only receive videos. In grid sections the play button is hidden;
 * elsewhere the ad manager binds the play button and the favorite box is hidden. The info icon
 * gets a details listener only when no theme or config flag already shows the details.
 */
package app.feed.binder.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.starmedia.lava.R;

import app.core2.AdConfig;
import app.core.AdsManager;
import app.config.AppConfig2;
import app.config.ThemeStyle;
import app.model.ContentItem;
import app.model.Video;

public class VideoItemView extends ItemViewHolder {
    public ImageView playButton;
    public CheckBox favoriteCheckBox;

    public VideoItemView(ItemOptions options) {
        super(withLayout(options, ItemLayout.VIDEO));

        applyLayout();

        playButton = itemView.findViewById(R.id.play);
        favoriteCheckBox = itemView.findViewById(R.id.checkFaveBtn);

        playButton.setImageResource(R.drawable.button_play);
    }

    @Override
    public void bind(int position, ContentItem item) {
        super.bind(position, item);

        final Video video = (Video) item;
        Integer adConfigDefault = AdConfig.DEFAULT;

        // A null section counts as not a grid. In the grid branch only the play button is hidden,
        // and the favorite box keeps whatever visibility its layout gave it.
        if (config.section != null && config.section.isGrid()) {
            playButton.setVisibility(View.GONE);
        } else {
            AdsManager.bindPlayButton(video,
                    playButton, config.compact, false);
            favoriteCheckBox.setVisibility(View.GONE);
        }

        // These flags are read on every bind, and a missing theme or config counts as false.
        boolean assetsShowDetails = themeStyle.map(ThemeStyle::isAssetsShowDetails).orElse(false);
        boolean generalShowDetails = themeStyle.map(ThemeStyle::isGeneralShowDetails).orElse(false);
        boolean videoDetailViewEnabled = appConfig.map(AppConfig2::isVideoDetailViewEnabled).orElse(false);
        // The info icon is hidden whenever details are already shown for this layout
        if ((config.compact && assetsShowDetails)
                || (!config.compact && videoDetailViewEnabled)
                || generalShowDetails) {
            // Example: a compact cell with asset details on hides the icon even when general
            // details are off.
            infoIcon.setVisibility(View.GONE);
        } else {
            infoIcon.setVisibility(View.VISIBLE);
            infoIcon.setOnClickListener(new VideoDetailsListener(VideoItemView.this, item));
        }
    }

    protected static ItemOptions withLayout(ItemOptions options, ItemLayout layout) {
        options.layout = layout;
        return options;
    }
}
