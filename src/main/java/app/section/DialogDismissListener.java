/*
 * Dialog button listener that, for whichever button was pressed, opens the cast manager's device
 * picker and then calls the fragment's onCastButtonClicked, in that order.
 */
package app.section;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public final SectionFragment fragment;

    public DialogDismissListener(final SectionFragment fragment) {

        this.fragment = fragment;
    }

    @Override
// @formatter:off
    public final void onClick(final DialogInterface dialog, final int which) {

        this.fragment.castManager.showDevicePicker();
        this.fragment.onCastButtonClicked();
// @formatter:on
    }
}
