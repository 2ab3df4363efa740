/*
 * Exposes the stored browser entries to the browser screen: a LiveData list to observe, plus
 * insert and delete calls that go to the data source. The insert and delete calls return
 * Completables that do nothing until the caller subscribes. The in-memory list starts empty, is
 * only handed out and is never filled here.
 */
package com.welnetix.gallery.ui.browser.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.welnetix.gallery.database.Injection;
import com.welnetix.gallery.database.datasource.DataSource;
import com.welnetix.gallery.database.entity.BrowserModel;

import io.reactivex.rxjava3.core.Completable;

import java.util.ArrayList;
import java.util.List;

public class BrowserViewModel extends ViewModel {
    private List<BrowserModel> lstData;
    private DataSource mDataSource;

    public BrowserViewModel() {
        lstData = new ArrayList<>();
        mDataSource = Injection.providerNoteDataSource();
    }

    public List<BrowserModel> getLstData() {
        return lstData;
    }

    public LiveData<List<BrowserModel>> getListBrowser() {
        return mDataSource.getListBrowser();
    }

    public Completable inserstBrowser(List<BrowserModel> list) {
        return mDataSource.insertBrowser(list);
    }

    public Completable deleteBookmark(BrowserModel model) {
        return mDataSource.deleteBrowser(model);
    }
}
