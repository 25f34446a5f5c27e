/*
 * Full-screen variant of the video detail screen. It inflates fragment_episode_assets, lets the
 * inherited onViewCreated bind the shared views, and then adjusts them. It stretches the content
 * and the poster frame to the whole display, lays the options out in one horizontal row, and hides
 * dividers. The poster URL is rewritten so the requested image matches the screen size, capped at
 * 1280x720.
 */
package app.assets.detail.options;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.ui.view.custom.RoundRectLayout;
import com.starmedia.lava.R;

import app.core.RemoteConfigManager;
import app.config.UiHelper;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;

public class EpisodeAssetsFragment extends VideoInfoFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_episode_assets, container, false);
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This runs after super, so it overrides the dark overlay and the text colour set by the
        // base. The overlay becomes half-opaque white, and the description text takes accentColor.
        if (lightShadow) {
            View layout = view.findViewById(R.id.showFrameLayout);
            if (layout != null)
                layout.setBackgroundColor(0x88ffffff);

            // descriptionView was set by bindDescription during the super call.
            descriptionView.setTextColor(accentColor);
        }

        ViewGroup content = view.findViewById(R.id.assetsView);
        // Resources.getSystem reports the whole display in pixels, not the window or the parent
        // size.
        int pxWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int pxHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        // FrameLayout params assume the content's parent is a FrameLayout.
        FrameLayout.LayoutParams toolLayoutNew = new FrameLayout.LayoutParams(pxWidth, pxHeight);
        if (content != null)
            content.setLayoutParams(toolLayoutNew);

        // optionsView is used unchecked. Integer division halves the padding, so 16 gives 8 and 15
        // gives 7.
        optionsView.setPadding(0, paddingSize / 2, 0, 0);
        // The dimension is truncated to whole pixels by the cast.
        ViewUtils2.setBottomMargin(optionsView, (int) getResources().getDimension(R.dimen.overscan_inset));

        ViewGroup addRemoveFavoritesContainer = view.findViewById(R.id.addRemoveFavoritesContainer);
        ViewUtils2.setBottomMargin(addRemoveFavoritesContainer, (int) getResources().getDimension(R.dimen.overscan_inset));


    }
    /**
     * Unlike the base, no padding is added. The field is still assigned so the lightShadow branch
     * can recolour it.
     */
    @Override
    public void bindDescription(@NonNull View view) {
        descriptionView = view.findViewById(R.id.tvDescription);

        ViewUtils.applyStyle(descriptionView, secondaryStyle, textColor);
    }

    /**
     * The divider is hidden whatever hideDividers says. There is no null check, so any view passed
     * in must exist.
     */
    @Override
    public void bindDivider(View divider) {
        //Do not show divider
        divider.setVisibility(View.GONE);
    }

    @Override
    public void bindShowLayout(@NonNull View view) {
        // Nothing is sized when there is no theme config or no ivShowLayout view.
        if (null == themeConfig)
            return;
        RoundRectLayout iv = view.findViewById(R.id.ivShowLayout);

        int pxWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int pxHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

        RelativeLayout.LayoutParams toolLayoutNew = new RelativeLayout.LayoutParams(pxWidth, pxHeight);
        if (null == iv)
            return;
        iv.setLayoutParams(toolLayoutNew);

        View bottomGradient = view.findViewById(R.id.bottomGradient);
        // The gradient runs from fully transparent to opaque black, which darkens the lower part
        // of the poster.
        bottomGradient.setBackground(UiHelper.createGradientDrawable(new int[]{
                0x00000000,
                0x12000000,
                0x19000000,
                0x99000000,
                0xff000000
        }, false));
        ViewGroup.LayoutParams bottomGradientParams = bottomGradient.getLayoutParams();
        // The gradient spans the full display height, matching the poster frame.
        bottomGradientParams.height = Resources.getSystem().getDisplayMetrics().heightPixels;
        bottomGradient.setLayoutParams(bottomGradientParams);
    }

    @Override
    public void bindTitle(@NonNull View view, @Nullable String title) {
        // This uses a local variable, so the inherited titleView field is not assigned by this
        // override.
        TextView titleView = view.findViewById(com.starmedia.lava.R.id.title);
        ViewUtils.applyScaledStyle(titleView, secondaryStyle, 2);
        RemoteConfigManager.applyToView(titleView);
        titleView.setTextColor(textColor);
        titleView.setText(title);
        // Top padding is cleared and bottom padding is doubled, so 16 becomes 32. The side padding
        // is kept.
        titleView.setPadding(titleView.getPaddingLeft(), 0, titleView.getPaddingRight(), paddingSize * 2);
        titleView.setBackgroundColor(titleBackgroundColor);
    }

    @Override
    public void bindTotalResult(@NonNull View view) {
        totalResultView = view.findViewById(R.id.tvTotalResult);
        ViewUtils.applyFont(totalResultView, totalResultStyle);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Options are shown in a single horizontal row.
        return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    /**
     * The URL is split on slashes, and the segment after the last "widescreen" or "width" segment
     * is taken as the width. For example, with a/width/640/height/360 on a 1920x1080 display, the
     * size is capped to 1280x720. For the host checked below, "640" becomes "1280", and the
     * segment two places later, "360", becomes "720". For other URLs, "640" becomes "1280x720".
     * With no match, the URL is returned unchanged.
     */
    @Override
    public String getPosterUrl() {
        int pxWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int pxHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

        String[] posterUrlSuffix = video.getWidescreenThumbnailUrl().split("/");
        int width = -1;
        for (int i = 0; i < posterUrlSuffix.length; i++) {
            String part = posterUrlSuffix[i];
            // The loop does not stop, so a later match overrides an earlier one.
            if (part.equals("widescreen") || part.equals("width")) {
                //width property
                width = i + 1;
            }
        }
        String url = video.getWidescreenThumbnailUrl();
        // This makes sure a segment follows the marker before it is read.
        if (width > 0 && width < posterUrlSuffix.length) {
            String oldWidth = posterUrlSuffix[width];
            if (pxWidth > 1280)
                pxWidth = 1280;
            if (pxHeight > 720)
                pxHeight = 720;

            String stringLayout = pxWidth + "x" + String.valueOf(pxHeight).replaceAll(" ", "");

            if (url.contains("kaltura.com")) {
                // String.replace swaps every occurrence of the old text across the whole URL, not
                // only that segment.
                url = video.getWidescreenThumbnailUrl().replace(oldWidth, String.valueOf(pxWidth));
                int resize = width + 2;

                // The height segment is only replaced when the URL is long enough to have one.
                if (resize < posterUrlSuffix.length) {
                    String oldHeight = posterUrlSuffix[resize];
                    url = url.replace(oldHeight, String.valueOf(pxHeight).replace(" ", ""));

                }
            } else {
                url = video.getWidescreenThumbnailUrl().replace(oldWidth, stringLayout);
            }

        }
        return url;
    }
}
