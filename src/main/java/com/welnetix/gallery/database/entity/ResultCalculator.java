/*
 * Room row in tab_calculator storing a single result string.
 */
package com.welnetix.gallery.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "tab_calculator")
public class ResultCalculator implements Serializable {
    @PrimaryKey
    public int id;
    public static final int ID_FINAL = 1;
    public String result;

    public ResultCalculator( String result) {
        // Fixed id, so every result shares the key that DataSourceImp reads back.
        this.id = ID_FINAL;
        this.result = result;
    }
}
