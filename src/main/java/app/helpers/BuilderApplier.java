/*
 * g_2 function that appends a signature parameter to the held builder's URL and returns a new
 * Uri.Builder, leaving the held one unchanged.
 */
package app.helpers;

import android.net.Uri;

import h.a.j0.g_2;

/**
 * Adds the (already URL-encoded) signature to the query of the URL being built.
 */
public final class BuilderApplier implements g_2 {
    public final Uri.Builder builder;

    public BuilderApplier(Uri.Builder builder) {
        this.builder = builder;
    }

    @Override
    public Object apply(Object signature) {
        Uri built = builder.build();
        String query = built.getEncodedQuery();
        // Query "a=1&b=2" with signature "s" gives "a=1&b=2&signature=s"; a missing or empty query
        // gives just "signature=s".
        return built.buildUpon().encodedQuery(
                (query == null || query.isEmpty() ? "" : query + "&") + "signature=" + signature);
    }
}
