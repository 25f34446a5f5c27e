/*
 * Asks for confirmation before casting stops, but only while the fragment is added and its cast
 * controller is active. The dialog cannot be dismissed by back or outside taps. Yes hands over to
 * StopCastConfirmListener, and no cancels through the shared DialogCancelListener.
 */
package app.player.ui;

import android.app.AlertDialog;
import android.view.View;

import com.starmedia.lava.R;

public final class StopCastClickListener implements View.OnClickListener {

    public final RadioPlayerFragment owner;

    public StopCastClickListener(RadioPlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        RadioPlayerFragment owner = this.owner;
        if (owner.isAdded() && owner.castController.isActive()) {
            new AlertDialog.Builder(owner.getActivity()).setMessage(R.string.confirm_stop_casting).setPositiveButton(R.string.yes, new StopCastConfirmListener(owner)).
                    setNegativeButton(R.string.no, DialogCancelListener.instance).setCancelable(false).show();
        }
    }
}
