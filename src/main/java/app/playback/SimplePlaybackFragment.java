/*
 * Fragment that hosts one video playback and shows the child screen for each playback phase (ad
 * screens, the video fragment, suggestions, a poll, a product offer) in R.id.playbackContainer.
 * Its playbackMode, read from the arguments, decides how finishing, back, expand and rotation
 * behave: closing itself, finishing its activity, or opening FullScreenPlaybackActivity. onCreate
 * starts the playback service and may jump straight to full screen. onResume registers with
 * EventBus and OrientationManager and checks the Router stack, and onPause and onDestroy undo
 * those steps. Static helpers build the arguments and commit child fragments by tag.
 */
package app.playback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.playback.FullScreenPlaybackActivity;
import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.prinorix.ui.CODESMainActivity;
import com.prinorix.video.PlayerView;
import com.starmedia.lava.R;

import e.o.b.a;
import androidx.fragment.app.FragmentManager;

import app.ui.flow.ProfileViewModel;
import app.ui.helpers.OrientationManager;
import app.ui.helpers.VideoSize;
import app.model.Video;
import app.model.ContentItem;
import app.core.events.PhoneStateEvent;
import app.core.events.CloseEvent;
import app.subscription.CompactModeMapper;
import app.subscription.SubscriptionPolicy;
import app.subscription.ItemNameHolder;
import app.ui.helpers.ViewUtils;
import app.config.Section2;
import app.config.VideoSettings;
import app.config.UiHelper;
import app.playback.session.PlaybackSessionManager;
import app.playback.session.PlaybackSessionManager;
import app.deeplink.Router;
import app.deeplink.UriPassThroughFunction;
import app.deeplink.UriTypeTester;
import app.deeplink.VideoSearchCheck;
import app.ads.overlay.FullScreenAdsFragment;
import app.ads.overlay.ChoiceAdsFragment;
import app.ads.overlay.StaticAdsFragment;
import app.ads.overlay.AdVideoFragment;
import app.ads.overlay.PlaybackPromptFragment;
import app.ads.overlay.PlaybackFragment;
import app.ads.overlay.PlaybackFragment2;
import app.ads.overlay.CuePollFragment;
import app.ads.overlay.ProductOfferingFragment;
import app.ads.overlay.SuggestionFragment;
import app.ads.overlay.ReleaseConsumer;
import app.ads.player.AdPlayer;
import app.ads.player.AdViewer;
import app.ads.player.TextAdPlayer;
import app.linear.LinearVideoViewModel;
import app.playback.video.PlaybackPhase;
import app.playback.video.PlaybackView;
import app.ui.gesture.GestureHandler;
import app.player.pager2.HostFragment;
import app.player.pager2.VideoHeaderFragment;
import app.api.request.AdTracker;
import app.api.request.ContentApi;
import app.core.analytics.EventTracker;
import app.network.DeviceCapabilities;
import f.j.b.c.m0;

import java.lang.ref.WeakReference;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import timber.log.Timber;

/**
 * Video Playback View
 */

public class SimplePlaybackFragment extends PlaybackFragment<AdPlayer> implements PlaybackView, OrientationManager.OrientationListener, GestureHandler.GestureCallback {

    /**
     * Screen width in pixels from the system display metrics. It is read once when the class
     * loads, so a later rotation does not change it.
     */
    public static final int SCREEN_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;

    @SuppressWarnings("unused")
    public static final int SCREEN_HEIGHT = Resources.getSystem().getDisplayMetrics().heightPixels;

    /**
     * Size of the player area. It starts at 0×0, and onAttach replaces it before onViewCreated
     * reads its height.
     */
    public VideoSize videoSize = new VideoSize(0, 0);
    /**
     * Phase last passed to setPhase. bindPlaybackModel compares it with the player's cue type, and
     * onActivityResult sets it to INIT.
     */
    public PlaybackPhase currentItem = PlaybackPhase.ADS_LOADING;
    public PlaybackFragment2 videoFragment;
    public View playbackContainerView;
    /**
     * Read from "param_video_size", defaulting to 4. finishPlayback treats 0 and 1 alike, finishes
     * the activity with result 100 for 2, and treats 3 and 4 alike; other values make it do
     * nothing.
     */
    public int playbackMode;

    public ProfileViewModel adsViewModel;

    public LinearVideoViewModel playbackViewModel;
    public GestureHandler gestureListener;

    /**
     * Builds the arguments that onCreate and onRestoreArguments read back. Besides returning the
     * Bundle, it logs a playing-video event and may report the video start, so each call has side
     * effects.
     */
    public static Bundle createVideoArguments(Video video, int playbackMode, String id) {
        Bundle bundle = new Bundle();
        UUID drmSchemeUUID = null;
        String drmLicenseUrl = null;

        // DRM entries are added only when the video has both a license URL and an MPD URL; the
        // scheme UUID is taken from m0.d.
        if (video != null && video.getLicenseUrl() != null && video.getMpdUrl() != null) {
            drmSchemeUUID = m0.d;
            drmLicenseUrl = video.getLicenseUrl();
        }

        bundle.putSerializable("param_video", video);
        // drmSchemeUUID is set only together with drmLicenseUrl, so testing it alone covers both
        // values.
        if (drmSchemeUUID != null) {
            bundle.putSerializable("drm_scheme_uuid", drmSchemeUUID);
            bundle.putString("drm_license_url", drmLicenseUrl);
            bundle.putStringArray("drm_key_request_properties", null);
        }
        bundle.putString("key-session-id", id);
        bundle.putInt("param_video_size", playbackMode);
        ((EventTracker) App.instance.component.getNetworkClient()).logEvent(R.string.event_playing_video);
        // Reporting the start needs an active DeviceCapabilities, a non-null discovery client and
        // a non-null video; otherwise it is skipped without error.
        if (DeviceCapabilities.isActive()) {
            AdTracker discovery = App.instance.component.discovery;
            if (discovery != null && video != null) {
                ((ContentApi) discovery).startVideo(video);
            }
        }
        return bundle;
    }

    /**
     * True only for a non-null video of type "linear" while SubscriptionPolicy reports a
     * privileged user. onCreate uses it to keep such videos out of the large-screen full-screen
     * jump.
     */
    public static boolean isLinearVideo(Video video) {
        if (video == null) {
            return false;
        }
        return video.matchesVideoType("linear") && SubscriptionPolicy.INSTANCE.isPrivileged();
    }

    /**
     * The session id is passed as null, so "key-session-id" holds null for fragments made here.
     */
    public static Fragment newInstance(Video video, int playbackMode) {
        final Fragment fragment = new SimplePlaybackFragment();
        fragment.setArguments(createVideoArguments(video, playbackMode, null));
        return fragment;
    }

    /**
     * Does nothing for a null fragment or one already added. transaction.d(null) is called only
     * when addToBackStack is true.
     */
    public static void commitFragment(FragmentManager fragmentManager, Fragment fragment, boolean addToBackStack, String tag) {
        if (fragment != null && !fragment.isAdded()) {
            a transaction = new a(fragmentManager);
            transaction.h(R.id.playbackContainer, fragment, tag, 1);
            if (addToBackStack) {
                transaction.d(null);
            }
            // An IllegalStateException from the commit is printed and swallowed, so callers never
            // see it.
            try {
                transaction.n();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A fragment already registered under the tag is used instead of the new one, so repeated
     * phases keep one instance per tag. If no fragment exists under the tag and the passed one is
     * null, isAdded throws NullPointerException.
     */
    public static void addFragmentIfAbsent(FragmentManager fragmentManager, String tag, Fragment fragment) {
        final Fragment existingFragment = fragmentManager.findFragmentByTag(tag);
        if (existingFragment != null) {
            fragment = existingFragment;
        }
        if (!fragment.isAdded()) {
            commitFragment(fragmentManager, fragment, false, tag);
        }
    }

    /**
     * Without an attached activity this returns at once, since every branch needs it.
     */
    public void finishPlayback() {
        Timber.d("finish ");
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        switch (playbackMode) {
            case 0:
            case 1:
                closeFragment();
                // The linear video is played only when this player sits directly in
                // CODESMainActivity (not under a HostFragment) with an empty back stack, and only
                // when the current profile's section maps to true through StringMapperFunction.
                if (!(getParentFragment() instanceof HostFragment) && getActivity() instanceof CODESMainActivity && getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    boolean isProfilesEnabled = (Boolean) h.a.t.h((Section2) adsViewModel.currentProfile.d())
                            .f(Section2::getSection)
                            .f(StringMapperFunction.INSTANCE)
                            .j(Boolean.FALSE);

                    if (isProfilesEnabled) {
                        playbackViewModel.playLinearVideo();
                    }
                }
                break;
            case 2:
                // The result is set before finish, so it reaches the fragment that started this
                // activity with request 554.
                activity.setResult(100, null);
                activity.finish();
                break;
            case 3:
            case 4:
                // closeFragment clears the player before the activity is finished.
                closeFragment();
                activity.finish();
                break;
        }
    }

    @Override
    public void showMetadata(ContentItem metadata) {
        Router.pushObject(metadata);
        finishPlayback();
    }

    /**
     * Looks the tag up and runs the transaction only when a fragment is found, so unknown tags are
     * skipped quietly. setPhase relies on this to clear all five phase tags on every call.
     */
    public final void removeChildFragment(String tag) {
        final Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            final FragmentManager fragmentManager = getChildFragmentManager();
            a transaction = new a(fragmentManager);
            transaction.i(fragment);
            transaction.g();
        }
    }

    /**
     * Every ad screen shares the tag "AdsBaseFragment", so an ad screen still found under that tag
     * is kept instead of the new one.
     */
    public final void startAds(Fragment fragment) {
        Timber.d("startAds");
        addFragmentIfAbsent(getChildFragmentManager(), "AdsBaseFragment", fragment);
    }

    @Override
    public void showVideo(Video video) {
        // A video change is only logged and passed on to the child screens.
        Timber.d("onVideoUpdated %s", video);
        notifyChildFragments();
    }

    /**
     * Opens FullScreenPlaybackActivity with request code 554, the code onActivityResult checks
     * when it returns.
     */
    public void startFullScreen() {
        final Fragment parentFragment = getParentFragment();
        TextView view = null;
        if (parentFragment instanceof VideoHeaderFragment) {
            view = ((VideoHeaderFragment) parentFragment).playerLabel;
        }
        startActivityForResult(new Intent(getContext(), FullScreenPlaybackActivity.class), 554);
    }

    /**
     * Only FullScreenAdsFragment and SuggestionFragment children react; the video fragment and
     * other children are skipped.
     */
    public void notifyChildFragments() {
        if (!isAdded()) {
            return;
        }
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof FullScreenAdsFragment) {
                ((FullScreenAdsFragment) fragment).refreshAdState();
            } else if (fragment instanceof SuggestionFragment) {
                ((SuggestionFragment) fragment).applyPlaybackMode();
            }
        }
    }


    @Override
    public void perform() {
        Timber.d("Gesture Touch");
    }

    @Override
    public void setLoading(boolean adMode) {
        Timber.d("onUpdateVideoState %s", adMode);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Applies only in the SINGLE playback mode. Turning to portrait inside
        // FullScreenPlaybackActivity finishes it. Turning to landscape in CODESMainActivity opens
        // full screen, but only once this view exists with a positive height. Both cases record
        // VIDEO_SIZE_FORMAT_UPDATE.
        if (App.instance.component.getModeManager().getMode() == PlaybackSessionManager.PlaybackMode.SINGLE) {
            if (getActivity() instanceof FullScreenPlaybackActivity && OrientationManager.isPortrait()) {
                getActivity().finish();
                SubscriptionPolicy.INSTANCE.updateType = PlaybackUpdateType.VIDEO_SIZE_FORMAT_UPDATE;
            } else if (getActivity() instanceof CODESMainActivity && !OrientationManager.isPortrait() && (getView() != null && getView().getHeight() > 0)) {
                startFullScreen();
                SubscriptionPolicy.INSTANCE.updateType = PlaybackUpdateType.VIDEO_SIZE_FORMAT_UPDATE;
            }
        }
    }

    @Override
    public void onRotationRequested() {
        // Rotation button: mode 0 opens full screen and mode 2 finishes its activity; other modes
        // ignore the request.
        switch (playbackMode) {
            case 0:
                SubscriptionPolicy.INSTANCE.updateType = PlaybackUpdateType.VIDEO_SIZE_FORMAT_UPDATE;
                startFullScreen();
                break;
            case 2:
                if (getActivity() != null) {
                    getActivity().finish();
                    SubscriptionPolicy.INSTANCE.updateType = PlaybackUpdateType.VIDEO_SIZE_FORMAT_UPDATE;
                }
                break;
        }
    }

    @Override
    public void onVideoEnded() {
        finishPlayback();
    }

    @Override
    public void onVideoLoaded() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("onActivityResult ");
        // Other request codes are ignored after the super call.
        if (requestCode == 554) {
            // 100 is the result a mode-2 playback sends from finishPlayback, so both screens close
            // together. A player on a screen of its own (modes 3 and 4, full screen at once on a
            // large screen) closes with the full-screen one.
            if (100 == resultCode || playbackMode > 2) {
                finishPlayback();
            } else {
                // The full-screen player showed the phases meanwhile: bound again, this view takes up
                // the running one and playback goes on, as it did going full screen.
                currentItem = PlaybackPhase.INIT;
            }
        }
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        Timber.d("onAttach %s", hashCode());

        // Only a VideoHeaderFragment parent takes its size from the activity. The chain passes
        // through MainActivityPredicate, MainActivityMapper and MainActivityDataFunction, and
        // SizeValidPredicate turns away a zero width.
        final Fragment hostFragment = getParentFragment();
        VideoSize size = null;
        if (hostFragment instanceof VideoHeaderFragment) {
            size = (VideoSize) h.a.t.h(getActivity())
                    .a(MainActivityPredicate.INSTANCE)
                    .f(MainActivityMapper.INSTANCE)
                    .f(MainActivityDataFunction.INSTANCE)
                    .a(SizeValidPredicate.INSTANCE)
                    .j(null);
        }

        if (size != null) {
            videoSize = size;
        } else {
            // Fallback: half the screen width on a large screen, or the full width otherwise, with
            // height at 0.5625 of the width. For example, width 1080 gives 1080 × 0.5625 = 607.5,
            // cast to 607.
            int width = App.instance.component.getScreenConfig().isLargeScreen() ? (SCREEN_WIDTH / 2) : SCREEN_WIDTH;
            videoSize = new VideoSize(width, (int) (width * 0.5625F));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Timber.d("onCreate %s", hashCode());

        playbackViewModel = new e.r.c0(requireActivity()).a(LinearVideoViewModel.class);
        adsViewModel = new e.r.c0(requireActivity()).a(ProfileViewModel.class);
        gestureListener = new GestureHandler(getActivity());

        final Bundle bundle = getArguments();
        Video video = null;
        if (bundle != null) {
            // A missing mode falls back to 4, which finishPlayback handles like 3.
            video = (Video) bundle.getSerializable("param_video");
            playbackMode = bundle.getInt("param_video_size", 4);
            // A fragment already under "VideoFragment" is reused. Otherwise a new one is made but
            // not committed here; setPhase commits it later.
            final Fragment fragment = getChildFragmentManager().findFragmentByTag("VideoFragment");
            if (fragment instanceof PlaybackFragment2) {
                videoFragment = (PlaybackFragment2) fragment;
            } else {
                videoFragment = new PlaybackFragment2();
            }
        }

        // Reachable only when there are no arguments, since both branches above set videoFragment.
        if (videoFragment == null) {
            Timber.e("Can't Open Video Fragment");
            finishPlayback();
        }

        // The service receives the video and the whole argument Bundle. Mode 2 never starts it,
        // matching onDestroy, which does not stop it in mode 2. Start failures are logged, not
        // thrown.
        if (video != null && playbackMode != 2 && usesService) {
            final Context context = requireContext();
            Timber.d("startPlaying %s", video);
            try {
                context.startService(PlaybackServiceImpl.createIntent(context).putExtra("key_video", video)
                        .putExtra("key_arguments", bundle));
            } catch (Exception e) {
                Timber.e("Error: %s", e.getMessage());
            }
        }
        // A "video_size_format" modifier sets the name in ItemNameHolder only long enough to
        // compute compactMode; the name is reset to null right after.
        if (video != null && video.getModifierMap() != null && !video.getModifierMap().isEmpty()) {
            if (video.getModifierMap().containsKey("video_size_format")) {
                ItemNameHolder.INSTANCE.setName((String) video.getModifierMap().get("video_size_format"));
            }
        }
        // The Boolean comes from the settings passed through getSizeFormats, CompactModeMapper and
        // UiHelper.isActiveStatus.
        final boolean compactMode = (Boolean) h.a.t.h((VideoSettings) ItemNameHolder.INSTANCE.getSettings())
                .f(VideoSettings::getSizeFormats)
                .f(new CompactModeMapper(ItemNameHolder.INSTANCE))
                .f(UiHelper::isActiveStatus)
                .j(Boolean.FALSE);
        ItemNameHolder.INSTANCE.setName(null);

        // On a large screen, outside mode 2 and outside a showcase, playback goes full screen in
        // three cases: a non-linear video, compact mode, or a showcase video that does not use the
        // showcase player.
        if (playbackMode != 2 && App.instance.component.getScreenConfig().isLargeScreen() && isNotShowcase()) {
            if (video != null && !isLinearVideo(video) || compactMode || (ViewUtils.isShowcaseVideo(video) && !video.isUsingShowcasePlayer())) {
                startFullScreen();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Timber.d("onCreateView %s", hashCode());
        return inflater.inflate(R.layout.fragment_simple_playback, parent, false);
    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy %s", hashCode());
        // Mirrors onCreate: outside mode 2 the service is stopped and the PlaybackSessionManager
        // singleton is released. The EventBus registration from onResume is undone after
        // super.onDestroy.
        if (playbackMode != 2) {
            if (usesService) {
                final Context context = getContext();
                Timber.d("stopPlaying %s", context);
                if (context != null) {
                    context.stopService(PlaybackServiceImpl.createIntent(context));
                }
            }
            PlaybackSessionManager.getInstance().release();
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Timber.d("onDestroyView");
        // Gone from the top of the TV's rows, which move up again.
        if (playbackMode == 0 && App.instance.component.getDeviceConfig().isTv()) {
            // Passes 0 where onViewCreated passed videoSize.height in the same mode-0 TV case.
            playbackViewModel.progress.i(0);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Timber.d("onDetach %s", hashCode());
    }

    @Override
    public void onPause() {

        Timber.d("onPause %s", hashCode());

        // The gesture handler's holder is emptied here and set back to this fragment in onResume.
        gestureListener.listenerHolder = h.a.t.h(null);
        // On smaller screens the listener added in onResume is taken out, and the sensor listener
        // is unregistered once no listener remains. The last paused player therefore stops the
        // sensor.
        if (!App.instance.component.getScreenConfig().isLargeScreen()) {
            final OrientationManager manager = OrientationManager.getInstance();
            final WeakReference<OrientationManager.OrientationListener> reference = manager.findListener(this);
            if (reference != null) {
                manager.listeners.remove(reference);
            }
            if (manager.listeners.size() == 0) {
                manager.sensorManager.unregisterListener(manager.sensorListener);
            }
        }
        // The parent goes through PlayerFragmentFilter, FragmentHostMapper, CurrentItemFunction
        // and IntNotEqualFilter. When the resulting Boolean is false, the player's cue listener is
        // set to null, so no cues reach this fragment while it is paused.
        boolean withoutShowcase = (Boolean) h.a.t.h(getParentFragment())
                .a(PlayerFragmentFilter.INSTANCE)
                .f(FragmentHostMapper.INSTANCE)
                .f(CurrentItemFunction.INSTANCE)
                .f(IntNotEqualFilter.INSTANCE)
                .j(Boolean.FALSE);
        if (!withoutShowcase) {
            final Object player = getPlaybackOptional().a;
            if (player != null) {
                ((AdPlayer) player).setCueListener(null);
            }
        }
        super.onPause();
    }


    /**
     * Called through EventBus between onResume and onDestroy. It pauses the video fragment only
     * when the phone starts ringing and the player reports it is playing.
     */
    @Subscribe
    public void onPhoneStateChanged(PhoneStateEvent phoneStateEvent) {
        if (phoneStateEvent.state.equals(TelephonyManager.EXTRA_STATE_RINGING) && (Boolean) getPlaybackOptional().f(AdPlayer::isPlaying).j(Boolean.FALSE)) {
            videoFragment.pausePlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume %s", hashCode());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        boolean finish = false;

        // With DeviceCapabilities active, this playback is cancelled when the top of the Router
        // stack is either a Video or a URI whose scheme passes VideoSearchCheck.
        if (DeviceCapabilities.isActive() && !Router.isStackEmpty()) {
            final Object obj = Router.getStack().peek();
            final boolean isVideoSearch = (Boolean) h.a.t.h(obj)
                    .a(UriTypeTester.INSTANCE)
                    .f(UriPassThroughFunction.INSTANCE)
                    .f(uri -> ((Uri) uri).getScheme())
                    .f(VideoSearchCheck.INSTANCE)
                    .j(Boolean.FALSE);
            final boolean isDirectVideoRoute = obj instanceof Video;

            finish = isVideoSearch || isDirectVideoRoute;
        }

        if (finish) {
            cancelPlayback();
        }

        // Counterpart of onPause: the listener is added only once. The sensor listener is
        // registered only when this is the single listener, so several players share one
        // registration.
        if (!App.instance.component.getScreenConfig().isLargeScreen()) {
            final OrientationManager manager = OrientationManager.getInstance();
            if (manager.findListener(this) == null) {
                manager.listeners.add(new WeakReference<>(this));
            }
            if (manager.listeners.size() == 1) {
                final SensorManager sensorManager = manager.sensorManager;
                sensorManager.registerListener(manager.sensorListener, sensorManager.getDefaultSensor(1), 3);
            }
        }

        if (getParentFragment() instanceof HostFragment) {
            ((HostFragment) getParentFragment()).onPlaybackFocus(true);
        }
        // Gestures reach this fragment again; onPause emptied the holder.
        gestureListener.listenerHolder = h.a.t.h(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated %s", hashCode());
        playbackContainerView = view.findViewById(R.id.playbackContainer);
        // Only mode 0 sets the container height, using the videoSize from onAttach.
        if (playbackMode == 0) {
            playbackContainerView.getLayoutParams().height = videoSize.height;
            // On a TV the player lies over the top of the section's rows, which begin below it
            // (TvSectionFragment); on a phone it stands above them.
            if (App.instance.component.getDeviceConfig().isTv()) {
                playbackViewModel.progress.i(videoSize.height);
            }
        }
        // The touch target is taken from the parent fragment's view through FragmentTypePredicate,
        // with this fragment's own view as the alternative.
        final View viewParent = (View) h.a.t.h(getParentFragment())
                .a(FragmentTypePredicate.INSTANCE)
                .f(Fragment::getView)
                .j(view);
        viewParent.setOnTouchListener(gestureListener);
    }

    @Override
    public void setPhase(PlaybackPhase phase) {
        // Ignored until attached, because the child fragment manager is used below.
        if (!isAdded()) {
            Timber.e("Fragment " + this + " has not been attached yet.");
            return;
        }
        currentItem = phase;
        Timber.d("onUpdatedCurrentItem: %s", phase.name());

        // All five phase tags are cleared first, so at most the screen chosen below is added for
        // the new phase.
        removeChildFragment("PollFragment");
        removeChildFragment("ProductOfferingFragment");
        removeChildFragment("AdsBaseFragment");
        removeChildFragment("VideoSuggestionFragment");
        removeChildFragment("VideoFragment");

        // The screen is chosen by ordinal, so reordering PlaybackPhase changes which screen each
        // phase gets. Ordinals not listed, such as 0 and 1, add nothing.
        switch (phase.ordinal()) {
            case 2:
            case 4:
                startAds(new AdVideoFragment());
                break;
            case 3:
                startAds(new StaticAdsFragment());
                break;
            case 5:
                startAds(new ChoiceAdsFragment());
                break;
            case 6:
                Timber.d("startVideo");
                // The same videoFragment from onCreate is reused every time the video phase comes
                // back.
                if (!videoFragment.isAdded()) {
                    commitFragment(getChildFragmentManager(), videoFragment, false, "VideoFragment");
                }
                break;
            case 7:
                // Suggestion, poll and offer screens go through addFragmentIfAbsent, so one still
                // found under its tag is kept.
                addFragmentIfAbsent(getChildFragmentManager(), "VideoSuggestionFragment", new SuggestionFragment());
                break;
            case 8: {
                final CuePollFragment fragment = new CuePollFragment();
                Timber.d("startCue");
                addFragmentIfAbsent(getChildFragmentManager(), "PollFragment", fragment);
                break;
            }
            case 9: {
                final ProductOfferingFragment offeringFragment = new ProductOfferingFragment();
                Timber.d("startCue");
                addFragmentIfAbsent(getChildFragmentManager(), "ProductOfferingFragment", offeringFragment);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void bindPlaybackModel(AdPlayer model) {
        // This fragment becomes the player's cue listener, and the player receives playbackMode
        // through seekTo. onAdStart runs only when the player's cue type differs from currentItem.
        model.setCueListener(this);
        model.seekTo(playbackMode);

        if (currentItem != model.getCueType()) {
            model.onAdStart();
        }

        // requireView throws if the view is gone. The debug label shows the item name only when
        // both the label and the item exist.
        final TextView debugText = requireView().findViewById(R.id.debugTextView);
        final ContentItem item = getVideo();
        if (debugText != null && item != null) {
            debugText.setText(item.getName());
        }
    }

    // ---------- PLAYBACK ACTIVITY ----------

    /**
     * Passes the fullscreen request to the player controller while a video is shown.
     *
     * @return true if the player controller handled the request
     */
    public boolean isPlaybackActive(boolean isFullscreen) {
        // Only in the VIDEO phase is the request passed on to the player view's controller. The
        // result is false when the player, view or controller is missing, or when the controller
        // declines.
        final boolean isVideoItem = (Boolean) getPlaybackOptional().f(AdPlayer::getCueType).f(VideoItemMapper.INSTANCE).j(Boolean.FALSE);
        if (isVideoItem) {
            final PlayerView videoView = videoFragment.playerView;
            final boolean isFullScreen = videoView != null && videoView.controller != null && videoView.controller.setFullscreen(isFullscreen);
            if (isFullScreen) {
                return true;
            }
        }
        return false;
    }

    /**
     * Releases whichever child sits in the playback container, by its type. An ad screen tracks an
     * impression and resets. The video screen applies a pending free-to-play step and releases its
     * player. A prompt releases its player. In every case finishPlayback runs afterwards.
     */
    public void cancelPlayback() {
        Timber.d("cancel %s", hashCode());
        Timber.d("cancelPlayback ");
        final Fragment fragment = getChildFragmentManager().findFragmentById(R.id.playbackContainer);
        if (fragment instanceof FullScreenAdsFragment) {
            final Object presenter = ((FullScreenAdsFragment) fragment).getPlaybackOptional().a;
            if (presenter != null) {
                final AdViewer viewer = (AdViewer) presenter;
                viewer.trackEvent("impression");
                viewer.reset();
            }
        } else if (fragment instanceof PlaybackFragment2) {
            final PlaybackFragment2 playbackFragment = (PlaybackFragment2) fragment;
            Timber.d("cancel");
            final Context context = playbackFragment.getContext();
            final SubscriptionPolicy policy = SubscriptionPolicy.INSTANCE;
            if (policy.pending && context != null) {
                policy.applyFreeToPlay(context);
            }
            final Object player = playbackFragment.getPlaybackOptional().a;
            if (player != null) {
                ReleaseConsumer.INSTANCE.accept((TextAdPlayer) player);
            }
        } else if (fragment instanceof PlaybackPromptFragment) {
            ((PlaybackPromptFragment) fragment).releasePlayer();
        }
        finishPlayback();
    }

    /**
     * The player is cleared first. Then, only when a "SimplePlaybackFragment" exists in the parent
     * manager and this fragment is not under a HostFragment, a transaction runs on it. In
     * CODESMainActivity this also resets the mode manager and posts a CloseEvent.
     */
    public final void closeFragment() {
        Timber.d("closeFragment ");
        final Object player = getPlaybackOptional().a;
        if (player != null) {
            ((AdPlayer) player).clear();
        }

        if (isAdded()) {
            final Fragment fragment = getParentFragmentManager().findFragmentByTag("SimplePlaybackFragment");
            if (fragment != null && !(getParentFragment() instanceof HostFragment)) {
                final FragmentManager fragmentManager = getParentFragmentManager();
                a transaction = new a(fragmentManager);
                transaction.i(fragment);
                transaction.f();
                if (getActivity() instanceof CODESMainActivity) {
                    App.instance.component.getModeManager().reset();
                    EventBus.getDefault().post(new CloseEvent());
                }
            }
        }
    }

    public void handleBack() {
        // Back key: mode 2 finishes its activity unless the controller handled leaving full
        // screen, and mode 1 cancels playback. Other modes do nothing.
        switch (playbackMode) {
            case 2:
                if (!isPlaybackActive(false) && getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case 1:
                cancelPlayback();
                break;
        }
    }

    public void handleExpand() {
        // Expand: mode 0 opens the full-screen activity, and mode 2 asks the player controller for
        // full screen, ignoring its answer.
        switch (playbackMode) {
            case 0:
                startFullScreen();
                break;
            case 2: {
                isPlaybackActive(true);
                break;
            }
        }
    }

    /**
     * The next cue of an ad break is due (PlaybackView.showCue): the ad screens shown take up the
     * new cue.
     */
    @Override
    public void showAds() {
        Timber.d("showAds");
        notifyChildFragments();
    }

    /**
     * A video opened in the single player (not a showcase, and not the full-screen screen, which
     * goes on with the running playback) becomes the video of the single playback session, so the
     * player is there when this fragment binds to it. A video played through the playback service
     * is started by the service; any other starts at once.
     */
    @Override
    public void onRestoreArguments(Bundle args) {
        super.onRestoreArguments(args);
        final Video video = (Video) args.getSerializable("param_video");
        if (video != null && isNotShowcase() && args.getInt("param_video_size", 4) != 2) {
            final PlaybackSessionManager manager = PlaybackSessionManager.getInstance();
            manager.startSinglePlayback(video);
            if (!usesService) {
                manager.getSingleSession().getPlaybackManager().play();
            }
        }
    }
}
