/*
 * Implements the data source by passing every call unchanged to the DAO given at construction. The
 * only added logic is the fixed primary key for the two single-row lookups. Threading, conflict
 * handling and emptiness all come from the DAO's own Rx and LiveData types.
 */
package com.welnetix.gallery.database.datasource;

import androidx.lifecycle.LiveData;

import com.welnetix.gallery.database.dao.DaoInterface;
import com.welnetix.gallery.database.entity.BrowserModel;
import com.welnetix.gallery.database.entity.Note;
import com.welnetix.gallery.database.entity.Question;
import com.welnetix.gallery.database.entity.ResultCalculator;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

import java.util.List;

public class DataSourceImp implements DataSource {

    /**
     * Set once in the constructor and used by every method; it is not null-checked, so a null DAO
     * throws on the first call.
     */
    private DaoInterface mDaoInterface;


    public DataSourceImp(DaoInterface mDaoInterface) {
        this.mDaoInterface = mDaoInterface;
    }

    @Override
    public LiveData<List<Note>> getListNote() {
        return mDaoInterface.getListNote();
    }

    @Override
    public Completable deleteNote(List<Long> id) {
        // The whole id list goes to the DAO in one call, giving one Completable for the batch.
        return mDaoInterface.deleteNote(id);
    }

    @Override
    public Completable insertNote(Note note) {
        return mDaoInterface.insertNote(note);
    }

    @Override
    public LiveData<List<BrowserModel>> getListBrowser() {
        return mDaoInterface.getListBrowser();
    }

    @Override
    public Completable insertBrowser(List<BrowserModel> list) {
        // The list is passed as one batch rather than one insert per entry.
        return mDaoInterface.insertBrowser(list);
    }

    @Override
    public Completable deleteBrowser(BrowserModel model) {
        return mDaoInterface.deleteBrowser(model);
    }

    @Override
    public Maybe<BrowserModel> getBrowserForUrl(String url) {
        // The URL is the table's primary key, so at most one row can match.
        return mDaoInterface.getBrowserForUrl(url);
    }

    @Override
    public Completable insertResultCalculator(ResultCalculator resultCalculator) {
        return mDaoInterface.insertResultCalculator(resultCalculator);
    }

    @Override
    public Maybe<ResultCalculator> getResultCalculator() {
        // Every ResultCalculator is built with id ResultCalculator.ID_FINAL (1), so this reads the
        // row that all saved results share.
        return mDaoInterface.getResultCalculator(ResultCalculator.ID_FINAL);
    }

    @Override
    public Completable insertQuestion(Question question) {
        return mDaoInterface.insertQuestion(question);
    }

    @Override
    public Maybe<Question> getQuestion() {
        // Question uses the same pattern: every instance carries Question.ID_FINAL, so this key
        // finds the stored question.
        return mDaoInterface.getQuestion(Question.ID_FINAL);
    }

}
