/*
 * Holds TextListener, which lets a single-text callback serve as a
 * VideoProvider.ThumbnailCallback.
 */
package app.ui.helpers;

/**
 * Callbacks that receive one text, such as the path of a thumbnail found for a gallery item.
 */
public final class EntryHelper {

    private EntryHelper() {
    }

    /**
     * Receives a text; as a thumbnail callback it receives the thumbnail's path.
     */
    public interface TextListener extends VideoProvider.ThumbnailCallback {
        void onText(String text);

        @Override
        default void onThumbnailReady(String path) {
            // The thumbnail path, null or empty included, is forwarded unchanged.
            onText(path);
        }
    }
}
