/*
 * Shows the level badge once the chain in onViewCreated yields a value. It applies the badge, the
 * edge margins and visibility.
 */
package app.message.popup;

import android.view.View;

import app.model.gamification.Badge;
import app.ui.helpers.ViewUtils2;

import h.a.j0.d_2;

public final class LevelConsumer implements d_2 {
  public final MessageDialog dialog;

  public LevelConsumer(MessageDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void accept(Object level) {
    // The value must be a Badge, or the cast throws ClassCastException.
    Badge badge = (Badge) level;
    dialog.levelBadge.setLevel(badge);
    // edgeMargin is applied on all sides so the badge lines up with the other padded content.
    ViewUtils2.setAllMargins(dialog.levelBadge, dialog.edgeMargin);
    dialog.levelBadge.setVisibility(View.VISIBLE);
  }
}
