/*
 * Maps a mode name to a number: "full" gives 2, "compact" gives 0, and null, empty or any other
 * name gives null.
 */
package app.subscription;

import android.text.TextUtils;

public final class CompactModeMapper implements h.a.j0.g_2<String, Integer> {
    public final ItemNameHolder owner;

    public CompactModeMapper(ItemNameHolder owner) {
        this.owner = owner;
    }

    @Override
    public Integer apply(String modeName) {
        Integer mode = null;
        // This check comes first because a switch on a null String throws NullPointerException.
        if (!TextUtils.isEmpty(modeName)) {
            switch (modeName) {
                case "full":
                    mode = 2;
                    break;
                case "compact":
                    mode = 0;
                    break;
            }
        }
        return mode;
    }
}
