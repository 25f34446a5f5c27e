/*
 * Calls onDialogContinue on the weakly held callback, if it is still reachable, then always
 * cancels the dialog.
 */
package app.message.popup;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class WeakCancelListener implements DialogInterface.OnClickListener {

  public final WeakReference reference;

  public WeakCancelListener(WeakReference reference) {
    this.reference = reference;
  }

  @Override
  public void onClick(DialogInterface dialog, int id) {
    // A null reference or a collected target skips the callback; cancel still runs afterwards.
    if (reference != null) {
      DialogActionCallback listenerReference = (DialogActionCallback) reference.get();
      if (listenerReference != null) {
        listenerReference.onDialogContinue(dialog, id);
      }
    }
    dialog.cancel();
  }
}
