/*
 * Runs the phone-side remote for an episode cast to a TV or cast device, on one of two paths
 * picked by whether the TV session is active. On the TV path, setEpisode or onViewCreated sends
 * the video id and starts a once-a-second "retrieve" loop, and setRemoteContent turns each JSON
 * reply into seek bar, labels and play icon. Otherwise the shared StreamSession from PlaybackState
 * (ensured in onCreate) plays the media, and episodes with cue points but without cast SSAI first
 * go through adsManager and AdsActivity, then continue in onPreRollCompleted. Buttons try a TV
 * command first and fall back to local stream actions when sendStateCommand returns false.
 */
package app.player.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.ui.video.AdsActivity;
import com.prinorix.ui.video.VideoSuggestionActivity;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceSubscription;
import com.starmedia.lava.R;

import app.analytics.FlurryTracker;
import app.analytics.FlurryTrackerApi;
import app.api.request.AdTracker;
import app.api.request.ContentApi;
import app.core.AdsManager;
import app.core.PlaybackController;
import app.config.ThemeStyle;
import app.config.UiHelper;
import app.deeplink.Router;
import app.core.media.WatchProgressStore;
import app.model.Video;
import video.cue.Cue;
import app.cast.MediaLaunchListener;
import app.cast.PlaybackCallback;
import app.cast.StreamSession;
import app.radio.PlaybackState;
import app.subscription.SubscriptionPolicy;
import app.ui.helpers.ViewUtils2;

import h.a.k0.c2;
import h.a.k0.o2;
import h.a.k0.p0;
import h.a.k0.q0;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Remote-control screen for casting an episode to a TV or cast device. When the TV session is
 * active, all state comes from JSON polled by updateRunnable. Otherwise it drives a StreamSession
 * and routes ads through AdsManager before the stream starts.
 */
public class RemoteFragment extends RadioPlayerFragment implements PlaybackCallback, View.OnClickListener, AdsManager.Callbacks {
  public static final int DEFAULT_MODE = 0;

  public Video episode;
  public String parentId;
  /**
   * Mirrors the last reported play state; the play/pause, ads and onPlayRequested paths read it to
   * decide between toggling and stopping.
   */
  public boolean playing;
  // set once the stream has finished, so the next playback request opens the suggestion screen
  public boolean playWhenReady;
  public boolean userSeeking = false;
  /**
   * Set from hasCuePoints on the local path only; on completion it makes onRadioStateChanged hand
   * -2 to adsManager instead of ending the session.
   */
  public boolean isRestricted = false;
  /**
   * Set when ads interrupt a playing stream, so onResume can toggle it back on; onResume clears it
   * every time.
   */
  public Boolean resumeAfterPause = Boolean.FALSE;
  public long lastReportedPosition = -1L;
  /**
   * Bound to the main looper, so the polling loop and the view updates it triggers run on the UI
   * thread.
   */
  public final Handler handler = new Handler(Looper.getMainLooper());

  // polls the TV for its state every second
  public final Runnable updateRunnable = new Runnable() {
    @Override
    public void run() {
      // The loop reschedules itself after every command; setEpisode and onViewCreated remove any
      // pending run before posting, so a second loop is never stacked, and onDestroyView ends it.
      RemoteFragment.this.sendStateCommand("retrieve");
      RemoteFragment.this.handler.postDelayed(RemoteFragment.this.updateRunnable, 1000L);
    }
  };
  public SeekBar volumeBar;


  @Override
  public void stopStream() {
    // Once the fragment is detached no content state is passed to adsManager.
    if (isAdded()) {
      adsManager.notifyContentState(-1L);
    }
  }

  public void onRadioStateChanged(int newStateId) {
    Timber.d("onRadioStateChanged: %s", newStateId);

    // Codes 101, 103 and 104 reach the shared tail at the end that clears playing and shows the
    // play icon; 100 and 105 set playing and return early so the tail is skipped; 102 runs the end
    // path and then the tail; any other code changes nothing.
    switch (newStateId) {
      case 100:
        if (episode != null) {
          playing = true;
          setImageResourceIfPresent(playButton, R.drawable.pause_button);
        }
        return;
      case 101:
      case 103:
      case 104:
        break;
      case 102:
        setImageResourceIfPresent(playButton, R.drawable.play_button);

        // Set before the restricted check, so even restricted content makes the next
        // onPlaybackRequested run the end path.
        playWhenReady = true;
        if (isRestricted) {
          adsManager.notifyContentState(-2L);
          break;
        }
        // The progress bar counts whole seconds (saveWatchProgress multiplies it by 1000), so a
        // 30-minute episode adds a play of 1800.
        SubscriptionPolicy.INSTANCE.addPlay((int) Math.ceil(progressBar.getMax()));

        if (isAdded()) {
          openVideoSuggestionScreen();
        }
        // Progress is saved from the bar before closeNowPlaying, after the suggestion screen has
        // already been started with the same values.
        saveWatchProgress();
        closeNowPlaying();
        break;
      case 105:
        playing = true;
        setImageResourceIfPresent(playButton, R.drawable.pause_button);
        return;
      default:
        return;
    }
    playing = false;
    setImageResourceIfPresent(playButton, R.drawable.play_button);
  }

  /**
   * Only the episode and the bar's duration and position vary; format, encoding, elapsed time
   * (always 0) and parent id (null) are fixed, and nothing opens when the activity is gone.
   */
  public final void openVideoSuggestionScreen() {
    Timber.d("openVideoSuggestionScreen", new Object[0]);
    Activity activity = getActivity();
    Video video = episode;
    int duration = progressBar.getMax();
    int lastWatched = progressBar.getProgress();
    int elapsedSeconds = (int) 0.0F;
    if (activity != null) {
      activity.startActivity(new Intent(activity, VideoSuggestionActivity.class)
          .putExtra("param_episode", video)
          .putExtra("delivery_format", "hls")
          .putExtra("video_encoding", "h264")
          .putExtra("duration", duration)
          .putExtra("last_watched", lastWatched)
          .putExtra("elapsedTimeSeconds", elapsedSeconds)
          .putExtra("param_parent_id", (String) null));
    }
  }

  public final void setControlsVisible(boolean visible) {
    // INVISIBLE rather than GONE keeps the controls' layout space, and each view is null-checked
    // because the layout may lack some of them.
    int visibility = visible ? View.VISIBLE : View.INVISIBLE;
    if (playButton != null) playButton.setVisibility(visibility);
    if (progressBar != null) progressBar.setVisibility(visibility);
    if (progressTimeView != null) progressTimeView.setVisibility(visibility);
    if (totalTimeView != null) totalTimeView.setVisibility(visibility);
    if (songNameView != null) songNameView.setVisibility(visibility);
    if (albumView != null) albumView.setVisibility(visibility);
  }

  /**
   * Expects optional "ad" and "video" objects, each with a "state"; if both are active the video
   * block runs second, so the controls end up visible. A missing key such as "thumbnail_url"
   * throws JSONException, which is logged, leaving the view changes made so far and retryCount
   * unchanged.
   */
  public void setRemoteContent(JSONObject json) {
    Timber.d("setRemoteContent %s", json);
    // A reply that lands after the view is gone touches no views and does not count as a retry.
    if (!isAdded() || getView() == null) {
      return;
    }
    boolean notloaded = true;
    try {
      if (json.has("ad")
          && ((JSONObject) json.get("ad")).has("state")
          && ((JSONObject) json.get("ad")).get("state") != null
          && ((JSONObject) json.get("ad")).get("state").toString().equalsIgnoreCase("active")) {

        setControlsVisible(false);
        notloaded = false;
        artistView.setText(R.string.ad_playing_please_wait);
        updateAlbumArt();
      }

      if (json.has("video") && ((JSONObject) json.get("video")).has("state") && ((JSONObject) json.get("video")).get("state") != null
          && ((JSONObject) json.get("video")).get("state").toString().equalsIgnoreCase("active")) {

        setControlsVisible(true);
        notloaded = false;
        JSONObject video = (JSONObject) json.get("video");

        String thumbnail = video.get("thumbnail_url").toString();
        imageLoader.loadImage(thumbnail, stationImage, R.drawable.square_placeholder);

        if (stationImage.getLayoutParams() != null) {
          int width = (int) getActivity().getResources().getDimension(R.dimen.radio_image_size);
          stationImage.getLayoutParams().width = width;
          // 0.5625 is 9/16, giving a 16:9 image: a width of 320 px yields a height of 180 px.
          stationImage.getLayoutParams().height = (int) (width * 0.5625);
          stationImage.requestLayout();
        }

        songNameView.setText(video.getString("name"));
        artistView.setText(video.getString("parent_name"));

        songNameView.setVisibility(View.VISIBLE);
        albumView.setVisibility(View.GONE);


        progressBar.setVisibility(View.VISIBLE);
        progressTimeView.setVisibility(View.VISIBLE);
        totalTimeView.setVisibility(View.VISIBLE);

        String duration = video.get("duration").toString();

        // Unusable durations are replaced with 7200 seconds, so the bar gets a two-hour range
        // instead of zero or a parse failure.
        if (duration.equalsIgnoreCase("nan") || duration.equalsIgnoreCase("infinity") || duration.equalsIgnoreCase("false")) {
          duration = "7200";
        }

        String position = video.get("progress").toString();

        // Unusable positions start the bar at 0.
        if (position.equalsIgnoreCase("nan") || position.equalsIgnoreCase("infinity") || position.equalsIgnoreCase("false")) {
          position = "0";
        }

        // Values may be fractional seconds such as "12.5", so they are parsed as doubles and
        // truncated to whole seconds.
        progressBar.setMax((int) Double.parseDouble(duration));
        progressTimeView.setText(formatTime((int) Double.parseDouble(position)));
        totalTimeView.setText(formatTime((int) Double.parseDouble(duration)));
        progressBar.setProgress((int) Double.parseDouble(position));

        // Compared as text so both a JSON boolean true and the string "true" count as playing.
        if (video.get("is_playing").toString().equalsIgnoreCase("true")) {
          setImageResourceIfPresent(playButton, R.drawable.pause_button);
          playing = true;
        } else {
          setImageResourceIfPresent(playButton, R.drawable.play_button);
          playing = false;
        }


      }

      // Replies with neither an active ad nor an active video count up; the eleventh in a row
      // (retryCount > 10) closes the player, and any active reply resets the count to 0.
      if (notloaded) {
        retryCount++;
        artistView.setText(R.string.loading);
        updateAlbumArt();
        if (retryCount > 10) {
          closeNowPlaying();
        }
      } else {
        retryCount = 0;
      }

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * A null episode is ignored. The title, info views, shared current item and tracker are updated
   * before the path is chosen, because the TV path reads the id back from PlaybackState.
   */
  public void setEpisode(Video episode, String parentId) {
    Timber.d("setEpisode: %s", episode);
    if (episode != null) {
      this.episode = episode;
      this.updateTitle();
      this.parentId = parentId;
      updateInfoUI(false);
      PlaybackState.setCurrentItem(episode);
      AdTracker tracker = App.instance.component.adTracker;
      // The tracker may be absent, in which case the start of the video is not reported.
      if (tracker != null) ((ContentApi) tracker).startVideo(episode);

      if (App.instance.component.getTvSession().isActive()) {
        // Resets the empty-reply count so a new video gets a fresh ten replies before
        // setRemoteContent gives up.
        retryCount = 0;
        sendVideoCommand(PlaybackState.getCurrentItem().getId());
        handler.removeCallbacks(updateRunnable);
        handler.post(updateRunnable);
      } else {

        // With cue points and no cast SSAI, ads are requested and the method returns; the stream
        // starts later from onPreRollCompleted. With cast SSAI enabled the stream starts at once
        // despite the cue points.
        isRestricted = episode.hasCuePoints();
        if (isRestricted) {
          if (!episode.getCastSsaiEnabled()) {
            adsManager.requestAds(this, true);
            return;
          }
        }
        startStream(episode);
      }
    }
  }

  /**
   * Request code 101 comes back through onActivityResult, which hands every result to adsManager.
   * The ads list must be an ArrayList, since the cast for the extra throws otherwise.
   */
  public final void startAdsActivity(List<Cue> ads) {
    Video content = episode;
    if (getContext() != null) {
      Context context = getContext();
      Intent adsIntent;
      if (context == null) {
        adsIntent = null;
      } else {
        adsIntent = new Intent(context, AdsActivity.class);
        adsIntent.putExtra("isFromGame", false);
        adsIntent.putExtra("param_list_ads", (ArrayList<Cue>) ads);
        if (content != null) {
          adsIntent.putExtra("content", content);
          adsIntent.putExtra("id", content.getId());
          adsIntent.putExtra("format", content.getFormat());
          adsIntent.putExtra("category", content.getCategory());
        }
      }
      startActivityForResult(adsIntent, 101);
    }
  }

  /**
   * Prefers the cast URL when it is non-empty and the widescreen thumbnail when present. The MIME
   * type comes from a substring test: a URL containing ".mp4" gives video/mp4, ".mp3" gives
   * audio/mp3, and an ".m3u8" URL gives application/x-mpegurl. Both URL getters must return
   * non-null, as .length() is called on them.
   */
  public final void startStream(Video video) {
    String thumbPath = video.getThumbnailUrl();
    String widescreenPath = !TextUtils.isEmpty(video.getWidescreenThumbnailUrl()) ? video.getWidescreenThumbnailUrl() : thumbPath;
    String videoPath = video.getPlaybackUrl();
    String castVideoPath = video.getCastUrlResolved();
    if (castVideoPath.length() > 0) {
      videoPath = castVideoPath;
    }
    String mimeType = videoPath.contains(".mp4") ? "video/mp4" : videoPath.contains(".mp3") ? "audio/mp3" : "application/x-mpegurl";
    StreamSession session = (StreamSession) PlaybackState.getStreamManager();
    String name = video.getName();
    String description = video.getDescription2();
    if (videoPath.length() == 0) {
      Timber.e("Can't start stream - bad videoPath", new Object[0]);
    } else {
      // The callback is set and the previous play state listener removed before launching, so
      // state events from the new media reach this screen.
      session.callback = this;
      Timber.d("startStream %s", videoPath);
      ServiceSubscription<MediaControl.PlayStateListener> subscription = session.playStateSubscription;
      if (subscription != null) {
        subscription.removeListener(session.playStateListener);
      }
      MediaPlayer player = (MediaPlayer) session.castHelper.getMediaPlayer().j(null);
      // When the lookup yields no media player, the stream is not started and only an error is
      // logged.
      if (player == null) {
        Timber.e("Cant' start stream");
      } else {
        player.playMedia(videoPath,
            mimeType,
            name,
            description,
            widescreenPath,
            false,
            new MediaLaunchListener(session));
      }
    }
  }

  /**
   * Converts the bar's seconds to milliseconds: a position of 95 is stored as 95000.
   */
  public final void saveWatchProgress() {
    WatchProgressStore.saveProgress(episode, progressBar.getProgress() * 1000);
  }

  public void updateInfoUI(boolean isSearching) {
    Timber.d("updateInfoUI", new Object[0]);
    if (getActivity() == null) {
      return;
    }

    // With a TV session, real values arrive later through setRemoteContent, so only the loading
    // state is shown here.
    if (App.instance.component.getTvSession().isActive()) {
      setControlsVisible(false);
      artistView.setText(R.string.loading);
      updateAlbumArt();
    } else if (episode != null) {

      setControlsVisible(true);
      String thumbnail = episode.getThumbnailUrl();
      String widescreenThumbnail = !TextUtils.isEmpty(episode.getWidescreenThumbnailUrl()) ? episode.getWidescreenThumbnailUrl() : thumbnail;
      imageLoader.loadImage(widescreenThumbnail, stationImage, R.drawable.square_placeholder);

      if (stationImage.getLayoutParams() != null) {
        int width = (int) getActivity().getResources().getDimension(R.dimen.radio_image_size);
        stationImage.getLayoutParams().width = width;
        stationImage.getLayoutParams().height = (int) (width * 0.5625);
        stationImage.requestLayout();
      }

      songNameView.setText(episode.getName());
      artistView.setText(episode.getParentName());

      songNameView.setVisibility(View.VISIBLE);
      progressBar.setVisibility(View.VISIBLE);
      progressTimeView.setVisibility(View.VISIBLE);
      totalTimeView.setVisibility(View.VISIBLE);

      int duration = (int) episode.getDuration();

      // A zero duration still gives the bar a range of 100, while the total label shows
      // formatTime(0).
      progressBar.setMax(duration != 0 ? duration : 100);
      progressTimeView.setText(formatTime(0));
      totalTimeView.setText(formatTime(duration));
      progressBar.setProgress((int) 0);
    } else {
      setControlsVisible(false);
      artistView.setText(R.string.loading);
      updateAlbumArt();
    }
  }

  /**
   * Before the view exists the title is only stored; with a view the toolbar is rebuilt to show
   * it.
   */
  public final void updateTitle() {
    if (episode != null) {
      Timber.d("updateTitle %s", episode.getName());
      this.title = episode.getName();
      View view = getView();
      if (view != null) {
        setupToolBar(view);
      }
    }
  }



  @Override
  public void onPreRollCompleted() {
    Timber.d("adsDidCompletePreRoll", new Object[0]);
    startStream(episode);
  }

  /**
   * After completion (playWhenReady) this repeats the end path of state 102 without the restricted
   * check; otherwise toggleRadio is called only when not playing, so a request never pauses the
   * stream.
   */
  @Override
  public void onPlaybackRequested() {
    if (playWhenReady) {
      SubscriptionPolicy.INSTANCE.addPlay((int) Math.ceil(progressBar.getMax()));

      if (isAdded()) {
        openVideoSuggestionScreen();
      }

      saveWatchProgress();
      closeNowPlaying();
    } else if (!PlaybackState.getStreamManager().isPlaying()) {
      PlaybackState.getStreamManager().toggleRadio();
    }

  }

  @Override
  public void onStreamStopped() {
    closeNowPlaying();
  }

  @Override
  public void handleClickUrl(Intent intent) {
    String url = intent.getStringExtra("click_url");
    Router.routeString(url);
    closeNowPlaying();
  }

  @Override
  public void onPlayRequested() {
    // Guarded by playing because toggleRadio switches state, and calling it while playing would
    // pause.
    if (!playing) {
      PlaybackState.getStreamManager().toggleRadio();
    }
  }

  /**
   * A playing stream is toggled off and a stopped one has its service stopped. Unlike
   * onAdsLoadedWhilePlaying, resumeAfterPause is not set, so onResume will not restart playback.
   */
  @Override
  public void onAdsRequested(boolean shouldPlay, List<Cue> ads) {
    if (playing) {
      PlaybackState.getStreamManager().toggleRadio();
    } else {
      PlaybackState.getStreamManager().stopService();
    }
    startAdsActivity(ads);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    adsManager.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.radio_play_btn:
        // play/pause is handled after the switch
        break;

      case R.id.ui_media_controller_backward:
        if (!sendStateCommand("previous")) {
          Timber.d("loadPreviousEpisode", new Object[0]);
          SubscriptionPolicy.INSTANCE.resetCounters();
          saveWatchProgress();
          // Progress is saved and reported before the previous episode is requested, while the bar
          // still holds the current episode's position.
          reportPlaybackState();
          UiHelper.showShortToast(getContext(), R.string.toast_previous_episode);
          AdTracker tracker = App.instance.component.adTracker;
          ((ContentApi) tracker).playPrevious(
              episode,
              String.valueOf(progressBar.getProgress()),
              "hls",
              "h264",
              new PlayingVideoCallback(this));
          ((FlurryTracker) App.instance.component.getAnalytics()).logEvent(R.string.event_selected_previous_video);
        }
        return;

      case R.id.ui_media_controller_rewind:
        if (!sendStateCommand("rewind")) {
          ((StreamSession) PlaybackState.getStreamManager()).seek(0);
        }
        return;

      case R.id.ui_media_controller_forward:
        if (!sendStateCommand("next")) {
          Timber.d("loadNextEpisode", new Object[0]);
          // Unlike the previous and rewind cases, this case ends with break, so the play/pause
          // step below also runs after it, including when there is no episode.
          if (episode == null) {
            break;
          }
          SubscriptionPolicy.INSTANCE.resetCounters();
          saveWatchProgress();
          reportPlaybackState();
          UiHelper.showShortToast(getContext(), R.string.toast_next_episode);
          AdTracker tracker = App.instance.component.adTracker;
          ((ContentApi) tracker).playNext(
              episode,
              String.valueOf(progressBar.getProgress()),
              "hls",
              "h264",
              new PlayingVideoCallback(this));
          ((FlurryTracker) App.instance.component.getAnalytics()).logEvent(R.string.event_selected_next_video);
        }
        break;

      default:
        return;
    }

    if (!sendStateCommand("playpause")) {
      // Toggles locally only when there is an episode or something is playing.
      if (episode != null || playing) {
        PlaybackState.getStreamManager().toggleRadio();
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    playWhenReady = false;
    if (PlaybackState.getStreamManager() == null) {
      getContext();
      PlaybackState.setStreamManager(new StreamSession());
    } else {
      if (!(PlaybackState.getStreamManager() instanceof StreamSession)) {
        PlaybackState.getStreamManager().dispose(true);
        getContext();
        PlaybackState.setStreamManager(new StreamSession());
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.layout_tv_remote, container, false);
  }

  @Override
  public void onDestroyView() {
    // Polling stops before the view is torn down, so no further "retrieve" replies arrive for
    // missing views.
    handler.removeCallbacks(updateRunnable);
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Detaches this screen from the remote control so it receives no events after destruction.
    App.instance.component.getRemoteControl().setListener(null);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Restarts a stream that onAdsLoadedWhilePlaying paused for ads.
    if (resumeAfterPause && episode != null) {
      if (PlaybackState.getStreamManager() != null) {
        PlaybackState.getStreamManager().toggleRadio();
      }
    }
    resumeAfterPause = Boolean.FALSE;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    seekBar = (SeekBar) progressBar;
    positionText = progressTimeView;
    titleText = artistView;
    // the TV's state replies reach this screen through the session (StreamSession.setRemoteContent)
    ((StreamSession) PlaybackState.getStreamManager()).callback = this;
    SeekBar pb = (SeekBar) progressBar;
    pb.setOnSeekBarChangeListener(new ProgressSeekListener(this));

    if (getView() != null) {
      // The volume slider runs 0 to 100 and starts at 50 rather than at the device's level;
      // without that capability the volume area is hidden.
      if (((StreamSession) PlaybackState.getStreamManager()).castHelper.hasCapability("VolumeControl.Get")) {
        volumeBar = (SeekBar) getView().findViewById(R.id.volume_progress_bar);
        volumeBar.setMax(100);
        volumeBar.setProgress(50);
        volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
      } else {
        getView().findViewById(R.id.volume_container).setVisibility(View.INVISIBLE);
      }
    }

    // An episode in the arguments starts fresh playback; otherwise an already current item is
    // reopened, by polling the TV or by reconnecting the local session without starting a new
    // stream.
    if (getArguments() != null && getArguments().containsKey("param_episode")) {
      setEpisode((Video) getArguments().getSerializable("param_episode"), null);
    } else if (PlaybackState.getCurrentItem() != null) {
      Timber.d("reopenEpisode", new Object[0]);
      episode = PlaybackState.getCurrentItem();
      updateTitle();
      updateInfoUI(false);

      if (App.instance.component.getTvSession().isActive()) {
        Timber.d("playing on tv");
        retryCount = 0;
        sendVideoCommand(PlaybackState.getCurrentItem().getId());
        handler.removeCallbacks(updateRunnable);
        handler.post(updateRunnable);
      } else {
        StreamSession session = (StreamSession) PlaybackState.getStreamManager();
        Timber.d("reconnectToStream ");
        session.callback = this;
        session.reconnect();
      }
    }

    // The rewind, previous and next button ids are matched against this view through a ViewFinder
    // and handed to a VisibilityConsumer bound to this fragment.
    q0 controller = f.s.a.a.i_2.X(
        R.id.ui_media_controller_rewind,
        R.id.ui_media_controller_backward,
        R.id.ui_media_controller_forward);

    o2 views = ((p0) controller).B(new ViewFinder(view));
    ((c2) views).a(new VisibilityConsumer(this));

    // Live or linear content has no seekable position, so the progress area is removed from the
    // layout.
    view.findViewById(R.id.radio_progress_container).setVisibility(isLinear() ? View.GONE : View.VISIBLE);

    if (getArguments() != null && getArguments().getBoolean("param_hidden", false)) {
      hidePlayer();
    }
  }

  @Override
  public void onAdsLoaded(List<Cue> introAds) {
    startAdsActivity(introAds);
  }

  @Override
  public void onAdsLoadedWhilePlaying(List<Cue> ads) {
    if (playing) {
      resumeAfterPause = Boolean.TRUE;
      PlaybackState.getStreamManager().toggleRadio();
    } else {
      PlaybackState.getStreamManager().stopService();
    }
    startAdsActivity(ads);
  }





  @Override
  public Drawable createProgressDrawable(ThemeStyle theme) {
    return UiHelper.createProgressDrawable(theme.resolveAppColor(), theme.resolveAppSecondaryColor());
  }

  @Override
  public void onNowPlayingReady() {
    // Uses the same guard as the play/pause fallback in onClick.
    if (episode != null || playing) {
      PlaybackState.getStreamManager().toggleRadio();
    }
  }

  /**
   * Besides the image, every call re-attaches this fragment as click listener and reapplies the
   * ripple, so the button keeps routing to onClick; nothing changes while detached.
   */
  @Override
  public void setImageResourceIfPresent(ImageView imageView, int resource) {
    if (imageView == null) {
      return;
    }
    if (getActivity() != null && isAdded()) {
      imageView.setImageResource(resource);
      imageView.setOnClickListener(this);
      ViewUtils2.applyRipple(imageView);
    }
  }

  /**
   * Reports the bar position in seconds with elapsed time 0 and fixed hls/h264, then logs watch
   * time as position against duration.
   */
  public final void reportPlaybackState() {
    AdTracker tracker = App.instance.component.adTracker;
    ((ContentApi) tracker).incrementViews(episode, progressBar.getProgress(), (int) 0.0f, "hls", "h264");
    FlurryTrackerApi analytics = App.instance.component.getAnalytics();
    ((FlurryTracker) analytics).logWatchTime(progressBar.getProgress(), progressBar.getMax());
  }

  public final boolean isLinear() {
    // With no episode the content is treated as not linear, so the progress area stays visible.
    if (episode == null) {
      return false;
    }
    return episode.isLive() || episode.matchesVideoType("linear");
  }

  /**
   * Opened in the background (param_hidden): the remote keeps the cast going without showing its
   * screen.
   */
  public void hidePlayer() {
    View view = getView();
    if (view != null) {
      view.setVisibility(View.GONE);
    }
  }

  // What the cast stream session (StreamSession) reads and updates on this screen.

  /**
   * The seek bar, the position text and the status text (the progress bar, progress time and
   * artist views of this screen).
   */
  public SeekBar seekBar;
  public TextView positionText;
  public TextView titleText;

  /**
   * Whether the cast position is reported as the position reached in the current item.
   */
  public boolean reportPosition = true;

  /**
   * Where the cast position is reported: the app's current playback item.
   */
  public final PlaybackController playbackReporter = App.instance.component.player();

  /**
   * Delegate for the stream session, same null and attachment rules as setImageResourceIfPresent.
   */
  public void setButtonImage(ImageView imageView, int resource) {
    setImageResourceIfPresent(imageView, resource);
  }

  /**
   * Delegate for the stream session; the flag is passed through unchanged.
   */
  public void updateInfoUi(boolean isSearching) {
    updateInfoUI(isSearching);
  }

  /**
   * Back to the empty screen: controls hidden and the placeholder picture.
   */
  public void resetViews() {
    setControlsVisible(false);
    updateAlbumArt();
  }
}
