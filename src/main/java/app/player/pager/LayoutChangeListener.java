/*
 * Keeps the looping slider's page transformer and details panel sized to the pager after each
 * layout pass.
 */
package app.player.pager;

import android.view.View;
import android.widget.LinearLayout;

import com.prinorix.app.App;

import app.ui.helpers.ViewUtils;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final LoopingSliderFragment layout;
    public LayoutChangeListener(LoopingSliderFragment layout) {
        this.layout = layout;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The transformer gets the view's new width, e.g. left 0 and right 1280 give 1280.
        this.layout.pageTransformer.width = right - left;
        float textTranslationX = this.layout.pageTransformer.translationX;
        if (this.layout.detailsEnabled) {
            // Width is the screen width less four edge margins; height stacks one title line, four
            // subtitle lines and three edge margins. With screenWidth 1920 and margin 48 the width
            // is 1728.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    this.layout.screenWidth() - (this.layout.themeStyle.c().getEdgeMargin() * 4),
                    (ViewUtils.dpToPx(App.instance.component.textStyles().title().size) + (ViewUtils.dpToPx(App.instance.component.textStyles().subtitle().size) * 4)) + (this.layout.themeStyle.c().getEdgeMargin() * 3)
            );
            this.layout.detailsContainer.setLayoutParams(params);
            // The panel takes the transformer's current translationX so it sits at the same offset
            // as the page.
            this.layout.detailsContainer.setTranslationX(textTranslationX);
        }
    }
}
