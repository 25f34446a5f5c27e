/*
 * Pair of callbacks used by the weak-reference button listeners.
 */
package app.message.popup;

import android.content.DialogInterface;

public interface DialogActionCallback {

  void onDialogExit(DialogInterface dialog, int id);

  void onDialogContinue(DialogInterface dialog, int id);
}
