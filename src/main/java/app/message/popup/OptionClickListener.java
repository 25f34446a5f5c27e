/*
 * Binds one option row to the dialog. A tap routes that option and dismisses the dialog.
 */
package app.message.popup;

import android.view.View;

import app.model.message.MessageOption;

public final class OptionClickListener implements View.OnClickListener {
  public final MessageDialog dialog;

  /**
   * Fixed at construction; each row gets its own listener instance holding its own option.
   */
  public final MessageOption option;

  public OptionClickListener(MessageDialog dialog, MessageOption option) {
    this.dialog = dialog;
    this.option = option;
  }

  @Override
  public final void onClick(View view) {
    dialog.handleOptionClick(option);
  }
}
