/*
 * Drives the radio station screen. It makes the shared stream manager a RadioManager, registers
 * itself as that manager's view and observer while resumed, and starts the station passed in its
 * arguments. With an active session it polls the radio state once a second through
 * refreshRunnable, and applyRadioState fills the track, progress, play and like controls from each
 * reply, closing the radio after repeated inactive replies. Without a session it requests the
 * station through ContentApi and shows progress. D-pad keys move focusIndex across the like, play
 * and next buttons, and the center key clicks the focused one. clearPlayback runs before a new
 * station starts, so polling and old track data stop first.
 */
package app.player.ui;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.api.request.ContentApi;
import app.api.request.ContentApi;
import app.input.keys.KeyActions;
import app.input.keys.KeyEventRouter;
import app.model.ContentItem;
import app.model.RadioStationItem;
import app.radio.PlaybackState;
import app.radio.RadioManager;
import app.radio.RadioRequestCallback;
import app.radio.RadioView;
import app.ui.gesture.AnimationUtils2;
import app.ui.helpers.ViewUtils2;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Fragment that manages radio stations.
 */
public class RadioFragment extends RadioPlayerFragment implements RadioView, KeyActions {

    /**
     * Equals the like button's index, which is the lowest value onLeft lets focusIndex reach.
     */
    public static final int FOCUS_START = 0;

    /* Polls the radio state */
    public Handler handler = new Handler();

    //the url of the current song's album cover
    public String thumbnailUrl;

    //UI
    public AppCompatCheckBox likeCheckBox;
    public ImageView nextButton;

    public boolean stationLoaded = false;

    /* focus handler for dpad input */
    public final KeyEventRouter focusController = new KeyEventRouter(this);
    /**
     * Focus position among the three buttons: 0 like, 1 play, 2 next. It starts on play, and
     * onLeft and onRight keep it within 0 to 2.
     */
    public Integer focusIndex = 1;

    //requests the current playing state every second
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            sendStateCommand("retrieve");
            // Rescheduling itself keeps the poll running every 1000 ms until removeCallbacks is
            // called in clearPlayback, onDestroyView or closeRadio; the first run is posted in
            // onViewCreated.
            handler.postDelayed(refreshRunnable, 1000);
        }
    };

    /* Life Cycle */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate");
        //we use special streamer
        if (PlaybackState.getStreamManager() == null) {
            // With no shared manager yet, a new RadioManager is installed.
            PlaybackState.setStreamManager(new RadioManager(getContext()));
        }
        //we're switching stream managers
        else if (!(PlaybackState.getStreamManager() instanceof RadioManager)) {
            // A manager of another kind is disposed before it is replaced, so PlaybackState holds
            // one stream manager at a time; an existing RadioManager is reused unchanged.
            PlaybackState.getStreamManager().dispose(true);
            PlaybackState.setStreamManager(new RadioManager(getContext()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_radio_station, container, false);
    }

    /** pausing **/
    @Override
    public void onPause() {
        // While no service is bound, the current track is forgotten and the manager is disposed
        // unless it is still playing. The view and observer are detached in every case, and the
        // casts rely on onCreate having installed a RadioManager.
        if (!PlaybackState.getStreamManager().isServiceBound()) {
            PlaybackState.setCurrentTrack(null);
            //don't clean up anything if music is playing
            if (!PlaybackState.getStreamManager().isPlaying()) {
                //dispose of manager completely
                PlaybackState.getStreamManager().dispose(true);
            }
        }
        ((RadioManager) PlaybackState.getStreamManager()).view = null;
        ((RadioManager) PlaybackState.getStreamManager()).setObserver(null);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        //stop polling the radio state
        handler.removeCallbacks(refreshRunnable);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view and observer set below undo the detach done in onPause, so the manager reaches
        // this fragment only while it is resumed.
        PlaybackState.getStreamManager().resetState();

        //set ourselves as the new view
        ((RadioManager) PlaybackState.getStreamManager()).view = this;
        ((RadioManager) PlaybackState.getStreamManager()).resetState();
        //set ourselves as the observer
        ((RadioManager) PlaybackState.getStreamManager()).setObserver(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);//do this first

        /** Set background image */
        ImageView bkg = (ImageView) view.findViewById(R.id.radio_background);
        //light color filter
        bkg.setColorFilter(view.getContext().getColor(R.color.color_overlay_blur));
        bkg.setImageResource(R.drawable.radio_back);

        /** Set up on click listeners **/

        nextButton = (ImageView) view.findViewById(R.id.radio_next_station_btn);
        nextButton.setImageResource(R.drawable.next_button);
        nextButton.setOnClickListener(new SkipSongListener(this));
        ViewUtils2.applyRipple(nextButton);

        likeCheckBox = (AppCompatCheckBox) view.findViewById(R.id.radio_like_btn);
        // The like button starts enabled only if the manager is already playing.
        updateLikeButton(PlaybackState.getStreamManager().isPlaying());

        // The station comes from the param_station argument; the toolbar title uses its name, or
        // the current track's name when no station was passed.
        final ContentItem station;
        if (getArguments() != null) {
            // parameters we are interested in
            station = (RadioStationItem) getArguments().getSerializable("param_station");
            // check these values
            if (station != null && getView() != null) {
                title = station.getName();//set the title to the station name
                setupToolBar(getView());//re-establishes title
            } else if (PlaybackState.getCurrentTrack() != null && getView() != null) {
                title = PlaybackState.getCurrentTrack().getName();
                setupToolBar(getView());
            }
        } else {
            station = null;
        }
        Timber.d("setUpTrack %s", station);

        //sanity check
        if (station == null || station.getId() == null) {
            // Without a station or its id nothing is started: updateInfoUi(false) shows either the
            // loading state or the current track, and polling never begins.
            updateInfoUi(false);
            return;
        }

        //stop playing and current service songs
        if (PlaybackState.getStreamManager().isPlaying()) {
            // Whatever is playing is stopped before the switch, then clearPlayback stops polling
            // and wipes the old track so its state is not applied to the new station.
            PlaybackState.getStreamManager().stopService();
        }
        //clear current handler
        this.clearPlayback();
        //clear the like track
        likeCheckBox.setChecked(false);

        // With an active session the station is only pointed at the cast device and polled;
        // otherwise it is first requested from ContentApi.
        if (App.instance.component.getSession().isActive()) {
            // Resetting the count gives the new station a full ten inactive polls before
            // applyRadioState gives up.
            this.retryCount = 0;//reset retry count
            final String stationId = station.getId();
            /** start playing station */
            Timber.d("sendStationCommand: %s", stationId);
            if (castController.isConnected()) {
                Uri uri = new Uri.Builder().scheme("station").authority(stationId).build();
                castController.setDeviceId(uri.toString());
            }
            // post runs the first poll right away, and refreshRunnable then repeats it every
            // second.
            handler.post(refreshRunnable);
        }
        else {
            showProgress();
            //init radio station
            RadioManager manager = (RadioManager) PlaybackState.getStreamManager();
            final String stationId = station.getId();
            ContentApi api = App.instance.component.contentApi;
            // getStationName supplies the session-token argument of requestStation, and
            // shouldShowAds supplies the auto-play flag.
            String sessionToken = manager.getStationName();
            boolean autoPlay = manager.shouldShowAds();
            // The callback is built around the manager rather than this fragment.
            RadioRequestCallback callback = new RadioRequestCallback(manager);
            ((ContentApi) api).requestStation("radio_play", stationId, sessionToken, false, autoPlay, callback);
        }
    }


    @Override
    public boolean onDown(View v) {
        // Up and down are consumed with no effect, since focus only moves horizontally.
        return true;
    }

    @Override
    public boolean onRight(View v) {
        // Both branches return true, so right presses are consumed even on the next button, where
        // focus stays at index 2.
        if (focusIndex < 2) {
            focusIndex += 1;//move the focus to the right
            highlightFocus();
            return true;
        }
        return true;
    }

    @Override
    public boolean onLeft(View v) {
        // Mirrors onRight: at index 0 the press is still consumed and focus stays on the like
        // button.
        if (focusIndex > 0) {
            focusIndex -= 1;//move the focus to the left
            highlightFocus();
            return true;
        }
        return true;
    }

    @Override
    public boolean onUp(View v) {
        return true;
    }

    @Override
    public boolean onPlayPause(View v) {
        // Returning false leaves play/pause, menu, captions, audio track, long press and back
        // unconsumed for other handlers.
        return false;
    }

    @Override
    public boolean onMenu(View v) {
        return false;
    }

    @Override
    public boolean onCaptions(View v) {
        return false;
    }

    @Override
    public boolean onAudioTrack(View v) {
        return false;
    }

    @Override
    public boolean onCenter(View v) {
        // Clicking the focused view reuses its own listener, so the remote and touch take the same
        // path; an index outside 0 to 2 does nothing.
        if (focusIndex == 0) {//like button
            likeCheckBox.performClick();
        } else if (focusIndex == 1) {//play button
            playButton.performClick();
        } else if (focusIndex == 2) {//next button
            nextButton.performClick();
        }
        return true;
    }

    @Override
    public boolean onCenterLongPress(View v) {
        return false;
    }

    @Override
    public boolean onBack(View v) {
        return false;
    }

    @Override
    public void onNowPlayingReady() {
        //If manager state is paused, we will want to resume
        if (!PlaybackState.getStreamManager().isPlaying()) {
            //check again if we have a track
            if (PlaybackState.getCurrentTrack() != null) {
                // When not playing, the radio is toggled only if a current track exists, so there
                // is something to resume.
                PlaybackState.getStreamManager().toggleRadio();
            }
        }
        else {
            // When already playing, toggleRadio is called without the track check.
            PlaybackState.getStreamManager().toggleRadio();
        }
    }

    /* Playback Variables */

    /**
     * Wipes out all current playback variables. This is needed on changing streams,
     * else playback will continue after receiving information from new stream.
     **/
    public void clearPlayback() {
        Timber.d("clear");
        //stop polling the stream state
        if (handler != null && refreshRunnable != null) {
            // Polling stops first, so no further poll of the old station can refill the views
            // after they are wiped.
            handler.removeCallbacks(refreshRunnable);
        }
        // With no current track, updateInfoUi keeps showing the loading state until a new track is
        // set.
        PlaybackState.setCurrentTrack(null);
        //wipe values
        progressTimeView.setText(formatTime(0));
        progressBar.setProgress(0);
        //reset play button
        if (playButton != null) {
            playButton.setImageResource(R.drawable.play_button);
        }
        //hide controls
        this.setControlsVisible(false);
        //show loading text
        artistView.setText(R.string.loading);
        //reset album artwork
        updateAlbumArt();
    }

    /**
     * Each view is null-checked so unbound ones are skipped. INVISIBLE keeps their layout space,
     * and artistView is never touched, so it can keep showing the loading text.
     */
    public final void setControlsVisible(boolean visible) {
        if (visible) {
            //show
            int visible_ = View.VISIBLE;
            //buttons
            if (playButton != null) playButton.setVisibility(visible_);
            if (nextButton != null) nextButton.setVisibility(visible_);
            if (likeCheckBox != null) likeCheckBox.setVisibility(visible_);
            //bar-play
            if (progressBar != null) progressBar.setVisibility(visible_);
            if (progressTimeView != null) progressTimeView.setVisibility(visible_);
            if (totalTimeView != null) totalTimeView.setVisibility(visible_);
            //text-track-overview
            if (songNameView != null) songNameView.setVisibility(visible_);
            if (albumView != null) albumView.setVisibility(visible_);
            return;//early termination
        }
        //hide
        int invisible = View.INVISIBLE;
        //buttons
        if (playButton != null) playButton.setVisibility(invisible);
        if (nextButton != null) nextButton.setVisibility(invisible);
        if (likeCheckBox != null) likeCheckBox.setVisibility(invisible);
        //bar-play
        if (progressBar != null) progressBar.setVisibility(invisible);
        if (progressTimeView != null) progressTimeView.setVisibility(invisible);
        if (totalTimeView != null) totalTimeView.setVisibility(invisible);
        //text-track-overview
        if (songNameView != null) songNameView.setVisibility(invisible);
        if (albumView != null) albumView.setVisibility(invisible);
    }

    /* User Interface */

    //updates UI
    public void updateInfoUi(boolean startBuffering) {
        Timber.d("updateInfoUI: %s", PlaybackState.getCurrentTrack());
        boolean hasCurrentSong = PlaybackState.getCurrentTrack() != null;
        boolean isAuthorized = startBuffering || App.instance.component.getSession().isActive();
        // The loading state shows when there is no track, when startBuffering is true, or when the
        // session is active. Track details appear only with a track, startBuffering false and an
        // inactive session. In the active case the one-second poll fills the views through
        // applyRadioState.
        if (!hasCurrentSong || isAuthorized) {
            this.setControlsVisible(false);
            artistView.setText(R.string.loading);
            //reset album artwork
            updateAlbumArt();
        }
        //update song info
        else {
            /* show controls so long as they have a current song */
            this.setControlsVisible(true);
            //update image url
            imageLoader.load(PlaybackState.getCurrentTrack().getImageUrl(), stationImage, R.drawable.square_placeholder);
            //if we have an imageView resize
            if (stationImage.getLayoutParams() != null) {
                //sqr image
                int size = (int) getResources().getDimension(R.dimen.radio_image_size);
                // The image is forced square at radio_image_size.
                stationImage.getLayoutParams().width = size;
                stationImage.getLayoutParams().height = size;
                stationImage.requestLayout();
            }
            songNameView.setText(PlaybackState.getCurrentTrack().getName());
            artistView.setText(String.format(getString(R.string.radio_artist_prefix), PlaybackState.getCurrentTrack().getArtist()));
            //this is the album name - not viewcount
            albumView.setText(PlaybackState.getCurrentTrack().getAlbum());
            // The track duration is truncated to int for the bar's max and the total-time label,
            // and progress starts from 0.
            progressBar.setMax((int) PlaybackState.getCurrentTrack().getDuration());
            progressBar.setProgress(0);
            progressTimeView.setText(formatTime(0));
            totalTimeView.setText(formatTime((int) PlaybackState.getCurrentTrack().getDuration()));
        }
        // The play button is synced with the stream in both branches.
        updateView();
    }

    /** Applies the radio state from a server response **/
    public void applyRadioState(JSONObject response) {
        // canDisplayOverlay stays true unless the reply holds a radio object whose state is
        // active. It then decides between counting a retry and resetting the count.
        boolean canDisplayOverlay = true;
        try {
            //check that we have a radio object
            if (response.has("radio")) {
                JSONObject radio = (JSONObject) response.get("radio");
                if (radio.has("state") && radio.get("state") != null
                        && radio.get("state").toString().equalsIgnoreCase("active")) {
                    //show controls
                    this.setControlsVisible(true);

                    //we only want to load new images if we have a new picture
                    //compare the old image that was used (it is a class variable!)
                    String imageURL = radio.get("thumbnail_url").toString();
                    // The artwork is reloaded and resized only when the thumbnail url differs from
                    // the stored one, so repeated polls of the same track do not reload the image.
                    if (!imageURL.equals(this.thumbnailUrl)) {//update everything
                        //imageURL is new
                        this.thumbnailUrl = imageURL;
                        //update image
                        imageLoader.load(imageURL, stationImage, R.drawable.square_placeholder);
                        //resize to radio scheme not to fullscreen size
                        if (stationImage.getLayoutParams() != null) {
                            int size = (int) getResources().getDimension(R.dimen.radio_image_size);
                            stationImage.getLayoutParams().width = size;
                            stationImage.getLayoutParams().height = size;
                            stationImage.requestLayout();
                        }
                    }

                    //show the values
                    songNameView.setText(radio.get("track_name").toString());
                    artistView.setText(String.format(getString(R.string.radio_artist_prefix), radio.get("artist_name").toString()));
                    //album name
                    String albumNameVal = radio.get("album_name").toString();
                    albumView.setText(albumNameVal);
                    //we then display them
                    artistView.setVisibility(View.VISIBLE);
                    songNameView.setVisibility(View.VISIBLE);
                    albumView.setVisibility(View.VISIBLE);
                    // The texts nan, infinity and false become 7200 for duration and 0 for
                    // progress before parsing.
                    String durationValue = radio.get("duration").toString();
                    if (durationValue.equalsIgnoreCase("nan")
                            || durationValue.equalsIgnoreCase("infinity")
                            || durationValue.equalsIgnoreCase("false")) {
                        durationValue = "7200";//fall back to two hours
                    }
                    String progressValue = radio.get("progress").toString();
                    if (progressValue.equalsIgnoreCase("nan")
                            || progressValue.equalsIgnoreCase("infinity")
                            || progressValue.equalsIgnoreCase("false")) {
                        progressValue = "0";
                    }
                    // Values are parsed as double, then truncated, so a duration of 183.6 gives a
                    // max of 183. Any other non-numeric text throws NumberFormatException, which
                    // the JSONException catch below does not handle.
                    progressBar.setMax((int) Double.parseDouble(durationValue));
                    progressTimeView.setText(formatTime((int) Double.parseDouble(progressValue)));
                    totalTimeView.setText(formatTime((int) Double.parseDouble(durationValue)));
                    progressBar.setProgress((int) Double.parseDouble(progressValue));
                    progressBar.setVisibility(View.VISIBLE);
                    progressTimeView.setVisibility(View.VISIBLE);
                    totalTimeView.setVisibility(View.VISIBLE);

                    /* Set the state of the play pause button and like checkbox */

                    //sync the state with media object and update icon
                    if (radio.get("is_playing").toString().equalsIgnoreCase("true")) {
                        if (playButton != null) {
                            playButton.setImageResource(R.drawable.pause_button);
                        }
                    } else {
                        if (playButton != null) {
                            playButton.setImageResource(R.drawable.play_button);
                        }
                    }
                    if (likeCheckBox != null) {
                        likeCheckBox.setChecked(radio.get("is_liked").toString().equalsIgnoreCase("true"));
                    }

                    canDisplayOverlay = false;//user can see ui now
                }
            }
            //the station is not active yet: count a retry and show loading
            if (canDisplayOverlay) {
                //increase retry count
                this.retryCount++;
                //show loading text
                artistView.setText(R.string.loading);
                //reset album artwork
                updateAlbumArt();
                // Each inactive reply adds one, so with the one-second poll the 11th inactive
                // reply in a row, about eleven seconds in, triggers onLoadFailed and stops
                // polling.
                if (this.retryCount > 10) {//we have tried enough
                    onLoadFailed();
                }
            }
            //we managed to load
            else {
                // Any active reply restarts the count, so only consecutive inactive replies lead
                // to failure.
                this.retryCount = 0;//reset retry count
            }
        } catch (JSONException e) {
            // org.json get throws JSONException for a missing key, such as thumbnail_url. The
            // views updated so far keep their values, and the retry count is neither raised nor
            // reset.
            e.printStackTrace();
        }
    }

    /* Interaction methods */

    public void updateLikeButton(boolean enabled) {
        Timber.d("updateLikeBtn %s", enabled);
        if (enabled) {
            likeCheckBox.setEnabled(true);
            if (likeCheckBox.isFocused()) {
                likeCheckBox.setAlpha(1f);
            } else {
                likeCheckBox.setAlpha(1f);
            }
            //set listener for when like button is on
            boolean isResuming = ((RadioManager) PlaybackState.getStreamManager()).resumePending;
            if (!isResuming) {
                AnimationUtils2.bindCheckListener(likeCheckBox, new LikeTrackListener(this));
            } else {
                AnimationUtils2.bindCheckListener(likeCheckBox, IgnoreViewListener.instance);
                likeCheckBox.setChecked(true);
            }
        } else {
            likeCheckBox.setEnabled(false);
            likeCheckBox.setAlpha(0.5f);
        }
    }

    /** focusIndex management **/

    public void highlightFocus() {
        // All three are dimmed, then the focused one goes to full alpha. This overrides the
        // dimming updateLikeButton gives a disabled like button, and any index other than 0 or 1
        // lights the next button.
        likeCheckBox.setAlpha(0.5f);
        nextButton.setAlpha(0.5f);
        playButton.setAlpha(0.5f);
        if (focusIndex == 0) {//start
            likeCheckBox.setAlpha(1f);
        } else if (focusIndex == 1) {
            playButton.setAlpha(1f);
        } else {//end
            nextButton.setAlpha(1f);
        }
    }

    /**
     * Whether the stream was playing when the view was last brought up to date.
     */
    public boolean radioPlaying;

    /**
     * Brings the play button in line with the stream: pause while it plays, play otherwise.
     */
    public void updateView() {
        // A missing manager counts as not playing, so the play icon is shown.
        radioPlaying = PlaybackState.getStreamManager() != null && PlaybackState.getStreamManager().isPlaying();
        setImageResourceIfPresent(playButton, radioPlaying ? R.drawable.pause_button : R.drawable.play_button);
    }

    /**
     * After a skip, while the next track is requested, the player shows the stream's state.
     */
    public void refreshPlayer() {
        // Only the play button is refreshed here.
        updateView();
    }

    /**
     * The station never became active on the cast device: the radio closes.
     */
    public void onLoadFailed() {
        // Reached from applyRadioState once retryCount passes 10.
        Timber.w("station did not load after %s tries", retryCount);
        closeRadio();
    }

    /**
     * Stops polling the radio state and closes the now playing screen.
     */
    public void closeRadio() {
        // Polling stops before the screen closes, so this fragment sends no further state command.
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
        closeNowPlaying();
    }
}
