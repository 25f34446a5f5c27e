/*
 * Once the video is ready, it starts the remaining-time tick, shows the countdown view and hides
 * the loading spinner.
 */
package app.message.popup;

import android.media.MediaPlayer;
import android.view.View;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
  public final MessageDialog dialog;

  public VideoPreparedListener(MessageDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onPrepared(MediaPlayer player) {
    // The first tick runs one second after preparation; videoTickRunnable then reposts itself.
    dialog.handler.postDelayed(dialog.videoTickRunnable, MessageDialog.TICK_DELAY_MILLIS);
    dialog.setCountdownVisible(true);
    dialog.loadingView.setVisibility(View.GONE);
  }
}
