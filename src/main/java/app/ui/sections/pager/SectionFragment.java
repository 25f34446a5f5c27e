package app.ui.sections.pager;

/**
 * A section page that holds row fragments and is told when each row has loaded.
 */
public interface SectionFragment {

    /**
     * A row finished loading; error is true when it ended with nothing to show.
     */
    void onRowFinished(boolean error);
}
