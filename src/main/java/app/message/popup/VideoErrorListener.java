/*
 * Treats a playback error as a skip, so the default option runs or the dialog dismisses.
 */
package app.message.popup;

import android.media.MediaPlayer;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
  public final MessageDialog dialog;

  public VideoErrorListener(MessageDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final boolean onError(MediaPlayer player, int what, int extra) {
    dialog.onAdSkipped();
    // Returning true marks the error as handled, so MediaPlayer does not also call the completion
    // listener, which would skip a second time.
    return true;
  }
}
