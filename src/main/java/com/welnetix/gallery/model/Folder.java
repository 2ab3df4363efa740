/*
 * Plain holder for one folder entry. It carries an id, a title, a position, an item count, a
 * header image string and a default image int, all filled through setters. The background colour
 * is fixed at #F2F2F2 and has no setter.
 */
package com.welnetix.gallery.model;

import android.graphics.Color;

public class Folder {
    private String id;
    private String title;
    private int pos;
    private int size;
    private String imageHeader;
    private int imageDefault;
    private int bgrColor = Color.parseColor("#F2F2F2");

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String fullTitle() {
        // With title "Photos" and size 12 this gives "Photos (12)"; a null title prints as "null
        // (12)".
        return title + " (" + size + ")";
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getImageHeader() {
        return imageHeader;
    }

    public void setImageHeader(String imageHeader) {
        this.imageHeader = imageHeader;
    }

    public int getImageDefault() {
        return imageDefault;
    }

    public void setImageDefault(int imageDefault) {
        this.imageDefault = imageDefault;
    }

    public int getBgrColor() {
        return bgrColor;
    }
}
