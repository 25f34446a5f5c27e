/*
 * Resolves the library's version string once, during class initialization, and holds the
 * connection timeouts that PingThread uses. A cached entry in libraryVersions.a wins; otherwise
 * the version property is read from a classpath properties resource, UNKNOWN is used if that
 * fails, and the result is stored back. The timeouts are not compile-time constants, so the first
 * read of either one also runs this lookup.
 */
package ads.nonce;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

public final class LibraryVersion {

    public static final String libraryVersion;

    static {
        f.j.b.e.g.l.l_2 libraryVersions = f.j.b.e.g.l.l_2.c;
        Objects.requireNonNull(libraryVersions);
        f.j.b.e.d.a.h("play-services-pal", "Please provide a valid libraryName");
        String version;
        if (libraryVersions.a.containsKey("play-services-pal")) {
            version = libraryVersions.a.get("play-services-pal");
        } else {
            Properties properties = new Properties();
            String loadedVersion = null;
            InputStream resourceAsStream = null;
            try {
                // The path starts with a slash, so it is resolved from the classpath root.
                resourceAsStream = f.j.b.e.g.l.l_2.class
                        .getResourceAsStream(String.format("/%s.properties", "play-services-pal"));
                if (resourceAsStream != null) {
                    properties.load(resourceAsStream);
                    loadedVersion = properties.getProperty("version", null);
                    f.j.b.e.g.l.h_2 logger = f.j.b.e.g.l.l_2.b;
                    String message = "play-services-pal" + " version is " + loadedVersion;
                    // The number passed to logger.a matches the android.util.Log level of the call
                    // it guards (VERBOSE 2, WARN 5, ERROR 6, DEBUG 3), and a non-null prefix is
                    // put before the message.
                    if (logger.a(2)) {
                        String prefix = logger.b;
                        Log.v("LibraryVersion", prefix != null ? prefix.concat(message) : message);
                    }
                } else {
                    f.j.b.e.g.l.h_2 logger = f.j.b.e.g.l.l_2.b;
                    String message = "Failed to get app version for libraryName: ".concat("play-services-pal");
                    if (logger.a(5)) {
                        String prefix = logger.b;
                        Log.w("LibraryVersion", prefix != null ? prefix.concat(message) : message);
                    }
                }
            } catch (IOException e) {
                f.j.b.e.g.l.h_2 logger = f.j.b.e.g.l.l_2.b;
                String message = "Failed to get app version for libraryName: ".concat("play-services-pal");
                if (logger.a(6)) {
                    String prefix = logger.b;
                    Log.e("LibraryVersion", prefix != null ? prefix.concat(message) : message, e);
                }
            } finally {
                // The stream is closed on every path, including after an IOException, and a
                // failure to close is dropped.
                if (resourceAsStream != null) {
                    try {
                        resourceAsStream.close();
                    } catch (IOException e) {
                        // ignored
                    }
                }
            }
            // loadedVersion is still null here if the resource is missing, has no version key, or
            // failed to load, and each of these cases ends as UNKNOWN.
            if (loadedVersion == null) {
                f.j.b.e.g.l.h_2 logger = f.j.b.e.g.l.l_2.b;
                String message = ".properties file is dropped during release process. Failure to read app version is expected during Google internal testing where locally-built libraries are used";
                if (logger.a(3)) {
                    String prefix = logger.b;
                    Log.d("LibraryVersion", prefix != null ? prefix.concat(message) : message);
                }
                loadedVersion = "UNKNOWN";
            }
            // The UNKNOWN fallback is stored as well, so a lookup that checks the map first, as
            // this block does, gets it without reading the resource again.
            libraryVersions.a.put("play-services-pal", loadedVersion);
            version = loadedVersion;
        }
        libraryVersion = version;
    }

    /**
     * Both timeouts are 20 seconds, which is 20000 ms.
     */
    public static final int connectTimeoutMs = (int) TimeUnit.SECONDS.toMillis(20);
    public static final int readTimeoutMs = (int) TimeUnit.SECONDS.toMillis(20);

}
