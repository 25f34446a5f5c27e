// Stand-in for WhisperLink's EncryptionUtil (SDK not rebuilt): only its shared secure random generator is used.
package com.amazon.whisperlink.util;

import java.security.SecureRandom;

public final class EncryptionUtil {
    public static final SecureRandom randomGenerator = new SecureRandom();

    private EncryptionUtil() {
    }
}
