/*
 * Reacts to checkbox changes by starting the pop animation when the box is checked, and by
 * refusing to let it be unchecked.
 */
package app.ui.gesture;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import timber.log.Timber;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final AnimationUtils2.ViewCallback callback;
    public final CheckBox checkBox;

    public CheckChangeListener(AnimationUtils2.ViewCallback callback, CheckBox checkBox) {
        this.callback = callback;
        this.checkBox = checkBox;
    }


    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        AnimationUtils2.ViewCallback callback = this.callback;
        CheckBox checkBox = this.checkBox;

        if (isChecked) {
            Timber.d("like checked true", new Object[0]);
            // Shrinks the view to 0.8 over 300 ms; AnimateCheckRunnable then grows it back and the
            // callback follows.
            view.animate().setDuration(300).scaleX(0.8F).scaleY(0.8F).setInterpolator(AnimationUtils2.decelerateInterpolator).withEndAction(new AnimateCheckRunnable(view, callback));
        } else {
            // An uncheck is undone at once, so once set, the box stays checked.
            checkBox.setChecked(true);
        }
    }
}
