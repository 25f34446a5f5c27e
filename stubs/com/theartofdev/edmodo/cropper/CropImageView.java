// Stand-in for Android-Image-Cropper's CropImageView (library not served): only its crop shape, output size option and result types are used.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {

    public enum CropShape {
        RECTANGLE, OVAL
    }

    /** RESIZE_INSIDE: scale the output down, keeping its aspect ratio, to fit the requested size. */
    public enum RequestSizeOptions {
        /**
         * The library also offers SAMPLING, RESIZE_FIT and RESIZE_EXACT.
         */
        NONE, RESIZE_INSIDE
    }

    /** The cropped image's uri, or the error that stopped the crop. */
    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        public CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
