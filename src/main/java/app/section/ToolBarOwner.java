/*
 * Contract for asking a screen to refresh its toolbar; TvSectionFragment implements it.
 */
package app.section;

public interface ToolBarOwner {

    void updateToolBar();
}
