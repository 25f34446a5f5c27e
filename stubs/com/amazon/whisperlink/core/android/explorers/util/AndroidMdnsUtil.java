// Stand-in for WhisperLink's AndroidMdnsUtil (SDK not rebuilt): builds this device's mDNS service name and TXT record, and its advertisement sequence numbers.
package com.amazon.whisperlink.core.android.explorers.util;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.util.WhisperLinkUtil;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AndroidMdnsUtil {
    private static final int MAX_SEQUENCE = 0xFFFF;

    private AndroidMdnsUtil() {
    }

    public static int createRandomSequence() {
        return new SecureRandom().nextInt(MAX_SEQUENCE + 1);
    }

    /** The next sequence number, wrapping after 65535 to 0. */
    public static int getNextSequence(int sequence) {
        return sequence >= MAX_SEQUENCE ? 0 : sequence + 1;
    }

    /** This device's account hint, or null when it has none. */
    public static String getAccountHint() {
        return WhisperLinkUtil.getLocalDevice(false).getAccountHint();
    }

    public static String compileAvahiServiceName(String sid, String uuid, String snapshot, int sequence) {
        return uuid + "-" + sid + "-" + snapshot + "-" + sequence;
    }

    public static Map<String, String> compileAvahiTxtRecordPairs(String transport, String securePort, Device device,
            Description description) {
        Map<String, String> pairs = new LinkedHashMap<>();
        pairs.put("transport", transport);
        pairs.put("securePort", securePort);
        pairs.put("uuid", device.getUuid());
        pairs.put("accountHint", device.getAccountHint());
        pairs.put("sid", description.getSid());
        return pairs;
    }
}
