// Stand-in for PopMenu's OptionMenu: one entry of a PopupMenuView, with its title.
package me.kareluo.ui;

public class OptionMenu {

    private final String title;

    public OptionMenu(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
