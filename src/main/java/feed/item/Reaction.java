/*
 * Serializable reaction entry with an id, an enabled flag and a count. The flag and the count are
 * kept as strings under the JSON keys "enabled" and "count".
 */
package feed.item;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Reaction implements Serializable {

    @SerializedName("enabled")
    private String reactionEnabled;
    @SerializedName("count")
    private String reactionsCount;
    private String id;

    public int getCount() {
        // Null, empty or non-digit text gives 0, for example "-2" gives 0. A digit string beyond
        // int range still makes parseInt throw.
        if (!TextUtils.isEmpty(reactionsCount) && TextUtils.isDigitsOnly(reactionsCount)) {
            return Integer.parseInt(reactionsCount);
        } else {
            return 0;
        }
    }

    public boolean isEnabled() {
        // Only the exact string "1" means enabled, which matches the "1" or "0" that setEnabled
        // writes.
        return "1".equals(reactionEnabled);
    }

    public void setEnabled(final boolean enabled) {
        reactionEnabled = enabled ? "1" : "0";
    }

    public void setCount(final int count) {
        this.reactionsCount = String.valueOf(count);
    }

    public String getId() {
        return id;
    }
}
