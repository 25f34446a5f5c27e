/*
 * Copies the extras into fields once, then plays the ads through showAd. showAd puts one
 * AdVideoFragment into the content view for each ad. The fragment's finish and skip callbacks call
 * showAd with the next index until the list runs out. index is the only state the steps share, and
 * it is saved across recreation.
 */
package com.prinorix.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.ads.fragment.AdVideoFragment;
import app.model.ContentItem;
import video.cue.Cue;
import timber.log.Timber;

/**
 * Plays a list of ad cues one after the other, full screen, for a player that cannot show them
 * itself (the cast remote, RemoteFragment.startAdsActivity, request code 101). The extras are the
 * cues (param_list_ads), the content they are shown with (content, id, format, category) and
 * whether they come from a game (isFromGame). When every ad has played the result is RESULT_OK; a
 * clicked ad closes the screen at once with its link as the "click_url" extra; leaving with back
 * gives RESULT_CANCELED. The caller hands the result to AdsManager.onActivityResult.
 */
public class AdsActivity extends AppCompatActivity implements AdVideoFragment.AdEventListener {

    public static final String EXTRA_ADS = "param_list_ads";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_FROM_GAME = "isFromGame";
    public static final String EXTRA_CLICK_URL = "click_url";

    public static final String ARG_INDEX = "ad_index";

    /**
     * Filled only with entries that are Cue instances; anything else in the extra is dropped.
     */
    public List<Cue> ads = new ArrayList<>();
    public ContentItem content;
    public String contentId;
    public boolean fromGame;
    /**
     * The ad on screen, counted from 0.
     */
    public int index;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Object list = intent.getSerializableExtra(EXTRA_ADS);
        // The type check accepts a missing or mistyped extra; then the list stays empty and
        // showAd(0) ends the screen at once with RESULT_OK.
        if (list instanceof List) {
            for (Object cue : (List<?>) list) {
                if (cue instanceof Cue) {
                    ads.add((Cue) cue);
                }
            }
        }
        content = (ContentItem) intent.getSerializableExtra(EXTRA_CONTENT);
        contentId = intent.getStringExtra(EXTRA_ID);
        fromGame = intent.getBooleanExtra(EXTRA_FROM_GAME, false);
        // Only a fresh start shows the first ad, so a recreated activity does not add a second
        // fragment over the restored one.
        if (savedInstanceState == null) {
            showAd(0);
        } else {
            // The fragment manager restores the ad that was on screen.
            index = savedInstanceState.getInt(ARG_INDEX, 0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_INDEX, index);
    }

    /**
     * Shows the ad at the position, or closes with RESULT_OK once there is none left.
     */
    public void showAd(int position) {
        index = position;
        // Example: with 3 ads, the third finishing calls showAd(3), and 3 >= 3 closes the screen
        // with RESULT_OK.
        if (position >= ads.size()) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
            return;
        }
        Timber.d("show ad %s of %s", position + 1, ads.size());
        // position + 1 and ads.size() are the same 1-based number and total as in the log line
        // above.
        Fragment fragment = AdVideoFragment.newInstance(content, fromGame, ads.get(position), contentId, false, 0f, position + 1, ads.size());
        // commitAllowingStateLoss is used because the fragment callbacks can arrive after the
        // state was saved, when a plain commit would throw.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onAdClick(String clickUrl) {
        setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_CLICK_URL, clickUrl));
        finish();
    }

    @Override
    public void onAdFinished() {
        // Finishing and skipping both advance the same way, through the shared index.
        showAd(index + 1);
    }

    @Override
    public void onAdSkipped() {
        showAd(index + 1);
    }
}
