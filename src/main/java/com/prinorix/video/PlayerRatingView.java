/*
 * Shows a rating overlay whose visibility is decided entirely in show: it appears only when asked
 * to, when the current media has a TV or MPAA rating, and when UiHelper.isActiveStatus accepts the
 * current size format. setActive drives the timed display by posting hideRunnable so the overlay
 * hides itself SHOW_MILLIS after it appears, and setVideoSizeFormat hides it when the format stops
 * being active. media and videoSizeFormat are read at the moment show runs, so they have to be set
 * before setActive for the rating to appear.
 */
package com.prinorix.video;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.UiHelper;
import app.model.Video;

import java.util.concurrent.TimeUnit;

/**
 * The content rating of the playing video (TV or MPAA rating and its description), shown over
 * the picture for a few seconds when playback starts. It shows only in an active (full) size
 * format, and only for a video that has a rating.
 */
public class PlayerRatingView extends LinearLayout {

    public static final long SHOW_MILLIS = TimeUnit.SECONDS.toMillis(5);

    public Video media;
    public int videoSizeFormat = 2;
    public boolean active = false;
    public final TextView ratingText;
    public final TextView descriptionText;
    /**
     * One shared Runnable instance, so removeCallbacks can find and cancel the pending hide.
     */
    public final Runnable hideRunnable = () -> show(Boolean.FALSE);

    public PlayerRatingView(Context context) {
        this(context, null);
    }

    public PlayerRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.START);
        ratingText = new TextView(context);
        ratingText.setTextColor(Color.WHITE);
        ratingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        descriptionText = new TextView(context);
        descriptionText.setTextColor(Color.WHITE);
        descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        addView(ratingText);
        addView(descriptionText);
        // Hidden until show decides otherwise.
        setVisibility(GONE);
    }

    /**
     * The rating to show, the TV rating before the MPAA one; null when the video has none.
     */
    public final String getRating() {
        if (media == null) {
            return null;
        }
        // TextUtils.isEmpty treats null and "" alike, so an empty TV rating falls back to the MPAA
        // one, and an empty MPAA rating gives null.
        if (!TextUtils.isEmpty(media.getTvRating())) {
            return media.getTvRating();
        }
        return TextUtils.isEmpty(media.getMpaaRating()) ? null : media.getMpaaRating();
    }

    /**
     * Playback started (true) or paused (false): on start the rating shows for a few seconds.
     */
    public void setActive(Boolean active) {
        // A null argument counts as inactive.
        this.active = Boolean.TRUE.equals(active);
        show(active);
        // The timer starts only if show actually made the view visible, so a video without a
        // rating posts nothing; since show has already cancelled any earlier hide, the new post
        // restarts the five-second count.
        if (this.active && getVisibility() == VISIBLE) {
            removeCallbacks(hideRunnable);
            postDelayed(hideRunnable, SHOW_MILLIS);
        }
    }

    public void show(Boolean visible) {
        // Every call cancels a pending hide first, so an older timer never cuts short a later
        // show(true).
        removeCallbacks(hideRunnable);
        String rating = getRating();
        if (Boolean.TRUE.equals(visible) && rating != null && UiHelper.isActiveStatus(videoSizeFormat)) {
            ratingText.setText(rating);
            // media is not null here, because getRating returned a rating.
            String description = media.getRatingDescription();
            descriptionText.setText(description);
            // The description line collapses when empty, leaving the rating line on its own.
            descriptionText.setVisibility(TextUtils.isEmpty(description) ? GONE : VISIBLE);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public void setVideoSizeFormat(int videoSizeFormat) {
        this.videoSizeFormat = videoSizeFormat;
        // A rating on screen goes when the player leaves the full size formats.
        if (!UiHelper.isActiveStatus(videoSizeFormat)) {
            show(Boolean.FALSE);
        }
    }
}
