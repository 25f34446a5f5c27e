/*
 * Builds its whole screen in code: a black frame holding a full-size web view, with a small back
 * button over the top-start corner. The screen is driven by the serialized GameItem extra. Without
 * that extra the activity closes at once and builds nothing, which is why the back handler and
 * onDestroy check the web view for null.
 */
package com.prinorix.ui.game;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.starmedia.lava.R;

import app.game.nav.BackClickListener;
import app.model.GameItem;
import app.ui.flow.FlowActivity;
import app.ui.helpers.ViewUtils;

/**
 * Plays a web game ("param_game") full screen in a web view, in the orientation the game asks for,
 * with a back button over it.
 */
public class GameActivity extends FlowActivity {

    public GameItem game;
    public WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields null, and the activity finishes before any view exists.
        game = (GameItem) getIntent().getSerializableExtra("param_game");
        if (game == null) {
            finish();
            return;
        }
        // Values other than these two, or a null orientation, leave the orientation the manifest
        // declares.
        if ("landscape".equalsIgnoreCase(game.getOrientation())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if ("portrait".equalsIgnoreCase(game.getOrientation())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        webView = new WebView(this);
        // Web games need JavaScript and DOM storage (localStorage) to run and keep their state.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // With a WebViewClient set, links the game follows load inside this view instead of
        // opening a browser.
        webView.setWebViewClient(new WebViewClient());
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView backButton = new ImageView(this);
        backButton.setImageResource(R.drawable.back);
        backButton.setContentDescription(getString(R.string.close));
        backButton.setOnClickListener(new BackClickListener(this));
        // 40 dp square; the margins of size / 4 place the button 10 dp from the top and start
        // edges.
        int size = ViewUtils.dpToPx(40);
        FrameLayout.LayoutParams backParams = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.START);
        backParams.setMargins(size / 4, size / 4, 0, 0);
        root.addView(backButton, backParams);

        setContentView(root);
        // With a null URL the page stays empty on the black background.
        if (game.getUrl() != null) {
            webView.loadUrl(game.getUrl());
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the game's own page history, and only leaves the screen when
        // there is none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Destroying releases the web view's resources; setting the field to null makes the
            // null checks skip it afterwards.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
