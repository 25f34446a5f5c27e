// Adapter: ExoPlayer's AudioListener under the obfuscated name the app uses; l1.e_2 (Player.Listener) extends it and x1 calls it.
package f.j.b.c.d2;

public interface q {

    /** onVolumeChanged */
    default void s(float volume) {}
}
