package app.ui.flow;

import h.a.j0.g_2;

/**
 * Builds a URL string by placing the account subdomain prefix before the input.
 */
public final class AccountUrlMapper implements g_2 {
    public static final AccountUrlMapper instance = new AccountUrlMapper();

    @Override
    public Object apply(Object s) {
        return "https://account." + (String) s;
    }
}
