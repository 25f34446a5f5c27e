/*
 * Dispatches taps on notification actions by their action string. The two radio actions act
 * directly on the stream manager held in PlaybackState, after checking that it exists. The five
 * playback actions are forwarded as start intents to PlaybackServiceImpl. A null or unlisted
 * action is ignored.
 */
package com.prinorix.radio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import app.radio.PlaybackState;

/**
 * BroadcastReceiver for receiving intents from radio player notification
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case "com.prinorix.radio.action_radio_stop":
                    // The stream manager can be null when no radio stream has been set up, so both
                    // radio branches check it before calling it.
                    if (PlaybackState.getStreamManager() != null) {
                        PlaybackState.getStreamManager().stop(true);
                    }
                    break;
                case "com.prinorix.radio.action_radio_toggle":
                    if (PlaybackState.getStreamManager() != null) {
                        // For the radio toggle action this receiver only removes the stream
                        // manager's notification. It does not pause or resume anything itself.
                        PlaybackState.getStreamManager().removeNotification();
                    }
                    break;
                case "com.prinorix.playback.play":
                case "com.prinorix.playback.pause":
                case "com.prinorix.playback.stop":
                case "com.prinorix.playback.fast_forward":
                case "com.prinorix.playback.fast_backward":
                    // The incoming action string is reused unchanged, so PlaybackServiceImpl
                    // receives the same action the notification sent.
                    context.startService(new Intent(context, PlaybackServiceImpl.class).setAction(action));
                    break;
            }
        }
    }
}
