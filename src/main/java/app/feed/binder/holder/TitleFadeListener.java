/*
 * Listener for the poll title fade: its callback a sets the holder's title alpha to 1, whatever
 * view it is given.
 */
package app.feed.binder.holder;

import android.view.View;

public class TitleFadeListener extends e.i.m.b0 {
    public final PollChoiceViewHolder holder;

    @Override
    public void a(View view) {
        holder.titleView.setAlpha(1f);
    }

    public TitleFadeListener(PollChoiceViewHolder holder) {
        this.holder = holder;
    }
}
