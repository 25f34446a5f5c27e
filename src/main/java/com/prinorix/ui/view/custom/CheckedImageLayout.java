/*
 * Two-state toggle made of two stacked images whose visibility follows the checked flag, tied to
 * starting or stopping a recording on a screen. The initial state and both drawables come from
 * styled attributes. Clicks go through a VideoTouchListener installed on attach and removed on
 * detach, and click listeners from outside are refused.
 */
package com.prinorix.ui.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.logging.StyleAttrs;
import app.config.UiHelper;
import app.core.ui.view.custom.VideoTouchListener;
import app.ui.helpers.ViewUtils2;
import app.core.video.actions.EventRecordingFragment;
import app.core.video.actions.LoginClickListener;
import app.core.video.actions.RecordingCheckedListener;

public class CheckedImageLayout extends FrameLayout {

    public ImageView checkedImageView;
    public ImageView uncheckedImageView;

    public boolean checked = false;

    public OnCheckedChangeListener checkedChangeListener = null;

    public CheckedImageLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 holds the initial checked flag, 1 the checked drawable and 2 the unchecked one.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, StyleAttrs.checkedImageLayout, 0, 0);

        checkedImageView = new ImageView(getContext());
        checkedImageView.setImageDrawable(attributes.getDrawable(1));
        addView(checkedImageView);
        uncheckedImageView = new ImageView(getContext());
        uncheckedImageView.setImageDrawable(attributes.getDrawable(2));
        addView(uncheckedImageView);

        checked = attributes.getBoolean(0, false);
        // Recycled only after every index has been read; the array must not be used after this.
        attributes.recycle();
        updateImageVisibility();

        ViewUtils2.applyRipple(this);
    }

    public final void updateImageVisibility() {
        // INVISIBLE rather than GONE keeps both images measured, so the frame's size stays the
        // same when the state flips.
        checkedImageView.setVisibility(checked ? VISIBLE : INVISIBLE);
        uncheckedImageView.setVisibility(checked ? INVISIBLE : VISIBLE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Goes through super because this class's own setOnClickListener always throws.
        super.setOnClickListener(new VideoTouchListener(this));
    }

    @Override
    public void onDetachedFromWindow() {
        super.setOnClickListener(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        throw new IllegalArgumentException("Set click listener from outside not available for this view");
    }

    /**
     * Updates the images first, then, only when a listener is set, casts it to
     * RecordingCheckedListener to reach its screen. Checking without a user token shows a login
     * alert instead of recording, but the flag and images stay checked.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        updateImageVisibility();
        if (checkedChangeListener != null) {
            // Checking starts a recording, which requires a signed-in user
            EventRecordingFragment screen = ((RecordingCheckedListener) checkedChangeListener).screen;
            if (this.checked) {
                if (TextUtils.isEmpty(App.instance.getUserToken())) {
                    UiHelper.showAlert(screen, R.string.record_login, R.string.event_recording_alert, new LoginClickListener(screen));
                } else {
                    screen.startRecording();
                }
            } else {
                screen.stopRecording();
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
    }
}
