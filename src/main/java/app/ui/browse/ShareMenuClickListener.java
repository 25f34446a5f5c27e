/*
 * Handles a tap on a share option by building a ShareMenuAction for it and passing that action the
 * adapter listener's field a. When that field is null, the tap does nothing.
 */
package app.ui.browse;

import android.view.View;

public final class ShareMenuClickListener implements View.OnClickListener {
    public final ShareAdapter host;
    public final ShareAdapter.ShareItem action;
    public final int position;

    public ShareMenuClickListener(ShareAdapter host,
                                  ShareAdapter.ShareItem action,
                                  int position) {
        this.host = host;
        this.action = action;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        h.a.t listener = host.listener;
        ShareMenuAction shareAction = new ShareMenuAction(action, position);
        Object value = listener.a;
        if (value != null) {
            shareAction.accept(value);
        }
    }
}
