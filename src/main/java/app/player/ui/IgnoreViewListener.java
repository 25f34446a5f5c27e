/*
 * Shared AnimationUtils2.ViewCallback instance whose onClicked ignores the view and does nothing.
 */
package app.player.ui;

import android.view.View;

import app.ui.gesture.AnimationUtils2;

public final class IgnoreViewListener implements AnimationUtils2.ViewCallback {

    public static final IgnoreViewListener instance = new IgnoreViewListener();

    @Override
    public final void onClicked(View view) {
    }
}
