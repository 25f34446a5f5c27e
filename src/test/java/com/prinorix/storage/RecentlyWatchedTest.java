/*
 * Plays an episode from a show screen, goes back, opens the recently watched section, and checks
 * that its first row holds both the show's id and the episode's id, each only once. It reads the
 * row through FavoritesTest.ids.
 */
package com.prinorix.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.deeplink.Router;
import app.form.base.LoginTest;
import start.Launcher;

/**
 * An episode played from its show's screen is listed in the "Recently Watched" section
 * (nav://recentlywatched): the stand-in's recent row (the videos the user was reported starting) merged with the
 * device's recently watched list, which holds the show it was played from.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentlyWatchedTest {
    @Test
    public void watchedVideoIsListed() throws Exception {
        Launcher launcher = LoginTest.login("maria", "lava-maria");
        Router.routeString("show://201");
        launcher.settle(10000);
        launcher.click("The First Catch");
        // This settle is longer than the others so the player screen can open and start before the
        // user goes back.
        launcher.settle(15000);
        launcher.activity.onBackPressed();
        launcher.settle(5000);

        Router.routeString("nav://recentlywatched");
        launcher.settle(10000);
        List<String> recent = FavoritesTest.ids(launcher.rows().get(0));
        // containsAll allows other items in the row, and comparing the size of a HashSet of the
        // ids with the list's size catches an item that appears twice.
        assertTrue(recent.toString(), recent.containsAll(List.of("201", "20101")));
        // each once
        assertEquals(recent.toString(), new HashSet<>(recent).size(), recent.size());
    }
}
