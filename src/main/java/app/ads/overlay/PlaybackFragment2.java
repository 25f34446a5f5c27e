/*
 * Shows an ad player in a video fragment and routes remote-control keys to it. onViewCreated finds
 * the debug text, player and loop help views and decides whether the help overlay appears.
 * bindPlaybackModel then hands those views to the player, which is cast to TextAdPlayer there and
 * in onPause. While resumed inside FullScreenPlaybackActivity, the fragment is that activity's key
 * handler, so handleKey receives key events until onPause clears it.
 */
package app.ads.overlay;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.playback.FullScreenPlaybackActivity;
import com.prinorix.playback.InteractionLayout;
import com.prinorix.playback.LoopHelpOverlay;
import com.prinorix.video.PlayerRatingView;
import com.prinorix.video.PlayerView;
import com.starmedia.lava.R;

import e.r.c0;

import app.ads.player.AdPlayer;
import app.ads.player.TextAdPlayer;
import app.config.ThemeStyle;
import app.config.UiHelper;
import app.core.RemoteConfigManager;
import app.playback.session.PlaybackSessionManager;
import app.linear.LinearVideoViewModel;
import app.model.Video;
import video.cue.CueInteraction;
import app.screens.home.columns.ColumnSectionFragment;
import app.ui.helpers.FavoriteHelper;
import timber.log.Timber;

public class PlaybackFragment2 extends PlaybackFragment<AdPlayer> implements View.OnClickListener, FullScreenPlaybackActivity.KeyHandler {
    public PlayerView playerView;
    public LoopHelpOverlay loopHelpOverlay;
    public TextView debugTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle b) {
        Timber.d("onCreateView");
        return inflater.inflate(R.layout.fragment_video, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");

        // Registering here and clearing in onPause keeps key events from reaching this fragment
        // while it is not resumed.
        if (getActivity() instanceof FullScreenPlaybackActivity)
            ((FullScreenPlaybackActivity) getActivity()).keyHandler = this;
    }

    @Override
    public void onPause() {
        Timber.d("onPause");

        // When getPlaybackOptional() holds a non-null a, it is cast to TextAdPlayer and its text
        // is shown again as the fragment pauses.
        Object player = getPlaybackOptional().a;
        if (player != null)
            ((TextAdPlayer) player).showText();
        if (getActivity() instanceof FullScreenPlaybackActivity)
            ((FullScreenPlaybackActivity) getActivity()).keyHandler = null;

        super.onPause();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle b) {
        super.onViewCreated(view, b);
        Timber.d("onViewCreated");

        debugTextView = view.findViewById(R.id.debug_text_view);
        // The debug text starts hidden; clicking it copies the playback URL (see onClick).
        debugTextView.setVisibility(View.GONE);
        debugTextView.setOnClickListener(this);

        playerView = view.findViewById(R.id.player_view);
        // isNotShowcase is inverted, so showcase mode is on exactly when it returns false.
        playerView.setShowCaseMode(!isNotShowcase());

        loopHelpOverlay = view.findViewById(R.id.loopHelpOverlay);
        // showLoopOverlay is derived by mapping the player's session through PositiveCountMapper,
        // which yields true when A() on the processor returns more than zero.
        boolean showLoopOverlay = (Boolean) getPlaybackOptional()
                .f(AdPlayer::getSession).f(PositiveCountMapper.INSTANCE)
                .j(Boolean.FALSE);
        long cuesViewedCount = FavoriteHelper.getLong("cuesHelpOverlayCountViewed", 0L);
        int maxLoopCount = RemoteConfigManager.observeScreenConfig()
                .f(ThemeStyle::getCuesHelpOverlayShowCount).j(0);
        // The overlay appears only while the stored view count is below the remote limit. For
        // example, a count of 2 with a limit of 3 shows it, and a limit of 0 hides it for any
        // non-negative count.
        if (showLoopOverlay && cuesViewedCount < maxLoopCount) {
            loopHelpOverlay.setVisibility(View.VISIBLE);
            loopHelpOverlay.setOnClickListener(new HelpOverlayDismissListener(this, cuesViewedCount));
        } else {
            loopHelpOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindPlaybackModel(final AdPlayer player1) {
        // Callers must pass a TextAdPlayer, or this cast fails.
        TextAdPlayer player = (TextAdPlayer) player1;
        // Let the player control video text, and give it a view
        player.attachText(debugTextView);
        player.attachPlayer(playerView);
        // showedHint becomes false, leaving the player's text visible, only in SHOWCASES mode and
        // when the parent's parent, passed through SuggestionFragmentFilter, FragmentCastMapper
        // and isSectionVisible, yields true.
        boolean showedHint = true;
        PlaybackSessionManager.PlaybackMode playbackMode = App.instance.component.getPlaybackSessions().getPlaybackMode();
        if (playbackMode == PlaybackSessionManager.PlaybackMode.SHOWCASES
                && h.a.t.h(getParentFragment())
                .f(Fragment::getParentFragment).a(SuggestionFragmentFilter.INSTANCE)
                .f(FragmentCastMapper.INSTANCE)
                .f(ColumnSectionFragment::isSectionVisible).j(Boolean.FALSE))
            showedHint = false;
        if (showedHint)
            player.hideText();
        // The same lookup on the parent's parent, passed through ContentFragmentFilter, decides
        // whether the activity's LinearVideoViewModel is given this fragment's video.
        if ((Boolean) h.a.t.h(getParentFragment())
                .f(Fragment::getParentFragment).f(ContentFragmentFilter.INSTANCE)
                .j(Boolean.FALSE))
            new c0(requireActivity()).a(LinearVideoViewModel.class).setVideo(getVideo());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.debug_text_view) { // Copy the playback URL
            Video item = getVideo();
            if (item != null && !TextUtils.isEmpty(item.getPlaybackUrl())) {
                // A detached fragment has no context, so the click is dropped before
                // getSystemService is reached.
                if (this.getContext() == null)
                    return;
                ClipboardManager clipboard = (ClipboardManager) this.getContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    ClipData clip = ClipData.newPlainText("Video Path", item.getPlaybackUrl());
                    clipboard.setPrimaryClip(clip);
                    UiHelper.showToast(this.getContext(), "Video path copied to clipboard", Toast.LENGTH_LONG);
                }
            }
        }
    }

    // Media keys for fullscreen player
    @Override
    public boolean handleKey(final KeyEvent event) {
        Timber.d("onHandleKeys %s", event.toString());
        if (getPlaybackOptional().d())
            return false;
        // While the loop help overlay is visible, a key-down of any D-pad direction, centre or
        // Enter triggers its click listener. Handling then continues, so the same key can still
        // rotate the view or reach the controller.
        if (loopHelpOverlay.getVisibility() == View.VISIBLE && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_CENTER:      // select, enter, etc
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_ENTER:
                    if (loopHelpOverlay.getVisibility() == View.VISIBLE)
                        loopHelpOverlay.performClick();
                    break;
            }
        }
        final Video video = getVideo();
        boolean is360 = video != null && video.isMonoscopic360();
        Timber.d("dispatchMediaKeyEvent: 360: %1$s", is360);
        // In 360 videos the arrow keys rotate the view while the controller is hidden
        if (is360 && !playerView.controller.isShowing()) {
            switch (event.getKeyCode()) {
                // Each arrow key is consumed on both down and up, but only key-down rotates, by 10
                // per press. Up and down change the third argument by plus or minus 10; left and
                // right change the first.
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (event.getAction() == KeyEvent.ACTION_DOWN)
                        playerView.rotateBy(0.0F, 0.0F, 10.0F);
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (event.getAction() == KeyEvent.ACTION_DOWN)
                        playerView.rotateBy(0.0F, 0.0F, -10.0F);
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (event.getAction() == KeyEvent.ACTION_DOWN)
                        playerView.rotateBy(-10.0F, 0.0F, 0.0F);
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (event.getAction() == KeyEvent.ACTION_DOWN)
                        playerView.rotateBy(10.0F, 0.0F, 0.0F);
                    return true;
            }
        }
        Timber.d("showController");
        // Every key that gets this far shows the controller, even if it is consumed below.
        playerView.showController();
        // Left and right pick a cue interaction when there are any
        InteractionLayout layout = playerView.interactionLayout;
        boolean handled = false;
        // Left and right select the first interaction marked isLeft or isRight respectively. They
        // count as handled even when no interaction matches or the listener's a is null. Other
        // keys fall through to the controller.
        if (layout.interactions.size() > 0) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    for (CueInteraction interaction : layout.interactions) {
                        if (interaction.isLeft()) {
                            Object listener = layout.listener.a;
                            if (listener != null)
                                ((InteractionLayout.Listener) listener).onInteractionSelected(interaction);
                            break;
                        }
                    }
                }
                handled = true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    for (CueInteraction interaction : layout.interactions) {
                        if (interaction.isRight()) {
                            Object listener = layout.listener.a;
                            if (listener != null)
                                ((InteractionLayout.Listener) listener).onInteractionSelected(interaction);
                            break;
                        }
                    }
                }
                handled = true;
            }
        }
        // Keys not taken by an interaction go to the controller, whose result becomes this
        // method's return value.
        return handled || playerView.controller.dispatchKeyEvent(event);
    }

    public void pausePlayback() {
        Timber.d("onPausePressed");
        // pausePlayback and resumePlayback act only when e() on getPlaybackOptional() returns
        // true. Pausing also calls show(Boolean.FALSE) on the rating view when one exists.
        if (getPlaybackOptional().e()) {
            Timber.d("pause");
            this.playerView.controller.pause();
            PlayerRatingView ratingView = this.playerView.ratingView;
            if (ratingView != null)
                ratingView.show(Boolean.FALSE);
        }
    }

    public void resumePlayback() {
        Timber.d("onPlayPressed");
        if (getPlaybackOptional().e()) {
            Timber.d("play");
            this.playerView.controller.play();
        }
    }

    public static final int MODE_NONE = 0;
}
