/*
 * Room data access for notes, browser entries, calculator results and questions. LiveData queries
 * re-emit whenever their table changes. Writes return Completables and single-row reads return
 * Maybes; nothing runs until they are subscribed, and a Maybe completes empty when no row matches.
 * Every insert uses REPLACE, so a row with an existing primary key is overwritten.
 */
package com.welnetix.gallery.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.welnetix.gallery.database.entity.BrowserModel;
import com.welnetix.gallery.database.entity.Note;
import com.welnetix.gallery.database.entity.Question;
import com.welnetix.gallery.database.entity.ResultCalculator;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

import java.util.List;

@Dao
public interface DaoInterface {

    @Query("SELECT * FROM tab_note ORDER BY dateUpdate DESC")
    LiveData<List<Note>> getListNote();

    /**
     * An empty id list matches and deletes nothing.
     */
    @Query("DELETE FROM tab_note WHERE id IN (:id)")
    Completable deleteNote(List<Long> id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertNote(Note note);

    @Query("SELECT * FROM tab_browser")
    LiveData<List<BrowserModel>> getListBrowser();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertBrowser(List<BrowserModel> list);

    @Delete
    Completable deleteBrowser(BrowserModel model);

    /**
     * Exact match on baseUrl; when several rows match, the Maybe emits only the first one.
     */
    @Query("SELECT * FROM tab_browser WHERE baseUrl = :url")
    Maybe<BrowserModel> getBrowserForUrl(String url);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertResultCalculator(ResultCalculator resultCalculator);

    @Query("SELECT * FROM tab_calculator WHERE id = :id")
    Maybe<ResultCalculator> getResultCalculator(int id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertQuestion(Question question);

    @Query("SELECT * FROM tab_question WHERE id = :id")
    Maybe<Question> getQuestion(int id);
}
