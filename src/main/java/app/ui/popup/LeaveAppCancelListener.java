/*
 * Adds no behaviour of its own. The constructor only passes the weak reference up, so the dialog
 * does not keep the callback alive.
 */
package app.ui.popup;

import app.message.popup.ReferenceClickListener;

import java.lang.ref.WeakReference;

/**
 * "Cancel" of the leaving-the-app dialog: tells the weakly held callback to stay (its exit
 * callback), as ReferenceClickListener does.
 */
public class LeaveAppCancelListener extends ReferenceClickListener {

    public LeaveAppCancelListener(WeakReference reference) {
        super(reference);
    }
}
