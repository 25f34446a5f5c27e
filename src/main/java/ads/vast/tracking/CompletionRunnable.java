/*
 * Posted by ExoVastPlayer.finishAd so that completion is delivered on the handler's thread. The
 * player's listener field a is read when this runs, not when it was posted, and a null value skips
 * the report.
 */
package ads.vast.tracking;

public final class CompletionRunnable implements Runnable {
    public final ExoVastPlayer helper;
    public final boolean watched;

    public CompletionRunnable(ExoVastPlayer exoVastPlayer, boolean watched) {
        this.helper = exoVastPlayer;
        this.watched = watched;
    }

    @Override
    public final void run() {
        h.a.t subject = this.helper.listener;
        CompletionConsumer completionConsumer = new CompletionConsumer(this.watched);
        Object obj = subject.a;
        if (obj != null) {
            completionConsumer.accept(obj);
        }
    }
}
