package app.section;

/**
 * These are state callbacks the fragments call on their host activity.
 */
public interface  SectionHost {
    void showContent();
    void showError();
    void showLoading();
    void showEmpty();
}
