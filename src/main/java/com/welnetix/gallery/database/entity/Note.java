/*
 * Room row of tab_note, also Serializable so a Note can be passed in a Bundle or Intent extra.
 */
package com.welnetix.gallery.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "tab_note")
public class Note implements Serializable {
    /**
     * A Note left at id 0 gets a new id on insert. One with an existing id replaces that row,
     * because insertNote uses REPLACE.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String title;
    public String content;
    public long dateUpdate;

    public Note(String title, String content) {
        this.title = title;
        this.content = content;
        this.dateUpdate = System.currentTimeMillis();
    }
}
