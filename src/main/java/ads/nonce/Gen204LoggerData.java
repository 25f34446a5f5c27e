/*
 * Immutable value holder for the data a Gen204Logger copies when it is constructed: the two
 * version strings, the correlator and the logging switch. Equality and hashing cover all four
 * fields and work against any LoggerData.
 */
package ads.nonce;

public final class Gen204LoggerData extends LoggerData {

    public final String palVersion;
    public final String sdkVersion;
    public final String correlator;
    public final boolean shouldLog;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LoggerData) {
            LoggerData other = (LoggerData) obj;
            // The comparison goes through the other object's getters, so it matches any LoggerData
            // implementation; a null string field on this side throws NullPointerException.
            if (this.palVersion.equals(other.getPalVersion()) && this.sdkVersion.equals(other.getSdkVersion()) && this.correlator.equals(other.getCorrelator()) && this.shouldLog == other.getShouldLog()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so shouldLog
        // hashes like a boxed Boolean.
        return ((((((this.palVersion.hashCode() ^ 1000003) * 1000003) ^ this.sdkVersion.hashCode()) * 1000003) ^ this.correlator.hashCode()) * 1000003) ^ (true != this.shouldLog ? 1237 : 1231);
    }

    @Override
    public final String toString() {
        String palVersion = this.palVersion;
        String sdkVersion = this.sdkVersion;
        String correlator = this.correlator;
        boolean shouldLog = this.shouldLog;
        // The capacity 72 is the 67 characters of fixed label text plus five for false, the longer
        // boolean text, with the three strings' printed lengths added on top.
        return new StringBuilder(String.valueOf(palVersion).length() + 72 + String.valueOf(sdkVersion).length() + String.valueOf(correlator).length()).append("Gen204LoggerData{palVersion=").append(palVersion).append(", sdkVersion=").append(sdkVersion).append(", correlator=").append(correlator).append(", shouldLog=").append(shouldLog).append("}").toString();
    }

    @Override
    public final String getPalVersion() {
        return this.palVersion;
    }

    @Override
    public final String getSdkVersion() {
        return this.sdkVersion;
    }

    @Override
    public final String getCorrelator() {
        return this.correlator;
    }

    @Override
    public final boolean getShouldLog() {
        return this.shouldLog;
    }

    public Gen204LoggerData(String palVersion, String sdkVersion, String correlator, boolean shouldLog) {
        this.palVersion = palVersion;
        this.sdkVersion = sdkVersion;
        this.correlator = correlator;
        this.shouldLog = shouldLog;
    }
}
