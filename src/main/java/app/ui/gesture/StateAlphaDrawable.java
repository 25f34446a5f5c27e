package app.ui.gesture;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Utility for creating drawables that have different alpha levels depending on their current state.
 */
abstract public class StateAlphaDrawable extends StateListDrawable {
    /**
     * Taken from createStateAttr during construction, so subclasses must return it without
     * depending on their own fields.
     */
    public final int stateAttr;
    /**
     * 102 of 255 gives about 40% opacity when the state is absent.
     */
    public int inactiveAlpha = 102;

    public StateAlphaDrawable(Drawable drawable) {
        stateAttr = createStateAttr();
        // Both entries use the same drawable; only the alpha tells the states apart.
        addState(new int[]{stateAttr}, drawable);
        addState(new int[] {}, drawable);
    }

    public abstract int createStateAttr();

    /**
     * Report that we have stateful attributes.
     */
    @Override
    public boolean isStateful() {
        return true;
    }

    /**
     * Change alpha level whenever our state changes.
     */
    @Override
    public boolean onStateChange(int[] states) {
        // Full opacity when the view's states include stateAttr, otherwise inactiveAlpha.
        boolean found = false;
        for (int state : states) {
            if (state == stateAttr) {
                found = true;
                break;
            }
        }
        super.setAlpha(found ? 255 : inactiveAlpha);
        return super.onStateChange(states);
    }
}
