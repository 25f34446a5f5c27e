package app.message.popup;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

/**
 * Calls onDialogExit on the weakly held callback when it is still reachable. It does not cancel
 * the dialog itself.
 */
public class ReferenceClickListener implements DialogInterface.OnClickListener {

  public final WeakReference reference;

  public ReferenceClickListener(WeakReference reference) {
    this.reference = reference;
  }

  @Override
  public void onClick(DialogInterface dialog, int id) {
    // A null reference or a collected target makes the click do nothing.
    if (reference != null) {
      DialogActionCallback listenerReference = (DialogActionCallback) reference.get();
      if (listenerReference != null) {
        listenerReference.onDialogExit(dialog, id);
      }
    }
  }
}
