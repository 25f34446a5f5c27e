/*
 * Builds a scrolling column in code (a title, a loading line, then one row per suggestion), reads
 * the finished episode and its playback figures from the intent, and asks ContentApi for
 * suggestions with this activity as the callback. onResponse hides the loading line and adds rows
 * through addItem, the next item before the suggested ones. The screen closes itself when the
 * episode or the API is missing, when the request fails, or when the answer adds no row.
 */
package com.prinorix.ui.video;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;
import com.starmedia.lava.R;

import app.api.request.ApiResponse;
import app.api.request.ContentApi;
import app.api.request.ProfileCallback;
import app.cache.ContentResponse;
import app.deeplink.Router;
import app.model.ContentItem;
import app.model.Video;
import timber.log.Timber;

/**
 * Shown when an episode played on a cast device has finished (RemoteFragment): it reports the
 * finished view to the server (finish_view, with the watched and elapsed seconds) and lists what
 * the answer suggests: the next episode first, then the suggested items. Choosing one opens it and
 * closes this screen.
 * Extras: param_episode, delivery_format, video_encoding, duration, last_watched,
 * elapsedTimeSeconds, param_parent_id.
 */
public class VideoSuggestionActivity extends AppCompatActivity implements ProfileCallback<ContentResponse> {

    public Video episode;
    /**
     * The column inside the scroll view; its first two children are always the title and the
     * status line, so any child after them is a suggestion row.
     */
    public LinearLayout listView;
    /**
     * Shows the loading text until a response arrives; it is hidden, not removed, so the child
     * count still includes it.
     */
    public TextView statusView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scrollView = new ScrollView(this);
        listView = new LinearLayout(this);
        listView.setOrientation(LinearLayout.VERTICAL);
        // 16 dp turned into pixels with the screen density, e.g. 16 × 2.0 = 32 px on a density-2
        // screen; the int cast drops any fraction.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        listView.setPadding(padding, padding, padding, padding);
        scrollView.addView(listView);
        setContentView(scrollView);

        TextView titleView = new TextView(this);
        titleView.setText(R.string.up_next);
        titleView.setTextSize(22f);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        listView.addView(titleView);

        statusView = new TextView(this);
        statusView.setText(R.string.loading);
        statusView.setGravity(Gravity.CENTER_HORIZONTAL);
        listView.addView(statusView);

        episode = (Video) getIntent().getSerializableExtra("param_episode");
        String deliveryFormat = getIntent().getStringExtra("delivery_format");
        String videoEncoding = getIntent().getStringExtra("video_encoding");
        // Both counters default to 0 when the extra is absent and are passed on unchanged to
        // getSuggestions.
        int lastWatched = getIntent().getIntExtra("last_watched", 0);
        int elapsed = getIntent().getIntExtra("elapsedTimeSeconds", 0);
        ContentApi api = App.instance.component.contentApi;
        // Without an episode there is nothing to report, and without the API no answer can come,
        // so the screen closes before any request is made.
        if (episode == null || api == null) {
            finish();
            return;
        }
        api.getSuggestions(episode, deliveryFormat, videoEncoding, lastWatched, elapsed, this);
    }

    @Override
    public void onResponse(ApiResponse<ContentResponse> response) {
        // The answer can arrive after the user has already left; rows added to a closing screen
        // would never be seen, so the response is dropped.
        if (isFinishing()) {
            return;
        }
        try {
            // getResult throws DataRequestException when the request failed, so the steps below
            // run only for a real result.
            ContentResponse content = response.getResult();
            statusView.setVisibility(View.GONE);
            if (content.getNext() != null) {
                addItem(content.getNext());
            }
            if (content.getSuggested() != null) {
                for (ContentItem item : content.getSuggested()) {
                    addItem(item);
                }
            }
            // The title and the status line make two children; with no next item and a null or
            // empty suggested list the count stays at 2.
            if (listView.getChildCount() <= 2) {
                // Nothing to suggest: the screen has nothing to offer.
                finish();
            }
        } catch (DataRequestException e) {
            // A failed request is logged and closes the screen, so the user is not left looking at
            // the loading text.
            Timber.w("suggestions: %s", e.getMessage());
            finish();
        }
    }

    /**
     * Adds a row for the item; tapping it opens the item and closes this screen.
     */
    public void addItem(final ContentItem item) {
        TextView row = new TextView(this);
        row.setText(item.getTitle());
        row.setTextSize(18f);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        row.setPadding(0, padding, 0, padding);
        // The row opens the item through Router and then finishes this activity, so going back
        // from the item does not return to this list.
        row.setOnClickListener(v -> {
            Router.routeObject(item);
            finish();
        });
        listView.addView(row);
    }
}
