/*
 * Starts a game from the main activity. It first closes the TV menu. Then it either shows the
 * premium dialog, when AdConfig refuses play, or logs the game and adds it to recently watched
 * before launching GameActivity with the game as the param_game extra.
 */
package app.ui.flow;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;
import com.prinorix.ui.game.GameActivity;
import com.starmedia.lava.R;

import app.core2.AdConfig;
import app.analytics.FlurryTracker;
import app.config.UiHelper;
import app.model.GameItem;

import h.a.j0.d_2;

import timber.log.Timber;

public final class GameLauncher implements d_2 {
    public final GameItem game;

    public GameLauncher(GameItem gameItem) {
        this.game = gameItem;
    }

    @Override
    public final void accept(Object obj) {
        GameItem gameItem = this.game;
        CODESMainActivity activity = (CODESMainActivity) obj;
        activity.popSectionFragment("TVMenuFragment");
        if (!AdConfig.canPlay(gameItem)) {
            UiHelper.showPremiumDialog(activity, 0);
            return;
        }
        // Analytics and history are updated before the launch, so they are recorded even if the
        // start then fails.
        App app = App.instance;
        ((FlurryTracker) app.component.getAnalytics()).logIndexedEvent(R.string.event_play_game, gameItem);
        app.component.watchHistory.addToRecentlyWatched(gameItem);
        Intent putExtra = new Intent(activity, GameActivity.class).putExtra("param_game", gameItem);
        putExtra.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(putExtra);
        } catch (ActivityNotFoundException unused) {
            Timber.tag("Activity").e("Unable to Start Activity");
        }
    }
}
