/*
 * Loads the trash contents through TrashRepository and publishes them as LiveData, together with a
 * loading flag. RecycleBinFragment observes both and calls getAllFilesTrash again after each
 * change it makes.
 */
package com.welnetix.gallery.ui.recycle;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welnetix.gallery.model.FileVault;
import com.welnetix.gallery.ui.recycle.repository.TrashRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class RecycleViewModel extends AndroidViewModel {
    private TrashRepository trashRepository;
    private MutableLiveData<List<FileVault>> mFilesTrash;
    /**
     * Starts with no value; true is posted when a load subscribes and false when it finishes.
     */
    private MutableLiveData<Boolean> isLoading;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    public RecycleViewModel(@NonNull Application application) {
        super(application);
        trashRepository = new TrashRepository(application);
        isLoading = new MutableLiveData<>();
        mFilesTrash = new MutableLiveData<>();
    }

    public LiveData<List<FileVault>> getFilesTrash() {
        return mFilesTrash;
    }

    public LiveData<Boolean> checkLoading() {
        return isLoading;
    }

    /**
     * Each call adds a new subscription: the repository list is fetched on a computation thread,
     * converted by mapFiles and posted to mFilesTrash. isLoading stays true from subscription
     * until the stream ends or is disposed, including when it ends in an error.
     */
    public void getAllFilesTrash() {
            compositeDisposable.add(trashRepository.getAllFilesInTrash()
                    .subscribeOn(Schedulers.computation())
                    .doOnSubscribe(disposable -> isLoading.postValue(true))
                    .flatMap(fileTrashList -> trashRepository.mapFiles(fileTrashList))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> isLoading.postValue(false))
                    .subscribe(fileVaultList -> mFilesTrash.postValue(fileVaultList)));
    }

    /**
     * Disposes any load still running when the view model is discarded.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.clear();
    }

}
