/*
 * Sizes the owning static ad fragment's image view from the record's declared width and height,
 * shrunk to fit the screen minus margins with the aspect ratio kept. It then asks the fragment's
 * ads provider to load the record's URL into that view.
 */
package app.ads.overlay;

import android.content.res.Resources;
import android.view.ViewGroup;

import com.starmedia.lava.R;

import video.cue.ads.MediaRecord;
import app.ui.helpers.ViewUtils;
import h.a.j0.d_2;

public final class ImageSizeBinder implements d_2 {
    public final StaticAdsFragment owner;

    public ImageSizeBinder(StaticAdsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object t) {
        StaticAdsFragment f = owner;
        MediaRecord mediaRecord = (MediaRecord) t;
        int imageWidth2 = Integer.parseInt(mediaRecord.getWidth());
        int imageHeight2 = Integer.parseInt(mediaRecord.getHeight());
        // 60 dp is reserved on each side, so both the width and the height limits subtract twice
        // that.
        float margin = ViewUtils.dpToPx(60f) * 2;
        float maxW = Resources.getSystem().getDisplayMetrics().widthPixels
                - margin;
        float maxH = Resources.getSystem().getDisplayMetrics().heightPixels
                - margin;
        float aspect = imageWidth2 / (float) imageHeight2;
        float imgW = imageWidth2;
        float imgH = imageHeight2;
        // Width is clamped first, then height. For example, with a 120 px margin on a 1080x1920
        // screen, a 2000x1000 image hits maxW 960 and becomes 960x480, which already fits maxH
        // 1800.
        if (imgW > maxW) {
            imgW = maxW;
            imgH = imgW / aspect;
        }
        if (imgH > maxH) {
            imgH = maxH;
            imgW = imgH * aspect;
        }
        String image = mediaRecord.getUrl();
        int imageWidth = (int) imgW;
        int imageHeight = (int) imgH;
        ViewGroup.LayoutParams lp = f.staticImage.getLayoutParams();
        lp.width = imageWidth;
        lp.height = imageHeight;
        f.staticImage.setLayoutParams(lp);
        f.adsProvider.loadInto(image, f.staticImage,
                R.drawable.empty, f);
    }
}
