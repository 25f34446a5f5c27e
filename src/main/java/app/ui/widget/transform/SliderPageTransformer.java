/*
 * Scales and fades pages of a ViewPager by their distance from the centre, and records the shift
 * of the page nearest the centre.
 */
package app.ui.widget.transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages of a looping slider that peek in from the sides: pages away from the centre shrink and
 * fade a little. It remembers the pager's width and how far the centred page is shifted, which
 * the slider uses to line up its details under the page.
 */
public class SliderPageTransformer implements ViewPager.PageTransformer {
    public static final float MIN_SCALE = 0.85f;
    public static final float MIN_ALPHA = 0.6f;

    public int width;
    public float translationX;

    @Override
    public void transformPage(View page, float position) {
        // Position 0 is the centred page and ±1 its neighbours. Farther pages are clamped to 1, so
        // they never shrink below 0.85 or fade below 0.6. For example, position 0.5 gives a scale
        // of 0.925 and an alpha of 0.8.
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
        if (distance < 0.5f) {
            // Only a page within half a page of the centre writes this field, so after a pass it
            // holds the centred page's translation.
            translationX = page.getTranslationX();
        }
    }
}
