package com.welnetix.gallery.ui.vault.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welnetix.gallery.model.FileModel;
import com.welnetix.gallery.utils.Config;
import com.welnetix.gallery.utils.PreferencesHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The storage browser's state, shared by the activity: the folder shown, its entries and whether files are
 * being selected.
 */
public class AllFileViewModel extends ViewModel {
    private final MutableLiveData<String> url = new MutableLiveData<>();
    private final MutableLiveData<List<FileModel>> lstFile = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isSelectFile = new MutableLiveData<>(false);

    public LiveData<String> getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url.setValue(url);
    }

    public LiveData<List<FileModel>> getLstFile() {
        return lstFile;
    }

    public MutableLiveData<Boolean> getIsSelectFile() {
        return isSelectFile;
    }

    public void setIsSelectFile(boolean isSelectFile) {
        this.isSelectFile.setValue(isSelectFile);
    }

    /**
     * Lists the folder at url, folders first, each by name; a parent entry comes first below the storage root.
     * Hidden files (a leading dot) are left out unless "show file hidden" is on.
     */
    public void getListFileWithUrl(String url) {
        File folder = new File(url);
        List<FileModel> models = new ArrayList<>();
        File parent = folder.getParentFile();
        if (!folder.getPath().equals(new File(Config.PATH_INTERNAL_STORAGE).getPath()) && parent != null) {
            models.add(new FileModel(parent.getName(), parent.getPath(), true));
        }
        File[] files = listFiles(folder);
        Arrays.sort(files, Comparator.comparing((File file) -> !file.isDirectory())
                .thenComparing(file -> file.getName().toLowerCase()));
        for (File file : files) {
            FileModel model = new FileModel();
            model.fileName = file.getName();
            model.path = file.getPath();
            model.isFolder = file.isDirectory();
            model.timeCreate = file.lastModified();
            if (model.isFolder) {
                model.numberFileChild = listFiles(file).length;
            } else {
                model.fileSize = file.length();
            }
            models.add(model);
        }
        lstFile.setValue(models);
    }

    private static File[] listFiles(File folder) {
        boolean showHidden = PreferencesHelper.getBoolean("show file hidden", false);
        File[] files = folder.listFiles(file -> showHidden || !file.getName().startsWith("."));
        return files == null ? new File[0] : files;
    }

    /** A file gives its own path, a folder the paths of every file inside it, at any depth. */
    public static List<String> getAllFileWithUrl(String path) {
        List<String> paths = new ArrayList<>();
        File file = new File(path);
        File[] children = file.listFiles();
        if (children == null) {
            paths.add(file.getPath());
        } else {
            for (File child : children) {
                paths.addAll(getAllFileWithUrl(child.getPath()));
            }
        }
        return paths;
    }
}
