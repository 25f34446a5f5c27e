// Stand-in for the IAB Open Measurement SDK's AdSessionConfiguration (ad measurement, not rebuilt) under the obfuscated name the app uses.
package f.k.a.a.a.d;

public final class c {
    public final f_2 creativeType;
    public final h_2 impressionType;
    public final i_2 impressionOwner;
    public final i_2 mediaEventsOwner;
    public final boolean isolateVerificationScripts;

    private c(f_2 creativeType, h_2 impressionType, i_2 impressionOwner, i_2 mediaEventsOwner, boolean isolate) {
        this.creativeType = creativeType;
        this.impressionType = impressionType;
        this.impressionOwner = impressionOwner;
        this.mediaEventsOwner = mediaEventsOwner;
        this.isolateVerificationScripts = isolate;
    }

    /** createAdSessionConfiguration */
    public static c a(f_2 creativeType, h_2 impressionType, i_2 impressionOwner, i_2 mediaEventsOwner, boolean isolate) {
        if (creativeType == null || impressionType == null || impressionOwner == null) {
            throw new IllegalArgumentException("CreativeType, ImpressionType and impression Owner must be set");
        }
        return new c(creativeType, impressionType, impressionOwner, mediaEventsOwner, isolate);
    }
}
