// Stand-in for WhisperLink's AndroidApplicationContext feature (SDK not rebuilt): the app's Context.
package com.amazon.whisperlink.port.android.feature;

import android.content.Context;

public class AndroidApplicationContext {
    private final Context context;

    public AndroidApplicationContext(Context context) {
        this.context = context;
    }

    public Context getAndroidContext() {
        return context;
    }
}
