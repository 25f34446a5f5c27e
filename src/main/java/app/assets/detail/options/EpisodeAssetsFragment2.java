/*
 * Episode detail screen that inflates its own layout, sizes the poster to a 16:9 band across the
 * screen width and shows the options in a two-column grid. An info button and an info panel with a
 * blur view share one spot. showInfoButton is the collapsed state and is applied when the view is
 * created. toggleInfoLayout switches between that state and the expanded one, where the panel and
 * blur are shown.
 */
package app.assets.detail.options;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.ui.utils.WrapGridLayoutManager;
import com.starmedia.lava.R;

import app.ui.helpers.ViewUtils2;

/**
 * Episode details, whose layout is {@linkplain R.layout#fragment_episode_assets}.
 */
public class EpisodeAssetsFragment2 extends VideoInfoFragment {

    /**
     * Looked up in onViewCreated, and any of the three may be null if the layout lacks its id, so
     * every use checks first.
     */
    public View infoLayout;
    public View blurView;
    public View infoButton;

    // @formatter:off
    public final void showInfoButton() {
        if (infoLayout != null) infoLayout.setVisibility(View.GONE);
        if (infoButton != null) infoButton.setVisibility(View.VISIBLE);
        if (blurView != null) blurView.setVisibility(View.GONE);
    }

    /**
     * Does nothing until onViewCreated has found infoLayout, or at all when the layout has no such
     * view.
     */
    public final void toggleInfoLayout() {
        if (infoLayout != null) {
            if (infoLayout.getVisibility() == View.VISIBLE) {
                showInfoButton();
            }
            else {
                if (infoButton != null) infoButton.setVisibility(View.GONE);
                // A fresh listener is attached to the panel each time it opens.
                infoLayout.setOnClickListener(new ClearClickListener(this));
                infoLayout.setVisibility(View.VISIBLE);
                if (blurView != null) blurView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_episode_assets, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        infoLayout = v.findViewById(R.id.showsInfoLayout);
        applyShadowBackground(infoLayout);
        infoButton = v.findViewById(com.starmedia.lava.R.id.info);
        blurView = v.findViewById(R.id.blurViewShow);
        if (infoButton != null) infoButton.setOnClickListener(new DismissClickListener(this));
        ViewUtils2.applyRipple(infoButton);
        // The screen always starts collapsed, whatever was visible in the inflated layout.
        showInfoButton();

        View divider = v.findViewById(R.id.bottomAssetsDivider);
        if (divider != null) divider.setVisibility(View.GONE);
    }

    @Override
    public void bindShowLayout(@NonNull View view) {
        int screenWidth = android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
        // Divides before multiplying, so the height is a whole multiple of 9. For example, 1080 px
        // wide gives 1080 / 16 = 67, then 67 * 9 = 603 px, not 607.5. The width is the whole
        // display's, not this fragment's. posterView is set by the base onViewCreated before it
        // calls this hook.
        posterView.getLayoutParams().height = (screenWidth / 16) * 9;
    }
    // @formatter:on

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // The options list uses two columns.
        return new WrapGridLayoutManager(getContext(), 2);
    }
}
