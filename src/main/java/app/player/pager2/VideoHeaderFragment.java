/*
 * Header fragment that hosts a SimplePlaybackFragment tagged "SimplePlaybackFragment" inside
 * view_player_container, beside a ContentMetadataView styled from the theme. onCreate fetches the
 * ProfileViewModel. onViewCreated binds the views and registers PlaybackStateObserver on the view
 * model's current profile, which later wires the now-playing observers through
 * ObserverAttachRunnable. startPlayback adds the playback child, onPlaybackStopped removes it, and
 * each sets whether playerContainer1 takes clicks. applyLayoutWidth resizes the player container
 * for wide layouts.
 */
package app.player.pager2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.ContentMetadataView;
import com.starmedia.lava.R;

import app.core.AdsManager;
import app.core.RemoteConfigManager;
import app.config.Section2;
import app.config.ThemeStyle;
import app.core.ratio.ThumbnailFormat;
import app.ui.helpers.FontManager;
import app.ui.helpers.VideoSize;
import app.ui.helpers.ViewUtils;
import app.model.Video;
import app.playback.SimplePlaybackFragment;
import app.subscription.SessionItemsHolder;
import app.ui.flow.ProfileViewModel;

import e.o.b.a;

public class VideoHeaderFragment extends HostFragment {

    public static final int DEFAULT_INDEX = 0;

    public TextView playerLabel;
    public ImageView playerImage;
    public ContentMetadataView metadataView;
    public SessionItemsHolder nowPlaying;
    public View playerContainer;

    public ProfileViewModel viewModel;

    @Override
    public void startPlayback() {
        // The same tag is used here, in the add below and in onPlaybackStopped, so all three find
        // the same child.
        Fragment playbackFragment = getChildFragmentManager().findFragmentByTag("SimplePlaybackFragment");

        // A full-screen video with an existing SimplePlaybackFragment only switches that fragment
        // to full screen. If the tag finds nothing, or a fragment of another type, the else branch
        // runs even for full-screen video.
        if (AdsManager.isFullScreenPlayback(video) && (playbackFragment instanceof SimplePlaybackFragment)) {
            ((SimplePlaybackFragment) playbackFragment).startFullScreen();
        } else {
            // Any fragment still under the tag is removed first, so the new child does not share
            // its tag with an old one.
            if (playbackFragment != null) {
                androidx.fragment.app.FragmentManager zm = getChildFragmentManager();
                a fragmentTransaction = new a(zm);
                fragmentTransaction.i(playbackFragment); // remove fragment
                fragmentTransaction.g(); // commit changes
            }

            // The container stops taking clicks while a player is added here. onPlaybackStopped
            // makes it clickable again.
            playerContainer1.setClickable(false);
            androidx.fragment.app.FragmentManager zm = getChildFragmentManager();
            a fragmentTransaction = new a(zm);
            fragmentTransaction.h(R.id.view_player_container, SimplePlaybackFragment.newInstance(video,0), "SimplePlaybackFragment", 1);
            fragmentTransaction.f();
        }

        // super.startPlayback runs on both branches, after the child transactions.
        super.startPlayback();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        viewModel = new e.r.c0(requireActivity()).a(ProfileViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parentGroup, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_video_header, parentGroup, false);
    }

    @Override
    public void onViewCreated(View v, Bundle bundle) {
        super.onViewCreated(v, bundle);
        metadataView = v.findViewById(R.id.layout_content_metadata);

        // With no themeStyle, the metadata view keeps its layout background.
        if (themeStyle != null) {
            if (themeStyle.f(ThemeStyle::isLinearUseLightStyle).j(false))
                metadataView.setBackgroundColor(-1);

            // An absent color gives the empty default and is skipped. A non-empty color is parsed
            // by ViewUtils.parseColor and overrides the white (-1) set just above when both apply.
            final String COLOR = themeStyle.f(ThemeStyle::getLinearHeaderBackgroundColor).j("");
            if (COLOR.length() > 0) {
                metadataView.setBackgroundColor(ViewUtils.parseColor(COLOR));
            }
        }

        playerContainer = v.findViewById(R.id.view_player_container);
        playerImage = v.findViewById(R.id.expand_linear_player_image);
        playerLabel = v.findViewById(R.id.expand_linear_player_label);

        // The label may be missing from the layout, so text style and remote config are applied
        // only when findViewById found it.
        if (playerLabel != null) {
            final FontManager.TextStyle TEXT_STYLE = App.instance.component.getFontManager().getTextStyle();
            ViewUtils.applyTextStyle(playerLabel, TEXT_STYLE);
            RemoteConfigManager.applyToView(playerLabel);
        }

        if (playerLabel != null) {
            ImageView image = playerImage;
        }

        // Registered after metadataView is bound, because the observer chain this starts later
        // writes to metadataView.
        viewModel.currentProfile.e(getViewLifecycleOwner(), new PlaybackStateObserver(this));
    }

    @Override
    public void refreshLabel() {
        if (playerLabel != null) {
            ImageView image = playerImage;
        }
    }

    @Override
    public void onPlaybackFocus(boolean b) {

    }

    @Override
    public void onPlaybackStopped() {
        // The state is marked stopped even when no playback child exists. Only a child of type
        // SimplePlaybackFragment is removed.
        state = State.STOPPED;

        Fragment playbackFragment = getChildFragmentManager().findFragmentByTag("SimplePlaybackFragment");

        if (playbackFragment instanceof SimplePlaybackFragment) {
            androidx.fragment.app.FragmentManager zm = getChildFragmentManager();
            a fragmentTransaction = new a(zm);
            fragmentTransaction.i(playbackFragment); // remove fragment
            fragmentTransaction.g(); // commit changes
        }

        playerContainer1.setClickable(true);
    }

    @Override
    public void applyLayoutWidth(final Section2 SECTION, final VideoSize OLD_PAIR_SIZE) {
        final int W = OLD_PAIR_SIZE.width;

        // section is stored on every call, even when the width ends up unchanged.
        section = SECTION;
        h.a.t<Video> videoMaybe = RemoteConfigManager.findVideoForSection(SECTION);
        int newWidth = W;

        // Without a wide layout, the old width is written back unchanged.
        if (App.instance.component.getDisplayConfig().isWideLayout()) {
            // 1.7777778F, the 16:9 ratio, is supplied to j for when no ratio is found.
            float aspectRatio = videoMaybe.f(Video::getThumbnailFormatCache)
                    .f(ThumbnailFormat::getAspectRatio).j(1.7777778F);
            // The new width comes from the height times the ratio, truncated. For example, height
            // 360 gives (int) (360 × 1.7777778) = 640.
            newWidth = (int) (OLD_PAIR_SIZE.height * aspectRatio);
        }

        playerContainer.getLayoutParams().width = newWidth;
    }
}
