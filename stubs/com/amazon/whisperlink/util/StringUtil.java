// Stand-in for WhisperLink's StringUtil (SDK not rebuilt): null-safe string checks.
package com.amazon.whisperlink.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean sameString(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }
}
