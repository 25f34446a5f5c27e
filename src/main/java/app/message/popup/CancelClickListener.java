/*
 * Cancels the dialog whichever button is pressed.
 */
package app.message.popup;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {

  public CancelClickListener() {}

  @Override
  public void onClick(DialogInterface dialog, int id) {
    // The button id is ignored.
    dialog.cancel();
  }
}
