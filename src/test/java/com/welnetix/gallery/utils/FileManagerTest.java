/*
 * Robolectric tests of FileManager's moves between public storage, the hidden vault and the trash,
 * and of folder order and covers as VaulutRepository reports them. Files are created under Config
 * paths by the file helper, and RxJava results are checked with test() or read with blockingGet.
 * Hiding records each file's old path, which readOldPath and readOldPathTrash return by file name,
 * so that revertFiles and revertFilesFromTrash can put each file back.
 */
package com.welnetix.gallery.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.welnetix.gallery.App;
import com.welnetix.gallery.model.Folder;
import com.welnetix.gallery.ui.recycle.repository.TrashRepository;
import com.welnetix.gallery.ui.vault.repository.VaulutRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {
    private final FileManager fileManager = new FileManager(App.getInstance());

    /**
     * Creates any missing parent directories and writes the relative path as the content, so every
     * file is non-empty.
     */
    private static File file(String parent, String path) throws IOException {
        File file = new File(parent, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(path.getBytes());
        }
        return file;
    }

    /**
     * Reads the vault through a new VaulutRepository and keeps only the titles, in the order it
     * returns them.
     */
    private static List<String> folderTitles() {
        List<String> titles = new ArrayList<>();
        for (Folder folder : new VaulutRepository(App.getInstance()).getAllFolder().blockingGet()) {
            titles.add(folder.getTitle());
        }
        return titles;
    }

    @Test
    public void hiddenFilesGoBackToTheirOriginalPaths() throws IOException {
        File camera = file(Config.PATH_INTERNAL_STORAGE, "DCIM/a.jpg");
        File download = file(Config.PATH_INTERNAL_STORAGE, "Download/a.jpg");
        File folder = new File(Config.PATH_HIDDEN_FOLDER, "Photos");
        // moveFiles emits one pair after each file, with the count done so far and the total, so
        // two files give (1, 2) and then (2, 2) before completing.
        fileManager.moveFiles(0, Arrays.asList(camera, download), folder).test()
                .assertValues(new Pair<>(1, 2), new Pair<>(2, 2)).assertComplete();
        assertFalse(camera.exists() || download.exists());
        // the second a.jpg takes a free name, so neither file nor record is overwritten
        List<Pair<File, File>> unhide = new ArrayList<>();
        for (File hidden : folder.listFiles()) {
            // Each hidden file's recorded old path is looked up by its name inside the vault,
            // which gives the target that revertFiles needs.
            unhide.add(new Pair<>(hidden, new File(fileManager.readOldPath(hidden.getName()))));
        }
        assertEquals(2, unhide.size());
        fileManager.revertFiles(unhide).test().assertComplete();
        assertTrue(camera.exists() && download.exists());
        assertEquals(0, folder.listFiles().length);
    }

    @Test
    public void trashedFileIsKeptAndRestoredToItsFolder() throws IOException {
        File inVault = file(Config.PATH_HIDDEN_FOLDER, "Docs/b.txt");
        // The epoch timestamp makes the file far older than any recycle-bin window, had its age
        // been taken from the file's own date.
        inVault.setLastModified(0);
        fileManager.moveFilesTrash(0, Collections.singletonList(inVault), new File(Config.PATH_TRASH_FOLDER)).test().assertComplete();
        File trashed = new File(Config.PATH_TRASH_FOLDER, "b.txt");
        // the 60 days of the recycle bin count from the deletion
        assertEquals(1, new TrashRepository(App.getInstance()).mapFiles(new File[]{trashed}).blockingGet().size());
        fileManager.revertFilesFromTrash(Collections.singletonList(
                new Pair<>(trashed, new File(fileManager.readOldPathTrash("b.txt"))))).test().assertComplete();
        assertTrue(inVault.exists());
        assertFalse(trashed.exists());
    }

    @Test
    public void folderListFollowsTheSavedOrder() {
        // These Config directories are created first so that the check below shows none of them is
        // listed; only A, B and C may appear.
        for (String path : new String[]{Config.PATH_TRASH_FOLDER, Config.PATH_OLD_PATH_FOLDER, Config.PATH_OLD_PATH_TRASH_FOLDER,
                Config.PATH_COVER_FOLDER, Config.PATH_SORT_FOLDER, Config.PATH_INTRUDER_SELFIE}) {
            new File(path).mkdirs();
        }
        for (String title : new String[]{"A", "B", "C"}) {
            new File(Config.PATH_HIDDEN_FOLDER, title).mkdirs();
        }
        assertEquals(Arrays.asList("A", "B", "C"), folderTitles());
        List<Folder> order = new VaulutRepository(App.getInstance()).getAllFolder().blockingGet();
        // Swapping the first and last entries turns A, B, C into C, B, A; saveSortFolder stores
        // that order and emits true.
        Collections.swap(order, 0, 2);
        assertTrue(fileManager.saveSortFolder(order).blockingFirst());
        assertEquals(Arrays.asList("C", "B", "A"), folderTitles());
    }

    @Test
    public void folderShowsTheCoverSet() throws IOException {
        File first = file(Config.PATH_HIDDEN_FOLDER, "A/1.jpg");
        File second = file(Config.PATH_HIDDEN_FOLDER, "A/2.jpg");
        // With the second file a minute newer, a folder that has no cover set shows its newest
        // file as the image.
        second.setLastModified(first.lastModified() + 60000);
        VaulutRepository repository = new VaulutRepository(App.getInstance());
        assertEquals(second.getPath(), repository.getAllFolder().blockingGet().get(0).getImageHeader());
        // insertCover is static and keyed by folder title, and the stored path then takes the
        // place of the newest file.
        FileManager.insertCover("A", first.getPath());
        assertEquals(first.getPath(), FileManager.readCover("A"));
        assertEquals(first.getPath(), repository.getAllFolder().blockingGet().get(0).getImageHeader());
    }
}
