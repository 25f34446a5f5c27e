// Adapter: ExoPlayer's ExoPlayer interface under the obfuscated name the app uses; x1 (a real SimpleExoPlayer) implements it.
package f.j.b.c;

public interface u0 extends l1 {
}
