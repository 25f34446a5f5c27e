/*
 * Starts the offer countdown on a ProductOfferingFragment for the ad controller it receives.
 * Nothing happens unless the policy can show the controller's video, the subscription config gives
 * a non-zero interval and a positive last timestamp exists. Otherwise it either starts a
 * PollCountdownTimer with one-second ticks or calls onCountdownFinished at once.
 */
package app.ads.overlay;

import app.ads.player.AdPlayer;
import app.ads.player.VideoAdController;
import app.config.NotificationConfig;
import app.model.Video;
import app.subscription.SubscriptionPolicy;
import app.ui.helpers.FavoriteHelper;

import h.a.j0.Consumer;

import java.util.concurrent.TimeUnit;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class CountdownSubscriber implements Consumer
{
    public final ProductOfferingFragment fragment;

    public CountdownSubscriber(ProductOfferingFragment fragment)
    {
        this.fragment = fragment;
    }

    @SuppressWarnings({"checkstyle:NeedBraces", "checkstyle:DeclarationOrder"})
    @Override
    public final void accept(Object object)
    {
        AdPlayer player = (VideoAdController) object;
        Video video = player.getAdDescriptor();
        if (!SubscriptionPolicy.INSTANCE.canShow(video))
        {
            return;
        }

        int interval = (Integer) SubscriptionPolicy.INSTANCE.getSubscriptionOptional()
                .a(NotificationConfig::isEnabled)
                .f(NotificationConfig::getInterval)
                .j(0);
        // A zero interval ends the call with no timer and no finish callback.
        if (interval == 0)
        {
            return;
        }
        long lastTimestamp = FavoriteHelper.getLastTimestamp();
        if (lastTimestamp <= 0)
        {
            return;
        }

        // Whole seconds since the last timestamp; toSeconds truncates, so 2,900 ms counts as 2 s.
        long timeAgo = TimeUnit.MILLISECONDS.toSeconds(
                System.currentTimeMillis() - lastTimestamp);

        // Example: interval 300 with 120 s elapsed leaves 180, so the timer runs 180,000 ms; with
        // 300 s or more elapsed the finish callback runs immediately.
        int timeRemaining = (int) (interval - timeAgo);
        if (timeRemaining > 0)
        {
            fragment.countDownTimer = new PollCountdownTimer(
                    fragment,
                    TimeUnit.SECONDS.toMillis(timeRemaining),
                    TimeUnit.SECONDS.toMillis(1));

            fragment.countDownTimer.start();
        }
        else
        {
            fragment.onCountdownFinished();
        }
    }
}
