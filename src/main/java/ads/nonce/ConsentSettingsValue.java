/*
 * Immutable value holder for the two consent flags; equality and hashing are field-based and match
 * any other ConsentSettings implementation through its getters.
 */
package ads.nonce;

public final class ConsentSettingsValue extends ConsentSettings {

    public final Boolean enableCookies;
    public final Boolean allowStorage;

    @Override
    public final boolean equals(Object obj) {
        // The identity check comes first, so an instance equals itself even when a field is null.
        if (obj == this) {
            return true;
        }
        // The comparison uses the abstract type, so any ConsentSettings whose getters return equal
        // Booleans is equal; a null field on this side throws NullPointerException.
        if (obj instanceof ConsentSettings) {
            ConsentSettings consentSettings = (ConsentSettings) obj;
            if (this.enableCookies.equals(consentSettings.getEnableCookies()) && this.allowStorage.equals(consentSettings.getAllowStorage())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Boolean hashes are 1231 for true and 1237 for false; they are mixed with xor and
        // multiplication by 1000003, and int overflow wraps.
        return ((this.enableCookies.hashCode() ^ 1000003) * 1000003) ^ this.allowStorage.hashCode();
    }

    @Override
    public final String toString() {
        String enableCookiesText = String.valueOf(this.enableCookies);
        String allowStorageText = String.valueOf(this.allowStorage);
        // The capacity 72 is exactly the length of the fixed label text; String.valueOf makes a
        // null flag print as null.
        return new StringBuilder(enableCookiesText.length() + 72 + allowStorageText.length()).append("ConsentSettings{enableCookiesFor3pServerSideAdInsertion=").append(enableCookiesText).append(", allowStorage=").append(allowStorageText).append("}").toString();
    }

    @Override
    public final Boolean getEnableCookies() {
        return this.enableCookies;
    }

    @Override
    public final Boolean getAllowStorage() {
        return this.allowStorage;
    }

    public ConsentSettingsValue(Boolean enableCookies, Boolean allowStorage) {
        this.enableCookies = enableCookies;
        this.allowStorage = allowStorage;
    }
}
