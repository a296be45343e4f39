package com.draleria.keyboard.model;

/**
 * A page of the guide: the drawable ids of its picture and its number icon, and the string ids of
 * its title and text.
 */
public class GuideItem {
    private final int mImage;
    private final int mNumber;
    private final int mTitle;
    private final int mText;

    public GuideItem(int image, int number, int title, int text) {
        mImage = image;
        mNumber = number;
        mTitle = title;
        mText = text;
    }

    public int getImage() {
        return mImage;
    }

    public int getNumber() {
        return mNumber;
    }

    public int getTitle() {
        return mTitle;
    }

    public int getText() {
        return mText;
    }
}
