/*
 * Shared test that returns true when the string equals "video" or "tv_global_search" ignoring
 * case, so "VIDEO" passes; null yields false.
 */
package app.deeplink;

import h.a.j0.g_2;

public final class VideoSearchCheck implements g_2 {
    public static final VideoSearchCheck INSTANCE = new VideoSearchCheck();

    @Override
    public final Object apply(Object obj) {
        String str = (String) obj;
        return Boolean.valueOf("video".equalsIgnoreCase(str) || "tv_global_search".equalsIgnoreCase(str));
    }
}
