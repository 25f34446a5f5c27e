/*
 * Adds no behaviour of its own. It forwards the weak reference to its superclass, so a callback
 * that has already been collected is not kept alive by the dialog.
 */
package app.ui.popup;

import app.message.popup.ReferenceCancelListener;

import java.lang.ref.WeakReference;

/**
 * "Continue" of the leaving-the-app dialog: tells the weakly held callback to continue, then
 * closes the dialog (ReferenceCancelListener's behaviour).
 */
public class LeaveAppContinueListener extends ReferenceCancelListener {

    public LeaveAppContinueListener(WeakReference reference) {
        super(reference);
    }
}
