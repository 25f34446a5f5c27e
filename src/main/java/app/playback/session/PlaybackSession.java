/*
 * Pairs one AdPlayer, built as a PlaybackController with the given autoplay flag, with a session
 * id and an activity state. Setting the id also hands it to the player as its status, so the two
 * stay in step. The state starts at -1 and changes only through setState.
 */
package app.playback.session;

import app.ads.player.AdPlayer;

import app.core.playback.video.PlaybackController;

public class PlaybackSession {
   private final AdPlayer playbackManager;
   private String playbackSessionId;
   // -1 until assigned, then 0 (inactive) or 1 (active)
   private int state = -1;

   public PlaybackSession(boolean autoPlay) {
      this.playbackManager = new PlaybackController(autoPlay);
   }

   public AdPlayer getPlaybackManager() {
      return this.playbackManager;
   }

   public String getPlaybackSessionId() {
      return this.playbackSessionId;
   }

   public int getState() {
      return this.state;
   }

   public void setPlaybackSessionId(String playbackSessionId) {
      this.playbackSessionId = playbackSessionId;
      this.playbackManager.setStatus(playbackSessionId);
   }

   public void setState(int state) {
      this.state = state;
   }
}
