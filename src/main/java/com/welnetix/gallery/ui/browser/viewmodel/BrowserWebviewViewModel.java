/*
 * Holds the page currently shown in the web view and mirrors each setBrowserModel call into
 * browserModelCurrent for observers. Lookups by URL and bookmark inserts go to the data source.
 * insertBookmark saves whatever browserModelCurrent holds at that moment.
 */
package com.welnetix.gallery.ui.browser.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welnetix.gallery.database.Injection;
import com.welnetix.gallery.database.datasource.DataSource;
import com.welnetix.gallery.database.entity.BrowserModel;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

import java.util.ArrayList;
import java.util.List;

public class BrowserWebviewViewModel extends ViewModel {
    private BrowserModel browserModel;
    private DataSource mDataSource;
    private MutableLiveData<BrowserModel> browserModelCurrent;

    public BrowserModel getBrowserModel() {
        return browserModel;
    }

    public void setBrowserModel(BrowserModel browserModel) {
        this.browserModel = browserModel;
        // postValue hands the value to the main thread later, so getValue may still return the
        // previous model right after this call.
        browserModelCurrent.postValue(browserModel);
    }

    public BrowserWebviewViewModel() {
        browserModelCurrent = new MutableLiveData<>();
        mDataSource = Injection.providerNoteDataSource();
    }

    public MutableLiveData<BrowserModel> getBrowserModelCurrent() {
        return browserModelCurrent;
    }

    public Maybe<BrowserModel> getBrowserByUrl(String url) {
        return mDataSource.getBrowserForUrl(url);
    }

    public Completable insertBookmark() {
        List<BrowserModel> lstBrowser = new ArrayList<>();
        // The current model is wrapped in a one-element list because the data source's insert
        // takes a list; nothing is written until the Completable is subscribed.
        lstBrowser.add(browserModelCurrent.getValue());
        return mDataSource.insertBrowser(lstBrowser);
    }
}
