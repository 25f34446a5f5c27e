/*
 * Supplies the message's level for the level-badge chain in onViewCreated.
 */
package app.message.popup;

import h.a.j0.g_2;

public final class MessageMapper implements g_2 {
  public final MessageDialog dialog;

  public MessageMapper(MessageDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final Object apply(Object config) {
    // The config argument is ignored; only the dialog's message is read.
    return dialog.message.getLevel();
  }

}
