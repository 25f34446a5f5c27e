/*
 * Adds a small time label, icon buttons and mode-dependent visibility to the episode detail screen
 * shown over playback. The playback mode comes from a SimplePlaybackFragment parent. It decides
 * whether the title and the suggestions are visible and, when settings are enabled, the corner
 * layout height. The small rewind button also passes the player to CompleteConsumer.
 */
package app.ads.overlay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.starmedia.lava.R;

import app.playback.SimplePlaybackFragment;
import app.ads.player.PausableAdPlayer;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;

public class SuggestionFragment extends EpisodeDetailFragment {

    public TextView smallTimeView;

    @Override
    public void setTimeText(int time) {
        timeView.setText(String.valueOf(time));
        // Both labels get the same value, so the large and small time views stay in step.
        smallTimeView.setText(String.valueOf(time));
    }

    public final int getPlaybackMode() {
        if (getParentFragment() instanceof SimplePlaybackFragment) {
            return ((SimplePlaybackFragment) getParentFragment()).playbackMode;
        }
        // Without a SimplePlaybackFragment parent the mode defaults to 2, which shows both the
        // title and the suggestions.
        return 2;
    }

    public void applyPlaybackMode() {
        // Modes 2 to 4 show both parts, mode 1 hides both and mode 0 shows only the title; any
        // other value leaves visibility unchanged.
        switch (getPlaybackMode()) {
            case 2:
            case 3:
            case 4:
                setTitleVisible(true);
                setSuggestionsVisible(true);
                break;
            case 1:
                setTitleVisible(false);
                setSuggestionsVisible(false);
                break;
            case 0:
                setTitleVisible(true);
                setSuggestionsVisible(false);
                break;
        }
    }

    @Override
    public void initViews(View w) {
        // Each of the four buttons gets this fragment as its click listener, so onClick below sees
        // their ids.
        bindIconButton(w, R.id.view_continue_watching, R.drawable.button_play);
        bindIconButton(w, R.id.view_small_rewind, R.drawable.rewind_button);
        bindIconButton(w, R.id.view_rewind, R.drawable.rewind_button);
        bindIconButton(w, R.id.btnHome, R.drawable.exit_button_left);
    }

    public final void bindIconButton(View w, int id, int resId) {
        ImageView btn = w.findViewById(id);
        btn.setImageResource(resId);
        btn.setOnClickListener(this);
        ViewUtils2.applyRipple(btn);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle b) {
        return inflater.inflate(R.layout.fragment_video_suggestion, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle b) {
        super.onViewCreated(view, b);
        smallTimeView = view.findViewById(R.id.view_small_time);
        applyTextStyle(smallTimeView);
        // setTimeText dereferences smallTimeView, which is assigned only here.
        applyPlaybackMode();
    }

    @Override
    public void applyCornerStyle(RoundRectLayout v) {
        super.applyCornerStyle(v);
        if (App.instance.component.getSettings().isEnabled()) {
            // Only mode 0 with settings enabled forces a 170 dp height, applied after the parent's
            // corner styling.
            if (getPlaybackMode() == 0) {
                v.getLayoutParams().height = ViewUtils.dpToPx(170f);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick handles the shared buttons first. The small rewind button then hands the
        // player to CompleteConsumer when getPlaybackOptional() holds a non-null a.
        super.onClick(v);
        if (v.getId() == R.id.view_small_rewind) {
            h.a.t<PausableAdPlayer> playback = getPlaybackOptional();
            Object player = playback.a;
            if (player != null)
                CompleteConsumer.INSTANCE.accept(player);
        }
    }
}
