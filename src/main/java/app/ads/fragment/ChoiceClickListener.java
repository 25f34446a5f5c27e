/*
 * Both tiles share this class and are told apart by index. The countdown is cancelled first so it
 * cannot pick a video as well.
 */
package app.ads.fragment;

import android.view.View;

import video.cue.ads.ChoiceAd;

/**
 * One of the two tiles of an opt-in ad: the picked video (0 left, 1 right) plays at once instead
 * of waiting for the choice countdown.
 */
public final class ChoiceClickListener implements View.OnClickListener {
    public final AdVideoFragment fragment;
    public final int index;

    public ChoiceClickListener(AdVideoFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        AdVideoFragment fragment = this.fragment;
        // Clicks outside choice mode are ignored, including a second click after a pick, since
        // choiceMode is cleared below.
        if (!fragment.choiceMode) {
            return;
        }
        fragment.cancelCountdown();
        fragment.choiceMode = false;
        if (fragment.choiceLayout != null) {
            fragment.choiceLayout.setVisibility(View.GONE);
        }
        // The opt-in ad is taken to be the cue's first ad; setVideoPosition with the tile's index
        // chooses which video loadAd then plays.
        ChoiceAd choiceAd = (ChoiceAd) fragment.adCue.getAds().get(0);
        choiceAd.setVideoPosition(index);
        fragment.loadAd(choiceAd);
        fragment.showVideo();
    }
}
