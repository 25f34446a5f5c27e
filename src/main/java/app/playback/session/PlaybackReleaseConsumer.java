/*
 * Keeps no state; it casts its argument to AdPlayer and calls onAdEnd, which is how the session
 * manager releases the active player.
 */
package app.playback.session;

import app.ads.player.AdPlayer;

import h.a.j0.d_2;

public final class PlaybackReleaseConsumer implements d_2 {
   public static final PlaybackReleaseConsumer INSTANCE = new PlaybackReleaseConsumer();

   @Override
   public final void accept(Object player) {
      ((AdPlayer)player).onAdEnd();
   }
}
