/*
 * Contract for a navigation menu: open, close and show it, report or end the open state, show and
 * hide loading, give its layout, build its views and handle item selection.
 */
package app.drawer;

import androidx.appcompat.app.AppCompatActivity;

import app.config.Section2;

public interface Menu {
    void openMenu();

    void closeMenu();

    void showMenu();

    /**
     * SectionDrawer implements this by closing an open drawer and returning whether it did.
     */
    boolean isMenuOpen();

    void showLoading();

    void hideLoading();

    int getLayoutId();

    void setupView(AppCompatActivity base, MenuOptions menuObject);

    void selectItem(Section2 section, int itemIndex);

    void onItemSelected(Section2 section);

    interface MenuOptions {
    }


}
