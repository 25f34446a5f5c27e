/*
 * Builds all of its content in code: a translucent black background and one centred white text
 * view. Because it is clickable, it takes every tap that lands on it, so the views beneath receive
 * none while it is shown.
 */
package com.prinorix.playback;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.starmedia.lava.R;

/**
 * Help shown over the video the first times a video with cues plays (PlaybackFragment2 counts
 * the views): it dims the picture and explains how to pick the cue's choices. A tap, or the
 * remote's OK key, closes it.
 */
public class LoopHelpOverlay extends FrameLayout {

    public final TextView helpText;

    public LoopHelpOverlay(Context context) {
        this(context, null);
    }

    public LoopHelpOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An alpha of 0xB3 out of 255 is about 70 percent opacity.
        setBackgroundColor(Color.argb(0xB3, 0, 0, 0));
        setClickable(true);
        // 32 dp of padding on every side, converted to pixels for the current density, for example
        // 64 px at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f,
                getResources().getDisplayMetrics());
        helpText = new TextView(context);
        helpText.setText(R.string.loop_help_overlay_text);
        helpText.setTextColor(Color.WHITE);
        // The size is given in sp so that the text follows the user's font scale.
        helpText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        helpText.setGravity(Gravity.CENTER);
        helpText.setPadding(padding, padding, padding, padding);
        // Full width and wrapped height, centred vertically by the layout gravity; the text's own
        // gravity centres its lines.
        addView(helpText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
