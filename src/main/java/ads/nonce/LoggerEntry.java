/*
 * Immutable pair of a string key and a Gen204Logger, both set once in the constructor.
 */
package ads.nonce;

public final class LoggerEntry {
    public final String key;
    public final Gen204Logger logger;

    public LoggerEntry(final String key, final Gen204Logger logger) {
        this.key = key;
        this.logger = logger;
    }
}
