/*
 * Handles a click on the message link button. It first stops both countdown ticks. An external
 * link opens a premium prompt when the premium-feature flag is set; any other link runs the skip
 * path and then routes the link.
 */
package app.message.popup;

import android.view.View;

import com.starmedia.lava.R;

import app.config.UiHelper;
import app.deeplink.Router;
import app.ui.helpers.FavoriteHelper;

public final class ActionClickListener implements View.OnClickListener {
  public final MessageDialog dialog;

  public ActionClickListener(MessageDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    // Both ticks are removed first, so neither can fire onAdSkipped again after this click.
    dialog.handler.removeCallbacks(dialog.countdownRunnable);
    dialog.handler.removeCallbacks(dialog.videoTickRunnable);

    String link = dialog.message.getLink();
    boolean isExternal = Router.isExternalScheme(link);

    // External links are blocked only while the premium-feature flag is true. Internal links
    // always proceed.
    boolean proceed = !isExternal || !FavoriteHelper.isPremiumFeature();
    if (proceed) {
      // onAdSkipped runs before routing, so the default option (or a dismiss) happens first and
      // the link is routed afterwards.
      dialog.onAdSkipped();
      //route
      Router.routeString(link);
    } else {
      UiHelper.showPremiumDialog(dialog.getActivity(), R.string.external_disabled_alert);
    }
  }
}
