/*
 * Shows a checkout page and reacts to where it navigates. It reuses the parent's setup with white
 * text forced on, but swaps in its own WebViewClient. That client only toggles progress and checks
 * each url against the configured checkout domain. On that domain, a thank-you url runs
 * checkoutSuccess and a close-view url runs closeCheckout; both end by blanking the page and
 * routing to section 0.
 */
package app.ui.parental;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinorix.app.App;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.starmedia.lava.R;

import app.analytics.FlurryTracker;
import app.analytics.LoginHandler;
import app.config.AppConfig2;
import app.config.PlayerConfig;
import app.config.UiHelper;
import app.core.RemoteConfigManager;
import app.deeplink.Router;
import app.section.SectionHost;
import app.subscription.NonTrialFilter;
import app.subscription.SubscriptionPolicy;
import app.subscription.UserSessionHolder;
import video.cue.CueProduct;

import f.s.a.a.i_2;
import h.a.k0.d0;

import java.util.Set;
import timber.log.Timber;

public class UpgradeWebFragment extends BaseWebFragment {
	private static final int ZERO_INDEX = 0;

	/**
	 * Controls and hidden background are not put in the arguments, so both read as false in
	 * onCreate.
	 */
	public static UpgradeWebFragment newInstance(String url, String title) {
		Bundle args = new Bundle();
		args.putString("param_url", url);
		args.putString("param_title", title);
		args.putBoolean("is_use_white_font", true);
		UpgradeWebFragment fragment = new UpgradeWebFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_web_view, container, false);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Blanking the page stops any checkout content once the fragment is detached.
		if (webView != null) {
			webView.loadUrl("about:blank");
		}
		hideProgress();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Replaces the client set by the parent, so its title, control and white-font page
		// callbacks no longer run here.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				UpgradeWebFragment.this.showProgress();
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				UpgradeWebFragment.this.hideProgress();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Timber.d("url: %s", url);
				// False when no checkout domain is configured or when the url fails isCheckoutUrl.
				Boolean isAllowedDomain = appConfigSource.f(AppConfig2::getCheckoutDomain).f(domain -> isCheckoutUrl(url, domain)).j(false);
				if (isAllowedDomain) {
					view.loadUrl(url);
					// These are plain substring checks, so the marker may appear anywhere in the
					// url, including the query.
					if (url.contains("thank-you")) {
						checkoutSuccess();
					}
					else if (url.contains("close-view")) {
						closeCheckout();
					}
				}
				return false;
			}
		});
	}

	private void checkoutSuccess() {
		LoginHandler loginHandler = (LoginHandler) App.instance.getComponent().getDeviceProvider();
		// The purchase event is sent only for users with an auth token; the dialog, refresh and
		// close below run for everyone.
		if (!TextUtils.isEmpty(loginHandler.getAuthToken())) { // only for logged in users

			// determine what products we have, if we have any
			CueProduct relevantCueProduct = null;

			final Boolean isSubEnabled = RemoteConfigManager.observeDisplayConfig()
				.f(AppConfig2::isPremiumEnabled)
				.j(false);

			final PlayerConfig playerConfig = SubscriptionPolicy.INSTANCE.getValue();

			// If premium is disabled or there is no player config, no product is picked and no
			// event is sent.
			if (isSubEnabled && null != playerConfig) {
				// okay, are we already premium?
				final boolean isPremium = UserSessionHolder.isPremium();

				// The config's products go through a NonTrialFilter built from the current premium
				// state, giving a set.
				final Set<CueProduct> cueProducts = i_2.k0(playerConfig.getProducts())
					.b(new NonTrialFilter(isPremium))
					.f(d0.d());

				if (null != cueProducts && cueProducts.size() > 0) {
					Object[] array = cueProducts.toArray();
					// The first element in the set's iteration order is used.
					relevantCueProduct = (CueProduct) array[0];// just get first
				}
			}

			if (null != relevantCueProduct && null != relevantCueProduct.getSku() && null != relevantCueProduct.getPrice()) {
				// Example: $4.99 becomes 4.99 and parses to 4.99; Free skips parsing and stays 0;
				// text that cannot be parsed falls back to 0.
				String priceFiltered = relevantCueProduct.getPrice().replace("$", "");
				double amount = 0;
				if (!priceFiltered.toLowerCase().contains("free")) {
					try { amount = Double.parseDouble(priceFiltered); } catch (NullPointerException | NumberFormatException ignored) { amount = 0; }
				}

				// FB event
				double currency = 0;
				AppEventsLogger logger = AppEventsLogger.newLogger(loginHandler.getContext());
				// Any amount of at least 0, including a free product's 0, is logged as a subscribe
				// event priced in USD, with the SKU as the order id.
				if (amount >= currency) {
					Bundle params = new Bundle();
					params.putString(AppEventsConstants.EVENT_PARAM_ORDER_ID, relevantCueProduct.getSku());
					params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
					logger.logEvent(AppEventsConstants.EVENT_NAME_SUBSCRIBE, amount, params);
				}
			}
		}

		UiHelper.showMessageDialog(getActivity(), R.string.successfully_upgraded);
		UserSessionHolder.INSTANCE.forced = true;

		App.instance.sendLoginStatusBroadcast();
		if (getActivity() instanceof SectionHost) {
			((SectionHost) getActivity()).showLoading();
			((SectionHost) getActivity()).showError();
		}
		// A session marked logged in but with no app auth token is logged out and recorded as a
		// forced logout.
		if (UserSessionHolder.isLoggedIn() && TextUtils.isEmpty(App.instance.getAuthToken())) {
			App.instance.logout();
			((FlurryTracker) App.instance.getComponent().getNetworkClient()).logEvent(R.string.event_forced_logout);
		}
		App.instance.getComponent().getLoginService().refresh();

		closeCheckout();
	}

	/**
	 * Accepts only http or https urls that have a host. The domain may be a full url or a bare
	 * host; if it has no parseable host, the raw text is used. Hosts match regardless of case,
	 * either exactly or as a subdomain, and the dot is required: for domain host d, x.d matches
	 * but xd does not.
	 */
	private static boolean isCheckoutUrl(String url, CharSequence domain) {
		if (url == null || TextUtils.isEmpty(domain)) {
			return false;
		}
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		String host = uri.getHost();
		if (host == null || !("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))) {
			return false;
		}
		String expectedHost = Uri.parse(domain.toString()).getHost();
		if (expectedHost == null) {
			expectedHost = domain.toString();
		}
		return host.equalsIgnoreCase(expectedHost) || host.toLowerCase().endsWith("." + expectedHost.toLowerCase());
	}

	private void closeCheckout() {
		if (webView != null) {
			webView.loadUrl("about:blank");
		}
		hideProgress();
		Router.routeSection(ZERO_INDEX);
	}

	/** The display settings (the config's constants), as BaseFragment.appConfig. */
	public h.a.t<app.config.AppConfig2> appConfigSource = appConfig;
}
