// Stand-in for the Facebook SDK's CallbackManager (Facebook SDK not rebuilt): no Facebook activity is ever started, so it handles no activity result.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            // Always false; the SDK's handles Facebook results.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
