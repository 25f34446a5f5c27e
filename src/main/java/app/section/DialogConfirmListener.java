/*
 * Dialog button handler that opens the cast device picker and then tells the fragment the cast
 * button was clicked.
 */
package app.section;

import android.content.DialogInterface;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final SectionFragment fragment;

    public DialogConfirmListener(SectionFragment sectionFragment) {
        this.fragment = sectionFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SectionFragment sectionFragment = this.fragment;
        // The picker opens before onCastButtonClicked runs; the dialog's button index is ignored.
        sectionFragment.castManager.showDevicePicker();
        sectionFragment.onCastButtonClicked();
    }
}
