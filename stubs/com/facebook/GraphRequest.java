// Stand-in for the Facebook SDK's GraphRequest (Facebook SDK not rebuilt): only its JSON reply callback type is used.
package com.facebook;

import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
