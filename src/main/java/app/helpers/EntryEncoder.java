/*
 * Turns one map entry into a "key=value" string, optionally URL-encoding both sides with UTF-8
 * first; it does not join entries together.
 */
package app.helpers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import h.a.j0.g_2;

/**
 * Writes a (name, value) entry as "name=value", URL-encoding both when asked to.
 */
public final class EntryEncoder implements g_2 {
    public final boolean encode;

    public EntryEncoder(boolean encode) {
        this.encode = encode;
    }

    @Override
    public Object apply(Object obj) {
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) obj;
        // String.valueOf turns a null key or value into the text "null" rather than failing, so
        // {"q": null} gives "q=null".
        String key = String.valueOf(entry.getKey());
        String value = String.valueOf(entry.getValue());
        if (encode) {
            try {
                key = URLEncoder.encode(key, "UTF-8");
                value = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return key + "=" + value;
    }
}
