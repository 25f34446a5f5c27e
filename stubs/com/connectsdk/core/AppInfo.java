// Stand-in for Connect SDK's AppInfo (casting SDK not rebuilt): carries a TV app's raw JSON reply.
package com.connectsdk.core;

import org.json.JSONObject;

public class AppInfo {
    private final JSONObject rawData;

    public AppInfo(JSONObject rawData) {
        this.rawData = rawData;
    }

    public JSONObject getRawData() {
        return rawData;
    }
}
