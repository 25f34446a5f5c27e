/*
 * Extends AdPlayer with binding to a PlayerView and a TextView, plus calls to hide and show that
 * text.
 */
package app.ads.player;

import android.widget.TextView;

import com.prinorix.video.PlayerView;

public interface TextAdPlayer extends AdPlayer {
    void attachPlayer(PlayerView playerView);

    void attachText(TextView textView);

    void hideText();

    void showText();
}
