/*
 * Base for full-screen ad screens shown as a child of a playback fragment. It finds and styles the
 * shared controls, reads colours and flags from the screen and display configs in onCreate, and
 * decides in refreshAdState which controls show. When an ad player is bound it installs its
 * listener and calls the subclass's showContent or showFallback. From onResume to onPause it
 * listens on EventBus, so it can pause and restart the ad around phone calls. It also receives
 * keys from a hosting FullScreenPlaybackActivity during that time. onStop ends the analytics
 * session and finishes any open measurement ad session.
 */
package app.ads.overlay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.playback.FullScreenPlaybackActivity;
import com.starmedia.lava.R;

import app.subscription.SubscriptionPolicy;
import app.playback.SimplePlaybackFragment;
import app.ads.player.AdPlayer;
import app.ads.player.AdViewer;
import app.ads.player.VideoAdController;
import app.analytics.AdSessionTracker;
import app.analytics.FlurryTracker;
import app.analytics.OmidAdAnalytics;
import app.core.RemoteConfigManager;
import app.deeplink.Router;
import app.config.AppConfig2;
import app.config.ThemeStyle;
import app.config.UiHelper;
import app.core.events.PhoneStateEvent;
import app.ui.helpers.AccessPolicy;
import app.ui.helpers.FontManager;
import app.ui.helpers.ViewUtils2;
import app.message.popup.AdsEventSource;

import f.k.a.a.a.b.d_2;
import f.k.a.a.a.d.b;
import f.k.a.a.a.e.g_2;
import f.k.a.a.a.j.a;
import timber.log.Timber;
import org.greenrobot.eventbus.EventBus;

public abstract class FullScreenAdsFragment extends PlaybackFragment implements View.OnClickListener,
        AdsEventSource, FullScreenPlaybackActivity.KeyEventListener {

    public static final int DEFAULT_FLAG = 0;

    public TextView titleText;
    public TextView timeText;
    public Button learnMoreButton;
    public Button whyAdsButton;
    public ImageView doneButton;
    public ImageView loadingRing;

    /**
     * Holds the parent playback fragment, read through field a where null means no parent. It is
     * set in onAttach only for a SimplePlaybackFragment parent and put back to h.a.t.b in
     * onDetach.
     */
    public h.a.t<SimplePlaybackFragment> parentOptional = (h.a.t<SimplePlaybackFragment>) h.a.t.b;
    public final h.a.t<ThemeStyle> settingsHolder = RemoteConfigManager.observeScreenConfig();

    /**
     * Set in onCreate from ThemeStyle::isShowAdCount, with false passed as the default.
     */
    public boolean isAudioOn;
    public int learnMoreColor;
    public int titleColor;
    public int whyAdsColor;
    /**
     * Set in onCreate from AppConfig2::isPremiumEnabled; refreshAdState treats it as one way to
     * allow the why-ads button.
     */
    public boolean isMuted;
    public RelativeLayout shadowLayout;
    public FontManager.TextStyle textStyle;
    public View contentView;
    public h.a.t<AppConfig2> userSettingsHolder = RemoteConfigManager.observeDisplayConfig();
    /**
     * Set in onCreate from ThemeStyle::isAdsFullDurationEnabled.
     */
    public boolean isFullScreen;
    /**
     * While false, onKeyEvent ignores every key.
     */
    public boolean controlsEnabled = true;


    public abstract void showContent();

    public abstract void showFallback();

    public CheckBox checkBox;

    /**
     * Set from AppConfig2::isAgeRestrictionsEnabled. In the learn-more click it decides whether an
     * external link first goes through the leave-app dialog.
     */
    public boolean canShowOffer;

    /**
     * Created on the first dialog-showing learn-more click and reused after that. It is posted on
     * timeText for 5000 ms and removed when either dialog button is pressed.
     */
    public Runnable hideTimeoutRunnable = null;

    /**
     * True from showing the leave-app dialog until one of its button handlers runs.
     */
    public boolean waitingForResult = false;

    public FullScreenAdsFragment() {
    }

    /**
     * Applies the font style from onCreate only when both the view and the style exist; the shadow
     * is applied either way.
     */
    public final void styleTextView(TextView textView) {
        if (textView != null && textStyle != null) {
            textView.setTypeface(textStyle.typeface);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textStyle.size);
        }
        ViewUtils2.applyTextShadow(textView);
    }

    /**
     * Relies on onViewCreated having found shadowLayout.
     */
    public void setShadowVisible(boolean visible) {
        shadowLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hook that showControls calls; it does nothing here.
     */
    public void onShadowChanged(boolean visible) {}

    /**
     * Recomputes the title and which controls are visible from the parent's playbackMode and the
     * current ad viewer. Subclasses call super first, then add their own binding.
     */
    public void refreshAdState() {
        if (titleText != null) {
            // In parent playbackMode 1 the title is blanked; in any other mode the viewer is
            // handed to AdCounterConsumer instead.
            final boolean cueMode = parentOptional.e() && parentOptional.c().playbackMode == 1;
            if (cueMode) {
                titleText.setText("");
            } else {
                h.a.t<AdViewer> playback = getPlaybackOptional();
                AdCounterConsumer counterConsumer = new AdCounterConsumer(this);
                Object viewer = playback.a;
                if (viewer != null) {
                    counterConsumer.accept(viewer);
                }
            }
        }

        // Why-ads needs three things: isMuted or SubscriptionPolicy.canPurchase(), a parent whose
        // playbackMode UiHelper counts as active, and a viewer that passes NotVideoAdPredicate.
        // Example: isMuted false, canPurchase true, an active mode and a non-video ad give
        // VISIBLE; if any one fails, GONE.
        final boolean whyAdsVisible = (isMuted || SubscriptionPolicy.canPurchase()) &&
                parentOptional.e() && UiHelper.isActiveStatus(parentOptional.c().playbackMode) &&
                getPlaybackOptional().a(NotVideoAdPredicate.INSTANCE).e();
        if (whyAdsButton != null) {
            whyAdsButton.setVisibility(whyAdsVisible ? View.VISIBLE : View.GONE);
        }

        // The done button depends only on the parent: it shows when a parent exists and its
        // playbackMode is active.
        boolean muteVisible = parentOptional.e() &&
                UiHelper.isActiveStatus(parentOptional.c().playbackMode);
        if (doneButton != null) {
            doneButton.setVisibility(muteVisible ? View.VISIBLE : View.GONE);
        }

        // Since && binds tighter than ||, this reads (parent present and mode not active) or the
        // viewer passes AdsVideoFilter. The learn-more label is bound only when neither holds.
        boolean hasVideo = parentOptional.e() &&
                !UiHelper.isActiveStatus(parentOptional.c().playbackMode) || getPlaybackOptional().a(AdsVideoFilter.INSTANCE).e();

        if (!hasVideo) {
            // The viewer's title serves as the link: NonEmptyStringPredicate screens it, it is
            // parsed with Uri.parse, and ActionLabelBinder receives the result.
            h.a.t linkUri = ((h.a.t<AdViewer>) getPlaybackOptional())
                    .f(AdViewer::getTitle)
                    .a(NonEmptyStringPredicate.INSTANCE)
                    .f(Uri::parse);
            ActionLabelBinder labelBinder = new ActionLabelBinder(this);
            Object uri = linkUri.a;
            if (uri != null) {
                labelBinder.accept(uri);
            }
        }
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // Only key-down events are handled, so a press is not acted on twice; controlsEnabled turns
        // all key handling off.
        if (event.getAction() == KeyEvent.ACTION_DOWN && controlsEnabled) {
            // Only centre and Enter are acted on, through handleSelect, which subclasses may
            // override; other keys return false so the activity can handle them.
            int code = event.getKeyCode();
            switch (code) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    return handleSelect();
                default:
                    break;
            }
        }
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a SimplePlaybackFragment parent is stored; under any other parent, parentOptional
        // keeps its earlier value.
        if (getParentFragment() instanceof SimplePlaybackFragment) {
            parentOptional = h.a.t.h(((SimplePlaybackFragment) getParentFragment()));

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Learn more treats the viewer's title as the URL. A non-external scheme opens the
            // offer at once. For an external one, a blocked user gets the not-premium dialog;
            // otherwise canShowOffer chooses between the leave-app dialog and opening directly.
            case R.id.btnLearnMore: {
                Object value = getPlaybackOptional().a;
                if (value != null) {
                    AdViewer viewer = (AdViewer) value;
                    String url = viewer.getTitle();
                    if (url != null) {
                        if (!Router.isExternalScheme(url)) {
                            openOfferDetails();
                        } else if (AccessPolicy.isBlocked()) {
                            UiHelper.showNotPremiumDialog(getActivity());
                        } else if (canShowOffer) {
                            // The ad is held while the dialog is up: onDialogContinue calls
                            // continueAd, and onDialogExit opens the offer.
                            viewer.holdAd();
                            UiHelper.showLeaveAppDialog(getActivity(), this);
                            waitingForResult = true;
                            // The timeout runnable is posted on the time label
                            if (timeText != null) {
                                if (hideTimeoutRunnable == null) {
                                    hideTimeoutRunnable = new TimeoutRunnable(this);
                                }
                                // After 5 seconds TimeoutRunnable runs unless a dialog button
                                // removed it first; without timeText no timeout is scheduled.
                                timeText.postDelayed(hideTimeoutRunnable, 5000L);
                            }
                        } else {
                            openOfferDetails();
                        }
                    }
                }
                break;
            }
            // Why-ads navigates to premium and reports a click. It then finishes the ad and
            // removes the child tagged AdsBaseFragment from the parent. It does nothing while the
            // fragment has no context.
            case R.id.btnWhyAds:
                if (getContext() != null) {
                    Router.pushNav("premium");
                    Object value = getPlaybackOptional().a;
                    if (value != null) {
                        AdViewer viewer = (AdViewer) value;
                        viewer.reportEvent("click");
                        viewer.finish();
                    }
                    Object parent = parentOptional.a;
                    if (parent != null) {
                        ((SimplePlaybackFragment) parent).removeChildFragment("AdsBaseFragment");
                    }
                }
                break;
            // Done reports an impression rather than a click, then finishes and removes the ad the
            // same way.
            case R.id.btnDone: {
                Object value = getPlaybackOptional().a;
                if (value != null) {
                    AdViewer viewer = (AdViewer) value;
                    viewer.reportEvent("impression");
                    viewer.finish();
                }
                Object parent = parentOptional.a;
                if (parent != null) {
                    ((SimplePlaybackFragment) parent).removeChildFragment("AdsBaseFragment");
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textStyle = App.instance.component.getFontManager().getTextStyle();
        // Every flag and colour is read once here, with false or 0 passed as the default, before
        // onViewCreated applies the colours.
        isAudioOn = settingsHolder.f(ThemeStyle::isShowAdCount).j(false);
        learnMoreColor = settingsHolder.f(ThemeStyle::resolveAppColor).j(0);
        titleColor = Color.WHITE;
        whyAdsColor = settingsHolder.f(ThemeStyle::resolveAppSecondaryColor).j(0);
        isMuted = userSettingsHolder.f(AppConfig2::isPremiumEnabled).j(false);
        isFullScreen = settingsHolder.f(ThemeStyle::isAdsFullDurationEnabled).j(false);
        canShowOffer = userSettingsHolder.f(AppConfig2::isAgeRestrictionsEnabled).j(false);
    }

    @Override
    public void onDetach() {
        // Dropping the parent reference on detach keeps later refreshes from reading a fragment
        // this one no longer belongs to.
        parentOptional = (h.a.t<SimplePlaybackFragment>) h.a.t.b;
        super.onDetach();
    }

    @Override
    public void onPause() {
        // Reverses onResume. It unregisters from EventBus and clears the viewer's listener, then
        // clears the activity's key listener whatever listener is set there.
        EventBus.getDefault().unregister(this);
        Object value = getPlaybackOptional().a;
        if (value != null) {
            ((AdViewer) value).setListener2(null);
        }
        super.onPause();
        if (getActivity() instanceof FullScreenPlaybackActivity) {
            ((FullScreenPlaybackActivity) getActivity()).keyEventListener = null;
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onPhoneStateChanged(PhoneStateEvent event) {
        // Ringing pauses the ad only if it is running, and idle restarts it only if it is not.
        // Other states, such as off-hook, are ignored.
        if (event.state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
            if (isAdRunning()) {
                pauseForCall();
            }
        } else if (event.state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
            if (!isAdRunning()) {
                dispatchCallIdle();
            }
        }
    }

    public final boolean isAdRunning() {
        // Running means the viewer reports isVideoReady, with false passed as the default.
        return ((h.a.t<AdViewer>) getPlaybackOptional()).f(VideoAdController::isVideoReady).j(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here and removal in onPause mean phone-state events and keys reach this
        // screen only while it is resumed.
        EventBus.getDefault().register(this);
        if (getActivity() instanceof FullScreenPlaybackActivity) {
            ((FullScreenPlaybackActivity) getActivity()).keyEventListener = this;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ((FlurryTracker) App.instance.component.getAnalytics()).startSession();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((FlurryTracker) App.instance.component.getAnalytics()).stopSession();
        AdSessionTracker holder = (AdSessionTracker) App.instance.component.getAdSessionTracker();
        b adSession = holder.adSession;
        if (adSession != null) {
            // Finish the open measurement ad session
            f.k.a.a.a.d.l_2 session = (f.k.a.a.a.d.l_2) adSession;
            // The g flag guards the whole teardown, so a session already marked finished is not
            // torn down twice.
            if (!session.g) {
                session.d.clear();
                if (!session.g) {
                    session.c_3.clear();
                }
                session.g = true;
                a publisher = session.e;
                g_2.a.b(publisher.f(), "finishSession");
                f.k.a.a.a.e.a registry = f.k.a.a.a.e.a.c;
                boolean hadActiveSessions = registry.c();
                registry.a.remove(session);
                registry.b.remove(session);
                // The shared teardown below runs only when registry.c() was true before the two
                // removals and is false after them.
                if (hadActiveSessions && !registry.c()) {
                    f.k.a.a.a.e.h_2 manager = f.k.a.a.a.e.h_2.a();
                    f.k.a.a.a.k.b walker = f.k.a.a.a.k.b.g;
                    Handler handler = f.k.a.a.a.k.b.i;
                    // The handler callback is removed, and the static field cleared, only when a
                    // handler is set.
                    if (handler != null) {
                        handler.removeCallbacks(f.k.a.a.a.k.b.k);
                        f.k.a.a.a.k.b.i = null;
                    }
                    walker.a_4.clear();
                    f.k.a.a.a.k.b.h.post(new f.k.a.a.a.k.a(walker));
                    f.k.a.a.a.e.c stateObserver = f.k.a.a.a.e.c.f_4;
                    Context context = stateObserver.a_4;
                    // The receiver is unregistered only when both the context and the receiver are
                    // set, and its field is nulled so a later pass skips it.
                    if (context != null) {
                        BroadcastReceiver receiver = stateObserver.b_3;
                        if (receiver != null) {
                            context.unregisterReceiver(receiver);
                            stateObserver.b_3 = null;
                        }
                    }
                    stateObserver.c = false;
                    stateObserver.d = false;
                    stateObserver.e = null;
                    d_2 contentObserver = manager.d;
                    contentObserver.a_4.getContentResolver().unregisterContentObserver(contentObserver);
                }
                // session.e is nulled after e() is called, so the finished session keeps no
                // reference to it.
                session.e.e();
                session.e = null;
            }
            // Cleared even if the session was already finished, so the next stop does not revisit
            // it; its event publishers go with it, so the next ad's session gets its own.
            holder.adSession = null;
            ((OmidAdAnalytics) holder).adEvents = null;
            ((OmidAdAnalytics) holder).mediaEvents = null;
            Timber.d("Finish Session", new Object[0]);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every lookup here assumes the subclass layout has these ids, since the buttons, shadow
        // and ring are dereferenced right away.
        loadingRing = (ImageView)view.findViewById(R.id.loading_ring);
        titleText = (TextView) view.findViewById(R.id.txtTitleAds);


        styleTextView(titleText);
        timeText = (TextView) view.findViewById(R.id.txtTimeAds);
        styleTextView(timeText);

        learnMoreButton = (Button) view.findViewById(R.id.btnLearnMore);
        learnMoreButton.setOnClickListener(this);
        styleTextView(learnMoreButton);
        ViewUtils2.applyRipple(learnMoreButton);

        whyAdsButton = (Button) view.findViewById(R.id.btnWhyAds);
        whyAdsButton.setOnClickListener(this);
        styleTextView(whyAdsButton);
        ViewUtils2.applyRipple(whyAdsButton);

        shadowLayout = (RelativeLayout)view.findViewById(R.id.shadow_layout);
        // The shadow starts visible while the loading ring animates; the subclasses' showContent
        // hides it.
        shadowLayout.setVisibility(View.VISIBLE);

        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_anim);
        loadingRing.startAnimation(animation);

        doneButton = (ImageView) view.findViewById(R.id.btnDone);
        doneButton.setImageResource(R.drawable.exit_button_left);
        doneButton.setOnClickListener(this);
        ViewUtils2.applyRipple(doneButton);

        // Colours come from onCreate; the title and time always use white.
        whyAdsButton.setTextColor(whyAdsColor);
        titleText.setTextColor(titleColor);
        timeText.setTextColor(titleColor);

        learnMoreButton.setTextColor(learnMoreColor);

        // All three start hidden; refreshAdState later shows done and why-ads when their
        // conditions hold.
        doneButton.setVisibility(View.GONE);
        learnMoreButton.setVisibility(View.GONE);
        whyAdsButton.setVisibility(View.GONE);
    }

    @Override
    public void bindPlaybackModel(AdPlayer presenter) {
        AdViewer viewer = (AdViewer) presenter;
        viewer.setListener2(playbackListener);
        if (viewer.isVideoReady()) {
            showContent();
        } else {
            showFallback();
        }
        onAdsReady();
    }

    /**
     * Empty hook that runs after every bind.
     */
    public void onAdsReady() {
        // for override
    }

    /**
     * Runs when the call state turns idle and the ad is not running; it hands the viewer to
     * StartPlaybackInvoker and does nothing without one.
     */
    public void dispatchCallIdle() {
        h.a.t<AdViewer> playback = getPlaybackOptional();
        StartPlaybackInvoker invoker = StartPlaybackInvoker.INSTANCE;
        Object viewer = playback.a;
        if (viewer != null) {
            invoker.accept(viewer);
        }
    }


    /**
     * Runs when a call rings while the ad is running; it hands the viewer to PlaybackInvoker.
     */
    public void pauseForCall() {
        h.a.t<AdViewer> playback = getPlaybackOptional();
        PlaybackInvoker invoker = PlaybackInvoker.INSTANCE;
        Object viewer = playback.a;
        if (viewer != null) {
            invoker.accept(viewer);
        }
    }

    /**
     * One per fragment instance; bindPlaybackModel installs it and onPause removes it.
     */
    public final AdViewer.Listener playbackListener = new AdsListener(this);

    @Override
    public void onDialogContinue(DialogInterface dialog, int which) {
        waitingForResult = false;
        if (timeText != null) {
            timeText.removeCallbacks(hideTimeoutRunnable);
        }
        Object viewer = getPlaybackOptional().a;
        if (viewer != null) {
            ((AdViewer) viewer).continueAd();
        }
    }

    @Override
    public void onDialogExit(DialogInterface dialog, int which) {
        waitingForResult = false;
        if (timeText != null) {
            timeText.removeCallbacks(hideTimeoutRunnable);
        }
        openOfferDetails();
    }

    /**
     * The default select hands the viewer to PlaybackToggleConsumer and reports the key as handled
     * even when no viewer is bound.
     */
    public boolean handleSelect() {
        h.a.t<AdViewer> playback = getPlaybackOptional();
        PlaybackToggleConsumer toggleConsumer = PlaybackToggleConsumer.INSTANCE;
        Object viewer = playback.a;
        if (viewer != null) {
            toggleConsumer.accept((AdViewer) viewer);
        }
        return true;
    }

    /**
     * Shared by the learn-more paths and onDialogExit; it hands the current viewer to
     * ClickActionHandler.
     */
    public void openOfferDetails() {
        h.a.t<AdViewer> playback = getPlaybackOptional();
        ClickActionHandler actionHandler = new ClickActionHandler(this);
        Object viewer = playback.a;
        if (viewer != null) {
            actionHandler.accept(viewer);
        }
    }

    /**
     * This screen as the ad player's listener: the player shows the countdown and the controls on
     * its owner.
     */
    public static class AdsListener implements AdViewer.Listener {
        public final FullScreenAdsFragment owner;

        public AdsListener(FullScreenAdsFragment owner) {
            this.owner = owner;
        }
    }

    /**
     * Set when the ad is to be shown once its view is ready; PendingShowRunnable shows it then.
     */
    public boolean showPending = false;

    /**
     * Same as calling showContent directly.
     */
    public void showAd() {
        showContent();
    }

    /**
     * Shows or hides the ad's own controls (see onShadowChanged, which the screens override).
     */
    public void showControls(boolean visible) {
        onShadowChanged(visible);
    }
}
