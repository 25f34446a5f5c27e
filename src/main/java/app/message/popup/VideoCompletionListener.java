/*
 * Treats the end of video playback as a skip, so the default option runs or the dialog dismisses.
 */
package app.message.popup;

import android.media.MediaPlayer;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
  public final MessageDialog dialog;

  public VideoCompletionListener(MessageDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onCompletion(MediaPlayer player) {
    dialog.onAdSkipped();
  }
}
