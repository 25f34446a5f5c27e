/*
 * Click handler of the share sheet's copy-link entry. It reads context, title and link from the
 * ShareHelper behind the target, then copies, confirms and closes in that order.
 */
package app.helpers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.starmedia.lava.R;

import app.model.ContentItem;
import app.ui.gesture.ShareHelper;
import app.ui.helpers.ShareTarget;
import timber.log.Timber;

/**
 * Copies the item's share link to the clipboard, confirms with a toast and dismisses the share
 * sheet. The target must be a ShareHelper.
 */
public final class CopyLinkClickListener implements View.OnClickListener {
    public final ShareTarget target;
    public final ContentItem item;
    public final f.j.b.f.h.d_2 dialog;

    public CopyLinkClickListener(ShareTarget target, ContentItem item, f.j.b.f.h.d_2 dialog) {
        this.target = target;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Any other ShareTarget type throws ClassCastException on click.
        ShareHelper shareHelper = (ShareHelper) target;
        Timber.d("onCopyLink", new Object[0]);
        Context context = shareHelper.context;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The share title becomes the clip label and the url its text.
        clipboard.setPrimaryClip(ClipData.newPlainText(shareHelper.shareTitle, shareHelper.url));
        Toast.makeText(context, R.string.link_copied, Toast.LENGTH_SHORT).show();
        // Dismissed last, after the toast was queued.
        dialog.dismiss();
    }
}
