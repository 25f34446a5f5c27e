/*
 * Describes a network service and loads one from its description document. fetch moves read onto
 * the shared background pool and hands the outcome to a Callback. read does a blocking HTTP GET,
 * parses the body with Json.parse and builds a Service from its fields. Every failure reaches the
 * caller as a DiscoveryError, and equality uses the id alone.
 */
package net.veltavo;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import net.veltavo.util.Json;
import net.veltavo.util.Threads;

/**
 * A device service found on the network, read from the description its uri answers with
 * (id, name, version, type).
 */
public class Service {
    public final String id;
    public final String name;
    public final String version;
    public final String type;
    public final Uri uri;

    public Service(String id, String name, String version, String type, Uri uri) {
        this.id = id;
        this.name = name;
        this.version = version;
        this.type = type;
        this.uri = uri;
    }

    /**
     * Reads the service description at the uri on a background thread and answers the callback
     * with the service, or with the error when it cannot be reached or read in time.
     */
    public static void fetch(final Uri uri, final int timeout, final Callback<Service> callback) {
        // The callback runs on a pool thread, not on the caller's thread, and gets exactly one of
        // onError or onSuccess.
        Threads.runOnBackground(new Runnable() {
            @Override
            public void run() {
                Service service;
                try {
                    service = read(uri, timeout);
                } catch (DiscoveryError e) {
                    callback.onError(e);
                    return;
                }
                callback.onSuccess(service);
            }
        });
    }

    public static Service read(Uri uri, int timeout) throws DiscoveryError {
        if (uri == null) {
            // A null uri fails with code 404 without any network access.
            throw new DiscoveryError(404, "no uri");
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            // Both timeouts are in milliseconds; 0 means wait without limit.
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                // Any status other than 200, for example 204 or 404, becomes an error whose code
                // is that status.
                throw new DiscoveryError(status, "service answered " + status);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            // The body is decoded as UTF-8; a blank body parses to null and fails the id check
            // below with 500.
            Map<String, Object> description = Json.parse(out.toString("UTF-8"));
            if (description == null || description.get("id") == null) {
                throw new DiscoveryError(500, "service description has no id");
            }
            String address = (String) description.get("uri");
            // A uri in the description replaces the fetched one; a non-string value fails the cast
            // and ends up as a -1 error below.
            return new Service((String) description.get("id"), (String) description.get("name"),
                    (String) description.get("version"), (String) description.get("type"),
                    address != null ? Uri.parse(address) : uri);
        } catch (DiscoveryError e) {
            // Rethrown as it is, so its code survives instead of being wrapped with -1.
            throw e;
        } catch (Exception e) {
            throw new DiscoveryError("cannot read " + uri, e);
        } finally {
            if (connection != null) {
                // Runs on every path, after success and after any error.
                connection.disconnect();
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Service)) {
            return false;
        }
        Service other = (Service) o;
        return id == null ? other.id == null : id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return "Service(id=" + id + ", name=" + name + ", type=" + type + ", uri=" + uri + ")";
    }
}
