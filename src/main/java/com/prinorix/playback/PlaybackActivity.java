/*
 * Hosts a single playback fragment, created by class name, in the window's content area under a
 * fixed tag so it can be found again. Only the first creation adds the fragment, and after that
 * the fragment manager owns it. While resumed, the activity hands itself to its
 * PlaybackUpgradeHandler and installs that handler as the Router's routing listener. On pause, the
 * handler drops the activity.
 */
package com.prinorix.playback;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.deeplink.Router;
import app.playback.PlaybackUpgradeHandler;
import app.ui.flow.FlowActivity;

/**
 * Screen that plays one video: it hosts the playback fragment (app.playback.SimplePlaybackFragment)
 * over the whole window, with the fragment arguments (param_video, param_video_size, ...) taken
 * from the starting intent's extras. The upgrade handler (PlaybackUpgradeHandler) and the upgrade
 * text (UpgradeTextFunction) reach the fragment through getPlaybackHolder(). Links routed while it is in
 * front, and an upgrade raised there, go through that handler.
 */
public class PlaybackActivity extends FlowActivity {

    /**
     * One handler for the activity's whole life. onResume and onPause attach this activity to it
     * and detach it again.
     */
    public final PlaybackUpgradeHandler upgradeHandler = new PlaybackUpgradeHandler();

    /**
     * The playback fragment's class; it is created through the fragment manager's factory, as a
     * layout's fragment tag would be.
     */
    public static final String PLAYBACK_FRAGMENT = "app.playback.SimplePlaybackFragment";
    /**
     * The tag that addPlaybackFragment uses and getPlaybackHolder searches by, so the two always
     * match.
     */
    public static final String PLAYBACK_TAG = "SimplePlaybackFragment";

    /**
     * Read by the playback fragment filters (PlaybackFragmentPredicate,
     * PlaybackFragmentCastFunction) so that this class is initialized before they run.
     */
    public static int classInit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the playback fragment itself.
        if (savedInstanceState == null) {
            addPlaybackFragment(this, getIntent().getExtras());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        upgradeHandler.activity = this;
        // The handler receives the activity before it becomes the routing listener, so it already
        // holds the activity when routing reaches it.
        Router.setRoutingListener(upgradeHandler);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause does not remove the routing listener; it only resets the handler's activity.
        upgradeHandler.resetActivity();
    }

    /**
     * The playback fragment shown by this activity, or empty when none is added.
     */
    public h.a.t<Fragment> getPlaybackHolder() {
        // findFragmentByTag returns null when no fragment is added, and that gives the empty
        // result.
        return h.a.t.h(getSupportFragmentManager().findFragmentByTag(PLAYBACK_TAG));
    }

    /**
     * Creates the playback fragment with the given arguments and puts it into the activity's
     * content view.
     */
    public static void addPlaybackFragment(androidx.fragment.app.FragmentActivity activity, Bundle arguments) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Going through the factory by name means that any custom FragmentFactory set on the
        // manager builds the fragment. The default factory needs a public no-argument constructor.
        Fragment fragment = fragmentManager.getFragmentFactory().instantiate(activity.getClassLoader(), PLAYBACK_FRAGMENT);
        // A null Bundle, as when the intent has no extras, leaves the fragment without arguments.
        fragment.setArguments(arguments);
        // replace removes any fragment already in the content view, so calling this twice still
        // leaves one playback fragment. commit is asynchronous, so getPlaybackHolder can still be
        // empty right after it. It must run before the activity saves its state, or commit throws
        // IllegalStateException.
        fragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment, PLAYBACK_TAG)
                .commit();
    }
}
