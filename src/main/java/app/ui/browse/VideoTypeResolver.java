/*
 * Chooses a video row type from the config by fixed precedence: showcase, then collectionMode,
 * showDetails, simple and showProgress, with VIDEO as the fallback.
 */
package app.ui.browse;

import app.model.ContentItem;

public final /* synthetic */ class VideoTypeResolver
        implements ContentAdapter.RowTypeResolver {
    public static final VideoTypeResolver INSTANCE = new VideoTypeResolver();

    @Override
    public final ContentAdapter.RowType resolve(ContentItem contentItem, ItemConfig itemConfig) {
        // The first true flag wins: with collectionMode and showProgress both set, the result is
        // VIDEO_COLLECTION_MODE.
        return itemConfig.isShowcase() ? ContentAdapter.RowType.SHOWCASE_VIDEO : itemConfig.collectionMode ? ContentAdapter.RowType.VIDEO_COLLECTION_MODE : itemConfig.showDetails ? ContentAdapter.RowType.VIDEO_WITH_DETAILS : itemConfig.simple ? ContentAdapter.RowType.SIMPLE : itemConfig.showProgress ? ContentAdapter.RowType.VIDEO_WITH_PROGRESS : ContentAdapter.RowType.VIDEO;
    }
}
