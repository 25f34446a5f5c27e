/*
 * Forwards a check change to the AdVideoFragment's player as a PlaybackToggleAction carrying the
 * new state and the button.
 */
package app.ads.overlay;

import android.widget.CompoundButton;

import h.a.t;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener
{
    public final AdVideoFragment fragment;

    public ToggleListener(AdVideoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        t player = this.fragment.getPlayerMaybe();
        PlaybackToggleAction action = new PlaybackToggleAction(isChecked, buttonView);
        Object value = player.a;
        // The action is built every time but runs only when the player value is non-null.
        if (value != null)
        {
            action.accept(value);
        }
    }
}
