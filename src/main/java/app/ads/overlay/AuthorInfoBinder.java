/*
 * Fills the owning choice ad fragment with the names and avatar images of the left and right
 * authors of the viewer's current cue, then resumes playback or hides controls on the ad viewer.
 * Nothing happens when the viewer has no current cue.
 */
package app.ads.overlay;

import android.text.TextUtils;

import com.starmedia.lava.R;

import app.ads.player.AdViewer;
import video.cue.Cue;
import video.cue.ads.ChoiceAd;
import h.a.j0.d_2;

/**
 * Binds the choices' author names and avatars
 */

public final class AuthorInfoBinder implements d_2 {
    public final ChoiceAdsFragment owner;

    public AuthorInfoBinder(ChoiceAdsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object t) {
        ChoiceAdsFragment f = owner;
        AdViewer v = (AdViewer) t;
        Cue cue = v.currentCue();
        if (cue != null) {
            // Both sides are read from the first choice of the cue, cast to ChoiceAd. A null or
            // empty name or image URL leaves the existing text or placeholder as it was.
            String leftName2 = ((ChoiceAd) cue.getChoices().get(0)).getLeftInfo().getAuthor().getName();
            if (!TextUtils.isEmpty(leftName2))
                f.leftText.setText(leftName2);
            String rightName2 = ((ChoiceAd) cue.getChoices().get(0)).getRightInfo().getAuthor().getName();
            if (!TextUtils.isEmpty(rightName2))
                f.rightText.setText(rightName2);
            String leftAvatar2 = ((ChoiceAd) cue.getChoices().get(0)).getLeftInfo().getAuthor().getImageUrl();
            if (!TextUtils.isEmpty(leftAvatar2))
                f.adsProvider.loadImage(leftAvatar2, f.choice1View,
                        R.drawable.avatar_placeholder);
            String rightAvatar2 = ((ChoiceAd) cue.getChoices().get(0)).getRightInfo().getAuthor().getImageUrl();
            if (!TextUtils.isEmpty(rightAvatar2))
                f.adsProvider.loadImage(rightAvatar2, f.choice2View,
                        R.drawable.avatar_placeholder);

            // Playback resumes only when the viewer is not paused; a paused viewer just has its
            // controls hidden.
            if (!v.isPaused()) {
                v.play();
            } else {
                v.hideControls();
            }
        }
    }
}
