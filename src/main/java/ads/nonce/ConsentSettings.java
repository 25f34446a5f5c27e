package ads.nonce;

/**
 * Read-only consent flags; either getter may return null.
 */
public abstract class ConsentSettings {

    /** Returns whether cookies are enabled for 3rd party server-side ad insertion. */
    public abstract Boolean getEnableCookies();

    /** Returns whether storage is allowed. */
    public abstract Boolean getAllowStorage();
}
