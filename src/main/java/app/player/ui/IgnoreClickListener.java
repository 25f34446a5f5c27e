/*
 * Shared AnimationUtils2.ViewCallback whose onClicked does nothing; LikeResponseListener binds it
 * to the like box.
 */
package app.player.ui;

import android.view.View;

import app.ui.gesture.AnimationUtils2;

public final class IgnoreClickListener implements AnimationUtils2.ViewCallback {

    public static final IgnoreClickListener instance = new IgnoreClickListener();

    @Override
    public final void onClicked(View view) {
    }
}
