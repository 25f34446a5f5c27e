/*
 * Page of ContentItem that also holds a suggested list. updateContent indexes the main page first
 * and then the suggestions.
 */
package app.cache;

import app.model.ContentItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SuggestedPagedResponse extends PagedResponse<ContentItem> {

    private ArrayHolder<ContentItem> suggested;

    @Override
    public void updateContent() {
        super.updateContent();
        List<ContentItem> suggested = getSuggested();
        // Numbering restarts at 0, so a page item and a suggestion can share an index.
        for (int i = 0; i < suggested.size(); i++)
            suggested.get(i).setContentIndex(i);
    }

    public List<ContentItem> getSuggested() {
        // Arrays.asList is a view of the holder's array, so setContentIndex updates the objects
        // held there.
        return suggested != null ? Arrays.asList(suggested.getObjects()) : Collections.emptyList();
    }

}
