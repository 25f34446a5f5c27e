package app.cast;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.discovery.DiscoveryManager;
import com.starmedia.lava.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import start.Launcher;

/** Issue 7: the cast button of a show's screen opens the device picker, which lists the device offered on this machine. */
@RunWith(RobolectricTestRunner.class)
public class CastDialogTest {
    @Test
    public void castDialogListsTheLocalDevice() throws Exception {
        Launcher launcher = Launcher.launch(null);
        List<View> rows = new ArrayList<>();
        find(launcher.activity.getWindow().getDecorView(), R.id.itemsRecyclerView, rows);
        // section 0's "Popular Shows" row: its first show opens a show screen, a CastDialogFragment
        ((ViewGroup) rows.get(1)).getChildAt(0).performClick();
        launcher.settle(15000);

        List<View> castButtons = new ArrayList<>();
        find(launcher.activity.getWindow().getDecorView(), R.id.chromeCastButton, castButtons);
        assertTrue(launcher.describe(), !castButtons.isEmpty() && castButtons.get(0).isShown());
        castButtons.get(0).performClick();
        launcher.settle(5000);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        List<View> lists = new ArrayList<>();
        findLists(dialog.getWindow().getDecorView(), lists);
        assertTrue(!lists.isEmpty());
        ListView picker = (ListView) lists.get(0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < picker.getAdapter().getCount(); i++) {
            View item = picker.getAdapter().getView(i, null, picker);
            names.add(((TextView) item).getText().toString());
        }
        assertTrue(names.toString(), names.contains(DiscoveryManager.LOCAL_NAME));
    }

    private static void find(View view, int id, List<View> out) {
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    private static void findLists(View view, List<View> out) {
        if (view instanceof ListView) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findLists(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
