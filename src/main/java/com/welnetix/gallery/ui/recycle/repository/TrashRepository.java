/*
 * Reads the trash folder and turns its files into FileVault records for display, deleting on the
 * way any file more than sixty days past its last-modified time. getAllFilesInTrash emits the raw
 * listing and mapFiles takes that array. Both return Singles that do their work only when
 * subscribed, so the caller picks the thread. The context is used only to read video durations.
 */
package com.welnetix.gallery.ui.recycle.repository;

import android.content.Context;

import com.welnetix.gallery.model.FileVault;
import com.welnetix.gallery.utils.Config;
import com.welnetix.gallery.utils.FileManager;

import io.reactivex.rxjava3.core.Single;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrashRepository {

  private Context context;

  public TrashRepository(Context context) {
    this.context = context;
  }

  public Single<File[]> getAllFilesInTrash() {
    return Single.create(emitter -> {
      File[] listFile = new File(Config.PATH_TRASH_FOLDER).listFiles();
      if (listFile != null) {
        emitter.onSuccess(listFile);
      } else {
        // listFiles returns null when the folder is missing or unreadable, so subscribers get an
        // empty array instead of an error.
        emitter.onSuccess(new File[0]);
      }
    });

  }

  public Single<List<FileVault>> mapFiles(File[] listFile) {
    return Single.create(emitter -> {
      List<FileVault> fileVaults = new ArrayList<>();
      // Walks from last to first, so the resulting list is in reverse order of the listing.
      for (int i = listFile.length - 1; i >= 0; i--) {
        FileVault fileVault = new FileVault();
        fileVault.setPath(listFile[i].getAbsolutePath());
        fileVault.setSize(listFile[i].length());
        fileVault.setFileName(listFile[i].getName());
        fileVault.setDuration(FileManager.getDurationVideoFile(context, listFile[i]));
        fileVault.setMimeType(FileManager.getMimeType(listFile[i].getAbsolutePath()));
        fileVault.setImageDefault(fileVault.imageDocumentDefault());
        fileVault.setLastModifed(listFile[i].lastModified());
        fileVault.setFileName(listFile[i].getName());
        // Files stay in the trash for 60 days, then are deleted
        long remindDay =
            60L - (new Date().getTime() - fileVault.getLastModifed()) / 24 / 60 / 60 / 1000;
        // Whole days are truncated. A file 60.9 days old gives 60 - 60 = 0 and is kept, while one
        // 61 days old gives -1 and is removed from disk and left out of the list.
        if (remindDay < 0) {
          listFile[i].delete();
        } else {
          fileVaults.add(fileVault);
        }
      }
      emitter.onSuccess(fileVaults);
    });
  }
}
