/*
 * Moves focus through a fixed, ordered list of views in a loop, driven by the up and down keys.
 * The constructor makes every view unfocusable and routes its keys through one shared
 * KeyEventRouter, whose actions call back into this ring. focusAt updates index and makes the
 * chosen view focusable. Focus that arrives from elsewhere, such as a touch, is fed back through
 * onFocusChanged so that index follows it.
 */
package app.input.keys;

import android.view.View;
import android.widget.TextView;

import com.prinorix.ui.view.custom.CodesFieldLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;

import timber.log.Timber;

public class FocusRing {

    /**
     * Text for log lines: a TextView's text, a CodesFieldLayout's edit-text hint, or else the
     * class's simple name.
     */
    public static String describe(View view) {

        if(view instanceof TextView) {

            return ((TextView) view).getText().toString();

        } else if(view instanceof CodesFieldLayout) {

            return ((CodesFieldLayout) view).getEditText().getHint().toString();

        } return view.getClass().getSimpleName();
    }

    // embedded KeyRouter to move focus on button presses
    public final KeyEventRouter keyRouter = new KeyEventRouter(new FocusRingKeyActions(this));
    public final List<View> views = new ArrayList<>();

    public int index = 0;

    public FocusRing(Collection<? extends View> views) {

        this.views.addAll(views);

        for (View view : this.views) {

            // Views start unfocusable; focusAt enables focus on each one only when it is chosen.
            view.setFocusable(false);
            view.setFocusableInTouchMode(false);
            view.setOnFocusChangeListener(this::onFocusChanged);
            view.setOnKeyListener(keyRouter);
        }
    }

    /**
     * Only a listed view that gains focus moves index. Losing focus, or focus on a view not in the
     * list, changes nothing.
     */
    public void onFocusChanged(View view, boolean hasFocus) {

        // the view at the current index is already the focused one
        if(view == views.get(index)) return;

        Timber.d("onFocusChanged: %s", describe(view));

        if(hasFocus) {

            int i = views.indexOf(view);

            if(i >= 0) {

                Timber.d("updated real focus to %1$d", i);
                focusAt(i);
            }
        }
    }

    /**
     * An index outside 0 to size-1 only logs a warning; index and focus stay as they were.
     */
    public void focusAt(int i) {

        if(i >= 0 && i < views.size()) {

            index = i;

            View next = views.get(i);
            next.setFocusable(true);
            next.setFocusableInTouchMode(true);

            Timber.i("setting focus to '%1$s'[%2$d]", describe(next), i);

            // A CodesFieldLayout passes focus to its inner edit text rather than taking it itself.
            if(next instanceof CodesFieldLayout) {

                ((CodesFieldLayout) next).editText.requestFocus();

            } else {

                next.requestFocus();
            }

        } else {

            Timber.w("requested focus to invalid view newIndex %s", i);
        }
    }

    /**
     * Unlike focusAt, this throws NoSuchElementException for a view that is not in the list
     * instead of ignoring it.
     */
    public void focusView(View view) {

        int i = views.indexOf(view);

        if(i >= 0) {

            focusAt(i);

        } else {

            throw new NoSuchElementException("view " + view + " was not found in focusable views list");
        }
    }

    public void focusNext() {

        // Wraps around: with 3 views, index 2 goes to 0.
        focusAt(index + 1 < views.size() ? index + 1 : 0);
    }

    /**
     * Keys other than up and down fall through to DefaultKeyActions and return false.
     */
    public static class FocusRingKeyActions extends DefaultKeyActions {

        public final FocusRing focusRing;

        public FocusRingKeyActions(FocusRing focusRing) {
            this.focusRing = focusRing;
        }

        @Override public boolean onUp(View v) {

            // Moves back with wrap-around: with 3 views, index 0 goes to 2. Both overrides return
            // true, so the key counts as consumed.
            focusRing.focusAt( focusRing.index > 0 ? focusRing.index - 1 : focusRing.views.size() - 1);

            return true;
        }

        @Override public boolean onDown(View v) {

            focusRing.focusNext();

            return true;
        }
    }
}
