package app.show.detail;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Launcher;

@RunWith(RobolectricTestRunner.class)
public class ShowDetailTest {
    @Test
    public void clickOnShowOpensEpisodes() throws Exception {
        Launcher launcher = Launcher.launch(null);
        System.out.println(launcher.describe());
        dump(launcher.activity.getWindow().getDecorView(), "");
    }

    static void dump(View v, String indent) {
        if (!v.isShown()) return;
        System.out.println(indent + v.getClass().getSimpleName() + " id=" + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-")
                + (v.hasOnClickListeners() ? " CLICK" : "") + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + " ");
    }
}
