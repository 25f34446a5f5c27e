/*
 * Pairs a query parameter name with its value from the held URI, giving a map entry whose value is
 * null when getQueryParameter finds none.
 */
package app.helpers;

import android.net.Uri;

import java.util.AbstractMap;

import h.a.j0.g_2;

/**
 * Maps a query parameter name of the URI to its (name, value) entry.
 */
public final class QueryParamMapper implements g_2 {
    public final Uri uri;

    public QueryParamMapper(Uri uri) {
        this.uri = uri;
    }

    @Override
    public Object apply(Object name) {
        return new AbstractMap.SimpleEntry<>((String) name, uri.getQueryParameter((String) name));
    }
}
