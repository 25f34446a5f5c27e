package app.drawer;

import e.b.c.j_2;

import app.config.Section2;

public interface Menu {
    void openMenu();

    void closeMenu();

    void showMenu();

    /**
     * Implementations may also close the menu and report whether they did.
     */
    boolean isMenuOpen();

    void showLoading();

    void hideLoading();

    int getLayoutId();

    void setupView(j_2 base, MenuOptions menuObject);

    void selectItem(Section2 section, int itemIndex);

    void onItemSelected(Section2 section);

    interface MenuOptions {
    }


}
