package app.core.companion;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.core.model.CompanionAd;
import app.image.ImageLoader;

/**
 * Shows the image of a companion banner in a corner of the player's parent while the ad plays;
 * tapping it opens the companion's click-through address.
 */
public class CompanionRenderer {
    private final ImageLoader imageLoader;
    private ImageView shown;

    public CompanionRenderer(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * Replaces any banner shown before. The companion's size is taken in dp and placed at the
     * bottom end of the parent. Returns the banner view.
     */
    public View render(ViewGroup parent, CompanionAd companion) {
        clear();
        ImageView view = new ImageView(parent.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int width = dp(parent, companion.getWidth());
        int height = dp(parent, companion.getHeight());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = Gravity.BOTTOM | Gravity.END;
        parent.addView(view, params);
        final String clickThrough = companion.getClickThroughUrl();
        if (!TextUtils.isEmpty(clickThrough)) {
            view.setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickThrough.trim()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    v.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    p.a.a.d.a("No browser for companion click %s", clickThrough);
                }
            });
        }
        imageLoader.loadPlain(companion.getStaticResourceUrl().trim(), view);
        shown = view;
        return view;
    }

    /**
     * Removes the banner, if one is shown.
     */
    public void clear() {
        if (shown != null && shown.getParent() instanceof ViewGroup) {
            ((ViewGroup) shown.getParent()).removeView(shown);
        }
        shown = null;
    }

    public boolean isShowing() {
        return shown != null;
    }

    private static int dp(View view, int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                view.getResources().getDisplayMetrics()));
    }
}
