/*
 * Turns an image link into an ImageItem and hands it to Router.routeObject, whose result becomes
 * the return value. Links with nothing after the scheme give FALSE.
 */
package app.deeplink;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import feed.item.ImageItem;
import h.a.j0.g_2;

/**
 * Routes an "image://" link as an image item: the rest of the link is the image's address, with
 * "http://" added when it has no scheme of its own.
 */
public final class ImageSchemeHandler implements g_2 {
    public static final ImageSchemeHandler INSTANCE = new ImageSchemeHandler();

    @Override
    public final Object apply(Object obj) {
        Uri uri = (Uri) obj;
        String part = uri.getSchemeSpecificPart();
        if (part != null && part.startsWith("//")) {
            part = part.substring(2);
        }
        if (TextUtils.isEmpty(part)) {
            return Boolean.FALSE;
        }
        String url = URLUtil.isNetworkUrl(part) ? part : "http://" + part;
        ImageItem item = new ImageItem();
        item.setImageUrl(url);
        return Router.routeObject(item);
    }
}
