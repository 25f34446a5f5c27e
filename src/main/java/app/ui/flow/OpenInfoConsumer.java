/*
 * Opens an information page in the main activity: accept builds an InfoFragment whose arguments
 * carry the stored title and text, under key_title and key_text, and shows it as a content
 * fragment.
 */
package app.ui.flow;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.prinorix.ui.CODESMainActivity;

import app.main.flow.detail.InfoFragment;

import h.a.j0.d_2;

public final class OpenInfoConsumer implements d_2 {
    public final String title;
    public final String text;

    public OpenInfoConsumer(String title, String text) {
        this.title = title;
        this.text = text;
    }

    @Override
    public final void accept(Object obj) {
        String title = this.title;
        String text = this.text;
        CODESMainActivity activity = (CODESMainActivity) obj;
        Fragment infoFragment = new InfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_title", title);
        bundle.putString("key_text", text);
        infoFragment.setArguments(bundle);
        // Passes null as the tag, whereas the profile and search screens opened the same way give
        // one.
        activity.showContentFragment(infoFragment, null, false, true);
    }

    /** For an information page route: its title and text. */
    public OpenInfoConsumer(app.deeplink.action.CastTarget request) {
        this(request.title, request.text);
    }
}
