/*
 * Tracks which players exist and which one is active, in one of three modes: none, a single
 * long-lived session, or a rotating queue of up to three showcase sessions. The two enqueue
 * methods create or recycle showcase sessions, which are then found by id, marked active or
 * inactive, and started or released through lookups that search only the queue. The single session
 * lives apart from the queue; startSinglePlayback creates it once. The destroy methods free the
 * players and drop the mode to NONE only if it matched.
 */
package app.playback.session;

import app.model.Video;

import app.ads.player.AdPlayer;

import app.subscription.SessionItemsHolder;

import f.b.b.a.a;

import h.a.t;

import timber.log.Timber;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

public class PlaybackSessionManager {
   /**
    * Set by setSessionActive and startSinglePlayback; setSessionInactive and the destroy methods
    * leave it as it is, so refreshActiveSession can reapply it.
    */
   private String activeSessionId = null;
   /**
    * Starts at NONE; only initShowcaseSessions sets SHOWCASES and only startSinglePlayback sets
    * SINGLE.
    */
   private PlaybackSessionManager.PlaybackMode playbackMode;
   private PlaybackSession singleSession;
   /**
    * Holds at most three sessions, because the enqueue methods recycle one instead of growing past
    * that size; the front and back order decides which session is recycled.
    */
   private final Deque<PlaybackSession> showcasesSessionsQueue;

   public PlaybackSessionManager() {
      this.playbackMode = PlaybackSessionManager.PlaybackMode.NONE;
      this.showcasesSessionsQueue = new ArrayDeque<>();
   }

   /**
    * Showcase ids are built from the list position alone, and the queue lookups later use that id
    * to find a position's session.
    */
   public static String showcaseSessionId(int position) {
      return a.k("showcase:", position);
   }

   /**
    * Readies a new or recycled session for a position: state 0 (inactive), the position's id, and
    * the video flagged for the showcase player before it becomes the player's descriptor. The same
    * session is returned.
    */
   public static PlaybackSession configureShowcaseSession(PlaybackSession session, int position, Video video) {
      session.setState(0);
      session.setPlaybackSessionId(showcaseSessionId(position));
      video.setUsingShowcasePlayer(true);
      session.getPlaybackManager().setAdDescriptor(video);
      return session;
   }

   public void destroyShowcaseSessions() {
      Object[] args = new Object[0];
      Timber.d("destroyShowcaseSessions", args);
      Iterator<PlaybackSession> it = this.showcasesSessionsQueue.iterator();

      // Each player gets onReady before destroy, the same call the enqueue methods make before
      // reusing a player.
      while(it.hasNext()) {
         PlaybackSession session = it.next();
         if (session != null) {
            session.getPlaybackManager().onReady();
            session.getPlaybackManager().destroy();
         }
      }

      this.showcasesSessionsQueue.clear();
      // The mode falls back only from SHOWCASES, so clearing showcases while in SINGLE mode keeps
      // single playback in place.
      if (this.playbackMode == PlaybackSessionManager.PlaybackMode.SHOWCASES) {
         this.playbackMode = PlaybackSessionManager.PlaybackMode.NONE;
      }

   }

   public void destroySingleSession() {
      if (this.singleSession != null) {
         this.singleSession.getPlaybackManager().destroy();
      }

      this.singleSession = null;
      // The mode drops only if it was SINGLE, so a showcase mode set in the meantime survives.
      if (this.playbackMode == PlaybackSessionManager.PlaybackMode.SINGLE) {
         this.playbackMode = PlaybackSessionManager.PlaybackMode.NONE;
      }

   }

   public PlaybackSession getActiveSession() {
      Object[] args = new Object[0];
      Timber.d("getActiveSession", args);
      // In SINGLE mode the single session is returned, which is null before it is created; in
      // SHOWCASES mode the first queued session with state 1 wins; in NONE mode the result is
      // null.
      if (this.playbackMode == PlaybackSessionManager.PlaybackMode.SINGLE) {
         return this.singleSession;
      } else if (this.playbackMode == PlaybackSessionManager.PlaybackMode.SHOWCASES) {
         Iterator<PlaybackSession> it = this.showcasesSessionsQueue.iterator();

         while(true) {
            if (!it.hasNext()) {
               break;
            }

            PlaybackSession session = it.next();
            if (session != null && session.getState() == 1) {
               Object[] sessionArgs = new Object[]{session.getPlaybackSessionId()};
               Timber.d("getActiveSession %s", sessionArgs);
               return session;
            }
         }
      }

      return null;
   }

   public String getActiveSessionId() {
      return this.activeSessionId;
   }

   public t<AdPlayer> getSessionObservable(String playbackSessionId) {
      // Built on getPlaybackSession, so only queued showcase sessions can yield a player; the
      // single session's id finds nothing here.
      return t.h(this.getPlaybackSession(playbackSessionId)).f(PlaybackSession::getPlaybackManager);
   }

   public PlaybackSessionManager.PlaybackMode getPlaybackMode() {
      return this.playbackMode;
   }

   public PlaybackSession getPlaybackSession(String playbackSessionId) {
      Object[] args = new Object[]{playbackSessionId};
      Timber.d("getPlaybackSession %s", args);
      // A linear search of the showcase queue, first match by id; the single session is never
      // returned, even for its own id.
      if (playbackSessionId == null) {
         return null;
      } else {
         Iterator<PlaybackSession> it = this.showcasesSessionsQueue.iterator();

         while(it.hasNext()) {
            PlaybackSession session = it.next();
            if (session != null && playbackSessionId.equals(session.getPlaybackSessionId())) {
               return session;
            }
         }

         return null;
      }
   }

   public t<SessionItemsHolder> getPlaybackItemObservable(String playbackSessionId) {
      // The same lookup as getSessionObservable, carried one step further to the player's parsed
      // ads.
      return t.h(this.getPlaybackSession(playbackSessionId))
              .f(PlaybackSession::getPlaybackManager)
              .f(AdPlayer::getParsedAds);
   }

   public PlaybackSession getSingleSession() {
      return this.singleSession;
   }

   public t<SessionItemsHolder> getSingleSessionObservable() {
      // Follows the single session whatever the current mode is.
      return t.h(this.singleSession)
              .f(PlaybackSession::getPlaybackManager)
              .f(AdPlayer::getParsedAds);
   }

   // Once three sessions are queued, the oldest one at the front is recycled
   public PlaybackSession enqueueShowcaseSessionLast(int position, Video video) {
      PlaybackSession session;
      // The reused session gets onReady before it is set up again. With showcases for positions 4,
      // 5 and 6 queued, a call for 7 leaves 5, 6, 7, and the player that served 4 now serves 7.
      if (this.showcasesSessionsQueue.size() >= 3) {
         session = this.showcasesSessionsQueue.pollFirst();
         if (session != null) {
            session.getPlaybackManager().onReady();
         }
      } else {
         // Below three, a fresh autoplay session is made and the queue grows by one.
         session = new PlaybackSession(true);
      }

      this.showcasesSessionsQueue.addLast(configureShowcaseSession(session, position, video));
      this.logSessions();
      // The returned session is the one just appended, with state 0; it is not made active here.
      return session;
   }

   // Once three sessions are queued, the one at the back is recycled
   public PlaybackSession enqueueShowcaseSessionFirst(int position, Video video) {
      PlaybackSession session;
      // The mirror case: with 4, 5 and 6 queued, a call for 3 leaves 3, 4, 5, and the player that
      // served 6 now serves 3.
      if (this.showcasesSessionsQueue.size() >= 3) {
         session = this.showcasesSessionsQueue.pollLast();
         if (session != null) {
            session.getPlaybackManager().onReady();
         }
      } else {
         session = new PlaybackSession(true);
      }

      this.showcasesSessionsQueue.addFirst(configureShowcaseSession(session, position, video));
      this.logSessions();
      return session;
   }

   public void initShowcaseSessions() {
      Object[] args = new Object[0];
      Timber.d("initShowcaseSessions", args);
      // Only the mode changes; showcase sessions appear as the enqueue methods are called.
      this.playbackMode = PlaybackSessionManager.PlaybackMode.SHOWCASES;
   }

   public void startSinglePlayback(Video video) {
      // Switches to SINGLE without touching the showcase queue.
      this.playbackMode = PlaybackSessionManager.PlaybackMode.SINGLE;
      // The single session is created once, with autoplay off, marked active and given a fixed id
      // that also becomes activeSessionId; later calls reuse it.
      if (this.singleSession == null) {
         this.singleSession = new PlaybackSession(false);
         this.singleSession.setState(1);
         this.singleSession.setPlaybackSessionId("single_playback_session_id");
         this.activeSessionId = "single_playback_session_id";
      }

      // Every call, the first included, points the player at the new video.
      this.singleSession.getPlaybackManager().setAdDescriptor(video);
   }

   public void releaseActiveSession() {
      // The lookup covers only the showcase queue, so the single session's id finds no player and
      // nothing is released.
      Object player = this.getSessionObservable(this.activeSessionId).a;
      if (player != null) {
         PlaybackReleaseConsumer.INSTANCE.accept(player);
      }
   }

   public final void logSessions() {
      StringBuilder builder = a.F("----Sessions count: ");
      // Logs the queue size and then the ids in queue order, front first.
      builder.append(this.showcasesSessionsQueue.size());
      builder.append(", Session id: ");
      Iterator<PlaybackSession> it = this.showcasesSessionsQueue.iterator();

      while(it.hasNext()) {
         builder.append(it.next().getPlaybackSessionId());
         builder.append(", ");
      }

      String message = builder.toString();
      Object[] args = new Object[0];
      Timber.d(message, args);
   }

   public void refreshActiveSession() {
      // Re-runs setSessionActive with the stored id, which marks that showcase active again and
      // calls onAdStart on its player once more.
      this.setSessionActive(this.activeSessionId);
   }

   public void setSessionActive(String activeSessionId) {
      Object[] args = new Object[]{activeSessionId};
      Timber.d("setSessionActive %s", args);
      // A null id clears activeSessionId and demotes no session, and the lookup below finds no
      // session, so no player starts.
      if (activeSessionId == null) {
         this.activeSessionId = null;
      } else {
         Iterator<PlaybackSession> it = this.showcasesSessionsQueue.iterator();

         while(it.hasNext()) {
            PlaybackSession session = it.next();
            // The matching session becomes 1 and any other active one drops to 0. If no id
            // matches, all active ones are demoted and activeSessionId keeps its earlier value.
            if (session != null && activeSessionId.equals(session.getPlaybackSessionId())) {
               session.setState(1);
               this.activeSessionId = activeSessionId;
            } else if (session != null && session.getState() == 1) {
               session.setState(0);
            }
         }
      }

      // Uses the argument, not the field, so an id missing from the queue starts no player even
      // while the field still holds an earlier id.
      Object player = this.getSessionObservable(activeSessionId).a;
      if (player != null) {
         PlaybackPlayConsumer.INSTANCE.accept(player);
      }
   }

   public void setSessionInactive(String playbackSessionId) {
      Object[] args = new Object[]{playbackSessionId};
      Timber.d("setInactiveSession %s", args);
      // Only the first matching session drops to 0. activeSessionId is left unchanged, so isActive
      // still reports it and refreshActiveSession can make it active again.
      if (playbackSessionId != null) {
         Iterator<PlaybackSession> it = this.showcasesSessionsQueue.iterator();

         while(it.hasNext()) {
            PlaybackSession session = it.next();
            if (session != null && playbackSessionId.equals(session.getPlaybackSessionId())) {
               session.setState(0);
               break;
            }
         }

      }
   }
   
   /**
    * Decides which store getActiveSession reads: nothing for NONE, the single session for SINGLE,
    * the queue for SHOWCASES.
    */
   public static enum PlaybackMode {
      NONE,
      SINGLE,
      SHOWCASES;

      private PlaybackMode() {
      }
   }

   /**
    * The current playback mode (same as getPlaybackMode).
    */
   public PlaybackSessionManager.PlaybackMode getMode() {
      return getPlaybackMode();
   }

   /**
    * The app-wide manager, the one the service locator creates once.
    */
   public static PlaybackSessionManager getInstance() {
      return com.prinorix.app.App.instance.component.getPaymentHelper();
   }

   /**
    * True when the given id names the active session.
    */
   public boolean isActive(String playbackSessionId) {
      // A null id never matches, even when no session has been made active.
      return playbackSessionId != null && playbackSessionId.equals(this.activeSessionId);
   }

   /**
    * The player was closed: in single mode its one session ends (as reset does when the inline
    * player closes); otherwise the active showcase session's player is released (see
    * releaseActiveSession).
    */
   public void release() {
      // In NONE or SHOWCASES mode the active showcase player gets onAdEnd but stays queued; only
      // SINGLE mode destroys a session here.
      if (this.playbackMode == PlaybackSessionManager.PlaybackMode.SINGLE) {
         destroySingleSession();
      } else {
         releaseActiveSession();
      }
   }

   /**
    * Stops the shared player: the single session (the one linear channels play in) is destroyed.
    */
   public void stop() {
      destroySingleSession();
   }

   /**
    * The items (playlist or channel schedule) of the active session's player, if a session is
    * active.
    */
   public t<SessionItemsHolder> getItemsHolder() {
      // Follows getActiveSession and so honours the current mode, unlike
      // getPlaybackItemObservable, which searches the queue by id.
      return t.h(this.getActiveSession())
              .f(PlaybackSession::getPlaybackManager)
              .f(AdPlayer::getParsedAds);
   }

   /**
    * The showcase session with the given id, or null (same as getPlaybackSession).
    */
   public PlaybackSession find(String playbackSessionId) {
      return getPlaybackSession(playbackSessionId);
   }

   /**
    * The inline player was closed on the main screen: its single session is destroyed and the
    * mode falls back to NONE (see destroySingleSession).
    */
   public void reset() {
      destroySingleSession();
   }
}
