package app.ads.player;

import android.view.View;

import video.cue.Cue;

/**
 * A video ad controller that also exposes duration, position, cue selection and view attachment.
 */
public interface AdViewer extends VideoAdController {
    int getDuration();
    int getPosition();
    void setStatus2(String status);

    void setListener2(Listener listener);

    interface Listener {
    }

    String getTitle();

    Cue currentCue();
    void setCueIndex(int index);

    void detachView(View view);

    void attachView(View playerView);


    void reset();

    void hideControls();

    void play();

    void skip();
}
