package app.form.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.starmedia.lava.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.Launcher;

/** A form:// link shows the stand-in's form; what is typed in it is posted back with the form's token. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackFormTest {
    @Test
    public void feedbackFormIsSentToTheServer() throws Exception {
        Launcher launcher = Launcher.launch("form://feedback");
        assertTrue(launcher.describe(), launcher.fragments().contains("app.form.base.FormFragment"));
        List<View> fields = launcher.views(view -> view.isShown() && view instanceof EditText);
        // Send is matched as a shown TextView that is not an EditText, so a field whose text
        // happens to be Send cannot be taken for the button.
        List<View> buttons = launcher.views(view -> view.isShown() && !(view instanceof EditText) && view instanceof TextView
                && "Send".contentEquals(((TextView) view).getText()));
        // Exactly two fields are expected, the address first and the message second, in the order
        // the form lays them out.
        assertEquals(launcher.describe(), 2, fields.size());
        ((EditText) fields.get(0)).setText("viewer@example.org");
        ((EditText) fields.get(1)).setText("More cartoons, please.");
        Launcher.clickable(buttons.get(0)).performClick();
        launcher.settle(10000);

        List<Map<String, String>> sent = Launcher.server().formSubmissions();
        assertTrue(Launcher.server().requests().toString(), !sent.isEmpty());
        // The submission list spans every test in this JVM, so this test's submission is taken to
        // be the last entry.
        Map<String, String> last = sent.get(sent.size() - 1);
        assertEquals("feedback", last.get("form"));
        assertEquals("More cartoons, please.", last.get("message"));
        assertEquals(launcher.activity.getString(R.string.thank_you_feedback), ShadowToast.getTextOfLatestToast());
    }
}
