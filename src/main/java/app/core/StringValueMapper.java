/*
 * Shared mapping that parses its String input through ViewUtils.parseInteger, passing 0 as the
 * second argument.
 */
package app.core;

import app.ui.helpers.ViewUtils;

import h.a.j0.g_2;

public final class StringValueMapper implements g_2 {

    public static final StringValueMapper INSTANCE = new StringValueMapper();

    @Override
    public final Object apply(Object obj) {
        return ViewUtils.parseInteger((String) obj, 0);
    }
}
