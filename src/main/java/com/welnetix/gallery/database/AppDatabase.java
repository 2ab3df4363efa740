/*
 * Room database of four entity tables at schema version 1, all reached through one DAO. Changing
 * an entity means raising the version and giving the builder a migration.
 */
package com.welnetix.gallery.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.welnetix.gallery.database.dao.DaoInterface;
import com.welnetix.gallery.database.entity.BrowserModel;
import com.welnetix.gallery.database.entity.Note;
import com.welnetix.gallery.database.entity.Question;
import com.welnetix.gallery.database.entity.ResultCalculator;

@Database(entities = {BrowserModel.class, Question.class, ResultCalculator.class, Note.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract DaoInterface daoInterface();
}
