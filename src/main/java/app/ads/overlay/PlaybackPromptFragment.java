/*
 * The base for a prompt screen shown over ad playback, built on a column group fragment. It either
 * works from a cue passed in the arguments, calling onSessionReady on resume, or binds the
 * playback service and takes the VideoAdController of the active session, calling onServiceReady.
 * getPlayerObservable wraps adController, and the helpers here (running on player readiness,
 * reading offer items, releasing, unbinding on pause) all act through it. onViewCreated styles the
 * prompt and close buttons and routes their clicks to onPromptClick and ParentBackClickListener.
 */
package app.ads.overlay;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.starmedia.lava.R;

import app.ads.player.VideoAdController;
import app.columns.ColumnGroupFragment;
import app.config.ThemeStyle;
import app.playback.session.PlaybackSession;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;
import app.model.ContentItem;
import video.cue.Cue;

import h.a.k0.o2;

public abstract class PlaybackPromptFragment extends ColumnGroupFragment {

    public static final int PROMPT_FLAG = 0;

    /**
     * Set only in serviceConnection.onServiceConnected and nulled on disconnection, so it stays
     * null for the whole life of a fragment that was given a cue.
     */
    public VideoAdController adController;

    /**
     * Read from the "in_app_cue" argument in onCreate; when non-null, onResume skips service
     * binding.
     */
    public Cue cue = null;

    public TextView promptButton;
    public ImageView closeButton;

    /**
     * With a controller present, StatusConsumer handles it at once; otherwise DelayedStartRunnable
     * is run instead.
     */
    public void runWhenPlayerReady() {
        h.a.t<VideoAdController> player = getPlayerObservable();
        DelayedStartRunnable fallback = new DelayedStartRunnable(this);
        VideoAdController controller = player.a;
        if (controller != null) {
            StatusConsumer.INSTANCE.accept(controller);
        } else {
            fallback.run();
        }
    }

    /**
     * With no player to go on, the prompt closes the way it was opened (a screen pushed on the back
     * stack is popped), so the screen under it shows again.
     */
    public void refresh() {
        closeScreen();
    }

    public h.a.t<ContentItem> getOfferObservable() {
        h.a.t<Cue> playerCue = getPlayerObservable().f(VideoAdController::getCue);
        // Items come from the player's cue, or from the cue argument when the player yields no
        // cue.
        Object itemStream = (!playerCue.e() ? h.a.t.h(cue) : playerCue).f(Cue::getItems).f(f.s.a.a.i_2::k0).a;
        // f.s.a.a.i_2.A() stands in when neither the player nor the argument cue provides items.
        return ((o2<ContentItem>) (itemStream == null ? f.s.a.a.i_2.A() : itemStream)).c();
    }

    public h.a.t<VideoAdController> getPlayerObservable() {
        return h.a.t.h(adController);
    }


    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            PlaybackServiceImpl.PlaybackBinder binder = (PlaybackServiceImpl.PlaybackBinder)iBinder;
            // Unlike PlaybackFragment, the session is the manager's active one, not one looked up
            // by id; the playback manager is cast to VideoAdController.
            PlaybackSession session = App.instance.component.getPlaybackSessionManager().getActiveSession();
            if (session != null) {
                adController = (VideoAdController)session.getPlaybackManager();
                adController.activate();
                // onServiceReady runs whether or not the controller is already playing.
                if (adController.isPlaying()) {
                    onServiceReady();
                } else {
                    onServiceReady();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Nulling the controller makes getPlayerObservable, and so every helper here, stop
            // acting on the disconnected player.
            adController = null;
        }
    };

    public abstract void onServiceReady();

    public abstract void onSessionReady();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        styleMaybe.f(ThemeStyle::isVideoSmallBackButtonEnabled).j(false);
        Bundle args = getArguments();
        if (args != null) {
            // The key is "in_app_cue"; a missing key leaves cue null, which sends onResume down
            // the service-binding path.
            cue = (Cue) args.getSerializable("in_app_cue");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        h.a.t<VideoAdController> player = getPlayerObservable();
        // Unbinding is keyed on a controller being present, which only happens after a service
        // connection, so cue-driven screens that never bound are skipped.
        ServiceUnbinder consumer = new ServiceUnbinder(this);
        VideoAdController controller = player.a;
        if (controller != null) {
            consumer.accept(controller);
        }
    }

    /**
     * Clears the controller if one is held; the field itself is left set.
     */
    public void releasePlayer() {
        VideoAdController controller = getPlayerObservable().a;
        if (controller != null) {
            ClearConsumer.INSTANCE.accept(controller);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        h.a.t<Cue> cueMaybe = h.a.t.h(cue);
        // With a cue in hand the subclass is told at once; with none, the service is bound and
        // readiness arrives through serviceConnection.
        if (cueMaybe.e()) {
            onSessionReady();
        } else {
            PlaybackServiceImpl.bind(getActivity(), serviceConnection);
        }
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);

        promptButton = contentView.findViewById(R.id.promptButton);
        closeButton = contentView.findViewById(R.id.close_button);
        // The close button starts at half opacity.
        closeButton.setAlpha(0.5f);

        // A background image is applied only when the theme, mapped through ContextMapper, yields
        // a path.
        Object backgroundPath = styleMaybe.f(new ContextMapper(this)).a;
        if (backgroundPath != null) {
            ViewUtils.applyBackgroundImage(contentView.getContext(), contentView, (String) backgroundPath);
        }

        ViewUtils.applyFont(promptButton, fontManager.getPrimaryStyle(), textColor);
        promptButton.setBackgroundColor(defaultColor);
        ViewUtils2.applyMargin(promptButton, spacing);
        promptButton.setOnClickListener(this::onPromptClick);
        ViewUtils2.addFocusHighlight(promptButton);

        // The close button's clicks go to ParentBackClickListener, while the prompt button's go to
        // the subclass's onPromptClick.
        closeButton.setOnClickListener(new ParentBackClickListener(this));
        ViewUtils2.addFocusHighlight(closeButton);
    }

    public abstract void onPromptClick(View view);

    /**
     * The background of the prompt buttons: the theme's app color.
     */
    public int defaultColor = styleMaybe.f(ThemeStyle::resolveAppColor).j(0);
}
