// Stand-in for the Facebook SDK's AccessToken (Facebook SDK not rebuilt): nobody is signed in to Facebook, so there is no current token.
package com.facebook;

import java.util.Date;

public final class AccessToken {
    private final String token;
    private final Date expires;

    public AccessToken(String token, Date expires) {
        this.token = token;
        this.expires = expires;
    }

    /** Always null: Facebook sign-in is not available. */
    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public boolean isExpired() {
        return expires == null || new Date().after(expires);
    }
}
