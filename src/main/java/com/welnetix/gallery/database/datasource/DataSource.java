/*
 * Declares the app's storage operations for notes, browser entries, the saved calculator result
 * and the saved question. Lists come back as LiveData to observe, writes as Completable, and
 * single lookups as Maybe, which completes empty when no row matches.
 */
package com.welnetix.gallery.database.datasource;

import androidx.lifecycle.LiveData;

import com.welnetix.gallery.database.entity.BrowserModel;
import com.welnetix.gallery.database.entity.Note;
import com.welnetix.gallery.database.entity.Question;
import com.welnetix.gallery.database.entity.ResultCalculator;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

import java.util.List;

public interface DataSource {

    LiveData<List<Note>> getListNote();

    Completable deleteNote(List<Long> id);

    Completable insertNote(Note note);

    LiveData<List<BrowserModel>> getListBrowser();

    Completable insertBrowser(List<BrowserModel> list);

    Completable deleteBrowser(BrowserModel model);

    Maybe<BrowserModel> getBrowserForUrl(String url);

    Completable insertResultCalculator(ResultCalculator resultCalculator);

    /**
     * Takes no key because the implementation supplies the one fixed row id.
     */
    Maybe<ResultCalculator> getResultCalculator();

    Completable insertQuestion(Question question);

    /**
     * Like getResultCalculator, the fixed id is chosen by the implementation.
     */
    Maybe<Question> getQuestion();


}
