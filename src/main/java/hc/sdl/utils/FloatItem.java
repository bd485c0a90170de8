/*
 * Holds the display data for one entry: its title, title and background colours, icon bitmap and
 * optional dot text; equality and hashing depend on the title alone.
 */
package hc.sdl.utils;

import android.graphics.Bitmap;

public class FloatItem {
    /**
     * Defaults are opaque black text on opaque white in ARGB, but both constructors overwrite
     * them.
     */
    public int titleColor=0xff000000;
    public int bgColor=0xffffffff;
    /**
     * Stays null unless the five-argument constructor supplies it.
     */
    public String dotNum = null;
    public String title;
    public Bitmap icon;

    public FloatItem(final String title, final int titleColor, final int bgColor, final Bitmap icon) {
        this.title = title;
        this.titleColor = titleColor;
        this.bgColor = bgColor;
        this.icon = icon;
    }

    public FloatItem(final String title, final int titleColor, final int bgColor, final Bitmap icon, final String dotNum) {
        this.title = title;
        this.titleColor = titleColor;
        this.bgColor = bgColor;
        this.icon = icon;
        this.dotNum = dotNum;
    }

    public String getDotNum() {
        return dotNum;
    }

    public void setTitleColor(final int titleColor) {
        this.titleColor = titleColor;
    }

    public void setIcon(final Bitmap ico) {
        this.icon = ico;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setBgColor(final int bgColor) {
        this.bgColor = bgColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public Bitmap getIcon() {
        return icon;
    }

    @Override
    public boolean equals(final Object item) {
        if (null == item) {
            return false;
        }
        if (item == this) {
            return true;
        }
        if (item instanceof FloatItem) {
            // Throws NullPointerException when the other item's title is null.
            return ((FloatItem) item).title.equals(title);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only the title, and throws NullPointerException when the title
        // is null.
        return title.hashCode();
    }

    @Override
    public String toString() {
        return "FloatItem{" +
                "title='" + title + '\'' +
                ", titleColor=" + titleColor +
                ", bgColor=" + bgColor +
                ", icon=" + icon +
                ", dotNum='" + dotNum + '\'' +
                '}';
    }
}
