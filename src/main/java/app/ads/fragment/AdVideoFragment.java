/*
 * Shows one ad from a Cue as a static image, a video, a two-option choice screen that later plays
 * a video, or a VAST video, and reports its events. Arguments stored by newInstance are read in
 * onCreate; onViewCreated then binds the views and branches on the cue's child type. Image loading
 * or playback then drives either an AdCountdownTimer or the progressRunnable polling loop, which
 * share remainingSeconds, durationSeconds and playing to decide when a watched_full event is
 * registered and when the AdEventListener found in onAttach hears the ad is over. Clicks go
 * through handleClick, and VAST trackers fire through the shared AdsManager in vastTracker.
 */
package app.ads.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.entity.VAST;
import com.prinorix.ui.view.adsvideo.AdsVideoView;
import com.prinorix.ui.view.custom.AspectFrameLayout;
import com.starmedia.lava.R;

import app.api.request.ContentApi;
import app.config.AppConfig2;
import app.config.ThemeStyle;
import app.config.UiHelper;
import app.core.AdsManager;
import app.core.RemoteConfigManager;
import app.deeplink.Router;
import app.image.ImageLoadCallback;
import app.image.ImageLoader;
import app.message.popup.AdsEventSource;
import app.model.ContentItem;
import app.analytics.FlurryTracker;
import app.subscription.SubscriptionPolicy;
import app.ads.overlay.NonEmptyStringPredicate;
import app.ui.helpers.FavoriteHelper;
import app.ui.helpers.FontManager;
import app.ui.helpers.ViewUtils2;
import video.cue.Cue;
import video.cue.ads.AdCreative;
import video.cue.ads.ChoiceAd;
import video.cue.ads.HtmlAd;
import video.cue.ads.MediaRecord;
import video.cue.ads.ParsedAd;
import video.cue.ads.VastAd;
import video.cue.ads.VideoAd;

import h.a.t;

import java.lang.reflect.InvocationTargetException;
import timber.log.Timber;

/**
 * The fragment is its own callback target in several places. It is the image callback for static
 * ads, it attaches itself to the AdsManager in onResume, and it receives the leave-app dialog
 * results through onDialogContinue and onDialogExit.
 */
@SuppressLint("ClickableViewAccessibility")
public class AdVideoFragment extends Fragment implements ImageLoadCallback,
        AdsManager.Listener,
        AdsEventSource,
        View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;

    public float aspectRatio = 0f;
    /**
     * Default only. onCreate replaces it with the cue's child type, and onViewCreated switches on
     * that value.
     */
    public String adType = "static";
    /**
     * Sent with every registered ad event. onCreate sets it to "game" or "show" from the fromGame
     * argument.
     */
    public String placement = "game";
    public String clickUrl;
    public String mediaUrl;
    public int mediaWidth;
    public int mediaHeight;
    public String adId;
    /**
     * Length of the ad in seconds. It is parsed from the creative in loadAd or from the VAST ad,
     * and progressRunnable refreshes it from the player once the player reports a positive
     * duration.
     */
    public double durationSeconds;
    /**
     * Shared tracker that holds the current VAST document. onViewCreated clears it first and sets
     * it again only for a valid vast cue, so click and quartile code sees a VAST only for VAST
     * ads.
     */
    public final AdsManager vastTracker = App.instance.component.getRegistrationService();
    public TextView timerText;
    /**
     * True while the op_vid choice screen is up. The countdown's onFinish uses it to switch from
     * the choices to the video, and then clears it.
     */
    public boolean choiceMode = false;
    public View choiceLayout;
    public Cue adCue = null;
    public ImageView staticImage;
    public View loadingRing;
    public ImageView doneButton;
    public AdsVideoView videoView;
    /**
     * Replaced in onAttach when a parent fragment or the host context implements AdEventListener.
     * Every listener call below is null-checked first, so with neither host the calls are skipped.
     */
    public t<AdEventListener> eventListener = (t<AdEventListener>) t.b;
    public t<ThemeStyle> settingsOptional = RemoteConfigManager.observeScreenConfig();
    public t<AppConfig2> userSettingsOptional = RemoteConfigManager.observeDisplayConfig();
    public boolean messageAd;
    public FontManager.TextStyle textStyle;
    public int learnMoreColor;
    public int timerTextColor;
    public Button learnMoreButton;
    public int whyAdsColor;
    public Button whyAdsButton;
    /**
     * adIndex and adCount feed the title text. For example, index 2 of 3 with numberedAds on gives
     * the advertisement label plus " 2 of 3".
     */
    public Integer adIndex = 1;
    public Integer adCount = 1;
    public boolean numberedAds;
    public ContentItem content;
    public RelativeLayout shadowLayout;
    public ImageLoader imageLoader = App.instance.component.getStorage();
    /**
     * Loop flag for progressRunnable. Click and impression paths set it to false so the polling
     * loop exits on its next pass.
     */
    public boolean playing;
    /**
     * Seconds left, shared by the countdown timer, the polling loop and the dialog callbacks. A
     * value of 0.749 or less counts as fully watched.
     */
    public double remainingSeconds = 30D;
    /**
     * Only one timer is tracked at a time. Starting a new one overwrites this reference, so an
     * older timer must be cancelled first, as the dialog callbacks do.
     */
    public AdCountdownTimer countdownTimer = null;
    public boolean whyAdsAllowed;
    public boolean rewardPromptEnabled;
    /**
     * Created lazily on the first leave-app dialog and reused afterwards, so removeCallbacks in
     * the dialog handlers can target the same instance.
     */
    public Runnable hideTextRunnable = null;
    public boolean dialogShowing = false;

    /**
     * Packs every argument into a Bundle for onCreate to read back. adIndex and adCount are
     * unboxed by putInt, so they must not be null. A null content is simply left out, and onCreate
     * then reads it back as null.
     */
    public static AdVideoFragment newInstance(
            ContentItem content,
            boolean isPlacementGame,
            Cue adCue,
            String id,
            boolean messageAd,
            float aspectRatio,
            Integer adIndex,
            Integer adCount
    ) {
        AdVideoFragment fragment = new AdVideoFragment();
        Bundle args = new Bundle();
        if (content != null) {
            args.putSerializable("content", content);
        }
        args.putBoolean("fromGame", isPlacementGame);
        args.putSerializable("cue", adCue);
        args.putString("id", id);
        args.putBoolean("messageAd", messageAd);
        args.putFloat("aspect", aspectRatio);
        args.putInt("adIndex", adIndex);
        args.putInt("adCount", adCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The parent fragment is checked before the host context, so a nested host takes
        // precedence over the activity.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof AdEventListener) {
            this.eventListener = t.h((AdEventListener) parentFragment);
        } else if (context instanceof AdEventListener) {
            this.eventListener = t.h((AdEventListener) context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colors and feature flags come from the remote screen and display configs. The fallback
        // for colors is 0 and for flags is false when a value cannot be resolved.
        learnMoreColor = this.settingsOptional
                .f(ThemeStyle::resolveAppColor)
                .j(0);
        // Opaque white in ARGB, used for the timer and the title.
        timerTextColor = 0xFFFFFFFF;
        whyAdsColor = this.settingsOptional
                .f(ThemeStyle::resolveAppSecondaryColor)
                .j(0);
        rewardPromptEnabled = this.userSettingsOptional
                .f(AppConfig2::isAgeRestrictionsEnabled)
                .j(false);
        whyAdsAllowed = this.userSettingsOptional
                .f(AppConfig2::isPremiumEnabled)
                .j(false);
        numberedAds = settingsOptional
                .f(ThemeStyle::isShowAdCount)
                .j(false);
        textStyle = App.instance.component.getSubscriptions().getTextStyle();

        Bundle args = getArguments();
        if (args != null) {
            placement = args.getBoolean("fromGame", false) ? "game" : "show";
            adCue = (Cue) args.getSerializable("cue");
            args.getString("id");
            messageAd = args.getBoolean("messageAd");
            content = (ContentItem) args.getSerializable("content");
            adIndex = args.getInt("adIndex");
            adCount = args.getInt("adCount");
            aspectRatio = args.getFloat("aspect");
        }
        // Runs outside the args check, so the cue argument is required. Without it, adCue is still
        // null here.
        adType = adCue.getChildType();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(messageAd ? R.layout.fragment_new_ads : R.layout.fragment_ads, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Static and vid cues load their first creative now so the media URL, size, duration and
        // click URL exist before the switch below. op_vid defers loading to the countdown's
        // finish, and vast reads its own fields.
        if (!adType.equalsIgnoreCase("op_vid") && !adType.equalsIgnoreCase("vast")) {
            ParsedAd ad = (ParsedAd) adCue.getAds().get(0);
            loadAd(ad);
        }
        staticImage = view.findViewById(R.id.imageView1);
        timerText = view.findViewById(R.id.txtTimeAds);
        choiceLayout = view.findViewById(R.id.ui_choice_layout);
        learnMoreButton = view.findViewById(R.id.btnLearnMore);
        learnMoreButton.setVisibility(View.GONE);
        learnMoreButton.setOnClickListener(this);
        ViewUtils2.applyRipple(learnMoreButton);

        whyAdsButton = view.findViewById(R.id.btnWhyAds);
        whyAdsButton.setOnClickListener(this);
        ViewUtils2.applyRipple(whyAdsButton);

        videoView = view.findViewById(R.id.adsVideoView);
        shadowLayout = view.findViewById(R.id.shadow_layout);
        loadingRing = view.findViewById(R.id.loading_ring);

        doneButton = view.findViewById(R.id.btnDone);
        doneButton.setImageResource(R.drawable.exit_button_left);
        doneButton.setOnClickListener(new ExitClickListener(this));
        ViewUtils2.applyRipple(doneButton);

        TextView title = view.findViewById(R.id.txtTitleAds);
        if (title != null) {
            // The numbered label is used only when there are several ads, the index is in range
            // and the theme enables counts. An adCount of zero or less blanks the title and skips
            // the ad at once.
            if (adCount > 1 && adIndex <= adCount && numberedAds) {
                title.setText(getString(R.string.advertisement) + " " + adIndex.toString() + " of " + adCount.toString());
            } else if (adCount > 0) {
                title.setText(getString(R.string.advertisement));
            } else {
                title.setText("");
                AdEventListener listener = eventListener.a;
                if (listener != null) {
                    listener.onAdSkipped();
                }
            }
        }
        styleText(timerText, textStyle, timerTextColor);
        styleText(title, textStyle, timerTextColor);
        styleText(learnMoreButton, textStyle, learnMoreColor);
        styleText(whyAdsButton, textStyle, whyAdsColor);

        // The done button's ExitClickListener set earlier is replaced here by a DoneClickListener
        // for regular ads. Message ads keep the exit listener.
        if (!messageAd) {
            DoneClickListener doneListener = new DoneClickListener(this);
            View btnDone = view.findViewById(R.id.btnDone);
            if (btnDone != null) {
                btnDone.setOnClickListener(doneListener);
            }
            CheckBox btnPause = view.findViewById(R.id.btnPause);
            // The pause toggle is shown only for playable video types. Static and choice ads hide
            // it.
            if (adType.equalsIgnoreCase("vid") || "vast".equalsIgnoreCase(adType)) {
                ViewUtils2.applyRipple(btnPause);
                btnPause.setOnCheckedChangeListener(new PauseCheckListener(this));
                btnPause.setVisibility(View.VISIBLE);
            } else {
                btnPause.setVisibility(View.GONE);
            }
        }
        if (messageAd) {
            AspectFrameLayout mediaContainer = view.findViewById(R.id.rlAdvertiseBody);
            mediaContainer.setAspectRatio(aspectRatio);
        }

        // Clears any VAST left over from a previous ad. Only the vast case below sets a new one,
        // so the trackers in handleClick and progressRunnable stay silent for other types.
        vastTracker.setVast(null);

        switch (adType) {
            case "static":
                handleStatic();
                break;
            case "vid":
                showVideo();
                break;
            case "op_vid":
                // Choice mode hides Learn More and Why Ads and shows two captioned images. On an
                // 11-second countdown it falls through to the video in AdCountdownTimer.onFinish.
                choiceMode = true;
                if (choiceLayout != null) {
                    choiceLayout.setVisibility(View.VISIBLE);
                }
                View lmButton = view.findViewById(R.id.btnLearnMore);
                if (lmButton != null) {
                    lmButton.setVisibility(View.GONE);
                }
                View waButton = view.findViewById(R.id.btnWhyAds);
                if (waButton != null) {
                    waButton.setVisibility(View.GONE);
                }
                TextView th = view.findViewById(R.id.choice_top_text);
                styleText(th, textStyle, Color.WHITE);

                ChoiceAd choiceAd = ((ChoiceAd) adCue.getAds().get(0));
                if (choiceAd != null) {
                    // Each choice gets a quarter of the physical screen width. For example, 1080
                    // px gives 270 px square images and 270 px wide captions.
                    int width = Resources.getSystem().getDisplayMetrics().widthPixels / 4;
                    bindChoice(
                            choiceAd.getLeftChoice(),
                            view.findViewById(R.id.button_choice1),
                            view.findViewById(R.id.choice_left_text),
                            0,
                            width
                    );
                    bindChoice(
                            choiceAd.getRightChoice(),
                            view.findViewById(R.id.button_choice2),
                            view.findViewById(R.id.choice_right_text),
                            1,
                            width
                    );
                }
                startCountdown(11D);
                break;
            case "vast":
                // A vast cue is usable only when its first VAST entry exists and has a parsed ad.
                // Otherwise the listener is told to skip it.
                boolean valid = adCue.getVastAds() != null
                        && adCue.getVastAds().size() > 0
                        && adCue.getVastAds().get(0) != null
                        && ((VAST) adCue.getVastAds().get(0)).mParsedAd != null;
                if (!valid) {
                    AdEventListener listener = eventListener.a;
                    if (listener != null) {
                        listener.onAdSkipped();
                    }
                    break;
                }
                vastTracker.setVast((VAST) adCue.getVastAds().get(0));
                ParsedAd ad1 = ((VAST) adCue.getVastAds().get(0)).mParsedAd;
                if (ad1 != null) {
                    mediaUrl = ad1.getMediaUrl();
                    // Width, height and duration arrive as strings and must be numeric. Otherwise
                    // parseInt or parseDouble throws here.
                    mediaWidth = Integer.parseInt(ad1.getWidthString());
                    mediaHeight = Integer.parseInt(ad1.getHeightString());
                    durationSeconds = Double.parseDouble(ad1.getDurationString());
                    clickUrl = ad1.getClickUrl();
                    if (ad1 instanceof VastAd) {
                        final VastAd vastAd = (VastAd) ad1;
                        // The creative is resolved before its id is read, so adId reflects the
                        // resolved creative.
                        vastAd.getCreative().resolve();
                        adId = vastAd.getCreative().getId();
                    }

                    VAST vast = vastTracker.getVast();
                    if (vast != null) {
                        // Impression, start and creative-view trackers fire once, here at setup.
                        // Each group fires only when its URL list is non-empty.
                        if (vast.mImpressionURLs != null && vast.mImpressionURLs.size() > 0) {
                            vastTracker.fireTrackers(vast.mImpressionURLs, "Impression");
                        }
                        if (vast.mStartURLs != null && vast.mStartURLs.size() > 0) {
                            vastTracker.fireTrackers(vast.mStartURLs, "Start");
                        }
                        if (vast.mCreativeViewURLs != null && vast.mCreativeViewURLs.size() > 0) {
                            vastTracker.fireTrackers(vast.mCreativeViewURLs, "Creative View");
                        }
                    }
                    // Posted rather than run inline, so it executes on a later main-loop pass
                    // after onViewCreated has returned.
                    new Handler(Looper.getMainLooper()).post(new VastStartRunnable(this));
                } else {
                    AdEventListener listener = eventListener.a;
                    if (listener != null) {
                        listener.onAdSkipped();
                    }
                }
                break;
        }

        // Why Ads stays visible only when the display config allows it and the subscription policy
        // is enabled. showVideo repeats this check because it makes the button visible again.
        if (!whyAdsAllowed || !SubscriptionPolicy.INSTANCE.isEnabled()) {
            whyAdsButton.setVisibility(View.GONE);
        }
    }

    /**
     * Binds one side of the choice screen. The index, 0 for left and 1 for right, is handed to
     * ChoiceClickListener to identify the chosen side. The image loads only when the caption has a
     * non-empty image URL; otherwise the view keeps its current image.
     */
    public final void bindChoice(
            final VideoAd ad,
            ImageView imageView,
            TextView textView,
            int index,
            int width
    ) {
        textView.setText(ad.getCaption().getText());
        styleText(textView, textStyle, Color.WHITE);
        textView.getLayoutParams().width = width;

        String imageUrl = ad.getCaption().getImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            imageLoader.loadRounded(imageUrl, imageView, R.drawable.empty);
        }
        imageView.setOnClickListener(new ChoiceClickListener(this, index));
        imageView.getLayoutParams().width = width;
        imageView.getLayoutParams().height = width;
        ViewUtils2.applyRipple(imageView);
    }

    private void handleStatic() {
        updateLearnMoreButton();
        staticImage.setVisibility(View.VISIBLE);
        // fit the image into the screen minus a margin, keeping its aspect ratio
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // The image is shrunk to fit the screen less 120 px per axis, keeping its ratio. For
        // example, on 1080x1920 with a 1200x800 image, the bounds are 960x1800 and the rate is
        // 1.5, so the width is capped to 960 and the height becomes 640. Since 640 fits under
        // 1800, the result is 960x640. Images already inside the bounds keep their size.
        float maxWidth = displayMetrics.widthPixels - 120;
        float maxHeight = displayMetrics.heightPixels - 120;
        float width = mediaWidth;
        float height = mediaHeight;
        float newWidth = width;
        float newLength = height;
        float rate = width / height;
        if (newWidth > maxWidth) {
            newWidth = maxWidth;
            newLength = newWidth / rate;
        }
        if (newLength > maxHeight) {
            newLength = maxHeight;
            newWidth = newLength * rate;
        }
        // The scaled size overwrites the parsed media size, so later reads see the display size.
        mediaWidth = (int) newWidth;
        mediaHeight = (int) newLength;

        // Message ads skip the explicit size and leave sizing to their layout.
        if (!messageAd) {
            ViewGroup.LayoutParams params = staticImage.getLayoutParams();
            params.width = mediaWidth;
            params.height = mediaHeight;
            staticImage.setLayoutParams(params);
        }

        // When the bitmap arrives, onBitmapLoaded starts the countdown. onError does nothing, so a
        // failed load starts no timer.
        imageLoader.loadWithCallback(mediaUrl, staticImage, R.drawable.empty, this);
    }

    /**
     * Applies the shared font, size and color plus a text shadow. The view must be non-null.
     */
    public final void styleText(TextView view, FontManager.TextStyle style, int color) {
        view.setTypeface(style.typeface);
        view.setTextSize(style.size);
        view.setTextColor(color);
        ViewUtils2.applyTextShadow(view);
    }

    public final void updateLearnMoreButton() {
        learnMoreButton.setVisibility(View.GONE);
        if (!messageAd) {
            // A non-empty clickUrl is parsed as a Uri and mapped by DurationMapper to an int,
            // falling back to 0. setText(int) treats that int as a string resource id, so a result
            // of 0 leaves the button hidden. A nonzero result shows Learn More and hides Why Ads,
            // so the two never show together from here.
            int duration = t.h(clickUrl)
                    .a(NonEmptyStringPredicate.INSTANCE)
                    .f(Uri::parse)
                    .f(DurationMapper.INSTANCE)
                    .j(0);
            if (duration > 0) {
                learnMoreButton.setVisibility(View.VISIBLE);
                whyAdsButton.setVisibility(View.GONE);
                learnMoreButton.setText(duration);
            }
        }
    }

    public final void showVideo() {
        if (learnMoreButton != null) {
            learnMoreButton.setVisibility(View.VISIBLE);
        }
        if (!messageAd) {
            if (whyAdsButton != null) {
                whyAdsButton.setVisibility(View.VISIBLE);
            }
        }

        // Because this hides Learn More again unless the click URL maps to a label, the visibility
        // set above holds only for ads with a usable click URL.
        updateLearnMoreButton();

        ViewUtils2.setChildBackgroundColor(getView(), R.id.rlAdvertiseBody, Color.BLACK);
        shadowLayout.setVisibility(View.VISIBLE);
        staticImage.setVisibility(View.GONE);

        // The spinner animation needs an attached activity to load its resource, so it is skipped
        // while detached.
        if (getActivity() != null && isAdded()) {
            Animation rotation = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_anim);
            loadingRing.startAnimation(rotation);
        }

        videoView.setVisibility(View.VISIBLE);
        videoView.setOnPreparedListener(new MediaPreparedListener(this));
        videoView.setOnErrorListener(new VideoErrorListener(this));

        // Message ads take touches through VideoTouchListener. Other ads drop the media
        // controller, so no playback controls appear.
        if (messageAd) {
            videoView.setOnTouchListener(new VideoTouchListener(this));
        } else {
            videoView.setMediaController(null);
        }

        if (!whyAdsAllowed || !SubscriptionPolicy.INSTANCE.isEnabled()) {
            this.whyAdsButton.setVisibility(View.GONE);
        }

        // Playback needs a media URL. Without one, the host activity is finished instead.
        if (mediaUrl != null) {
            videoView.requestFocus();
            videoView.setVideoURI(Uri.parse(mediaUrl));
            videoView.prepare();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment with the shared AdsManager on every resume, then lets the video
        // view resume from the state onPause left.
        vastTracker.attachListener(this);
        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The position is saved first so playback can resume there. The player is then either
        // suspended, with its prior state remembered in suspendedState, or released when suspend
        // is unavailable or returns false.
        if (videoView != null && videoView.isInPlaybackState()) {
            videoView.seekPosition = videoView.getCurrentPosition();
            MediaPlayer mediaPlayer = videoView.mediaPlayer;
            boolean suspended = false;
            // MediaPlayer.suspend() is not public API, so it is looked up by reflection
            try {
                suspended = (Boolean) mediaPlayer.getClass().getMethod("suspend").invoke(mediaPlayer);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                // not available: the player is released below
            }
            if (suspended) {
                videoView.suspendedState = videoView.currentState;
                videoView.currentState = 6;
                videoView.targetState = 6;
            } else {
                videoView.release(false);
                videoView.currentState = 8;
                Timber.w("Unable to suspend video. Release MediaPlayer.");
            }
        }
    }

    /**
     * Stops the countdown and the polling loop and records an impression at the current position
     * in whole seconds. For example, 12,345 ms is recorded as 12. The event is sent only when the
     * content API exists and reports ready.
     */
    public void reportImpression() {
        cancelCountdown();
        int pos = 0;
        if (videoView != null && videoView.getCurrentPosition() > 0) {
            pos = videoView.getCurrentPosition() / 1000;
        }
        if (App.instance.component != null
                && App.instance.component.discovery != null
                && ((ContentApi) App.instance.component.discovery).isReady()) {
            ((ContentApi) App.instance.component.discovery).registerAdEvent(
                    content,
                    vastTracker.getVast(),
                    placement,
                    "impression",
                    adId,
                    pos
            );
        }
        playing = false;
    }

    public final void handleClick() {
        // Router.routeString is evaluated only for non-network URLs. If it returns false too, the
        // host activity is finished, but the click is still recorded and forwarded below.
        if (!URLUtil.isNetworkUrl(clickUrl) && !Router.routeString(clickUrl)) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
        int pos = 0;
        if (videoView != null && videoView.getCurrentPosition() > 0) {
            pos = videoView.getCurrentPosition() / 1000;
        }
        if (App.instance.component != null
                && App.instance.component.discovery != null
                && ((ContentApi) App.instance.component.discovery).isReady()) {
            ((ContentApi) App.instance.component.discovery).registerAdEvent(
                    content,
                    vastTracker.getVast(),
                    placement,
                    "click",
                    adId, pos
            );
        }
        cancelCountdown();
        playing = false;

        // Non-network URLs are handed to the listener. Web URLs first fire any VAST click-through
        // trackers and are then opened directly.
        if (!URLUtil.isNetworkUrl(clickUrl)) {
            AdEventListener listener = eventListener.a;
            if (listener != null) {
                listener.onAdClick(clickUrl);
            }
        } else {
            VAST vast = vastTracker.getVast();
            if (vast != null && vast.mClickThroughURLs != null && vast.mClickThroughURLs.size() > 0) {
                vastTracker.fireTrackers(vast.mClickThroughURLs, "Click");
            }
            ViewUtils2.openUrl(getActivity(), clickUrl);
        }
    }

    /**
     * Converts seconds to milliseconds with a 250 ms tick. For example, 11 becomes 11,000 ms,
     * which gives about 44 ticks before onFinish.
     */
    public final void startCountdown(double duration) {
        remainingSeconds = duration;
        countdownTimer = new AdCountdownTimer((int) (remainingSeconds * 1000L), 250);
        countdownTimer.start();
    }

    /**
     * Zeroes remainingSeconds only when a timer existed, and a cancelled timer never reaches
     * onFinish. The dialog paths call cancel directly instead, so the remaining time survives for
     * onDialogContinue.
     */
    public final void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            remainingSeconds = 0D;
            countdownTimer = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The analytics session is ended here and restarted in onStart, so it spans only the
        // visible period.
        final FlurryTracker network = (FlurryTracker) App.instance.component.getNetworkClient();
        network.endSession();
    }

    @Override
    public void onStart() {
        super.onStart();
        final FlurryTracker network = (FlurryTracker) App.instance.component.getNetworkClient();
        network.startSession();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Why Ads opens the premium screen, records a click without the readiness check used
            // elsewhere, stops the countdown and the loop, and hands the listener the premium nav
            // string.
            case R.id.btnWhyAds:
                int pos = 0;
                if (videoView != null && videoView.getCurrentPosition() > 0) {
                    pos = videoView.getCurrentPosition() / 1000;
                }
                Router.pushNav("premium");
                ((ContentApi) App.instance.component.discovery).registerAdEvent(
                        content,
                        vastTracker.getVast(),
                        placement,
                        "click",
                        adId,
                        pos
                );
                cancelCountdown();
                AdEventListener listener = eventListener.a;
                if (listener != null) {
                    listener.onAdClick(Router.buildNavString("premium"));
                }
                playing = false;
                break;
            case R.id.btnLearnMore:
                if (Router.isExternalScheme(clickUrl)) {
                    // For an external-scheme URL, a true isPremiumUser result shows the
                    // not-premium dialog and stops. No click is recorded and the countdown keeps
                    // running.
                    if (FavoriteHelper.isPremiumUser()) {
                        UiHelper.showNotPremiumDialog(getActivity());
                        return;
                    }
                    if (rewardPromptEnabled) {
                        // The timer is cancelled directly, not through cancelCountdown, so
                        // remainingSeconds keeps the time left for onDialogContinue to restart
                        // from.
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                        }
                        UiHelper.showLeaveAppDialog(getActivity(), this);
                        dialogShowing = true;
                        if (timerText != null) {
                            if (hideTextRunnable == null) {
                                hideTextRunnable = new HideTextRunnable(this);
                            }
                            // HideTextRunnable runs 5 seconds after the dialog opens unless a
                            // dialog callback removes it first.
                            timerText.postDelayed(hideTextRunnable, 5000);
                        }
                        return;
                    }
                }
                handleClick();
                break;
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // Static ads count down their duration plus half a second. For example, 15 s becomes
        // 15,500 ms.
        startCountdown(durationSeconds + 0.5D);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onDialogContinue(DialogInterface dialog, int which) {
        // Resumes after the leave-app dialog. The timer restarts from the saved remainingSeconds,
        // so 7.25 s left becomes a 7,250 ms countdown, and the pending text-hiding runnable is
        // dropped.
        dialogShowing = false;
        if (timerText != null) {
            timerText.removeCallbacks(hideTextRunnable);
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // restart the countdown timer with the remaining time
        countdownTimer = new AdCountdownTimer((int) (remainingSeconds * 1000L), 250L);
        countdownTimer.start();
    }

    @Override
    public void onDialogExit(DialogInterface dialog, int which) {
        // Leaving confirms the click: the pending runnable is dropped and handleClick records the
        // click and opens or forwards the URL.
        dialogShowing = false;
        if (timerText != null) {
            timerText.removeCallbacks(hideTextRunnable);
        }
        handleClick();
    }

    /**
     * Implemented by the parent fragment or the activity found in onAttach. onAdSkipped is also
     * the call made when a countdown completes normally.
     */
    public interface AdEventListener {
        void onAdClick(String clickUrl);

        void onAdFinished();

        void onAdSkipped();
    }

    /**
     * Inner class, so its callbacks read and write the fragment's fields directly, including
     * remainingSeconds, choiceMode and adCue.
     */
    public class AdCountdownTimer extends CountDownTimer {
        public AdCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (timerText != null) {
                timerText.setText("0");
            }
            // At the end of the choice screen, the first ad of the cue is loaded and played as a
            // video. choiceMode is cleared so that the next finish takes the normal path.
            if (choiceMode) {
                if (choiceLayout != null) {
                    choiceLayout.setVisibility(View.GONE);
                }
                ParsedAd ad = (ParsedAd) adCue.getAds().get(0);
                loadAd(ad);
                showVideo(); // plays remaining ad...
                choiceMode = false;
            } else {
                // Counts as fully watched only if the last tick left 0.749 s or less. For example,
                // a last tick at 0.5 s qualifies and the full duration is reported. Either way the
                // listener then hears onAdSkipped.
                if (remainingSeconds <= 0.749) {
                    ((ContentApi) App.instance.component.discovery).registerAdEvent(
                            content,
                            vastTracker.getVast(),
                            placement,
                            "watched_full",
                            adId,
                            (int) durationSeconds
                    );
                }

                AdEventListener listener = eventListener.a;
                if (listener != null) {
                    listener.onAdSkipped();
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Stores fractional seconds but shows the truncated whole number. For example, 7,600
            // ms is stored as 7.6 and shown as "7".
            remainingSeconds = millisUntilFinished / 1000D;
            if (timerText != null) {
                timerText.setText(String.valueOf((int) remainingSeconds));
            }
        }
    }

    /**
     * Fills the media fields from a MediaRecord or VideoAd creative, whose numeric fields must
     * parse. An HtmlAd creative is only prepared and leaves the earlier media fields unchanged.
     * adId is taken from the creative in every case.
     */
    public final void loadAd(ParsedAd ad) {
        final AdCreative ad1 = ad.getCreative();
        if (ad1 instanceof MediaRecord) {
            MediaRecord mediaRecord = (MediaRecord) ad1;
            mediaUrl = mediaRecord.getUrl();
            mediaWidth = Integer.parseInt(mediaRecord.getWidth());
            mediaHeight = Integer.parseInt(mediaRecord.getHeight());
            durationSeconds = Double.parseDouble(mediaRecord.getDuration());
            clickUrl = mediaRecord.getClickUrl();
        } else if (ad1 instanceof VideoAd) {
            VideoAd videoAd = (VideoAd) ad1;
            mediaUrl = videoAd.getUrl();
            mediaWidth = Integer.parseInt(videoAd.getWidth());
            mediaHeight = Integer.parseInt(videoAd.getHeight());
            durationSeconds = Double.parseDouble(videoAd.getDuration());
            clickUrl = videoAd.getClickUrl();
        } else if (ad1 instanceof HtmlAd) {
            HtmlAd htmlAd = (HtmlAd) ad1;
            htmlAd.prepare();
        }
        adId = ad1.getId();
    }

    /**
     * A blocking poll that sleeps 250 ms per pass, so it must run off the main thread. UI updates
     * are sent back through runOnUiThread and the final handler post.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            playing = true;
            while (playing) {
                try {
                    if (videoView != null && videoView.isPrepared()) {
                        if (videoView.getDuration() > 0) { // keep the last known duration if getDuration() returns 0
                            durationSeconds = videoView.getDuration() / 1000D;
                        }
                        // For example, a 30 s video at 29.3 s leaves 0.7 s, which is at most
                        // 0.749, so the loop stops and watched_full is reported after it.
                        remainingSeconds = durationSeconds - (videoView.getCurrentPosition() / 1000D);
                        getActivity().runOnUiThread(new ProgressRunnable(AdVideoFragment.this));
                        if (remainingSeconds <= 0.749) {
                            playing = false;
                        }
                    } else if (videoView != null && !videoView.isPrepared()) {
                        // While the player is not prepared, the loop ends only once fewer than
                        // 1.499 s remain. remainingSeconds is then forced to 0 so the completion
                        // check below passes.
                        if (remainingSeconds < 1.499) {
                            remainingSeconds = 0D;
                            playing = false;
                        }
                    }

                    VAST vast = vastTracker.getVast();
                    // mProgressEvents maps each quartile name to an offset in seconds. Each key is
                    // removed once the position passes it, so every quartile tracker fires at most
                    // once per VAST.
                    if (vast != null && vast.mProgressEvents != null) {
                        double pos = videoView.getCurrentPosition() / 1000D;
                        if (vast.mFirstQuartileURLs != null && vast.mFirstQuartileURLs.size() > 0) {
                            if (vast.mProgressEvents.get("firstQuartile") != null) {
                                Double val1q = Double.parseDouble(vast.mProgressEvents.get("firstQuartile"));
                                if (pos > val1q) {
                                    vast.mProgressEvents.remove("firstQuartile");
                                    vastTracker.fireTrackers(vast.mFirstQuartileURLs, "First Quartile");
                                }
                            }
                        }
                        if (vast.mMidpointURLs != null && vast.mMidpointURLs.size() > 0) {
                            if (vast.mProgressEvents.get("midpoint") != null) {

                                Double val2q = Double.parseDouble(vast.mProgressEvents.get("midpoint"));
                                if (pos > val2q) {
                                    vast.mProgressEvents.remove("midpoint");
                                    vastTracker.fireTrackers(vast.mMidpointURLs, "Midpoint");
                                }
                            }
                        }
                        if (vast.mThirdQuartileURLs != null && vast.mThirdQuartileURLs.size() > 0) {
                            if (vast.mProgressEvents.get("thirdQuartile") != null) {
                                Double val3q = Double.parseDouble(vast.mProgressEvents.get("thirdQuartile"));
                                if (pos > val3q) {
                                    vast.mProgressEvents.remove("thirdQuartile");
                                    vastTracker.fireTrackers(vast.mThirdQuartileURLs, "Third Quartile");
                                }
                            }
                        }
                    }
                    // Interrupts are swallowed and the loop keeps polling while playing stays
                    // true; a null view or a detached fragment ends it.
                    Thread.sleep(250); // wait a quarter of a second before the next check
                } catch (InterruptedException e) {
                    // A NullPointerException, such as from a null activity after detaching, ends
                    // the loop, while an interrupt does not.
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    playing = false;
                }
            }
            // Sends watched_full with the last known duration, only when the content API is ready.
            if (remainingSeconds <= 0.749) {
                if (App.instance.component != null
                        && App.instance.component.discovery != null
                        && ((ContentApi) App.instance.component.discovery).isReady()) {
                    ((ContentApi) App.instance.component.discovery).registerAdEvent(
                            content,
                            vastTracker.getVast(),
                            placement,
                            "watched_full",
                            adId,
                            (int) durationSeconds
                    );
                }
            }
            // Always posted when the loop ends, whether playback finished, stopped early or
            // failed.
            new Handler(Looper.getMainLooper()).post(new PlaybackEndRunnable(AdVideoFragment.this));
        }
    };
}
