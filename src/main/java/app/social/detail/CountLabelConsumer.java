/*
 * Prepares the section of a follow list. It stores the section in the fragment, titles it by the
 * fragment's display type, and puts the user's id into each entry's parameters.
 */
package app.social.detail;

import com.starmedia.lava.R;

import h.a.j0.d_2;

import app.config.Section;
import app.config.Section2;
import app.config.UiHelper;

import app.model.ContentItem;

public final class CountLabelConsumer implements d_2<Section2> {
    public final FollowListFragment fragment;

    public CountLabelConsumer(FollowListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Section2 section) {
        final FollowListFragment fragment = this.fragment;
        fragment.section = section;
        int ordinal = fragment.displayType.ordinal();
        section.setTitle(
                // Set up section title depending on content type
                (ordinal == 0) ?
                        UiHelper.capitalize(fragment.getString(R.string.followers)) :
                        (ordinal == 1) ?
                                UiHelper.capitalize(fragment.getString(R.string.following)) : "");
        // Pass the user id to every entry
        ContentItem userInfo = this.fragment.userInfo;
        // Entries get no id when the user, its id or the entry list is null; entries without a
        // parameter map are skipped.
        if (userInfo != null && userInfo.getPrimaryOrId() != null && section.getEntries() != null) {
            for (Section entry : section.getEntries()) {
                if (entry.getParameters() != null) {
                    entry.getParameters().put("id", userInfo.getPrimaryOrId());
                }
            }
        }
    }
}
