/*
 * Gives the calculator screen its stored ResultCalculator, reading and writing it through a
 * DataSource from Injection. The returned Maybe and Completable do nothing until subscribed, so
 * the caller chooses the threads and handles errors. The loaded value is cached in a field that
 * the caller must set.
 */
package com.welnetix.gallery.ui.calculator.viewmodel;

import androidx.lifecycle.ViewModel;

import com.welnetix.gallery.database.Injection;
import com.welnetix.gallery.database.datasource.DataSource;
import com.welnetix.gallery.database.entity.ResultCalculator;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

public class CalculatorViewModel extends ViewModel {
    private DataSource mDataSource;
    // The stored password, once getResultCalculator has given it
    private ResultCalculator mResultCalculator;

    public CalculatorViewModel() {
        // Each ViewModel gets its own DataSource, and this needs App.onCreate to have run.
        mDataSource = Injection.providerNoteDataSource();
    }

    public Maybe<ResultCalculator> getResultCalculator() {
        return mDataSource.getResultCalculator();
    }

    public Completable insertResultCalculator(String password) {
        // Wraps the password in a new ResultCalculator and inserts it with the DAO's REPLACE rule.
        return mDataSource.insertResultCalculator(new ResultCalculator(password));
    }

    public ResultCalculator getmResultCalculator() {
        return mResultCalculator;
    }

    public void setmResultCalculator(ResultCalculator mResultCalculator) {
        this.mResultCalculator = mResultCalculator;
    }
}
