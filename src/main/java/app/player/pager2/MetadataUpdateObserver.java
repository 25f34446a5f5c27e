/*
 * Fills the header's ContentMetadataView from the content item given to a. ObserverAttachRunnable
 * registers it with the header's view lifecycle owner. Only Video items that do not use the
 * showcase player are shown. SubscriptionPolicy chooses the title and thumbnail opacity. The
 * aspect ratio is copied from the item's thumbnail format, and the thumbnail image is loaded
 * through the app image loader.
 */
package app.player.pager2;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.ContentMetadataView;
import com.starmedia.lava.R;

import app.model.ContentItem;
import app.model.Video;
import app.subscription.SessionItemsHolder;
import app.subscription.SubscriptionPolicy;

import e.r.t;

public final class MetadataUpdateObserver implements t {

    public final VideoHeaderFragment host;

    public MetadataUpdateObserver(VideoHeaderFragment f) {
        host = f;
    }

    @Override
    public final void a(Object metadata) {
        final VideoHeaderFragment headerFragment = host;
        final ContentItem NOW_PLAYING = (ContentItem) metadata;

        // Non-Video items, including null, return here before any view is touched.
        if (!(NOW_PLAYING instanceof Video) || ((Video) NOW_PLAYING).isUsingShowcasePlayer()) {
            return;
        }

        final ContentMetadataView METADATA_VIEW = headerFragment.metadataView;

        // Under a restricted policy the title becomes the now_playing string, and the thumbnail is
        // visible only when the policy is also flagged. Otherwise the item's own title shows with
        // a fully opaque thumbnail.
        if (SubscriptionPolicy.INSTANCE.isRestricted()) {
            METADATA_VIEW.titleView.setText(METADATA_VIEW.getResources().getString(R.string.now_playing));
            if (!SubscriptionPolicy.INSTANCE.isFlagged()) {
                METADATA_VIEW.thumbnail.setAlpha(0.0F);
            } else {
                METADATA_VIEW.thumbnail.setAlpha(1.0F);
            }
        } else {
            METADATA_VIEW.titleView.setText(NOW_PLAYING.getTitle());
            METADATA_VIEW.thumbnail.setAlpha(1.0F);
        }
        // The aspect ratio is set on every path that gets past the early return, whichever title
        // branch ran.
        METADATA_VIEW.aspectRatio = NOW_PLAYING.getThumbnailFormatCache().getAspectRatio();

        final ContentItem CURRENT_ITEM = (ContentItem) App.instance.component.getSessionManager().getItemsHolder()
                .f(SessionItemsHolder::findCurrentItem).j(null);
        // A flagged policy with a current session item loads that item's thumbnail instead of the
        // observed one. Without a current item, the observed item's URL is used even when flagged.
        if (SubscriptionPolicy.INSTANCE.isFlagged() && CURRENT_ITEM != null) {
            App.instance.component.getImageLoader().load(CURRENT_ITEM.getThumbnailUrl(), METADATA_VIEW.thumbnail);
        } else {
            App.instance.component.getImageLoader().load(NOW_PLAYING.getThumbnailUrl(), METADATA_VIEW.thumbnail);
        }
    }
}
