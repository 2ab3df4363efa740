package com.welnetix.gallery.model;

import com.welnetix.gallery.App;

public class SelectModel {
    private int id;
    private int title;

    /** title: a string resource, formatted with the id where it takes one. */
    public SelectModel(int id, int title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return App.getInstance().getString(title, id);
    }
}
