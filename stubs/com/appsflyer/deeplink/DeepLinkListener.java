// Stand-in for the AppsFlyer attribution SDK's DeepLinkListener (hosted service, not rebuilt).
package com.appsflyer.deeplink;

public interface DeepLinkListener {
    void onDeepLinking(DeepLinkResult result);
}
