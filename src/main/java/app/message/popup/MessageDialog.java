/*
 * Shows a server-described Message as a popup. onCreate reads the theme values and the Message
 * from the arguments. onViewCreated builds the title, at most one media kind, the link button,
 * description, counter, progress bar and options. onResume then animates the progress bar and
 * counter. Countdown expiry, video completion or error, image failure, action-url media and link
 * clicks all call onAdSkipped, which runs the default option or dismisses. One main-looper handler
 * drives two self-reposting tick runnables, and onDestroyView removes them. sessionActive decides
 * whether onDestroy releases the playback session.
 */
package app.message.popup;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.AspectFrameLayout;
import com.prinorix.ui.view.custom.LevelBadge;
import com.starmedia.lava.R;

import e.o.b.a;

import app.ads.fragment.AdVideoFragment;
import app.analytics.FlurryTracker;
import app.config.AppConfig2;
import app.core.RemoteConfigManager;
import app.config.ThemeStyle;
import app.config.UiHelper;
import app.playback.session.PlaybackSessionManager;
import app.deeplink.Router;
import app.model.message.Message;
import app.model.message.MessageCounter;
import app.model.message.MessageOption;
import app.model.gamification.Progress;
import app.subscription.UserSessionHolder;
import app.ui.helpers.CountUpListener;
import app.ui.helpers.FontManager;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;
import video.cue.Cue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class MessageDialog extends e.o.b.l_2 implements AdVideoFragment.AdEventListener {

  /**
   * Spacing between ticks, 1000 ms, so each countdown step is one second.
   */
  public static final long TICK_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(1);
  /**
   * A color of 0 counts as unset: NonZeroPredicate rejects it.
   */
  public static final int NONE_VALUE = 0;

  /**
   * Filled from the "param_message" argument in onCreate. Every later lifecycle method reads it
   * without a null check, so the argument must be present.
   */
  public Message message;

  public Handler handler;
  public h.a.t<ThemeStyle> themeStyle;
  public FontManager fontManager;
  public int descriptionColor;
  public int headerBackgroundColor;
  public int optionsBackgroundColor;
  public int messageTextColor;
  public int appSecondaryColor;
  public int textColor;
  public int appColor;
  /**
   * Base spacing unit: the window inset uses 6×, the description horizontal margin 2×, and the
   * options, progress bar and badge 1×.
   */
  public int edgeMargin;

  /**
   * Set from message.getCountdown() only on the image path. countdownRunnable decrements it, and
   * going below 0 triggers onAdSkipped.
   */
  public long remainingSeconds;
  public AspectFrameLayout staticMediaContainer;
  public AdVideoFragment adFragment;
  public TextView countdownView;
  public View adsContainer;
  public ImageView adsImageView;
  public View loadingView;
  public VideoView videoView;
  public ViewGroup topLayout;
  public ViewGroup centerLayout;
  public ViewGroup bottomLayout;
  public View welcomeLogo;
  public View closeButton;
  public TextView titleView;
  public TextView descriptionView;
  public Button linkButton;
  public LinearLayout optionsLayout;
  public ProgressBar progressBar;
  public TextView counterView;
  public LevelBadge levelBadge;

  /**
   * Starts true in onCreate. handleOptionClick clears it when an option routes somewhere, and
   * onDestroy then skips releasing the playback session.
   */
  public boolean sessionActive;

  @SuppressWarnings("unused")
  public MessageDialog() {
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // The cancelable flag controls both back-cancel and outside-touch cancel; onViewCreated also
    // shows the close button only in this case.
    getDialog().setCancelable(message.isCancelable());
    getDialog().setCanceledOnTouchOutside(message.isCancelable());
    //setup the window size
    Window window = getDialog().getWindow();
    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      WindowManager.LayoutParams params = new WindowManager.LayoutParams();
      params.copyFrom(window.getAttributes());
      int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
      // Example: width 300 dp becoming 900 px on a 1080 px screen is used as is. A width of 0, or
      // one at least the screen width, gives 1080 − 6 × 16 = 984 when edgeMargin is 16.
      int dialogWidth = message.getWidth() > 0 ? ViewUtils.dpToPx(message.getWidth()) : 0;
      //custom width > 0 and < screen width
      params.width = dialogWidth > 0 && dialogWidth < screenWidth ?
          dialogWidth : screenWidth - edgeMargin * 6;
      params.height = WindowManager.LayoutParams.WRAP_CONTENT;
      window.setAttributes(params);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    fontManager = App.instance.component.getFontManager();

    //read theme style
    themeStyle = RemoteConfigManager.observeScreenConfig();
    // The description color comes from the font manager's menu cell style rather than from the
    // theme.
    descriptionColor = fontManager.getMenuCellStyle().color;
    headerBackgroundColor = themeStyle.f(ThemeStyle::resolveMessageHeaderBackgroundColor)
        .j(Color.TRANSPARENT);
    optionsBackgroundColor = themeStyle.f(ThemeStyle::resolveMessageOptionsBackgroundColor)
        .j(Color.TRANSPARENT);
    messageTextColor = themeStyle.f(ThemeStyle::resolveMessageTextColor).j(Color.TRANSPARENT);
    appSecondaryColor = themeStyle.f(ThemeStyle::resolveAppSecondaryColor).j(Color.TRANSPARENT);
    textColor = themeStyle.f(ThemeStyle::resolveTextColor).j(Color.BLACK);
    appColor = themeStyle.f(ThemeStyle::resolveAppColor).j(Color.TRANSPARENT);
    edgeMargin = themeStyle.f(ThemeStyle::getEdgeMargin).j(0);

    // Without arguments, message stays null and the later lifecycle steps fail on it.
    if (getArguments() != null) {
      Serializable messageData = getArguments().getSerializable("param_message");
      message = (Message) messageData;
    }
    // The handler uses the main looper so the tick runnables can update views directly.
    this.handler = new Handler(Looper.getMainLooper());
    this.sessionActive = true;

    FlurryTracker analyticsTracker = (FlurryTracker) App.instance.component.getTracker();
    analyticsTracker.logEvent(R.string.event_message_screen_loaded);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_message, container);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    if (sessionActive) {
      // Reached only when no option routed elsewhere (see handleOptionClick).
      PlaybackSessionManager.getInstance().release();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Removing both runnables stops ticks from touching views after they are gone; stopPlayback
    // ends any running video.
    handler.removeCallbacks(countdownRunnable);
    handler.removeCallbacks(videoTickRunnable);
    if (this.videoView != null) {
      this.videoView.stopPlayback();
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    //animate progress
    if (message.getProgressInfo() != null) {
      // Example: end value "0.75" animates the bar to 75 out of a max of 100. A value that cannot
      // be parsed falls back to 1, giving 100.
      float percent = ViewUtils.parseFloat(message.getProgressInfo().getEndValue(), 1);
      ObjectAnimator progressAnimator =
          ObjectAnimator.ofInt(progressBar, "progress", (int) (100 * percent));
      // Runs after a one-second delay for 500 ms, starting from the start value set in
      // onViewCreated.
      progressAnimator.setStartDelay(1000);
      progressAnimator.setDuration(500);
      progressAnimator.start();
    }

    //animate count-up counter
    MessageCounter messageCounter = message.getCounter();
    if (messageCounter != null && messageCounter.getCount() != null
        && messageCounter.getCount() > 0) {
      String format = messageCounter.getFormat();
      // An empty format falls back to "%d" so the bare number is shown.
      format = TextUtils.isEmpty(format) ? "%d" : format;

      int count = messageCounter.getCount();

      // Animates from 0 up to count over one second after a half-second delay. Each value goes to
      // CountUpListener with the format.
      ValueAnimator animator = ValueAnimator.ofInt(0, count);
      animator.setDuration(1000);
      animator.setStartDelay(500);
      animator.setInterpolator(new e.p.a.a.c());

      CountUpListener animatorListener = new CountUpListener(counterView, format);
      animator.addUpdateListener(animatorListener);
      animator.start();
    }
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    if (getDialog().getWindow() != null) {
      getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    topLayout = view.findViewById(R.id.layout_content_top);
    centerLayout = view.findViewById(R.id.layout_content_center);
    bottomLayout = view.findViewById(R.id.layout_content_bottom);
    welcomeLogo = view.findViewById(R.id.welcome_logo);
    closeButton = view.findViewById(R.id.close);
    titleView = view.findViewById(R.id.titleView);
    staticMediaContainer = view.findViewById(R.id.static_media_container);
    adsImageView = view.findViewById(R.id.adsImageView);
    videoView = view.findViewById(R.id.adsVideoView);
    loadingView = view.findViewById(R.id.loading_view);
    adsContainer = view.findViewById(R.id.ads_container);
    linkButton = view.findViewById(R.id.link);
    progressBar = view.findViewById(R.id.progressBar);
    optionsLayout = view.findViewById(R.id.optionsLayout);
    levelBadge = view.findViewById(R.id.levelBadge);
    counterView = view.findViewById(R.id.counterView);

    //add countdown timer if required
    if (message.getCountdown() > 0) {
      LayoutInflater layoutInflater = LayoutInflater.from(view.getContext());
      countdownView = (TextView) layoutInflater.inflate(R.layout.message_countdown_view, null);

      if (message.isCountdownCentered()) {
        countdownView.setTypeface(fontManager.getPrimaryStyle().typeface);
        countdownView.setTextSize(fontManager.getPrimaryStyle().textSize * 4);
        countdownView.setTextColor(textColor);
        FrameLayout.LayoutParams params =
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        centerLayout.addView(countdownView, params);
      } else {
        ViewUtils.applyTextStyle(countdownView, fontManager.getPrimaryStyle(), textColor);
        FrameLayout.LayoutParams params =
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT);
        topLayout.addView(countdownView, params);
      }
      // It appears only when message.isCountdownVisible() is also true; setCountdownVisible checks
      // both.
      setCountdownVisible(true);
    }

    if (message.isShowLogo()) {
      welcomeLogo.setVisibility(View.VISIBLE);
    }

    if (message.isCancelable()) {
      closeButton.setOnClickListener(new CloseClickListener(this));
      closeButton.setVisibility(View.VISIBLE);
    }

    //update title text and color
    String title = message.getTitle();
    if (!TextUtils.isEmpty(title)) {
      ViewUtils.applyTextStyle(titleView, fontManager.getPrimaryStyle(), messageTextColor);
      titleView.setText(title);
      titleView.setVisibility(View.VISIBLE);
    }

    // Media precedence: image URL, then action URL, then video URL, then ads; with none of these
    // the dialog dismisses. Only the first match is used.
    float aspectRatio = message.getAspectRatio();
    Message.Media media = message.getMedia();
    if (!TextUtils.isEmpty(media.getImageUrl())) {
      String imageUrl = media.getImageUrl();

      staticMediaContainer.setVisibility(View.VISIBLE);
      staticMediaContainer.setAspectRatio(aspectRatio);
      adsImageView.setVisibility(View.VISIBLE);
      adsImageView.setScaleType(message.getScaleType());
      // Must be set before loadImage, because BitmapLoadCallback reads it when the bitmap arrives.
      remainingSeconds = message.getCountdown();

      App.instance.component.getImageLoader()
          .loadImage(imageUrl, adsImageView, new BitmapLoadCallback(this));
    } else if (!TextUtils.isEmpty(media.getActionUrl())) {
      // Action-url media shows nothing and goes straight to the default option or dismissal.
      onAdSkipped();
    } else if (!TextUtils.isEmpty(media.getVideoUrl())) {
      String videoUrl = media.getVideoUrl();
      ViewUtils2.setTopMargin(staticMediaContainer, edgeMargin);
      staticMediaContainer.setVisibility(View.VISIBLE);
      staticMediaContainer.setAspectRatio(aspectRatio);
      loadingView.setVisibility(View.VISIBLE);
      videoView.setVisibility(View.VISIBLE);
      // Prepared starts the tick and hides loadingView. Completion and error both call
      // onAdSkipped. Touch toggles play and pause.
      videoView.setOnPreparedListener(new VideoPreparedListener(this));
      videoView.setOnErrorListener(new VideoErrorListener(this));
      videoView.setOnCompletionListener(new VideoCompletionListener(this));
      videoView.setOnTouchListener(new VideoTouchListener(this));
      videoView.requestFocus();
      videoView.setVideoURI(Uri.parse(videoUrl));
      videoView.start();
    } else if (message.getAds() != null) {
      adsContainer.setVisibility(View.VISIBLE);

      ArrayList<Cue> impressionTags = new ArrayList<>();
      impressionTags.addAll(message.getAds().getPreRolls());
      impressionTags.addAll(message.getAds().getMidRolls());
      impressionTags.addAll(message.getAds().getPostRolls());
      // Only the first cue is attached: the loop breaks after its first pass, so later cues are
      // not used.
      for (Cue tag : impressionTags) {
        adFragment = AdVideoFragment.newInstance(
            null,
            false,
            tag,
            message.getAdConfig(),
            true,
            aspectRatio, 1, 1);
        androidx.fragment.app.FragmentManager fragmentManager = getChildFragmentManager();
        a fragmentTransaction = new a(fragmentManager);
        fragmentTransaction.j(R.id.ads_container, adFragment, null);
        fragmentTransaction.e();
        //update logging data
        message.setTrackingId(tag.getMediaSources().get(0).getTrackingInfo().getId());
        break;
      }
    } else {
      //nothing to show, dismiss the dialog
      dismissAllowingStateLoss();
    }

    // AppConfig2::isLevelBadgeEnabled, MessageMapper and Progress::getColor are passed to a, b and
    // f in turn. A non-null field a on the result is handed to LevelConsumer, which casts it to
    // Badge.
    h.a.t levelColorMaybe = RemoteConfigManager.observeDisplayConfig()
        .a(AppConfig2::isLevelBadgeEnabled)
        .b((h.a.j0.g_2<AppConfig2, h.a.t<Progress>>) new MessageMapper(this))
        .f(Progress::getColor);
    LevelConsumer levelConsumer = new LevelConsumer(this);
    Object level = levelColorMaybe.a;
    if (level != null) {
      levelConsumer.accept(level);
    }

    //set link
    String link = message.getLink();
    if (!TextUtils.isEmpty(link)) {
      boolean actionLink;
      boolean hideLink = false;
      // This is a plain substring test, so any link containing one of these words anywhere is
      // treated as an account action.
      actionLink = (link.contains("login")
          || link.contains("upgrade") || link.contains("premium") || link.contains("register"));
      if (actionLink) {
        //special option behaviour
        if (!UserSessionHolder.isLoggedIn()) {
          linkButton.setText(R.string.login_register);
        } else if (!UserSessionHolder.isPremium()) {
          linkButton.setText(R.string.upgrade_to_premium);
        } else {
          linkButton.setVisibility(View.GONE);
          hideLink = true;
        }
      } else {
        linkButton.setText(R.string.learn_more);
      }

      Router.isExternalScheme(message.getLink());

      // The listener is attached even when the button ends up hidden.
      linkButton.setOnClickListener(new ActionClickListener(this));
      linkButton.setVisibility(hideLink ? View.GONE : View.VISIBLE);
    } else {
      linkButton.setVisibility(View.GONE);
    }

    //add description layout
    if (!TextUtils.isEmpty(message.getDescription())) {
      LayoutInflater layoutInflater = LayoutInflater.from(view.getContext());
      descriptionView = (TextView) layoutInflater.inflate(R.layout.message_description_view, null);

      // Overlay mode puts the text at the bottom of centerLayout over the media and shows a shadow
      // gradient behind it. Otherwise the text becomes the first child of bottomLayout.
      if (message.isDescriptionOverlay()) {
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        FrameLayout.LayoutParams params =
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        params.gravity = Gravity.BOTTOM;
        centerLayout.addView(descriptionView, params);
        descriptionView.setGravity(Gravity.BOTTOM);

        View gradientView = view.findViewById(R.id.gradientView);
        gradientView.setBackground(UiHelper.createShadowDrawable(true, true));
        gradientView.setVisibility(View.VISIBLE);
      } else {
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        bottomLayout.addView(descriptionView, 0, params);
      }

      ViewUtils.applyTextStyle(descriptionView, fontManager.getPrimaryStyle(), descriptionColor);
      ViewUtils2.setMarginsRect(descriptionView, edgeMargin * 2, edgeMargin,
          edgeMargin * 2, edgeMargin);
      descriptionView.setText(message.getDescriptionText());
      descriptionView.setVisibility(View.VISIBLE);
    }

    //update counter text and color
    MessageCounter messageCounter = message.getCounter();
    if (messageCounter != null && messageCounter.getCount() != null
        && messageCounter.getCount() > 0) {
      // A counter color that cannot be parsed falls back to messageTextColor.
      int colorInt = ViewUtils.parseColorOrDefault(messageCounter.getColor(), messageTextColor);
      counterView.setTypeface(fontManager.getPrimaryStyle().typeface);
      counterView.setTextSize(fontManager.getPrimaryStyle().textSize * 1.5f);
      counterView.setTextColor(colorInt);

      String format = messageCounter.getFormat();
      format = TextUtils.isEmpty(format) ? "%d" : format;
      // Example: format "%d pts" with count 42 shows "42 pts" before onResume animates it up from
      // 0.
      String text = String.format(format, messageCounter.getCount());
      counterView.setText(text);
      counterView.setVisibility(View.VISIBLE);
    }

    //update progress bar with style
    Message.Progress progress = message.getProgressInfo();
    if (progress != null) {
      // A color of 0 fails NonZeroPredicate, and appSecondaryColor is given to j alongside it.
      int progressColor = (Integer) h.a.t.h(progress.getColor())
          .a(NonZeroPredicate.instance)
          .j(appSecondaryColor);
      progressBar.setProgressDrawable(
          UiHelper.createProgressDrawable(progressColor, progress.getBackgroundColor()));
      ViewUtils2.setAllMargins(progressBar, edgeMargin);

      // Example: start value "0.2" sets progress 20 of 100. A value that cannot be parsed gives 0.
      float percent = ViewUtils.parseFloat(progress.getStartValue(), 0);
      progressBar.setMax(100);
      progressBar.setProgress((int) (100 * percent));
      progressBar.setVisibility(View.VISIBLE);
    }

    //clear the option layout
    optionsLayout.removeAllViews();
    //add options
    if (message.getOptions() != null) {
      if (!message.getOptions().isEmpty()) {
        optionsLayout.setVisibility(View.VISIBLE);
        optionsLayout.setPadding(0, edgeMargin, 0, 0);
        optionsLayout.setBackgroundColor(optionsBackgroundColor);

        for (MessageOption messageOption : message.getOptions()) {
          // Each option is a fixed-height row using the app color. Tapping it calls
          // handleOptionClick with that option.
          TextView optionView = new TextView(getContext());
          ViewUtils.applyTextStyle(optionView, fontManager.getPrimaryStyle(), textColor);

          int width = LinearLayout.LayoutParams.MATCH_PARENT;
          int height = getResources().getDimensionPixelSize(R.dimen.message_option_height);
          LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
          optionView.setLayoutParams(params);
          optionView.setBackgroundColor(appColor);
          optionView.setGravity(Gravity.CENTER);
          optionView.setText(messageOption.getTitle());
          ViewUtils2.setMarginsRect(optionView, edgeMargin, 0, edgeMargin, edgeMargin);
          optionView.setOnClickListener(new OptionClickListener(this, messageOption));

          optionsLayout.addView(optionView);
        }
      }
    }

    // The header background color is applied to the title, center and bottom areas.
    ViewUtils2.setChildBackgroundColor(view, R.id.titleView, headerBackgroundColor);
    ViewUtils2.setChildBackgroundColor(view, R.id.layout_content_center, headerBackgroundColor);
    ViewUtils2.setChildBackgroundColor(view, R.id.layout_content_bottom, headerBackgroundColor);
  }

  /**
   * Shared end path: it runs the default option when one exists, otherwise it dismisses.
   */
  @Override
  public void onAdSkipped() {
    MessageOption messageOption = message.getDefaultOption();
    if (messageOption != null) {
      handleOptionClick(messageOption);
    } else {
      dismissAllowingStateLoss();
    }
  }

  @Override
  public void onAdFinished() {
    dismissAllowingStateLoss();
  }

  /**
   * The URL is routed first, then the dialog closes.
   */
  @Override
  public void onAdClick(String url) {
    Router.routeString(url);
    dismissAllowingStateLoss();
  }

  /**
   * Short-circuit: routeObject is tried only if routeString returned false. sessionActive stays
   * true only when neither call routed, so onDestroy releases the session only then.
   */
  public final void handleOptionClick(MessageOption messageOption) {
    this.sessionActive = !Router.routeString(messageOption.getLink())
        && !Router.routeObject(messageOption.getAction());
    dismissAllowingStateLoss();
  }

  /**
   * Does nothing when no countdown view was created. Showing requires both the argument and
   * message.isCountdownVisible().
   */
  public final void setCountdownVisible(boolean visible) {
    if (countdownView == null) {
      return;
    }
    countdownView.setVisibility(visible && message.isCountdownVisible() ? View.VISIBLE : View.GONE);
  }

  /**
   * Example with countdown 3: the image load shows "3". Later ticks show 2, 1 and 0, and the next
   * tick reaches −1 and calls onAdSkipped about four seconds after the load.
   */
  public Runnable countdownRunnable = new Runnable() {
    @Override
    public void run() {
      remainingSeconds--;
      if (remainingSeconds >= 0) {
        updateCountdown(MessageDialog.this, remainingSeconds, this);
      } else {
        onAdSkipped();
      }
    }
  };

  /**
   * Shows the whole seconds left in the video: 10000 − 2500 = 7500 ms shows "7". It keeps
   * reposting until the callbacks are removed.
   */
  public Runnable videoTickRunnable = new Runnable() {
    @Override
    public void run() {
      if (videoView != null) {
        long durationMillis = videoView.getDuration() - videoView.getCurrentPosition();
        long durationSeconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis);
        updateCountdown(MessageDialog.this, durationSeconds, this);
      }
    }
  };

  /**
   * Posts the given runnable again every time it runs. The chain stops only when the callbacks are
   * removed or countdownRunnable drops below zero.
   */
  public static void updateCountdown(MessageDialog dialog, long remainingSeconds,
      Runnable tickRunnable) {
    if (dialog.countdownView != null) {
      dialog.countdownView.setText(String.valueOf(remainingSeconds));
    }
    dialog.handler.postDelayed(tickRunnable, TICK_DELAY_MILLIS);
  }

}
