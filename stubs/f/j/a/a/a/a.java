// Stand-in for the IMA PAL SDK's ConsentSettings (com.google.ads.interactivemedia.pal, not rebuilt) under its obfuscated name; the repo's ads.nonce.ConsentSettings is its shape.
package f.j.a.a.a;

public abstract class a extends ads.nonce.ConsentSettings {
}
