/*
 * Interceptor that matches every request name and copies the current auth token, read from
 * App.instance, into the builder's fields as auth_token.
 */
package com.prinorix.network.request.auth;

import com.prinorix.app.App;
import com.prinorix.network.request.RequestInterceptor;

import app.api.request.call.RequestBuilder;

/**
 * Adds the auth token of the signed-in user to every request; nothing when nobody is signed in.
 */
public class AuthInterceptor implements RequestInterceptor {

    @Override
    public boolean isFor(String requestName) {
        return true;
    }

    @Override
    public void applyTo(RequestBuilder builder) {
        // The token is read on every request, so a sign-in or sign-out applies to the next request
        // without rebuilding the interceptor.
        String token = App.instance.getAuthToken();
        if (token != null) {
            builder.fields.put("auth_token", token);
        }
    }
}
