/*
 * Opens a dialog asking for a new playlist name when the create button is tapped. The dialog is
 * built from the alert_with_input layout; OK hands the text field to CreatePlaylistDialogListener,
 * which sends the request, and Cancel only dismisses.
 */
package app.playlist;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.starmedia.lava.R;

public final class CreatePlaylistClickListener implements View.OnClickListener {
    public final AddToPlaylistFragment owner;

    public CreatePlaylistClickListener(AddToPlaylistFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        AddToPlaylistFragment owner = this.owner;
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.getActivity());
        LayoutInflater inflater = owner.getActivity().getLayoutInflater();
        // Inflated without a parent because the dialog supplies its own container.
        View view = inflater.inflate(R.layout.alert_with_input, null);
        TextView title = view.findViewById(com.starmedia.lava.R.id.title);
        if (title != null) {
            title.setText(R.string.create_new_playlist);
        }
        TextView message = view.findViewById(com.starmedia.lava.R.id.message);
        if (message != null) {
            message.setText(R.string.choose_name);
        }
        // Unlike title and message, editText is used without a null check, so the layout must
        // contain it; its text is read only when OK is pressed.
        EditText editText = view.findViewById(R.id.editText);
        editText.setHint(R.string.hint_add_to_playlist);
        builder.setView(view);
        builder.setPositiveButton(R.string.ok, new CreatePlaylistDialogListener(owner, editText))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
