/*
 * Generic holder for an array of objects with access to its first element.
 */
package app.cache;

public class ArrayHolder<T> {
    private T[] objects;

    public T[] getObjects() {
        return this.objects;
    }

    /**
     * Returns null for an empty array. The array itself must not be null.
     */
    public T getFirst() {
        return this.objects.length > 0
                ? this.objects[0]
                : null;
    }
}
