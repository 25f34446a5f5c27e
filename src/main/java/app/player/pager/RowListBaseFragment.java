/*
 * Base fragment for screens with a toolbar back button and card measures. onCreate reads card and
 * gap sizes from the theme. onPause and onResume hand the activity holder's value to a pause or
 * close consumer when there is one. onViewCreated wires the back button to BackClickListener,
 * which leads to onBackClicked.
 */
package app.player.pager;

import android.os.Bundle;
import android.view.View;

import com.starmedia.lava.R;

import app.section.ToolBarFragment;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;
import app.config.ThemeStyle;

public class RowListBaseFragment extends ToolBarFragment {

    public int cardWidth;
    public int cardHeight;
    public int gapWidth;
    public int gapHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each size falls back to 0 when the theme gives none.
        cardWidth = theme.f(ThemeStyle::resolveButtonEnabledUpperGradient).j(0);
        cardHeight = theme.f(ThemeStyle::resolveButtonEnabledLowerGradient).j(0);
        gapWidth = theme.f(ThemeStyle::resolveButtonDisabledUpperGradient).j(0);
        gapHeight = theme.f(ThemeStyle::resolveButtonDisabledLowerGradient).j(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        h.a.t activity = activityObservable();
        ItemPauseConsumer consumer = ItemPauseConsumer.INSTANCE;
        // Nothing is passed when the holder has no value, so the consumer never receives null.
        Object value = activity.a;
        if (value != null) {
            consumer.accept(value);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        h.a.t activity = activityObservable();
        ItemCloseConsumer consumer = ItemCloseConsumer.INSTANCE;
        Object value = activity.a;
        if (value != null) {
            consumer.accept(value);
        }
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    @Override
    public void onViewBound(View view, String screenName) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final View back = view.findViewById(R.id.ivLeft);
        BackClickListener backClickListener = new BackClickListener(this);
        // The listener is set only if the layout has an ivLeft view.
        if (back != null) {
            back.setOnClickListener(backClickListener);
        }
        ViewUtils2.applyRipple(back);
    }

    /**
     * The toolbar's back button was tapped, before the activity goes back: the soft keyboard a
     * form may have opened is closed so it does not stay over the previous screen.
     */
    public void onBackClicked() {
        ViewUtils.hideKeyboard(getView());
    }
}
