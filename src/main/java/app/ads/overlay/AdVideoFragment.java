/*
 * Full-screen ad video screen: it inflates the ad layout, sizes the title bar and the pause
 * checkbox by the parent playback fragment's playbackMode, and forwards lifecycle events to the ad
 * player held in the playback optional. When ads are ready, onAdsReady reads verification entries
 * from the VAST extensions and a JavaScript asset, then builds a session stored on the shared
 * OmidAdAnalytics, registering the overlay controls and reporting start, position, duration and
 * fullscreen. A failed guard ends setup early with only a log line, and no session is created.
 * refreshAdState starts a not-completed ad and reapplies the same sizing as onViewCreated.
 */
package app.ads.overlay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.entity.VAST;
import org.json.JSONException;
import com.google.android.exoplayer2.ui.PlayerView;
import com.starmedia.lava.R;

import app.playback.SimplePlaybackFragment;
import app.ads.player.AdPlayer;
import app.ads.player.AdViewer;
import app.analytics.AdAnalytics;
import app.analytics.OmidAdAnalytics;
import app.core2.AdConfig;
import app.core.AdsManager;
import app.util.json.JsonArray;
import app.util.json.JsonBuilder;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;
import f.k.a.a.a.d.b;
import f.k.a.a.a.d.c;
import f.k.a.a.a.d.d_2;
import f.k.a.a.a.d.f_2;
import f.k.a.a.a.d.g_2;
import f.k.a.a.a.d.h_2;
import f.k.a.a.a.d.i_2;
import f.k.a.a.a.d.j_2;
import f.k.a.a.a.d.k_2;
import f.k.a.a.a.d.m.e_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * This class implements the playback screen for Ad video files.
 */
public class AdVideoFragment extends FullScreenAdsFragment {

	public static final int DEFAULT_MODE = 0;

	/**
	 * Bound in onViewCreated and read in onAdsReady, so it is still null if onAdsReady runs before
	 * the view exists.
	 */
	public PlayerView adPlayerView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_ads_video, container, false);
	}

	@Override
	public void onPause() {
		// The ad is held before the superclass pause runs; with no player present nothing is held.
		Object player = this.getPlaybackOptional().a;
		if (player != null) {
			((AdViewer) player).holdAd();
		}
		super.onPause();
	}

	@Override
	public void onShadowChanged(boolean visible) {
		// View changes are posted to the UI thread, so callers on any thread are handled;
		// INVISIBLE hides the controls but keeps their layout space.
		getActivity().runOnUiThread(() -> {
			if (visible) {
				checkBox.setVisibility(View.VISIBLE);
				titleText.setVisibility(View.VISIBLE);
				contentView.setVisibility(View.VISIBLE);
			} else {
				checkBox.setVisibility(View.INVISIBLE);
				titleText.setVisibility(View.INVISIBLE);
				contentView.setVisibility(View.INVISIBLE);
			}
		});
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		adPlayerView = view.findViewById(R.id.adsVideoView);

		checkBox = view.findViewById(R.id.btnPause);
		contentView = view.findViewById(R.id.rlTitle);

		// Checked-state changes go to ToggleListener, so handleSelect and pauseForCall, which flip
		// the checkbox, also reach it.
		checkBox.setOnCheckedChangeListener(new ToggleListener(this));
		checkBox.setVisibility(View.VISIBLE);
		ViewUtils2.applyRipple(checkBox);

		// Sizing needs the parent playback fragment; without one the layout's own sizes stay. Mode
		// 0 uses the title bar dimension and a 45dp checkbox, mode 1 uses 30dp for both, and any
		// other mode uses the title bar dimension and 60dp.
		if (parentOptional != null && parentOptional.a != null) {
			SimplePlaybackFragment presenter = (SimplePlaybackFragment) parentOptional.a;
			int titleHeight;
			int checkBoxHeight = 0;
			if (presenter.playbackMode == 0) {
				titleHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
				checkBoxHeight = ViewUtils.dpToPx(45.0F);
			} else if (presenter.playbackMode == 1) {
				titleHeight = ViewUtils.dpToPx(30.0F);
				checkBoxHeight = ViewUtils.dpToPx(30.0F);
			} else {
				titleHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
				checkBoxHeight = ViewUtils.dpToPx(60.0F);
			}

			if (contentView != null) {
				contentView.getLayoutParams().height = titleHeight;
			}

			if (checkBox != null) {
				// Width and height get the same value, keeping the checkbox square.
				checkBox.getLayoutParams().width = checkBoxHeight;
				checkBox.getLayoutParams().height = checkBoxHeight;
			}
		}
	}

	@Override
	public void onAdsReady() {
		// requestedAd may come out null here, which ends setup at the check further down.
		VAST requestedAd = ((VAST) ((h.a.t<AdViewer>) this.getPlaybackOptional()).f(AdViewer::getSession).f(AdsManager::getVast).j(null));

		AdAnalytics analyticsCompat = App.instance.component.getAdAnalytics();
		PlayerView playerView = (this).adPlayerView;
		TextView titleTextView = (this).titleText;
		TextView counter = (this).timeText;
		Button learnMoreButton = (this).learnMoreButton;
		Button startOrderButton = (this).whyAdsButton;
		ImageView closeAdButton = (this).doneButton;
		CheckBox closeVideoControlsButton = (this).checkBox;

		// The cast expects the app component to supply an OmidAdAnalytics; when it is disabled
		// nothing further runs.
		OmidAdAnalytics analytics = (OmidAdAnalytics) analyticsCompat;
		if (!analytics.enabled) {
			return;
		}

		CheckBox closeVideoButton = (CheckBox) closeVideoControlsButton;
		ImageView playPauseAdButton = (ImageView) closeAdButton;

		// One session per analytics instance: a call after a session exists returns without
		// touching it.
		if (analytics.adSession != null) {
			Timber.d("Session Already Exists");
			return;
		}
		if (requestedAd == null) {
			Timber.d(" Invalid Current VAST");
			return;
		}

		// Extensions are a JSON array; an element whose type is AdVerifications, in any case,
		// supplies Verification either as a non-empty array, used as is, or as a single object,
		// wrapped into a one-element array. A later matching element replaces an earlier one,
		// while an empty array leaves the previous result.
		JsonBuilder adExtAdVerifications = null;
		JsonArray adExtVerifications = new JsonArray();
		String mExt = requestedAd.mExtensions;
		if (mExt != null && mExt.length() > 0) {
			try {
				JsonArray extArr = new JsonArray(requestedAd.mExtensions);
				for (int e = 0; e < extArr.length(); e++) {
					//Get Object
					JsonBuilder extObject = extArr.get(e) instanceof JsonBuilder ? ((JsonBuilder) extArr.get(e)) : null;
					if (extObject != null && extObject.has("type")) {
						String extType = (String) extObject.get("type");
						if (extType.equalsIgnoreCase("AdVerifications")) {
							if (extObject.has("AdVerifications")) {
								adExtAdVerifications = extObject.get("AdVerifications") instanceof JsonBuilder ? ((JsonBuilder) extObject.get("AdVerifications")) : null;
								if (adExtAdVerifications != null && adExtAdVerifications.has("Verification")) {
									if (adExtAdVerifications.get("Verification") instanceof JsonArray &&
											((JsonArray) ((JsonBuilder) (extObject.get("AdVerifications"))).get("Verification")).length() > 0) {
										adExtVerifications =
												adExtAdVerifications.get("Verification") instanceof JsonArray ? (JsonArray) adExtAdVerifications.get("Verification") : null;
									} else if (adExtAdVerifications.get("Verification") instanceof JsonBuilder) {
										adExtVerifications = new JsonArray();
										adExtVerifications.put(adExtAdVerifications.get("Verification"));
									}
								}
							} //If AdVerifications
						} //If Extension Type is AdVerification
					}//If Extensions Obj Contains Type
				}//For Each JSON Extensions Object
			} catch (JSONException ex) {
				// A parse error keeps whatever was collected before it; an empty list later ends
				// setup at the resources check.
				Timber.e("Error Parsing VAST Extensions JSON %s", ex.getMessage());
			}//Catch Errors
		}//If Extensions String is Present

		String omSdkJs = "";
		List<k_2> resources = new ArrayList<>();
		try {
			StringBuilder sb = new StringBuilder();
			String eLine;
			// A missing asset or failed read throws IOException and ends setup in the catch below.
			InputStream is = analytics.context.getAssets().open("omsdk-v1.js");
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
			while ((eLine = reader.readLine()) != null) {
				sb.append(eLine);
			}
			reader.close();
			omSdkJs = sb.toString();
			if (omSdkJs == null || omSdkJs.length() == 0) {
				Timber.d("Invalid OMID JS Service");
				return;
			}

			// Create verification scripts pointing to the third-party resources.
			k_2 verificationScriptResource = null;
			// Each verification entry is cast to an object; its JavaScriptResource content gives
			// the script URL, and entries without one add nothing. With both vendor and
			// VerificationParameters non-empty, k_2.a receives all three; otherwise k_2.b receives
			// only the URL.
			for (int i = 0; i < adExtVerifications.length(); i++) {
				//Get Object
				JsonBuilder obj = (JsonBuilder) adExtVerifications.get(i);

				String vendorKey = "";
				if (obj.has("vendor")) {
					vendorKey = obj.get("vendor") instanceof String ? (String) obj.get("vendor") : "";
				}
				String resourceUrl = null;
				if (obj.has("JavaScriptResource")) {
					JsonBuilder verificationJS =
							obj.get("JavaScriptResource") instanceof JsonBuilder ? (JsonBuilder) obj.get("JavaScriptResource") : null;
					if (verificationJS != null && verificationJS.has("content")) {
						resourceUrl = verificationJS.get("content") instanceof String ? (String) verificationJS.get("content") : null;
					}
				}
				String parameters = "";
				if (obj.has("VerificationParameters")) {
					parameters = obj.get("VerificationParameters") instanceof String ? (String) obj.get("VerificationParameters") : "";
				}

				verificationScriptResource = null;
				if (resourceUrl != null) {
					// A malformed URL throws MalformedURLException, an IOException, so one bad
					// entry ends the whole setup rather than being skipped.
					URL executionUrl = new URL(resourceUrl);
					if (vendorKey.length() > 0 && parameters.length() > 0) {
						verificationScriptResource = k_2.a(vendorKey, executionUrl, parameters);
					} else {
						verificationScriptResource = k_2.b(executionUrl);
					}
				}
				if (verificationScriptResource != null) {
					resources.add(verificationScriptResource);
				}//Add Verification Resources
			}//For Each VAST AdVerifications
		} catch (IOException ioe) {
			Timber.d("OMSDK - Invalid OMSDK JS File");
			return;
		}

		// Without at least one verification script no session is created.
		if (resources.size() == 0) {
			Timber.d("No Verification Resources");
			return;
		}

		//Init OMSDK
		App iApplication = App.instance;
		f_2 creative = f_2.VIDEO;                    //Ad Creative
		h_2 loadTime = h_2.BEGIN_TO_RENDER;    //When to Load ad
		String customReferenceData = "";

		// Both partner values are fixed strings here, independent of the VAST.
		j_2 partnerInfo = j_2.a("SamplePartner", "14.920");	//Partner name from Integration Verifications.

		try {

			d_2 contextData = d_2.a(partnerInfo, omSdkJs, resources, null, customReferenceData);

			try {
				c iAdSession = c.a(creative, loadTime, i_2.NATIVE, i_2.NATIVE, false);    //iAd session instance.

				try {
					// The session is stored on the shared analytics object, so any later
					// onAdsReady call stops at the existing-session check.
					analytics.adSession = b.b(iAdSession, contextData);
					// A null player view is only logged; the next block still passes it to the
					// session.
					if (playerView == null) {
						Timber.d("Invalid Ad Player View");
					}
				} catch (IllegalArgumentException e1) {
					e1.printStackTrace();
					return;
				}

				//Collect View Information here
				try {
					analytics.adSession.c(playerView);
					g_2 other = g_2.OTHER;            // Ad Elements
					// Each overlay control is registered with a purpose and a label: the
					// doneButton image under CLOSE_AD, the checkbox under VIDEO_CONTROLS, and the
					// rest under OTHER.
					analytics.addFriendlyObstruction(titleTextView, other, "Ad Title");
					analytics.addFriendlyObstruction(counter, other, "Ad Countdown");
					analytics.addFriendlyObstruction(learnMoreButton, other, "Ad Click Button");
					analytics.addFriendlyObstruction(startOrderButton, other, "Ad Upgrade Text");
					analytics.addFriendlyObstruction(playPauseAdButton, g_2.CLOSE_AD, "Play Pause Ad Button");
					analytics.addFriendlyObstruction(closeVideoButton, g_2.VIDEO_CONTROLS, "Close Ad Button");

					// Add ad session observer.
					analytics.adEvents = f.k.a.a.a.d.a.a(analytics.adSession);
					analytics.mediaEvents = f.k.a.a.a.d.m.b.b(analytics.adSession);

					// Start ad session
					analytics.adSession.d();

					//Add Position Support
					f.k.a.a.a.d.m.d_2 position = f.k.a.a.a.d.m.d_2.PREROLL;
					if (requestedAd.mPosition.equals("mid_roll")) {
						position = f.k.a.a.a.d.m.d_2.MIDROLL;
					} else if (requestedAd.mPosition.equals("post_roll")) {
						position = f.k.a.a.a.d.m.d_2.POSTROLL;
					}

					Timber.d("Session Started with Position: %s", position.toString());
					e_2 startData = e_2.a(true, position);

					// Inform OMSDK that ad is loaded before media events start.
					analytics.adEvents.c(startData);
					analytics.adEvents.b();

					Timber.d("Impression");
					//Add Video Media Event Support
					float duration = 30;

					// Duration is either plain seconds or hh:mm:ss
					String adDuration = requestedAd.mDuration;
					// Duration stays 30 when mDuration is null, a plain value AdConfig.isNumeric
					// rejects, or colon-separated without exactly three parts, as "1:30" is.
					// "00:01:30" gives 0*3600 + 1*60 + 30 = 90, a part isNumeric rejects counts as
					// 0, and "45" gives 45.
					if (adDuration != null) {
						if (adDuration.indexOf(":") > -1) {
							String[] adDurationSplit = requestedAd.mDuration.split(":");
							if (adDurationSplit.length == 3) {
								float hrs = 0;
								String hrsVal = adDurationSplit[0];
								if (hrsVal != null && AdConfig.isNumeric(hrsVal)) {
									hrs = Float.parseFloat(hrsVal);
								}
								float min = 0;
								String minVal = adDurationSplit[1];
								if (minVal != null && AdConfig.isNumeric(minVal)) {
									min = Float.parseFloat(minVal);
								}
								float sec = 0;
								String secVal = adDurationSplit[2];
								if (secVal != null && AdConfig.isNumeric(secVal)) {
									sec = Float.parseFloat(secVal);
								}
								duration = hrs * 3600 + min * 60 + sec;
							}
						} else {
							if (AdConfig.isNumeric(adDuration)) {
								duration = Float.parseFloat(requestedAd.mDuration);
							}
						}
					}

					// A zero or negative duration skips the duration call; fullscreen is reported
					// either way.
					if (duration > 0) {
						analytics.mediaEvents.e(duration, 1);
						Timber.d("Start with Duration: %s", String.valueOf(duration));
					}
					analytics.mediaEvents.c(f.k.a.a.a.d.m.c.FULLSCREEN);
					Timber.d("Fullscreen");
				} catch (IllegalArgumentException error) {
					error.printStackTrace();
				}
			} catch (IllegalStateException stateError) {
				stateError.printStackTrace();
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void refreshAdState() {
		super.refreshAdState();

		// The ad's countdown and progress tracking start only for a player that passes the
		// not-completed filter, so a finished ad is not restarted.
		Object player = this.getPlaybackOptional().a(NotCompletedFilter.INSTANCE).a;
		if (player != null) {
			((AdViewer) player).startAd();
		}

		//Update Mode
		if (parentOptional != null && parentOptional.a != null) {

			// Same mode-based sizing as onViewCreated, reapplied so a playbackMode change since
			// then takes effect.
			SimplePlaybackFragment presenter = (SimplePlaybackFragment) parentOptional.a;
			int titleHeight;
			int checkBoxHeight = 0;
			if (presenter.playbackMode == 0) {
				titleHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
				checkBoxHeight = ViewUtils.dpToPx(45.0F);
			} else if (presenter.playbackMode == 1) {
				titleHeight = ViewUtils.dpToPx(30.0F);
				checkBoxHeight = ViewUtils.dpToPx(30.0F);
			} else {
				titleHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
				checkBoxHeight = ViewUtils.dpToPx(60.0F);
			}

			if (contentView != null) {
				contentView.getLayoutParams().height = titleHeight;
			}

			if (checkBox != null) {
				checkBox.getLayoutParams().width = checkBoxHeight;
				checkBox.getLayoutParams().height = checkBoxHeight;
			}
		}
	}

	@Override
	public void showContent() {
		// HeaderRevealConsumer receives the player only when one is present; otherwise nothing
		// happens.
		h.a.t<AdPlayer> playbackOptional = getPlaybackOptional();
		HeaderRevealConsumer consumer = new HeaderRevealConsumer(this);
		Object player = playbackOptional.a;
		if (player != null) {
			consumer.accept(player);
		}
	}

	@Override
	public void showFallback() {
		// Runs only while the view exists, refreshing ad state and layout before
		// HeaderBindConsumer gets the player.
		if (this.getView() != null) {
			refreshAdState();
			h.a.t<AdPlayer> playbackOptional = getPlaybackOptional();
			HeaderBindConsumer consumer = new HeaderBindConsumer(this);
			Object player = playbackOptional.a;
			if (player != null) {
				consumer.accept(player);
			}
		}
	}

	@Override
	public boolean handleSelect() {
		// Flipping the checkbox fires ToggleListener; returning true reports the select as
		// handled.
		checkBox.setChecked(!checkBox.isChecked());
		return true;
	}

	@Override
	public void pauseForCall() {
		// Clicks only an unchecked box, so repeated calls never toggle it back to unchecked.
		if (!checkBox.isChecked()) {
			checkBox.performClick();
		}
	}

	@Override
	public void dispatchCallIdle() {
	}
}
