package com.prinorix.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import start.Launcher;

/** Launching the program reaches the main activity showing section 0's rows from the catalogue, each card named. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchShowsSectionZeroRows() throws Exception {
        // null leaves the launcher intent as ACTION_MAIN with no data, the way a tap on the app
        // icon starts it.
        Launcher launcher = Launcher.launch(null);

        assertTrue(launcher.describe(), launcher.activity instanceof CODESMainActivity);
        List<String> texts = launcher.visibleTexts();
        // section 0 of stubs/server/data/sections.json and its rows
        assertTrue(texts.toString(), texts.contains("Home"));
        assertTrue(texts.toString(), texts.contains("Featured"));
        assertTrue(texts.toString(), texts.contains("Popular Shows"));
        // the cards name their items (the stand-in's overlay_text over each picture)
        assertTrue(texts.toString(), texts.contains("Ocean Run"));
        assertTrue(texts.toString(), texts.contains("Harbour Stories"));
    }

    /** nav://launchscreen when the configuration gives no launch screen goes on to the main screen. */
    @Test
    public void launchScreenLinkWithoutItsDataGoesOn() throws Exception {
        Launcher launcher = Launcher.launch("nav://launchscreen");
        assertTrue(launcher.describe(), launcher.activity instanceof CODESMainActivity);
        // fragments() lists only visible fragments, so this checks that none of the shown
        // fragments is the launch screen.
        assertFalse(launcher.describe(), launcher.fragments().toString().contains("LaunchScreenFragment"));
        assertTrue(launcher.describe(), launcher.visibleTexts().contains("Featured"));
    }
}
