package app.player.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.cast.CastController;
import app.core.AdsManager;
import app.core.RemoteConfigManager;
import app.config.AppConfig2;
import app.config.ThemeStyle;
import app.config.UiHelper;
import app.events.RadioToggleEvent;
import app.ui.helpers.FontManager;
import app.ui.helpers.ViewUtils2;
import app.radio.PlaybackState;
import app.radio.ProgressTracker;
import app.subscription.ProfileRefreshPolicy;
import app.image.ImageLoader;
import app.player.pager.RowListBaseFragment;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

public abstract class RadioPlayerFragment extends RowListBaseFragment
        implements ProgressTracker.ProgressListener, CastController.CastListener {

    public static final int DEFAULT_VALUE = 0;
    public final CastController castController;
    public TextView progressTimeView;
    public TextView totalTimeView;
    public TextView artistView;
    public TextView songNameView;
    public TextView albumView;
    public ProgressBar progressBar;
    public ImageView playButton;
    public ImageView stationImage;
    public ImageView rightButton;
    public FontManager.TextStyle timeStyle;
    public FontManager.TextStyle songStyle;
    public int titleColor;
    public boolean castAvailable;
    public ImageLoader imageLoader;
    public final AdsManager adsManager;
    public int stateCode;

    {
        // Runs before any constructor body, so the final castController and adsManager are set
        // from the App component as soon as the fragment exists; stateCode starts at 0 and
        // closeNowPlaying puts it back there.
        this.castController = App.instance.component.getCastController();
        this.imageLoader = App.instance.component.getImageLoader();
        this.adsManager = App.instance.component.getAdsManager();
        this.stateCode = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // theme and appConfig may hold no value: then titleColor falls back to 0 and castAvailable
        // to false, which keeps the cast button hidden in onResume.
        this.titleColor = theme.map(ThemeStyle::resolveAppColor).orElse(0);
        this.castAvailable = appConfig.map(AppConfig2::isCastEnabled).orElse(Boolean.FALSE);
        this.title = getString(R.string.radio);
        // onViewCreated reads songStyle and timeStyle, and the fragment lifecycle runs it after
        // onCreate, so they must be set here; both take the same primary style.
        this.songStyle = App.instance.component.getFontManager().getPrimaryStyle();
        this.timeStyle = App.instance.component.getFontManager().getPrimaryStyle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast button is looked up again on every resume; the cast callbacks null-check it
        // because it is only assigned here.
        rightButton = requireView().findViewById(R.id.ivRight);
        rightButton.setImageResource(R.drawable.cast_on);
        // Shown only when casting is enabled in the app config and the controller reports it
        // available; otherwise GONE, so it takes no layout space.
        if (castAvailable && castController.isAvailable()) {
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.GONE);
        }
        rightButton.setOnClickListener(new StopCastClickListener(this));
        ViewUtils2.applyRipple(rightButton);
        castController.addListener(this);
        // Syncs the play button with the real stream state, replacing the play image set in
        // onViewCreated, which runs before onResume.
        if (PlaybackState.getStreamManager().isPlaying()) {
            setImageResourceIfPresent(playButton, R.drawable.pause_button);
        } else {
            setImageResourceIfPresent(playButton, R.drawable.play_button);
        }
    }

    @Override
    public void onPause() {
        // The cast callbacks registered in onResume stop until the next resume.
        castController.removeListener(this);
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated", new Object[0]);
        setupToolBar(view);
        view.setOnClickListener(null);
        playButton = view.findViewById(R.id.radio_play_btn);
        stationImage = view.findViewById(R.id.radio_station_image);
        progressBar = view.findViewById(R.id.radio_progress_bar);
        // Without a theme the progress bar keeps the drawable from its layout.
        ThemeStyle theme = this.theme.value;
        if (theme != null) {
            progressBar.setProgressDrawable(createProgressDrawable(theme));
        }
        songNameView = view.findViewById(R.id.radio_song_name);
        songNameView.setTypeface(songStyle.typeface);
        songNameView.setTextSize(songStyle.size);
        songNameView.setTextColor(titleColor);
        RemoteConfigManager.applyToView(songNameView);
        artistView = view.findViewById(R.id.radio_song_artist);
        artistView.setTypeface(songStyle.typeface);
        artistView.setTextSize(songStyle.size);
        // Artist and both time views take the inherited toolBarStyle color, while song name and
        // album use titleColor.
        artistView.setTextColor(toolBarStyle);
        RemoteConfigManager.applyToView(artistView);
        albumView = view.findViewById(R.id.radio_song_album);
        albumView.setTypeface(songStyle.typeface);
        albumView.setTextSize(songStyle.size);
        albumView.setTextColor(titleColor);
        RemoteConfigManager.applyToView(albumView);

        totalTimeView = view.findViewById(R.id.radio_total_time);
        totalTimeView.setTypeface(timeStyle.typeface);
        totalTimeView.setTextSize(timeStyle.size);
        totalTimeView.setTextColor(toolBarStyle);
        RemoteConfigManager.applyToView(totalTimeView);

        progressTimeView = view.findViewById(R.id.radio_progress_time);
        progressTimeView.setTypeface(timeStyle.typeface);
        progressTimeView.setTextSize(timeStyle.size);
        progressTimeView.setTextColor(toolBarStyle);
        RemoteConfigManager.applyToView(progressTimeView);

        setImageResourceIfPresent(playButton, R.drawable.play_button);

        playButton.setOnClickListener(new PlayPauseClickListener(this));
        playButton.setOnLongClickListener(new ResetLongClickListener(this));
        // When the profile policy's extended flag is set, opening the screen announces the radio
        // as on; closeNowPlaying posts the matching false event.
        if (ProfileRefreshPolicy.INSTANCE.extended) {
            EventBus.getDefault().post(new RadioToggleEvent(true));
        }
    }

    public void closeNowPlaying() {
        // Teardown order: ad callbacks cleared and stateCode reset, listeners told the radio is
        // off, then the stream manager disposed before the close command decides whether the local
        // service must also be stopped.
        adsManager.setCallbacks(null);
        Timber.d("closeNowPlaying", new Object[0]);
        stateCode = 0;
        EventBus.getDefault().post(new RadioToggleEvent(false));
        PlaybackState.getStreamManager().dispose(true);
        // Stop the local service only when no cast device took the command
        if (!sendStateCommand("close")) {
            PlaybackState.getStreamManager().stopService();
        }

        // Popping is skipped once detached; after the state is saved the fragment manager throws
        // IllegalStateException, which is logged instead of crashing.
        if (isAdded()) {
            try {
                popNowPlayingStack();
            } catch (IllegalStateException e) {
                Timber.e("Unable to pop now playing back stack after save instance", new Object[0]);
            }
        }
    }

    public abstract void onNowPlayingReady();


    public void updateAlbumArt() {
        // getResources needs an attached fragment and the params must exist to be resized, so both
        // are checked; the placeholder image is loaded either way.
        if (stationImage.getLayoutParams() != null && isAdded()) {
            stationImage.getLayoutParams().width = (int) getResources().getDimension(R.dimen.radio_image_size);
            stationImage.getLayoutParams().height = (int) getResources().getDimension(R.dimen.radio_image_size);
            stationImage.requestLayout();
        }
        imageLoader.loadResource(R.drawable.square_placeholder, stationImage);
    }

    /**
     * Shows minutes and seconds only and drops hours: 3725 gives 3725 % 3600 = 125, 125 / 60 = 2
     * minutes and 3725 % 60 = 5 seconds, so "02 : 05".
     */
    public String formatTime(int seconds) {
        int mins = seconds % 3600 / 60;
        int sec = seconds % 60;
        return fillNum(mins) + " : " + fillNum(sec);
    }


    public Drawable createProgressDrawable(ThemeStyle theme) {
        // Built from the theme's secondary color together with white.
        return UiHelper.createProgressDrawable(theme.resolveAppSecondaryColor(), Color.WHITE);
    }

    // Returns true when a cast device is connected and the command was sent to it
    public boolean sendStateCommand(String command) {
        Timber.d("sendStateCommand: %s", new Object[]{command});
        if (castController.isConnected()) {
            castController.setDeviceId(new Uri.Builder()
                    .scheme("state")
                    .authority(command)
                    .build().toString());
            return true;
        }
        return false;
    }

    /**
     * Same encoding as sendStateCommand under the "video" scheme, but the caller cannot tell
     * whether a device received it.
     */
    public void sendVideoCommand(String command) {
        Timber.d("sendVideoCommand: %s", new Object[]{command});
        if (castController.isConnected()) {
            castController.setDeviceId(new Uri.Builder()
                    .scheme("video")
                    .authority(command)
                    .build().toString());
        }
    }

    /**
     * Skips null views, so callers need not check whether the lookup found the button.
     */
    public void setImageResourceIfPresent(ImageView imageView, int resource) {
        if (imageView != null) {
            imageView.setImageResource(resource);
        }
    }

    /**
     * Pads to two digits: 0 gives "00" through its own branch, 7 has 7 / 10 == 0 so gives "07",
     * and 42 stays "42".
     */
    public final String fillNum(int num) {
        if (num != 0) {
            return num / 10 == 0 ? "0" + num : String.valueOf(num);
        } else {
            return "00";
        }
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected() {
        // rightButton stays null until the first onResume, so each cast callback checks it;
        // disconnect and error hide the button, ready shows it again.
        if (rightButton != null) {
            rightButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError() {
        if (rightButton != null) {
            rightButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onReady() {
        if (rightButton != null) {
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSelected() {
    }

    /**
     * Polls in a row in which the cast device reported nothing active; reset once it does.
     */
    public int retryCount;

    /**
     * Leaves the now playing screen: it is popped off the back stack it was opened on.
     */
    public void popNowPlayingStack() {
        getParentFragmentManager().popBackStack();
    }
}
