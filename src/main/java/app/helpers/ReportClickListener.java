/*
 * Click handler for one menu entry. A tap passes the stored comment to the handler's
 * removeComponent when a handler is present, and it always dismisses the stored dialog afterwards.
 */
package app.helpers;

import android.view.View;

import app.ui.helpers.ComponentHandler;

import feed.item.CommentItem;

/**
 * "Report" in a post's more menu: the handler reports the comment or post (its removeComponent),
 * then the sheet is dismissed. Without a handler only the sheet closes.
 */
public final class ReportClickListener implements View.OnClickListener {
    public final h.a.t<ComponentHandler> handlerMaybe;
    public final CommentItem comment;
    public final f.j.b.f.h.d_2 dialog;

    public ReportClickListener(h.a.t<ComponentHandler> handlerMaybe, CommentItem comment, f.j.b.f.h.d_2 dialog) {
        this.handlerMaybe = handlerMaybe;
        this.comment = comment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // A null handler skips only the hand-off, and the dialog still closes below.
        ComponentHandler handler = handlerMaybe.a;
        if (handler != null) {
            handler.removeComponent(comment);
        }
        dialog.dismiss();
    }
}
