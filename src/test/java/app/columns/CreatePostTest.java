package app.columns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.starmedia.lava.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.deeplink.Router;
import app.form.base.LoginTest;
import start.Launcher;

/** A signed-in user creates a text, a link and an image post (nav://create) and lands on the feed showing it. */
@RunWith(RobolectricTestRunner.class)
public class CreatePostTest {
    @Test
    public void textPost() throws Exception {
        Launcher launcher = open(R.id.post_create_status);
        ((EditText) launcher.activity.findViewById(R.id.statusEditText)).setText("Evening walk by the harbour");
        post(launcher, "Evening walk by the harbour");
    }

    @Test
    public void linkPost() throws Exception {
        Launcher launcher = open(R.id.post_create_link);
        EditText link = launcher.activity.findViewById(R.id.linkEditText);
        link.setText("https://example.com/films/storm-season");
        // Sending the done action ends editing of the link, and the following settle gives the app
        // time to fetch the link's preview before Next is pressed.
        link.onEditorAction(EditorInfo.IME_ACTION_DONE);
        launcher.settle(8000);
        post(launcher, "www.example.com\nStorm season");
    }

    @Test
    public void imagePost() throws Exception {
        Launcher launcher = open(R.id.post_create_image);
        RecyclerView gallery = launcher.activity.findViewById(R.id.galleryView);
        // the gallery is read off the main thread
        for (int i = 0; i < 20 && gallery.getChildCount() == 0; i++) {
            launcher.settle(500);
        }
        gallery.getChildAt(0).performClick();
        ((EditText) launcher.activity.findViewById(R.id.statusEditText)).setText("The harbour at dusk");
        post(launcher, "The harbour at dusk");
        // the uploaded picture is the new post's first package, shown in the feed
        assertTrue(Launcher.server().requests().toString(),
                Launcher.server().requests().stream().anyMatch(r -> r.matches("GET /images/p[0-9]+-1[.]png.*")));
    }

    /** Signed in, nav://create with the option of this kind chosen; the image option's gallery holds one picture. */
    private static Launcher open(int option) throws Exception {
        // login returns a launcher that is already signed in, and the rest of the setup runs on
        // its activity.
        Launcher launcher = LoginTest.login("maria", "lava-maria");
        if (option == R.id.post_create_image) {
            File picture = new File(launcher.activity.getCacheDir(), "harbour.png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                // 64 by 48 matches the width and height the Gallery row reports, so the file and
                // its media store entry agree; PNG is lossless, so the quality of 100 has no
                // effect.
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Gallery.picture = picture.getPath();
            // Registering under MediaStore.AUTHORITY sends media store queries in this Robolectric
            // run to Gallery, whose query reads the picture path set just above.
            Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
            // the user allows the app to read the gallery
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // Routing comes after the provider and the permission are in place, so the gallery that
        // the image option opens can read the picture.
        Router.routeString("nav://create");
        launcher.settle(8000);
        // option is a view id on the create screen; if the layout lacks it, findViewById returns
        // null and the click throws.
        launcher.activity.findViewById(option).performClick();
        launcher.settle(5000);
        return launcher;
    }

    /** Next, then Post on the preview; the feed shows the new post first. */
    private static void post(Launcher launcher, String shown) throws Exception {
        // Two passes: the first submit tap is Next and the second is Post on the preview. Only
        // shown views count, because both screens may keep a view with the submit id in the
        // hierarchy.
        for (int step = 0; step < 2; step++) {
            launcher.views(view -> view.isShown() && view.getId() == R.id.submitView).get(0).performClick();
            launcher.settle(8000);
        }
        assertTrue(Launcher.server().requests().stream().anyMatch(r -> r.startsWith("POST /create_post")));
        // the feed's title after its toolbar's menu badge
        assertEquals(launcher.describe(), "My Feed", launcher.visibleTexts().get(1));
        // subList(0, 6) throws if fewer than six texts are visible; the new post's text must be
        // among those first six.
        assertTrue(launcher.describe(), launcher.visibleTexts().subList(0, 6).contains(shown));
    }

    /** The device's media store as the gallery reads it: one picture. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself, so open() sets the path
         * on the class before any query runs.
         */
        static String picture;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] arguments, String order) {
            // _data holds the file path. Every query returns this same single row, with id 1, the
            // bitmap's size and orientation 0, whatever the uri, projection or selection.
            MatrixCursor images = new MatrixCursor(new String[] {"_data", "_id", "width", "height", "orientation"});
            images.addRow(new Object[] {picture, 1L, 64, 48, 0});
            return images;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded; it has no state to set up.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] arguments) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] arguments) {
            return 0;
        }
    }
}
