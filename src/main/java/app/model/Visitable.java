/*
 * Common contract for model items: visitor dispatch, content type, id and Java serialization.
 */
package app.model;

import app.ui.helpers.ItemVisitor;

import java.io.Serializable;

public interface Visitable extends Serializable {
    void accept(ItemVisitor itemVisitor);

    ContentType getContentType();

    String getId();
}
