/*
 * Click handler that joins the share helper's title and body with a newline, hands the result to
 * ViewUtils2.sendSms, and then dismisses the dialog. For example, title "Hi" and body "x" send
 * "Hi\nx".
 */
package app.helpers;

import android.view.View;

import app.model.ContentItem;
import app.ui.gesture.ShareHelper;
import app.ui.helpers.ShareTarget;
import app.ui.helpers.ViewUtils2;
import timber.log.Timber;

/**
 * Sends the share title and body by text message and then dismisses the share sheet. The target
 * must be a ShareHelper.
 */
public final class ShareByMessageClickListener implements View.OnClickListener {
    public final ShareTarget target;
    public final ContentItem item;
    public final f.j.b.f.h.d_2 dialog;

    public ShareByMessageClickListener(ShareTarget target, ContentItem item, f.j.b.f.h.d_2 dialog) {
        this.target = target;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The cast throws ClassCastException for any other ShareTarget, before the dialog closes.
        ShareHelper shareHelper = (ShareHelper) target;
        Timber.d("onShareByMessage", new Object[0]);
        ViewUtils2.sendSms(shareHelper.context, shareHelper.shareTitle + "\n" + shareHelper.shareBody);
        dialog.dismiss();
    }
}
