/*
 * Declares one callback per model type (collection item, show item, video and playlist), so
 * subclasses handle each kind separately.
 */
package app.ui.helpers;

import app.model.CollectionItem;
import app.model.Playlist;
import app.model.ShowItem;
import app.model.Video;

public abstract class ItemVisitor {


    public abstract void visitFile(CollectionItem collectionItem);

    public abstract void visitSetting(ShowItem showItem);

    public abstract void visitItem(Video video);

    public abstract void visitFolder(Playlist playlist);
}
