/*
 * Detail variant of the video screen with a subtitle. onCreateView inflates the layout and styles
 * the subtitle, and onViewCreated fills it with the formatted video meta. The poster keeps a 16:9
 * shape at full screen width, and the options sit in a two-column grid.
 */
package app.assets.detail.options;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.ui.utils.WrapGridLayoutManager;
import com.starmedia.lava.R;

import app.config.UiHelper;
import app.ui.helpers.ViewUtils;

public class EpisodeDetailFragment extends VideoInfoFragment {

    public TextView subtitleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assets_episode_with_detail, container, false);
        subtitleView = view.findViewById(R.id.tvSubTitle);
        // totalResultStyle is already set, because onCreate runs before onCreateView.
        ViewUtils.applyFont(subtitleView, totalResultStyle);

        return view;
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a video, the light-style recolouring and the subtitle are both skipped.
        if (video == null) return;

        if (lightShadow) {
            View layout = view.findViewById(R.id.showFrameLayout);
            if (layout != null)
                layout.setBackgroundColor(0x88ffffff);

            descriptionView.setTextColor(accentColor);
        }

        String meta = UiHelper.formatSubtitle(getContext(), video.getMeta());
        subtitleView.setText(meta);
    }

    @Override
    public void bindShowLayout(@NonNull View view) {
        int pxWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Integer division happens before the multiply. 1920 gives 120*9=1080, while 1000 gives
        // 62*9=558.
        posterView.getLayoutParams().height = pxWidth / 16 * 9;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // The options are laid out as a grid of two columns.
        return new WrapGridLayoutManager(getContext(), 2);
    }
}
