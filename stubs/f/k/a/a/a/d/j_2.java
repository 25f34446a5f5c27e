// Stand-in for the IAB Open Measurement SDK's Partner (ad measurement, not rebuilt) under the obfuscated name the app uses.
package f.k.a.a.a.d;

public final class j_2 {
    public final String name;
    public final String version;

    private j_2(String name, String version) {
        this.name = name;
        this.version = version;
    }

    /** createPartner */
    public static j_2 a(String name, String version) {
        if (name == null || name.trim().isEmpty()) {
            throw new IllegalArgumentException("Name is null or empty");
        }
        if (version == null || version.trim().isEmpty()) {
            throw new IllegalArgumentException("Version is null or empty");
        }
        return new j_2(name, version);
    }
}
