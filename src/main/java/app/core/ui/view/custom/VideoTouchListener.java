/*
 * Flips a CheckedImageLayout's checked state on each click.
 */
package app.core.ui.view.custom;

import android.view.View;

import com.prinorix.ui.view.custom.CheckedImageLayout;

/**
 * The checked toggle's own click handling: each click flips its checked state.
 */
public final class VideoTouchListener implements View.OnClickListener {

    public final CheckedImageLayout layout;

    public VideoTouchListener(CheckedImageLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        // Reads the current checked field and passes its inverse to setChecked, so whatever
        // setChecked does on a change runs on every click.
        layout.setChecked(!layout.checked);
    }
}
