/*
 * Dialog button listener that, for any button, passes the input field's text to the cast manager
 * as the session name, with surrounding whitespace trimmed. Blank input becomes an empty string.
 */
package app.section;

import android.content.DialogInterface;
import android.widget.EditText;

public final class SearchDialogListener implements DialogInterface.OnClickListener {

    public final SectionFragment fragment;
    public final EditText input;

    public SearchDialogListener(final SectionFragment fragment, final EditText input) {

        this.fragment = fragment;
        this.input = input;
    }

    @Override
// @formatter:off
    public final void onClick(final DialogInterface dialog, final int which) {
        this.fragment.castManager.setSessionName( this.input.getText().toString().trim() );
// @formatter:on
    }
}
