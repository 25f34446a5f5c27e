/*
 * Poll prompt shown over playback: it binds a poll cue, records the viewer's choice, submits it as
 * an answer, then routes onward or shows a result overlay. Selections and poll updates arrive as
 * EventBus events, received only between onResume and onPause. Once the view exists,
 * onServiceReady loads the poll from the player and onSessionReady binds the current offer. A
 * valid answer goes either to submitAnswer or to submitAnswerWithOffer, depending on content
 * access and the remaining free time. showResult then routes to the choice's link or first item,
 * plays the gamification banner, or resumes playback.
 */
package app.ads.overlay;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import e.p.a.a.b;

import app.ui.helpers.FontManager;
import app.ui.helpers.ViewUtils2;
import app.ui.helpers.ViewUtils;
import app.model.ContentItem;
import app.model.Video;
import app.ads.player.AdPlayer;
import app.ads.player.VideoAdController;
import app.analytics.FlurryTracker;
import app.core.AdsManager;
import app.config.ThemeStyle;
import app.deeplink.Router;
import app.events.PollItemSelectedEvent;
import app.events.PollUpdatedEvent;
import app.subscription.SubscriptionPolicy;
import video.cue.Cue;
import video.cue.CuePoll;
import video.cue.PollChoice;
import app.model.cue.result.AnswerResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import timber.log.Timber;

public class CuePollFragment extends PlaybackPromptFragment {
	public static final int NONE = 0;
	/**
	 * Poll being answered; onPromptClick treats null as having nothing to submit.
	 */
	@Nullable public CuePoll cue;
	/**
	 * Latest choice from a PollItemSelectedEvent; null until the viewer picks an item.
	 */
	@Nullable public PollChoice selectedItem = null;
	public TextView titleView, subtitleView;
	public ImageView stateImage;
	public View completionView;
	/**
	 * Set once in onCreate from the theme; it gates the completed/failed banner in showResult.
	 */
	public boolean gamificationEnabled;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		titleView = view.findViewById(R.id.view_title);
		subtitleView = view.findViewById(R.id.view_subtitle);
		completionView = view.findViewById(R.id.completionView);
		stateImage = view.findViewById(R.id.stateOverlayImage);
		// The banner is sized to 70% of the screen width, so a 1080 px wide display gives 756 px.
		stateImage.getLayoutParams().width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.7f);

		FontManager.TextStyle titleStyle = App.instance.component.fonts().getTextStyle();
		FontManager.TextStyle subtitleStyle = App.instance.component.fonts().getTextStyle();

		titleView.setTypeface(titleStyle.typeface);
		// The title is 1.25 times the base style size, truncated to an int, so a size of 15 gives
		// 18 sp.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (int) (titleStyle.size * 1.25));
		titleView.setTextColor(textColor);
		// The top margin adds 30 dp on top of the shared spacing, and the bottom margin is zero.
		ViewUtils2.setMarginsRect(titleView, spacing / 2, spacing + ViewUtils.dpToPx(30.0f), spacing / 2, NONE);

		// The subtitle uses the title typeface but the size of the second text style.
		subtitleView.setTypeface(titleStyle.typeface);
		subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, subtitleStyle.size);
		// The subtitle is the same colour as the title at 80% opacity.
		subtitleView.setTextColor(ViewUtils.applyAlpha(textColor, 0.8f));
	}

	@Override
	public void onServiceReady() {
		Timber.d("update content", new Object[0]);

		// The load consumer is applied only when the player observable yields a non-null value.
		PollLoadConsumer loadConsumer = new PollLoadConsumer(this);
		Object player = getPlayerObservable().a;
		if (player != null) {
			loadConsumer.accept(player);
		}
	}

	@Override
	public void onSessionReady() {
		PollBinder binder = new PollBinder(this);
		// The binder only runs when an offer value is present, so a missing offer leaves the view
		// as it is.
		Object offer = getOfferObservable().a;
		if (offer != null) {
			binder.accept(offer);
		}
	}

	public final void showResult(PollChoice selectedItem) {
		// A link takes precedence over a first item; either route returns without resuming
		// playback.
		if (selectedItem != null) {
			if (!TextUtils.isEmpty(selectedItem.getLink())) {
				((FlurryTracker) App.instance.component.analytics()).logEvent(R.string.event_poll_route_link);
				Router.routeString(selectedItem.getLink());
				return;
			} else if (!selectedItem.getItems().isEmpty() && selectedItem.getItems().get(0) != null) {
				((FlurryTracker) App.instance.component.analytics()).logEvent(R.string.event_poll_route_object);
				Router.routeObject((ContentItem) selectedItem.getItems().get(0));
				return;
			}
		} else if (gamificationEnabled && cue != null && cue.isPollMode("results")
			&& cue.isPollType("correct_answer") &&
			(cue.isPollState("completed") || cue.isPollState("failed"))) {
			// The state is "completed" or "failed" here, so the drawable looked up is
			// gamification_banner_completed or gamification_banner_failed.
			String state = cue.getPollState();
			completionView.setVisibility(View.VISIBLE);
			Drawable stateDrawable = ViewUtils.getDrawableByName(getContext(), String.format("gamification_banner_%s", state));
			if (stateDrawable != null) {
				stateImage.setImageDrawable(stateDrawable);
			}
			// Shrink the overlay from double size into place, then continue via the listener
			DelayedAnimationEndListener endListener = new DelayedAnimationEndListener(this);
			stateImage.setScaleX(2.0f);
			stateImage.setScaleY(2.0f);
			stateImage.setVisibility(View.VISIBLE);
			// The banner waits 100 ms, then shrinks from 2x to 1x over 200 ms; playback does not
			// resume here.
			stateImage.animate().scaleX(1.0f).scaleY(1.0f).setStartDelay(100L).setInterpolator(new b()).setDuration(200L)
				.setListener(endListener).start();
			return;
		}
		// A null choice outside the banner case, or a choice with neither link nor items, resumes
		// the player.
		runWhenPlayerReady();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gamificationEnabled = theme.f(ThemeStyle::isShowResultsPollStateOverlay).j(false);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_cue_poll, container, false);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	@SuppressWarnings("unused")
	public void onItemSelected(PollItemSelectedEvent itemSelectedEvent) {
		selectedItem = itemSelectedEvent.item;
		// The button is revealed only once; getView() must be non-null because the animation needs
		// its context.
		if (promptButton.getVisibility() != View.VISIBLE && getView() != null) {
			promptButton.setVisibility(View.VISIBLE);
			promptButton.startAnimation(AnimationUtils.loadAnimation(getView().getContext(), R.anim.slide_up));
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// This unregister pairs with the register in onResume, so events are only handled while
		// the fragment is resumed.
		EventBus.getDefault().unregister(this);
	}

	@SuppressWarnings("unused")
	@Subscribe
	public void onPollUpdated(PollUpdatedEvent event) {
		Cue cue = getPlayerObservable().f(VideoAdController::getCue).j(null);
		// Only a poll cue that already has items is updated; the first item is replaced in place.
		if (cue != null && "poll".equals(cue.getCueType()) && !cue.getItems().isEmpty()) {
			ContentItem newItem = (ContentItem) event.item;
			// Rebinding through onSessionReady happens only when the incoming item differs, so
			// equal updates cause no redraw.
			if (!newItem.equals(cue.getItems().get(0))) {
				cue.getItems().set(0, newItem);
				onSessionReady();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		EventBus.getDefault().register(this);
	}

	@Override
	public void onPromptClick(View v) {
		ContentItem cue = this.cue;
		// A missing poll, missing choice or empty id skips the submission, and showResult(null)
		// either shows the banner or resumes playback.
		if (cue == null || selectedItem == null || TextUtils.isEmpty(
			cue.getPrimaryOrId()) || TextUtils.isEmpty(selectedItem.getPrimaryOrId())) {
			showResult(null);
			return;
		}

		Video video = getPlayerObservable().f(AdPlayer::getAdDescriptor)
			.j(null);
		AnswerResult results = new AnswerResult(this.cue, selectedItem, video);
		Long remainingSeconds = SubscriptionPolicy.INSTANCE.getRemainingSeconds();

		// The plain answer is sent only when the poll is accessible and a free-play limit does not
		// apply; for example, with remainingSeconds of -5, a showable video and free-to-play
		// allowed, the answer goes with an offer.
		if (App.instance.component.contentAccess().canAccess(this.cue) && (this.cue.isDisableFreeToPlay() || !SubscriptionPolicy.INSTANCE.canShow(video) || remainingSeconds == null || remainingSeconds >= 0)) {
			Object session = getPlayerObservable().f(AdPlayer::getSession).a;
			if (session != null) {
				((AdsManager) session).submitAnswer(results);
			}
		} else {
			Object session = getPlayerObservable().f(AdPlayer::getSession).a;
			if (session != null) {
				((AdsManager) session).submitAnswerWithOffer(results);
			}
		}
		// Routing or resuming runs after the submission attempt, even when no session was
		// available.
		showResult(selectedItem);
	}

	@Override
	public void releasePlayer() {
		// The cancel event is logged after the base release has run.
		super.releasePlayer();
		((FlurryTracker) App.instance.component.analytics()).logEvent(R.string.event_poll_cancelled);
	}

	/**
	 * Before a poll is loaded, the result overlays of an earlier answer are hidden.
	 */
	public void clearState() {
		// The views may still be null if this runs before onViewCreated, hence the checks.
		if (completionView != null) {
			completionView.setVisibility(View.GONE);
		}
		if (stateImage != null) {
			stateImage.setVisibility(View.GONE);
		}
	}
}
