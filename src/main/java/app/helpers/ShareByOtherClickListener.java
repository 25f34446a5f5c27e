/*
 * Click handler that passes the held item to the share helper's shareByOther and then dismisses
 * the dialog. The target is cast to ShareHelper, so any other ShareTarget throws before the dialog
 * is dismissed.
 */
package app.helpers;

import android.view.View;

import app.model.ContentItem;
import app.ui.gesture.ShareHelper;
import app.ui.helpers.ShareTarget;

/**
 * Shares the item through the system share chooser and then dismisses the share sheet. The target
 * must be a ShareHelper.
 */
public final class ShareByOtherClickListener implements View.OnClickListener {
    public final ShareTarget target;
    public final ContentItem item;
    public final f.j.b.f.h.d_2 dialog;

    public ShareByOtherClickListener(ShareTarget target, ContentItem item, f.j.b.f.h.d_2 dialog) {
        this.target = target;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ((ShareHelper) target).shareByOther(item);
        dialog.dismiss();
    }
}
