/*
 * Shows a web page in a WebView, with optional back, forward and refresh controls. newInstance
 * packs the url, title and flags into arguments; onCreate reads them along with theme colours, and
 * onViewCreated configures the WebView and the controls. onResume then loads the url. The page
 * callbacks share the loading flag with onClick, so the refresh button acts as stop while a page
 * loads, and they take the toolbar title from the page when none was given.
 */
package app.ui.parental;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.starmedia.lava.R;

import e.i.m.x;

import app.config.ThemeStyle;
import app.player.pager.RowListBaseFragment;
import app.ui.helpers.ViewUtils;

public class BaseWebFragment extends RowListBaseFragment implements View.OnClickListener {
	/**
	 * Looked up only when showControls is set; otherwise they stay null.
	 */
	@Nullable public ImageView backButton, forwardButton, refreshButton;
	@Nullable public String backgroundStyle;
	public int controlTint;
	public boolean useWhiteFont = false;
	public boolean showControls = false;
	/**
	 * True from onPageStarted to onPageFinished; it is tracked only when controls are shown.
	 */
	public boolean loading = false;
	public boolean hideBackground = false;

	@Nullable
	public WebView webView;
	public String url;
	public View controlLayout;

	/**
	 * These argument keys must match the ones read in onCreate; UpgradeWebFragment writes the same
	 * keys.
	 */
	public static BaseWebFragment newInstance(String url, String title, boolean useWhiteFont, boolean showControls, boolean hideBackground) {
		Bundle args = new Bundle();
		args.putString("param_url", url);
		args.putString("param_title", title);
		args.putBoolean("is_use_white_font", useWhiteFont);
		args.putBoolean("param_show_controls", showControls);
		args.putBoolean("param_hide_background", hideBackground);
		BaseWebFragment fragment = new BaseWebFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onClick(View source) {
		// All three control buttons share this listener and are told apart by view id; back and
		// forward do nothing when there is no history in that direction.
		int viewId = source.getId();
		if (viewId == R.id.backView) {
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
			}
		}
		else if (viewId == R.id.forwardView) {
			if (webView != null && webView.canGoForward()) {
				webView.goForward();
			}
		}
		else if (viewId == R.id.refreshView) {
			if (webView != null) {
				// While a page loads, the refresh button shows a close icon and stops the page;
				// otherwise it reloads.
				if (loading) {
					webView.stopLoading();
				}
				else {
					webView.reload();
				}
			}
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		backgroundStyle = themeStyleSource.f(ThemeStyle::getNavBackground).j(null);

		controlTint = themeStyleSource.f(ThemeStyle::resolveNavTint).j(Color.BLACK);

		Bundle args = getArguments();
		// With no arguments, the url stays null and every flag keeps its false default.
		if (args != null) {
			useWhiteFont = args.getBoolean("is_use_white_font");
			// This check comes after the argument is read, so an empty theme text colour turns
			// white font off whatever was passed.
			if (ViewUtils.isEmptyColor(themeStyleSource.f(ThemeStyle::resolveTextColor).j(null))) {
				useWhiteFont = false;
			}
			url = args.getString("param_url");
			title = args.getString("param_title");
			showControls = args.getBoolean("param_show_controls");
			hideBackground = args.getBoolean("param_hide_background");
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_web_view, container, false);
	}

	@Override
	public void onPause() {
		super.onPause();
		webView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The url is loaded on every resume, so navigation inside the page is replaced by the
		// start url whenever the fragment comes back.
		webView.onResume();
		webView.loadUrl(url);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		view.setBackgroundResource(R.drawable.static_back);

		// Built now with the argument title, and built again after each page finishes, when a page
		// title may be known.
		setupToolBar(view);

		webView = view.findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		// A subclass that sets its own client after this call replaces these callbacks.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				BaseWebFragment.this.showProgress();
				if (showControls) {
					loading = true;
					refreshButton.setImageResource(R.drawable.ic_close_black_24dp);
				}
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				BaseWebFragment.this.hideProgress();
				if (showControls) {
					loading = false;
					refreshButton.setImageResource(R.drawable.ic_replay_black_24dp);
				}
				// Override the page title if none is defined.
				if (TextUtils.isEmpty(title)) {
					title = view.getTitle();
					if (!TextUtils.isEmpty(title)) {
						titleIconResource = 0;
					}
					else {
						titleIconResource = R.drawable.title;
					}
				}
				if (BaseWebFragment.this.getView() != null) {
					setupToolBar(BaseWebFragment.this.getView());
				}
				if (useWhiteFont) {
					// Runs after every finished page and sets the page body's text colour to white
					// through a javascript: URL.
					view.loadUrl("javascript:document.body.style.setProperty(\"color\", \"white\");");
				}
			}
		});

		if (hideBackground) {
			// Colour 0 is fully transparent, so the fragment background shows through.
			webView.setBackgroundColor(0);
		}

		if (showControls) {
			backButton = view.findViewById(R.id.backView);
			forwardButton = view.findViewById(R.id.forwardView);
			refreshButton = view.findViewById(R.id.refreshView);
			controlLayout = view.findViewById(R.id.webControlLayout);
			controlLayout.setVisibility(View.VISIBLE);
			backButton.setOnClickListener(this);
			forwardButton.setOnClickListener(this);
			refreshButton.setOnClickListener(this);

			// A theme background style is applied when one exists and a context is available;
			// otherwise the bar is black and takes the control tint.
			if (!TextUtils.isEmpty(backgroundStyle) && getContext() != null) {
				ViewUtils.applyBackground(getContext(), controlLayout, backgroundStyle);
			}
			else {
				controlLayout.setBackgroundColor(Color.BLACK);
				x.x(controlLayout, ColorStateList.valueOf(controlTint));
			}
			ColorStateList tintStateList = ColorStateList.valueOf(iconColor);
			e.i.a.H(backButton, tintStateList);
			e.i.a.H(forwardButton, tintStateList);
			e.i.a.H(refreshButton, tintStateList);
		}
	}

    /** Read by the screens opening this one so the class is loaded first; no style is applied. */
    public static final int DEFAULT_STYLE = 0;

	/** Tint of the back, forward and refresh icons: the theme's nav title colour, else white. */
	public int iconColor = ViewUtils.parseColorOrDefault(
			themeStyleSource.f(ThemeStyle::getNavTitleColor).j(null), Color.WHITE);
}
