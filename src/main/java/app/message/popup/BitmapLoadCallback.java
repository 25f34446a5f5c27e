/*
 * Connects image loading to the dialog: a load failure takes the skip path, and a successful load
 * starts the countdown.
 */
package app.message.popup;

import android.graphics.Bitmap;

import app.image.ImageLoadCallback;

public class BitmapLoadCallback implements ImageLoadCallback {

  public final MessageDialog dialog;

  public BitmapLoadCallback(MessageDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onError(Throwable throwable) {
    dialog.onAdSkipped();
  }

  @SuppressWarnings("unused")
  @Override
  public void onBitmapLoaded(Bitmap bitmap) {
    // remainingSeconds is set before loadImage is called, so a zero or negative countdown shows
    // the image with no ticking.
    if (dialog.remainingSeconds > 0) {
      MessageDialog.updateCountdown(dialog, dialog.remainingSeconds, dialog.countdownRunnable);
      dialog.setCountdownVisible(true);
    }
  }
}
