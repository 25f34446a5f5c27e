// Stand-in for the Facebook SDK's ShareDialog (Facebook share not rebuilt): sharing to Facebook is not available, so no content can be shown.
package com.facebook.share.widget;

import androidx.fragment.app.Fragment;

public class ShareDialog {

    public enum Mode {
        AUTOMATIC
    }

    private final Fragment fragment;

    public ShareDialog(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Always false: there is no Facebook share dialog in this build. */
    public static boolean canShow(Class<?> contentType) {
        return false;
    }

    /** Shows nothing: canShow is false for every content type. */
    public void show(Object content, Mode mode) {
    }
}
