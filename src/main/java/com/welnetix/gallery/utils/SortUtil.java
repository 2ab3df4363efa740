/*
 * Orders files, folders and vault entries for display. sortTimeFile copies its array into a new
 * list, while sortFolder and sort reorder the caller's list in place and return that same list.
 */
package com.welnetix.gallery.utils;

import com.welnetix.gallery.model.FileVault;
import com.welnetix.gallery.model.Folder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SortUtil {

    /** By last change, the newest first when newestFirst is set. */
    public static List<File> sortTimeFile(File[] files, boolean newestFirst) {
        // Copying into a new ArrayList means the sort leaves the caller's array in its original
        // order.
        List<File> list = new ArrayList<>(Arrays.asList(files));
        Collections.sort(list, (a, b) -> newestFirst ? Long.compare(b.lastModified(), a.lastModified())
                : Long.compare(a.lastModified(), b.lastModified()));
        return list;
    }

    /** In the saved order (Folder.getPos), then by title. */
    public static List<Folder> sortFolder(List<Folder> folders) {
        // Collections.sort is stable, so folders that are equal in both position and title keep
        // their incoming order.
        Collections.sort(folders, (a, b) -> a.getPos() != b.getPos() ? Integer.compare(a.getPos(), b.getPos())
                : a.getTitle().compareTo(b.getTitle()));
        return folders;
    }

    /** The newest first. */
    public static List<FileVault> sort(List<FileVault> files) {
        Collections.sort(files, (a, b) -> Long.compare(b.getLastModifed(), a.getLastModifed()));
        return files;
    }
}
