// App helpers that R8 merged into one static holder (e.e0.a): files-dir path, purchase info, file copy, video dir, device id, linear-section check, item JSON.
package e.e0;

import android.provider.Settings;

import com.google.gson.Gson;
import com.prinorix.app.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.config.Section2;
import app.model.ContentItem;
import app.subscription.SubscriptionPolicy;
import billing.purchase.PurchaseInfo;
import video.cue.CueProduct;

/**
 * Static helpers only; the private constructor keeps the class from being instantiated.
 */
public final class a {

    /**
     * Absolute path of the app's files directory (external when mounted, else internal); set by
     * AppInitializer at start-up, null until then.
     */
    public static String c;

    /**
     * One Gson instance is reused by w and x rather than built on every call.
     */
    private static final Gson GSON = new Gson();

    private a() {
    }

    /** Purchase info for a product under the given sku, with the store receipt (null before the purchase). */
    public static PurchaseInfo d(CueProduct product, String sku, String receipt) {
        // The product supplies the purchase type and the reference id and type; only sku and
        // receipt come from the caller.
        return new PurchaseInfo(sku, receipt, product.getPurchaseType(), product.getReferenceId(), product.getReferenceType());
    }

    /** Copies the source file to the destination file, replacing it. */
    public static void e(File source, File destination) throws IOException {
        // A null, missing or non-regular source, such as a directory, fails before the destination
        // is touched.
        if (source == null || !source.isFile()) {
            throw new IOException("No source file to copy: " + source);
        }
        File parent = destination.getParentFile();
        // Missing parent directories of the destination are created; a failed mkdirs stops the
        // copy with an IOException.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("Can't create directory " + parent);
        }
        // FileOutputStream truncates an existing destination, and try-with-resources closes both
        // streams even when a read or write throws.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies up to 8192 bytes per pass; write takes only the count read, so a short last
            // chunk writes no stale buffer bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /** Directory trimmed videos are written to (the app's video directory). */
    public static String f() {
        // Same directory as j, so calling f also creates it when it is missing.
        return j();
    }

    /** This device's id (Settings.Secure.ANDROID_ID). */
    public static String g() {
        return Settings.Secure.getString(App.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The app's video directory, "videos" under the files directory; created when missing. */
    public static String j() {
        // Before c is set, the internal files directory is used, so the result can differ before
        // and after start-up.
        String base = c != null ? c : App.instance.getFilesDir().getAbsolutePath();
        File dir = new File(base, "videos");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** True when the section is the one the linear player is configured for. */
    public static boolean r(Section2 section) {
        return SubscriptionPolicy.INSTANCE.isMatchingItem(section.getSection());
    }

    /** Parses JSON into an instance of the given class. */
    public static <T> T w(String json, Class<T> type) {
        // Malformed JSON makes Gson throw JsonSyntaxException.
        return GSON.fromJson(json, type);
    }

    /** The item as JSON, the key under which the last played item is saved. */
    public static String x(ContentItem item) {
        return GSON.toJson(item);
    }
}
