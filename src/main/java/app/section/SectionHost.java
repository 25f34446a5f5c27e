package app.section;

/**
 * These are state callbacks the fragments call on their host activity.
 */
public interface  SectionHost {
    void showContent();
    void showError();
    void showLoading();
    void showEmpty();

    /**
     * The user's rights changed (for example after an upgrade): the host shows its content again
     * from scratch. An activity host is recreated.
     */
    default void reloadContent() {
        if (this instanceof android.app.Activity) {
            ((android.app.Activity) this).recreate();
        }
    }

    /**
     * The navigation (menu) may have changed with the user's rights and is rebuilt. An activity
     * host rebuilds its options menu.
     */
    default void updateNavigation() {
        if (this instanceof android.app.Activity) {
            ((android.app.Activity) this).invalidateOptionsMenu();
        }
    }
}
