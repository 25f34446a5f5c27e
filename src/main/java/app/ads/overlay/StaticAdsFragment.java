/*
 * An ad screen that shows a single image on the shared full-screen layout. Each refresh runs the
 * base refresh, then maps the viewer's cue through FirstItemMapper and hands any result to
 * ImageSizeBinder. As an ImageLoadCallback, a loaded bitmap and a load error both move the ad on:
 * startAd when the video is not ready, continueAd when it is. So the ad proceeds whether or not
 * the image loads.
 */
package app.ads.overlay;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.ads.player.AdViewer;
import app.ads.player.VideoAdController;
import app.image.ImageLoadCallback;
import app.image.ImageLoader;

public class StaticAdsFragment extends FullScreenAdsFragment implements ImageLoadCallback {

    public static final int DEFAULT_FLAG3 = 0;
    public ImageView staticImage;
    public final ImageLoader adsProvider = App.instance.component.getImageLoader();

    public StaticAdsFragment() {
    }

    @Override
    public void refreshAdState() {
        super.refreshAdState();
        // The cue is mapped in two steps, and ImageSizeBinder runs only when field a of the result
        // is non-null.
        h.a.t cueImage = ((h.a.t<AdViewer>) getPlaybackOptional())
                .f(VideoAdController::getCue)
                .f(FirstItemMapper.INSTANCE);
        ImageSizeBinder sizeBinder = new ImageSizeBinder(this);
        Object image = cueImage.a;
        if (image != null) {
            sizeBinder.accept(image);
        }
    }


    @Override
    public void onError(Throwable error) {
        // Same branch as onBitmapLoaded; nothing happens when no viewer is bound.
        Object value = getPlaybackOptional().a;
        if (value != null) {
            AdViewer viewer = (AdViewer) value;
            if (!viewer.isVideoReady()) {
                viewer.startAd();
            } else {
                viewer.continueAd();
            }
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        Object value = getPlaybackOptional().a;
        if (value != null) {
            AdViewer viewer = (AdViewer) value;
            if (!viewer.isVideoReady()) {
                viewer.startAd();
            } else {
                viewer.continueAd();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ads_static, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up after the base class has set up the shared controls; fragment_ads_static must
        // contain imageView1.
        staticImage = (ImageView) view.findViewById(R.id.imageView1);
    }

    @Override
    public void showContent() {
        refreshAdState();
        setShadowVisible(false);
    }

    @Override
    public void showFallback() {
        // Skipped while the fragment has no view, since refreshing writes to the view fields.
        if (getView() != null) {
            refreshAdState();
        }
    }
}
