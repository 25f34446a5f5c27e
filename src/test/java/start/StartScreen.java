/*
 * Runs Launcher once under Robolectric with the start.uri system property and writes its
 * describe() text to standard output, asserting nothing.
 */
package start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches the program under Robolectric and prints the screen it
 * settles on. A deep link's URI comes from -Dstart.uri. Not a test: run it with JUnitCore.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {
    @Test
    public void start() throws Exception {
        // Without -Dstart.uri the property is null, and that null goes to launch unchanged.
        Launcher launcher = Launcher.launch(System.getProperty("start.uri"));
        System.out.println(launcher.describe());
    }
}
