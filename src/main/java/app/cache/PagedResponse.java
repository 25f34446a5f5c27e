/*
 * Page of Visitable items with result counts, start index, an error, a parent and empty-state text
 * and icon. The previous and next links are turned into Video values by LinkParser. updateContent
 * gives each ContentItem its position in the list. The collection constructor copies the items,
 * indexes them and sets both counts to the size. toString serialises through a static LOG_GSON.
 * Several getters are aliases for getObjects, getFirstObject, getNext, getPrevious and
 * getTotalResults.
 */
package app.cache;

import com.app.api.ApiError;
import com.app.api.Updatable;
import com.app.api.adapter.LinkParser;
import com.app.api.adapter.ResponseAdapterFactory;
import app.model.ContentItem;
import app.model.Video;
import app.model.Visitable;

import com.google.gson.annotations.SerializedName;
import f.j.e.s;

import h.a.t;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unused")
public class PagedResponse<T extends Visitable> extends MessageResponse implements Updatable {

    /**
     * Built once in the static block and used only by toString.
     */
    private static final f.j.e.k_2 LOG_GSON;

    static {
        f.j.e.l_2 builder = new f.j.e.l_2();
        // Adds ResponseAdapterFactory and selects LOWER_CASE_WITH_UNDERSCORES naming before the
        // instance is built.
        builder.e.add(new ResponseAdapterFactory());
        builder.c = f.j.e.d_2.LOWER_CASE_WITH_UNDERSCORES;
        builder.j = true;
        LOG_GSON = builder.a();
    }

    /**
     * Stored as a wildcard list, so getters cast to T unchecked.
     */
    private List<? extends Visitable> objects;
    /**
     * The "msg" key maps to this field.
     */
    @SerializedName("msg")
    private String message;
    /**
     * The "num_results" key maps to this field.
     */
    @SerializedName("num_results")
    private int objectCount;
    private int totalResults;
    private s previous;
    private s next;
    private String emptyIcon;
    private int startIndex;
    private String emptyText;
    private ApiError error;
    private Visitable parent;

    public PagedResponse() {
    }

    /**
     * The objects field must be assigned before updateContent, or indexing finds no list. Five
     * items give objectCount and totalResults both equal to 5.
     */
    public PagedResponse(Collection<T> objects) {
        this.objects = new ArrayList<T>(objects);
        updateContent();
        this.totalResults = this.objectCount = objects.size();
    }

    public String getEmptyIcon() {
        return emptyIcon;
    }

    public String getEmptyText() {
        return emptyText;
    }

    public ApiError getError() {
        return error;
    }

    public t<T> getFirstObject() {
        // Null for a null or empty list.
        return t.h(objects == null || objects.isEmpty() ? null : (T) objects.get(0));
    }

    public String getMessage() {
        return message;
    }

    public Video getNext() {
        return LinkParser.parse(next);
    }

    public List<T> getObjects() {
        // Unchecked cast of the stored wildcard list to List<T>.
        return (List<T>) t.h(objects).j(Collections.emptyList());
    }

    public t<Visitable> getParent() {
        return t.h(parent);
    }

    public Video getPrevious() {
        return LinkParser.parse(previous);
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getTotalResults() {
        return totalResults;
    }

    public boolean hasError() {
        return error != null;
    }

    @Override
    public void updateContent() {
        // Indexes use the position in the whole list, so for [A, B, C] where only C is a
        // ContentItem, C gets index 2.
        if (objects != null)
            for (int i = 0; i < objects.size(); i++) {
                Visitable visitable = objects.get(i);
                if (visitable instanceof ContentItem) {
                    ((ContentItem) visitable).setContentIndex(i);
                }
            }
    }

    @Override
    public String toString() {
        return LOG_GSON.i(this);
    }

    public List<T> getItems() {
        return getObjects();
    }

    public t<T> firstItem() {
        return getFirstObject();
    }

    /** The item the "next" link points at. */
    public Video getPaging() {
        return getNext();
    }

    /** The item the "previous" link points at. */
    public Video getMeta() {
        return getPrevious();
    }

    /** The first item, as getFirstObject. */
    public t<T> getData() {
        return getFirstObject();
    }

    /**
     * Returns totalResults, not objectCount.
     */
    public int getTotal() {
        return getTotalResults();
    }

    /**
     * Same value as getTotal.
     */
    public int getTotalCount() {
        return getTotalResults();
    }
}
