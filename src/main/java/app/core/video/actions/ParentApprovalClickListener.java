/*
 * Replaces the approval notice with a second dialog holding an email field, prefilled from the
 * stored parent email. Its continue button hands the field and the form data to
 * EmailSubmitListener; cancel only closes the dialog.
 */
package app.core.video.actions;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.prinorix.videorecording.ui.VideoPreviewActivity;
import com.starmedia.lava.R;

import app.cache.FormResponse;
import app.consent.DefaultConsentHandler;
import app.ui.helpers.FavoriteHelper;
import app.video.actions.EmailSubmitListener;

/**
 * "Continue" on the parent approval notice: asks for the parent's e-mail address (the one given
 * before is filled in), which EmailSubmitListener sends with the approval form.
 */
public final class ParentApprovalClickListener implements DialogInterface.OnClickListener {
    public final VideoPreviewActivity activity;
    public final FormResponse.FormData formData;

    public ParentApprovalClickListener(VideoPreviewActivity activity, FormResponse.FormData formData) {
        this.activity = activity;
        this.formData = formData;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The notice is closed first, so the two dialogs are never stacked.
        dialog.dismiss();
        EditText emailInput = new EditText(activity);
        // Still plain text input, but with the email keyboard variant.
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Nothing is prefilled when no email was stored.
        String storedEmail = FavoriteHelper.getString(DefaultConsentHandler.KEY_PARENTS_EMAIL);
        if (storedEmail != null) {
            emailInput.setText(storedEmail);
        }
        // The EditText built above is both the dialog's view and the one EmailSubmitListener reads
        // when continue is pressed, so the same instance must go to both.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.enter_parents_email)
                .setView(emailInput)
                .setPositiveButton(R.string._continue, new EmailSubmitListener(activity, emailInput, formData))
                .setNegativeButton(R.string.cancel, DismissClickListener.INSTANCE)
                .show();
    }
}
