// Stand-in for the AppsFlyer attribution SDK's DeepLinkResult (hosted service, not rebuilt).
package com.appsflyer.deeplink;

/**
 * Error has only UNEXPECTED here; the AppsFlyer SDK's enum also lists timeout and network errors.
 */
public final class DeepLinkResult {
    public enum Status { FOUND, NOT_FOUND, ERROR }

    public enum Error { UNEXPECTED }

    private final DeepLink deepLink;
    private final Status status;
    private final Error error;

    public DeepLinkResult(DeepLink deepLink, Status status, Error error) {
        this.deepLink = deepLink;
        this.status = status;
        this.error = error;
    }

    public Status getStatus() {
        return status;
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }

    public Error getError() {
        return error;
    }
}
