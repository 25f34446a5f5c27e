/*
 * Abstract base for content items with a body text and a date kept as a string, which
 * getDateMillis turns into milliseconds.
 */
package feed.item;

import android.text.TextUtils;

import app.model.ContentItem;

import java.util.concurrent.TimeUnit;

@SuppressWarnings("WeakerAccess")
public abstract class DatedItem extends ContentItem {

    private String body;
    private String date;

    public String getBody() {
        return body;
    }

    public long getDateMillis() {
        // The date is read as whole seconds: "90" gives 90000. Null, empty or non-digit text,
        // including a sign or a decimal point, gives 0. A digit string too long for a long still
        // makes parseLong throw.
        if (!TextUtils.isEmpty(date) && TextUtils.isDigitsOnly(date)) {
            return TimeUnit.SECONDS.toMillis(Long.parseLong(date));
        } else {
            return 0;
        }
    }

    public void setBody(final String body) {
        this.body = body;
    }

    public void setDate(final String date) {
        this.date = date;
    }

}
