/*
 * Runs the vault's and the device gallery's queries from VaulutRepository on an IO thread and
 * hands each answer to its own LiveData on the main thread. Each trigger method, such as
 * getAllFolder or getImagesBucket, goes through load, which counts the loads in flight so that
 * checkLoading reports true until the last one ends. getAllFiles reads the folder chosen with
 * setFolder, so setFolder must come first. Pending loads are dropped when the ViewModel is
 * cleared.
 */
package com.welnetix.gallery.ui.vault.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welnetix.gallery.model.FileVault;
import com.welnetix.gallery.model.Folder;
import com.welnetix.gallery.ui.vault.repository.VaulutRepository;
import com.welnetix.gallery.utils.Config;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class VaultViewModel extends AndroidViewModel {
    private VaulutRepository vaulutRepository;
    /**
     * The folder that getAllFiles lists; null until setFolder is called.
     */
    private Folder folder;
    private MutableLiveData<List<Folder>> mFolders = new MutableLiveData<>();
    private MutableLiveData<List<FileVault>> mFiles = new MutableLiveData<>();
    private MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    private MutableLiveData<Boolean> checkNewFolder = new MutableLiveData<>();
    private MutableLiveData<List<Folder>> imageFolderGallerys = new MutableLiveData<>();
    private MutableLiveData<List<Folder>> videoFolderGallerys = new MutableLiveData<>();
    private MutableLiveData<List<FileVault>> imagesGallery = new MutableLiveData<>();
    private MutableLiveData<List<FileVault>> videosGallery = new MutableLiveData<>();
    private MutableLiveData<List<FileVault>> audios = new MutableLiveData<>();
    private MutableLiveData<List<FileVault>> documents = new MutableLiveData<>();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Loads in flight, raised in load and lowered in its doFinally, both on the main thread.
     */
    private int running;

    public VaultViewModel(@NonNull Application application) {
        super(application);
        vaulutRepository = new VaulutRepository(application);
    }

    /** A fresh LiveData for each view that asks: it gets the folders of the loads after it, not an earlier answer. */
    public LiveData<List<Folder>> getFolders() {
        return mFolders = new MutableLiveData<>();
    }

    public LiveData<List<FileVault>> getFiles() {
        return mFiles;
    }

    public LiveData<Boolean> checkLoading() {
        return isLoading;
    }

    /** Fresh for each view that asks, like getFolders. */
    public LiveData<Boolean> getCheckNewFolder() {
        return checkNewFolder = new MutableLiveData<>();
    }

    public LiveData<List<Folder>> getImageFolderGallerys() {
        return imageFolderGallerys;
    }

    public LiveData<List<Folder>> getVideoFolderGallerys() {
        return videoFolderGallerys;
    }

    public LiveData<List<FileVault>> getImagesGallery() {
        return imagesGallery;
    }

    public LiveData<List<FileVault>> getVideosGallery() {
        return videosGallery;
    }

    public LiveData<List<FileVault>> getAudios() {
        return audios;
    }

    public LiveData<List<FileVault>> getDocuments() {
        return documents;
    }

    public Folder getFolder() {
        return folder;
    }

    public void setFolder(Folder folder) {
        this.folder = folder;
    }

    public void getAllFolder() {
        // The target LiveData is taken when the load starts, so the answer goes to the one handed
        // out by the last getFolders before this call.
        load(vaulutRepository.getAllFolder(), mFolders);
    }

    public void getAllFiles() {
        // Lists the chosen folder's files, then maps them through the repository in the same
        // chain, so both steps run on the IO thread.
        load(vaulutRepository.getAllFilesInfolder(folder).flatMap(files -> vaulutRepository.mapFiles(files)), mFiles);
    }

    public void getAllFolderImageGallery() {
        load(vaulutRepository.getAllFolderImageGallery(), imageFolderGallerys);
    }

    public void getAllFolderVideoGallery() {
        load(vaulutRepository.getAllFolderVideoGallery(), videoFolderGallerys);
    }

    public void getImagesBucket(String bucketId) {
        load(vaulutRepository.getImagesBucket(bucketId), imagesGallery);
    }

    public void getVideosBucket(String bucketId) {
        load(vaulutRepository.getVideosBucket(bucketId), videosGallery);
    }

    public void getAllAudios() {
        load(vaulutRepository.getAllAudios(), audios);
    }

    public void getAllDocument() {
        load(vaulutRepository.getAllDocuments(), documents);
    }

    /**
     * 新建隐私文件夹, 结果 (false: 已存在) 发给 getCheckNewFolder
     */
    public void createNewFolder(String name) {
        load(Single.fromCallable(() -> {
            File dir = new File(Config.PATH_HIDDEN_FOLDER, name);
            // False also when mkdirs fails; true only for a folder that did not exist and was
            // made.
            return !dir.exists() && dir.mkdirs();
        }), checkNewFolder);
    }

    /**
     * 在后台线程读取, 直到所有读取结束 checkLoading 为 true
     */
    private <T> void load(Single<T> single, MutableLiveData<T> result) {
        // load must be called on the main thread, because setValue throws on any other thread.
        running++;
        isLoading.setValue(true);
        // doFinally sits after observeOn, so it runs on the main thread. With two loads started,
        // running goes to 2, then 1 (still loading), then 0, which turns checkLoading false.
        compositeDisposable.add(single
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> isLoading.setValue(--running > 0))
                .subscribe(result::setValue));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes the pending loads, so no result is set after the ViewModel is gone.
        compositeDisposable.clear();
    }
}
