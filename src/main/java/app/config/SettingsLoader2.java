package app.config;

import android.content.Context;
import android.content.res.AssetManager;

import com.prinorix.app.App;

import app.config.reflect.ContextResolver;
import app.config.reflect.DictionaryResolver;
import app.config.reflect.PlistLoader;
import app.ui.helpers.ViewUtils;

import f.g.a.h_2;
import f.g.a.i_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import timber.log.Timber;

/** Takes the data from the already parsed parameters and assign them to the {@link Settings} model */
public class SettingsLoader2 {

    /** Default configuration file that will be used to populate the settings */
    private static final String PATH_DEFAULT_PLIST = "default_settings.plist";
    /** Target configuration file that will be used to populate the settings */
    private static final String PATH_TARGET_PLIST = "settings.plist";
    /** Target configuration file for TV devices */
    private static final String PATH_TARGET_PLIST_TV = "tv" + File.separator + "settings.plist";
    /** Main target configuration file */
    private static final String PATH_TARGET_DEFAULT = "settings.plist";

    /**
     * The whole asset is read into memory in 512-byte chunks, then parsed as a plist. Any read or
     * parse failure is rethrown as IllegalStateException naming the asset.
     */
    public final void loadFromAssets(final Context context, final Settings settings, final String assetName) {
        Timber.i("loading configuration from assets", new Object[0]);
        final AssetManager assetManager = context.getAssets();
        final h_2 dictionary;
        try (final InputStream inputStream = assetManager.open(assetName)) {
            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            final byte[] buffer = new byte[0x200];
            int bytesRead = 0x200;
            while (bytesRead != -1) {
                bytesRead = inputStream.read(buffer);
                if (bytesRead != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
            }
            dictionary = (h_2) ViewUtils.parsePlist(outputStream.toByteArray());
        } catch (final Exception e) {
            throw new IllegalStateException("config file " + assetName + " is missing", e);
        }
        // Also catches a plist that parses to nothing.
        if (dictionary == null) {
            throw new IllegalStateException("dict " + assetName + " could not be loaded");
        }
        final PlistLoader resolver = new PlistLoader();
        resolver.addResolver(new ContextResolver(context));
        /* Now takes some specific constants sections */
        final h_2[] sections = {(h_2) dictionary.a.get("constants"), (h_2) dictionary.a.get("theme")};
        // Only touches PlistLoader so that its static state is initialized
        int loaderVersion = PlistLoader.VERSION;
        final DictionaryResolver dictionaryResolver = new DictionaryResolver(sections);
        // A value measured at runtime on the device replaces any "content_thumb_width" written in
        // the file.
        dictionaryResolver.addOverride("content_thumb_width",
                new i_2(App.instance.component.getDimensionProvider().getContentThumbWidth()));
        resolver.addResolver(dictionaryResolver);
        // Resolvers must be registered before this call, because loading uses them to resolve
        // references.
        resolver.loadFromDictionary(settings, dictionary);
    }

    /**
     * Fills the objects in a {@link Settings} instance from the target configuration file in the assets.
     *
     * @param context Principal application context
     * @param settings Model to be filled
     */
    public void loadDefault(final Context context, final Settings settings) {
        loadFromAssets(context, settings, PATH_TARGET_PLIST);
        // A TV lays its own values (the TV theme) over the target file's.
        if (App.instance.component.getDeviceConfig().isTv()) {
            loadFromAssets(context, settings, PATH_TARGET_PLIST_TV);
        }
    }
}
