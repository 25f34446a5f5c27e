/*
 * Called through accept with the app config. It shows a points change to a logged-in user and adds
 * that change to the stored points total. Nothing happens unless gamification is enabled and a
 * user session is logged in. Zero points build a message but neither show it nor change the total.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;

import com.starmedia.lava.R;

import app.config.AppConfig2;
import app.config.UiHelper;
import app.model.ContentItem;
import app.subscription.UserSessionHolder;
import app.ui.helpers.ViewUtils;

public final class PointsUpdateConsumer implements h.a.j0.d_2 {
    public final int points;
    public final Context context;

    public PointsUpdateConsumer(int points, Context context) {
        this.points = points;
        this.context = context;
    }

    @Override
    public final void accept(Object config) {
        int points = this.points;
        Context context = this.context;

        if (((AppConfig2) config).isGamificationEnabled()) {
            if (UserSessionHolder.isLoggedIn()) {
                StringBuilder message = new StringBuilder();
                // Builds "+ 5 " or "- 3 " followed by the plural label; the sign is written
                // separately because the number itself is appended as an absolute value.
                if (points > 0) {
                    message.append("+ ");
                } else if (points < 0) {
                    message.append("- ");
                }
                message.append(Math.abs(points));
                String pointsStr = context.getResources().getQuantityString(R.plurals.plural_points, points);
                message.append(" ");
                message.append(pointsStr);
                if (points != 0) {
                    if (points > 0) {
                        UiHelper.showToast(context, message.toString(), 0);

                        ContentItem user = UserSessionHolder.instance.getUser();
                        // The stored total is read before it is updated below. A value of 0 or
                        // less, no user, or a failed progress check marks this gain as the first
                        // points, shown as a dialog in an Activity and as a long toast elsewhere.
                        int stored = ViewUtils.parseInt(user != null && user.getProgress().e() ? user.getProgress().c().getPoints() : null, 0);
                        if (stored <= 0) {
                            if (context instanceof Activity) {
                                UiHelper.showAlertDialog(context, R.string.hey, R.string.first_point);
                            } else {
                                UiHelper.showLongToast(context, R.string.first_point);
                            }
                        }
                    }
                    UserSessionHolder session = UserSessionHolder.instance;
                    if (!(session.getUser() == null || !session.getUser().getProgress().e())) {
                        int newPoints = points + ViewUtils.parseInt(session.getUser().getProgress().c().getPoints(), 0);
                        // Adds the change to the stored total and clamps the result at zero, so a
                        // stored 3 with points -5 gives 0; setUser is then called again with the
                        // same, now changed, user.
                        if (newPoints < 0) {
                            newPoints = 0;
                        }
                        session.getUser().getProgress().c().setPoints(String.valueOf(newPoints));
                        session.setUser(session.getUser());
                    }
                }
            }
        }
    }
}
