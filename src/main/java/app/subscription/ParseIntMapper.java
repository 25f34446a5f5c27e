/*
 * Shared mapper that turns text into an Integer through ViewUtils.parseIntOrDefault, with 0 as the
 * default.
 */
package app.subscription;

import app.ui.helpers.ViewUtils;

public final class ParseIntMapper implements h.a.j0.g_2<String, Integer> {
    public static final ParseIntMapper INSTANCE = new ParseIntMapper();

    @Override
    public Integer apply(String text) {
        return ViewUtils.parseIntOrDefault(text, 0);
    }
}
