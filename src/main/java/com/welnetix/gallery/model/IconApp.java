/*
 * Immutable holder for one preview icon value, set only in the constructor.
 */
package com.welnetix.gallery.model;

public class IconApp {
    private int iconPreview;

    public IconApp(int iconPreview) {
        this.iconPreview = iconPreview;
    }

    public int getIconPreview() {
        return iconPreview;
    }
}
