// Adapter: ExoPlayer's BasePlayer under the obfuscated name the app uses; x1 (a real SimpleExoPlayer, which is a BasePlayer) implements it.
package f.j.b.c;

public interface j0 extends l1 {

    /** seekToDefaultPosition */
    void a0();
}
