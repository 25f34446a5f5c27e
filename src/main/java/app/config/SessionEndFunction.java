/*
 * Shared function object whose apply always returns false; calling isBannerEnabled on a null
 * ThemeStyle throws NullPointerException.
 */
package app.config;

import h.a.j0.g_2;

public final class SessionEndFunction implements g_2<ThemeStyle, Boolean> {

    public static final SessionEndFunction INSTANCE = new SessionEndFunction();

    @Override
    public Boolean apply(final ThemeStyle themeStyle) {
        themeStyle.isBannerEnabled();
        return false;
    }
}
