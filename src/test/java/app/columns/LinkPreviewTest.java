package app.columns;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.starmedia.lava.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Launcher;

/** A link typed into a new post (nav://create) gets the stand-in's preview, made from its host and path. */
@RunWith(RobolectricTestRunner.class)
public class LinkPreviewTest {
    @Test
    public void typedLinkShowsItsPreview() throws Exception {
        Launcher launcher = Launcher.launch("nav://create");
        EditText status = launcher.activity.findViewById(R.id.statusEditText);
        status.setText("Look at this https://example.com/films/ocean-run.html");
        status.setSelection(status.length());
        // the link is taken once a space follows it
        status.getText().append(' ');
        launcher.settle(8000);

        assertTrue(launcher.describe(), launcher.visibleTexts().contains("www.example.com\nOcean run"));
        assertTrue(Launcher.server().requests().stream().anyMatch(r -> r.startsWith("GET /generate_link_preview")
                && r.contains("link_url=https%3A%2F%2Fwww.example.com%2Ffilms%2Focean-run.html")));
    }
}
