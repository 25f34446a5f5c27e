/*
 * Turns system audio broadcasts into app actions. When audio is about to become noisy, it relays
 * the LOGOUT broadcast. A media button key-down builds a RadioService intent with the toggle
 * action and passes it, with the context, to a.c. Every handled key sends that same toggle action,
 * so RadioService decides from isPlaying whether to pause or resume.
 */
package com.prinorix.radio.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.prinorix.radio.RadioService;

import e.i.d.a;

public class MusicIntentReceiver extends BroadcastReceiver {
    @Override 
    public void onReceive(Context ctx, Intent intent) {
        // AUDIO_BECOMING_NOISY is sent when output is about to leave headphones or similar. It is
        // relayed as the com.prinorix.radio.RadioSettings.LOGOUT broadcast.
        if (intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
            ctx.sendBroadcast(new Intent("com.prinorix.radio.RadioSettings.LOGOUT"));
        } else if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
            // A media button intent without extras carries no key event and is ignored.
            if (intent.getExtras() == null) {
                return;
            }
            KeyEvent keyEvent = (KeyEvent)intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
            // Only the key-down is acted on, so one press does not send the toggle twice.
            if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                return;
            }
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_HEADSETHOOK:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    a.c(ctx, new Intent(ctx, RadioService.class).setAction(
                            "com.prinorix.radio.action_radio_toggle"));
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    a.c(ctx, new Intent(ctx, RadioService.class).setAction(
                            "com.prinorix.radio.action_radio_toggle"));
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    a.c(ctx, new Intent(ctx, RadioService.class).setAction(
                            "com.prinorix.radio.action_radio_toggle"));
                    break;
                // The stop key also sends the toggle action rather than the radio stop action.
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    a.c(ctx, new Intent(ctx, RadioService.class).setAction(
                            "com.prinorix.radio.action_radio_toggle"));
                    break;
            }
        }
    }
}
