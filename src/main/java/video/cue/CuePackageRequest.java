/*
 * Content item for a cue package request, reporting ContentType.CUE_PACKAGE_REQUEST and carrying a
 * cue definition and a URL, both read-only. accept throws NullPointerException for a null visitor
 * and otherwise does nothing.
 */
package video.cue;

import app.model.ContentItem;
import app.model.ContentType;
import app.ui.helpers.ItemVisitor;

import java.util.Objects;

public class CuePackageRequest extends ContentItem {

    private CueDefinition definition;
    private String url;

    @Override
    public void accept(final ItemVisitor visitor) {
        Objects.requireNonNull(visitor);
    }

    public CueDefinition getDefinition() {
        return definition;
    }

    @SuppressWarnings("unused")
    public String getUrl() {
        return url;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.CUE_PACKAGE_REQUEST;
    }

}
