/*
 * Consumer that appends each map entry to the held Uri.Builder as an encoded query parameter, so
 * entries land in the URL in the order they arrive. A null key or value is written as the text
 * "null".
 */
package app.helpers;

import android.net.Uri;

import java.util.Map;

import h.a.j0.d_2;

/**
 * Appends each received (name, value) entry to the query of the URL being built.
 */
public final class QueryParamWriter implements d_2 {
    public final Uri.Builder builder;

    public QueryParamWriter(Uri.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void accept(Object obj) {
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) obj;
        builder.appendQueryParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
    }
}
