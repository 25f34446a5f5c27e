/*
 * Sizes the owning choice ad fragment for the playback mode of a SimplePlaybackFragment. One
 * square image size goes to both choice images and both side text widths, one text size to all
 * three labels, and one height to the title bar. Modes 0 and 1 have their own values; every other
 * mode uses the default branch.
 */
package app.ads.overlay;

import android.content.res.Resources;
import android.view.View;

import com.starmedia.lava.R;

import app.playback.SimplePlaybackFragment;
import app.ui.helpers.ViewUtils;
import h.a.j0.d_2;

/**
 * Configures the layout for the current playback mode
 */

public final class ThumbnailSizeAdjuster implements d_2 {
    public final ChoiceAdsFragment owner;

    public ThumbnailSizeAdjuster(ChoiceAdsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object t) {
        ChoiceAdsFragment f = owner;
        SimplePlaybackFragment root = (SimplePlaybackFragment) t;
        int imageSize;
        int textSize2 = 0;
        int barHeight = 0;
        switch (root.playbackMode) {
            case 0: {
                // Mode 0 uses a third of the screen width (360 px on a 1080 px screen), 16 sp
                // text, and a top label that is hidden but keeps its space.
                imageSize = Resources.getSystem()
                        .getDisplayMetrics().widthPixels / 3;
                textSize2 = 16;
                barHeight = f.getResources()
                        .getDimensionPixelSize(R.dimen.title_bar_height);
                f.topText.setVisibility(View.INVISIBLE);
                break;
            }
            case 1: {
                // Mode 1 splits 40% of the width three ways (1080 * 0.4 / 3 = 144 px), with 12 sp
                // text, a 30 dp bar and the top label removed from layout.
                imageSize = (int) (Resources.getSystem()
                        .getDisplayMetrics().widthPixels * 0.4f / 3f);
                textSize2 = 12;
                barHeight = ViewUtils.dpToPx(30f);
                f.topText.setVisibility(View.GONE);
                break;
            }
            default: {
                // Other modes use a quarter of the width (270 px on 1080 px), 20 sp text and a
                // visible top label.
                imageSize = Resources.getSystem()
                        .getDisplayMetrics().widthPixels / 4;
                textSize2 = 20;
                barHeight = f.getResources()
                        .getDimensionPixelSize(R.dimen.title_bar_height);
                f.topText.setVisibility(View.VISIBLE);
                break;
            }
        }
        f.choice1View.getLayoutParams().width = imageSize;
        f.choice1View.getLayoutParams().height = imageSize;
        f.choice2View.getLayoutParams().width = imageSize;
        f.choice2View.getLayoutParams().height = imageSize;
        f.leftText.getLayoutParams().width = imageSize;
        f.rightText.getLayoutParams().width = imageSize;
        f.topText.setTextSize(textSize2);
        f.leftText.setTextSize(textSize2);
        f.rightText.setTextSize(textSize2);
        f.titleLayout.getLayoutParams().height = barHeight;
    }
}
