package com.draleria.keyboard.model;

/**
 * An item of the navigation drawer: its title and its icon's drawable resource id.
 */
public class NavItem {
    private final String mTitle;
    private final int mIcon;

    public NavItem(String title, int icon) {
        mTitle = title;
        mIcon = icon;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getIcon() {
        return mIcon;
    }
}
