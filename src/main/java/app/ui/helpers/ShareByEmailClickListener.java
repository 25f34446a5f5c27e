/*
 * Handles an email-share button inside a dialog. On click it opens an email chooser with the share
 * target's title as the subject and its body as the text, then dismisses the dialog.
 */
package app.ui.helpers;

import android.view.View;

import app.model.ContentItem;
import app.ui.gesture.ShareHelper;

import timber.log.Timber;

public final class ShareByEmailClickListener implements View.OnClickListener {
    public final ShareTarget target;
    public final ContentItem item;
    public final f.j.b.f.h.d_2 dialog;

    public ShareByEmailClickListener(ShareTarget target, ContentItem item, f.j.b.f.h.d_2 dialog) {
        this.target = target;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ShareTarget target = this.target;
        androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
        // The target must be a ShareHelper, whose context, title and body feed the email intent;
        // any other type makes this cast throw.
        ShareHelper shareHelper = (ShareHelper) target;

        Timber.d("onShareByEmail", new Object[0]);
        ViewUtils2.sendEmail(shareHelper.context, shareHelper.shareTitle, shareHelper.shareBody);
        dialog.dismiss();
    }
}
