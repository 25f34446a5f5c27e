/*
 * Keeps no state; it casts its argument to AdPlayer and calls onAdStart, which is how the session
 * manager starts a player.
 */
package app.playback.session;

import app.ads.player.AdPlayer;

import h.a.j0.d_2;

public final class PlaybackPlayConsumer implements d_2 {
   public static final PlaybackPlayConsumer INSTANCE = new PlaybackPlayConsumer();

   @Override
   public final void accept(Object player) {
      ((AdPlayer)player).onAdStart();
   }
}
