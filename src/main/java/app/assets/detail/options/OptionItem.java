package app.assets.detail.options;

import androidx.annotation.NonNull;

/**
 * Describes an immutable option with a title and a value of type {@code <T>}.
 *
 */
public final class OptionItem<T> {

    /**
     * May be a Uri, a ContentItem or another type; the click handler acts only on the first two.
     */
    public final T value;
    public final String title;
    /**
     * Creates a new {@link OptionItem} instance.
     *
     * @param title the label for this option.
     * @param value the value associated for this label.
     */
    public OptionItem(@NonNull String title, T value) {
        this.title = title;
        this.value = value;
    }

}
