// Stand-in for the Facebook SDK's AppEventsLogger (Facebook analytics not rebuilt): nothing is sent.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;


public class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
    }
}
