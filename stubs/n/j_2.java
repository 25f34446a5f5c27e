// Adapter: okio's ByteString under the obfuscated name the app uses; hands on to okio.ByteString.
package n;

public final class j_2 {
    public final okio.ByteString real;

    private j_2(okio.ByteString real) {
        this.real = real;
    }

    /** ByteString.of(bytes). */
    public static j_2 k(byte... bytes) {
        return new j_2(okio.ByteString.of(bytes));
    }

    /** hex(). */
    public String h() {
        return real.hex();
    }
}
