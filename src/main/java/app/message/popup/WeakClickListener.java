package app.message.popup;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

/**
 * Calls onDialogExit on the weakly held callback when it is still reachable. It leaves the dialog
 * open.
 */
public class WeakClickListener implements DialogInterface.OnClickListener {

  public final WeakReference reference;

  public WeakClickListener(WeakReference reference) {
    this.reference = reference;
  }

  @Override
  public void onClick(DialogInterface dialog, int id) {
    // A null reference or a collected target makes the click a no-op.
    if (reference != null) {
      DialogActionCallback listenerReference = (DialogActionCallback) reference.get();
      if (listenerReference != null) {
        listenerReference.onDialogExit(dialog, id);
      }
    }
  }
}
