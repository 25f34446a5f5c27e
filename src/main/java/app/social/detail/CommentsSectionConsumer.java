/*
 * Callback given the remote config's comments section. It stores the section and its title on the
 * fragment, then writes the post's id and category into each entry's parameters.
 */
package app.social.detail;

import app.config.Section;
import app.config.Section2;

import h.a.j0.d_2;

/**
 * Takes the "comments" section of the remote config as the comments screen's section, with the
 * commented post's id and category passed to every entry so each loads that post's comments.
 */
public final class CommentsSectionConsumer implements d_2<Section2> {
    public final CommentsFragment fragment;

    public CommentsSectionConsumer(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Section2 section) {
        CommentsFragment fragment = this.fragment;
        fragment.section = section;
        fragment.title = section.getTitle();
        // Without a post the screen is already closing; the entries are left as they are.
        if (fragment.post != null && section.getEntries() != null) {
            // Entries are changed in place, so any other holder of this section object sees the
            // added parameters.
            for (Section entry : section.getEntries()) {
                // An entry without a parameter map is skipped rather than given a new one.
                if (entry.getParameters() != null) {
                    // An existing id is overwritten. The value is turned into text with
                    // String.valueOf, so 42 becomes "42".
                    entry.getParameters().put("id", String.valueOf(fragment.post.getPrimaryOrId()));
                    // The category is written only when the post has one. Otherwise the entry
                    // keeps whatever category it already had.
                    if (fragment.post.getCategory() != null) {
                        entry.getParameters().put("category", String.valueOf(fragment.post.getCategory()));
                    }
                }
            }
        }
    }
}
