/*
 * Handles the close button. It reports an ad impression when an ad fragment was attached, then
 * dismisses the dialog.
 */
package app.message.popup;

import android.view.View;

import app.ads.fragment.AdVideoFragment;

public final class CloseClickListener implements View.OnClickListener {
  public final MessageDialog dialog;

  public CloseClickListener(MessageDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    AdVideoFragment adFragment = dialog.adFragment;
    // adFragment is set only when the message carries ads, so image and video messages skip the
    // report.
    if (adFragment != null) {
      adFragment.reportImpression();
    }
    dialog.dismissAllowingStateLoss();
  }
}
