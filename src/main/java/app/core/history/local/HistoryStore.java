/*
 * An empty class with only a no-argument constructor; it holds no entries and offers no methods.
 */
package app.core.history.local;

/**
 * The local viewing history behind the dismiss ("remove") buttons of history cards. This build
 * keeps no local history of its own (recently watched lives in LocalContentManager), so
 * dismissing a card only hides its button.
 */
public class HistoryStore {
    public HistoryStore() {
    }
}
