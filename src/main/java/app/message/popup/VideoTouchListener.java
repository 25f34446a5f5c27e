package app.message.popup;

import android.view.MotionEvent;
import android.view.View;

/**
 * Toggles video play and pause on each touch-down.
 */
public final class VideoTouchListener implements View.OnTouchListener {
  public final MessageDialog dialog;

  public VideoTouchListener(MessageDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    //toggle playback on touch down
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      // Paused video resumes and playing video pauses. Move and up events are ignored.
      if (dialog.videoView.isPlaying()) {
        dialog.videoView.pause();
      } else {
        dialog.videoView.start();
      }
    }
    // Returning false leaves the event unconsumed, so other handlers on the view still receive it.
    return false;
  }
}
