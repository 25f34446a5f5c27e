/*
 * Checks routing for game and book links. A game link must start GameActivity with the named game
 * and load its page from the local server. A premium game must be refused with the not-premium
 * dialog. A book link must record the book-play event.
 */
package app.ui.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.prinorix.app.App;
import com.prinorix.ui.game.GameActivity;
import com.starmedia.lava.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Launcher;

/**
 * The stand-in's games and books: game://501 opens GameActivity on the game's page, the premium game
 * game://502 is refused to an unpaid user, book://601 goes through MenuPresenter.openArtistItem (books_enabled),
 * which reports the book to Flurry.
 */
@RunWith(RobolectricTestRunner.class)
public class GameAndBookTest {
    @Test
    public void gameOpensAndPremiumGameIsRefused() throws Exception {
        Launcher launcher = Launcher.launch("game://501");
        // The game link replaces the main activity with GameActivity as the launched activity.
        assertEquals(launcher.describe(), GameActivity.class, launcher.activity.getClass());
        GameActivity game = (GameActivity) launcher.activity;
        assertEquals("Boat Race", game.game.getName());
        // The exact equality admits no query string or trailing path after the game id.
        assertEquals(Launcher.server().baseUrl() + "games/501", shadowOf(game.webView).getLastLoadedUrl());

        launcher = Launcher.launch("game://502");
        // Refusal happens before GameActivity starts, so the launched activity is a different one.
        assertTrue(launcher.describe(), Launcher.dialogTexts().contains(App.instance.getString(R.string.not_premium_title)));
        assertTrue(launcher.describe(), !(launcher.activity instanceof GameActivity));
    }

    @Test
    public void bookGoesThroughOpenArtistItem() throws Exception {
        // Clears the recorded event before launching, so the assert sees only what this book link
        // reports.
        f.h.a.b.lastEvent = null;
        Launcher.launch("book://601");
        // The event name must match the book-play string resource.
        assertEquals(App.instance.getString(R.string.event_play_book), f.h.a.b.lastEvent);
    }
}
