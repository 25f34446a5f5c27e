/*
 * Click listener that opens one fixed section through onSectionClicked with index 0;
 * TitleMenuBuilder attaches it to each sub-section view.
 */
package app.drawer;

import android.view.View;

import app.config.Section2;

public final class ItemClickListener implements View.OnClickListener {

    public final SectionMenuItem item;
    public final Section2 section;

    public ItemClickListener(SectionMenuItem _i, Section2 _s) {
        item = _i;
        section = _s;
    }

    @Override
    public final void onClick(View v) {
        item.onSectionClicked(section, 0);
    }

}
