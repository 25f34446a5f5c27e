/*
 * prepare resolves the inherited addresses, then derives page from html. page is transient, so
 * Java serialisation skips it, and a deserialised copy has page null until prepare runs again.
 */
package video.cue.ads;

import android.text.TextUtils;

import java.util.Locale;

/**
 * HTML snippet of an ad; prepare makes it a whole page a web view can load.
 */
public class HtmlAd extends AdCreative {
    private String html;
    private transient String page;

    public String getHtml() {
        return html;
    }

    /**
     * The page built by prepare, null before.
     */
    public String getPage() {
        return page;
    }

    /**
     * A snippet is put into a page with no margins; a whole document is kept as it is.
     */
    public void prepare() {
        resolve();
        if (TextUtils.isEmpty(html)) {
            page = "";
        } else if (html.trim().toLowerCase(Locale.US).startsWith("<html")
                || html.trim().toLowerCase(Locale.US).startsWith("<!doctype")) {
            page = html;
        } else {
            // The viewport meta sizes the page to the device width.
            page = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head>"
                    + "<body style=\"margin:0;padding:0\">" + html + "</body></html>";
        }
    }
}
