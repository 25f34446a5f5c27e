/*
 * Drives a slide animation frame by frame. The animator's fraction, scaled to 0–100, sets the
 * height of the sliding view and of the fragment's playback container, and sets where the view
 * sits. Above the threshold, the view rises with its height and is inset from the screen width. At
 * or below it, the view is pinned and inset within the video width. The owning fragment supplies
 * the video size, an extra height offset and the container, and its video height is capped at the
 * video's own height.
 */
package app.playback;

import android.animation.ValueAnimator;
import android.view.View;

public final class SlideAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int baseX;
    public final boolean reverse;
    public final float ratio;
    public final float slideFactor;
    public final int span;
    public final int threshold;
    public final View view;
    public final float widthFactor;
    public final PlaybackFragment owner;

    public SlideAnimationListener(PlaybackFragment owner, boolean reverse, float ratio, int threshold, View view, float widthFactor, int baseX, float slideFactor, int span) {
        this.owner = owner;
        this.reverse = reverse;
        this.ratio = ratio;
        this.threshold = threshold;
        this.view = view;
        this.widthFactor = widthFactor;
        this.baseX = baseX;
        this.slideFactor = slideFactor;
        this.span = span;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int slideHeight;
        PlaybackFragment playbackFragment = this.owner;
        boolean reverse = this.reverse;
        float ratio = this.ratio;
        int threshold = this.threshold;
        View view = this.view;
        float widthFactor = this.widthFactor;
        int baseX = this.baseX;
        float slideFactor = this.slideFactor;
        int span = this.span;
        // Scaling puts the fraction on a 0–100 scale, so a fraction of 0.25 becomes 25.
        float animatedFraction = valueAnimator.getAnimatedFraction() * 100.0f;
        // In reverse the height shrinks as the animation runs. With ratio 10 and fraction 20,
        // forward gives 200 while reverse gives (100-20)*10 = 800.
        if (reverse) {
            slideHeight = (int) ((100.0f - animatedFraction) * ratio);
        } else {
            slideHeight = (int) (animatedFraction * ratio);
        }
        // Above the threshold the view narrows from the screen width, below it from the video width
        if (slideHeight > threshold) {
            // The view's top sits slideHeight above the screen bottom, so the view rises as
            // slideHeight grows.
            view.setY(SimplePlaybackFragment.SCREEN_HEIGHT - slideHeight);
            float x = reverse ? animatedFraction * widthFactor : baseX - (animatedFraction * widthFactor);
            view.setX(x);
            // Equal insets on both sides keep the view centred. For example, x 40 on a screen
            // width of 1080 gives a width of 1000.
            view.getLayoutParams().width = SimplePlaybackFragment.SCREEN_WIDTH - (((int) x) * 2);
        } else {
            // At or below the threshold, the top stays fixed at the threshold height.
            view.setY(SimplePlaybackFragment.SCREEN_HEIGHT - threshold);
            float inset = reverse ? animatedFraction * slideFactor : (span - animatedFraction) * slideFactor;
            view.setX(baseX + inset);
            // The inset is truncated to an int before doubling, so an inset of 12.7 narrows the
            // width by 24.
            view.getLayoutParams().width = playbackFragment.videoSize.width - (((int) inset) * 2);
        }
        // The owner's offset is added so that the container and the view share the same height.
        int height = slideHeight + playbackFragment.offsetHolder.offset;
        playbackFragment.playbackContainerView.getLayoutParams().height = height;
        view.getLayoutParams().height = height;
        int videoHeight = playbackFragment.videoSize.height;
        // The video height follows the container until it reaches the video's own height, and then
        // it stays there.
        if (height < videoHeight) {
            playbackFragment.setVideoHeight(height);
        } else {
            playbackFragment.setVideoHeight(videoHeight);
        }
        // Changing layout params does not re-measure on its own, so requestLayout applies the new
        // sizes.
        playbackFragment.playbackContainerView.requestLayout();
    }
}
