/*
 * Moves files into, within and out of the vault and the trash with File.renameTo. It also keeps
 * the text records the class comment describes, so a hidden or trashed file can go back where it
 * came from. The bulk moves are cold Observables that work on the subscribing thread and emit
 * (files done, total) after each file. An IOException from a move or a record ends the stream with
 * onError and leaves the earlier files moved. The static helpers map extensions to MIME types,
 * read video durations and build FileProvider intents for opening and sharing.
 */
package com.welnetix.gallery.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Pair;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.welnetix.gallery.App;
import com.welnetix.gallery.model.Folder;

import io.reactivex.rxjava3.core.Observable;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The vault's files. A file hidden from outside the vault keeps its original path in old_path/<name>.txt,
 * a file in the trash its vault path in old_path_trash/<name>.txt; a folder's cover is in Cover/<folder>.txt
 * and the folders' order in Sort/folders.txt.
 */
public class FileManager {
    /**
     * Lowercase, to match what extension returns.
     */
    private static final List<String> DOCUMENTS = Arrays.asList("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt");
    /**
     * Used for the media scans after moves.
     */
    private Context context;

    public FileManager(Context context) {
        this.context = context;
    }

    /** Moves the files into destDir, emitting (files done, total). */
    public Observable<Pair<Integer, Integer>> moveFiles(long totalSize, List<File> files, File destDir) {
        return Observable.create(emitter -> {
            List<String> hidden = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                File src = files.get(i);
                // A file already in the vault keeps its name, and so keeps its old path record.
                // The separator stops a sibling folder whose name merely starts with the vault's
                // name from matching.
                if (src.getAbsolutePath().startsWith(Config.PATH_HIDDEN_FOLDER + File.separator)) {
                    moveTo(src, new File(destDir, src.getName()));
                } else {
                    // Names are unique in the vault: they key the old path records
                    Pair<String, String> name = removeExt(src.getName());
                    File dest = new File(destDir, src.getName());
                    // Counts up until both the target name and its record name are free. If
                    // photo.jpg is taken, this tries photo(1).jpg, then photo(2).jpg. A record
                    // left by a same-named file in another vault folder also forces a new name.
                    for (int n = 1; dest.exists() || new File(Config.PATH_OLD_PATH_FOLDER, dest.getName() + ".txt").exists(); n++) {
                        dest = new File(destDir, name.first + "(" + n + ")" + name.second);
                    }
                    moveTo(src, dest);
                    // The record is written after the move, keyed by the new name and holding the
                    // original path.
                    write(new File(Config.PATH_OLD_PATH_FOLDER, dest.getName() + ".txt"), src.getAbsolutePath());
                    hidden.add(src.getAbsolutePath());
                }
                emitter.onNext(new Pair<>(i + 1, files.size()));
            }
            // Only the originals from outside the vault are scanned, so the media store drops the
            // files that have left their old places.
            MediaScannerConnection.scanFile(context, hidden.toArray(new String[0]), null, null);
            emitter.onComplete();
        });
    }

    /** Moves vault files into the trash, whose 60 days count from now, recording the vault path of each. */
    public Observable<Pair<Integer, Integer>> moveFilesTrash(long totalSize, List<File> files, File trashDir) {
        return Observable.create(emitter -> {
            for (int i = 0; i < files.size(); i++) {
                File src = files.get(i);
                // The trash keeps the vault name.
                File dest = new File(trashDir, src.getName());
                moveTo(src, dest);
                // The modification time is reset to now, which is where the trash's 60 days start.
                dest.setLastModified(System.currentTimeMillis());
                // Keyed by name; readOldPathTrash gives this path back for revertFilesFromTrash.
                write(new File(Config.PATH_OLD_PATH_TRASH_FOLDER, dest.getName() + ".txt"), src.getAbsolutePath());
                emitter.onNext(new Pair<>(i + 1, files.size()));
            }
            emitter.onComplete();
        });
    }

    /** Unhides: moves each first to its second, the path that readOldPath gave. */
    public Observable<Pair<Integer, Integer>> revertFiles(List<Pair<File, File>> files) {
        return revert(files, Config.PATH_OLD_PATH_FOLDER);
    }

    /** Restores from the trash: moves each first to its second, the path that readOldPathTrash gave. */
    public Observable<Pair<Integer, Integer>> revertFilesFromTrash(List<Pair<File, File>> files) {
        return revert(files, Config.PATH_OLD_PATH_TRASH_FOLDER);
    }

    private Observable<Pair<Integer, Integer>> revert(List<Pair<File, File>> files, String records) {
        return Observable.create(emitter -> {
            String[] paths = new String[files.size()];
            for (int i = 0; i < files.size(); i++) {
                Pair<File, File> file = files.get(i);
                moveTo(file.first, file.second);
                // The record is keyed by the vault name, so it is deleted after the move, whether
                // or not one existed.
                new File(records, file.first.getName() + ".txt").delete();
                paths[i] = file.second.getAbsolutePath();
                emitter.onNext(new Pair<>(i + 1, files.size()));
            }
            // The restored paths are scanned so the files show up again in the media store.
            MediaScannerConnection.scanFile(context, paths, null, null);
            emitter.onComplete();
        });
    }

    public String readOldPath(String fileName) {
        return read(new File(Config.PATH_OLD_PATH_FOLDER, fileName + ".txt"));
    }

    public String readOldPathTrash(String fileName) {
        return read(new File(Config.PATH_OLD_PATH_TRASH_FOLDER, fileName + ".txt"));
    }

    public Observable<Boolean> saveSortFolder(List<Folder> folders) {
        // Runs on subscription and writes one title per line, replacing the previous order.
        return Observable.fromCallable(() -> {
            StringBuilder order = new StringBuilder();
            for (Folder folder : folders) {
                order.append(folder.getTitle()).append('\n');
            }
            write(new File(Config.PATH_SORT_FOLDER, "folders.txt"), order.toString());
            return true;
        });
    }

    /** The folder's place in the saved order; folders never sorted come last. */
    public static int readSortFolder(String folderName) {
        // Reads the whole order file on every call. An order file "A\nB\n" splits into A and B, so
        // B gives 1 and C gives Integer.MAX_VALUE.
        int pos = Arrays.asList(read(new File(Config.PATH_SORT_FOLDER, "folders.txt")).split("\n")).indexOf(folderName);
        return pos < 0 ? Integer.MAX_VALUE : pos;
    }

    /** The cover's path, or "" for the automatic cover. */
    public static String readCover(String folderTitle) {
        return read(new File(Config.PATH_COVER_FOLDER, folderTitle + ".txt"));
    }

    public static void insertCover(String folderTitle, String path) {
        // A failed write is only logged; the folder then keeps its previous cover record.
        try {
            write(new File(Config.PATH_COVER_FOLDER, folderTitle + ".txt"), path);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getPath(Context context, Uri uri) {
        // file: URIs carry the path themselves. Others are asked for the media DATA column, and
        // the first row's value is returned.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    public static boolean deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            // Children go first, since File.delete removes only empty directories; the result
            // reports only dir itself.
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }

    public static String getMimeType(String path) {
        // Null when MimeTypeMap does not know the extension.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension(path));
    }

    public static boolean isDocumentFile(String path) {
        return DOCUMENTS.contains(extension(path));
    }

    /** The duration in milliseconds of a video, null for other files. */
    public static String getDurationVideoFile(Context context, File file) {
        String mimeType = getMimeType(file.getPath());
        if (mimeType == null || !mimeType.startsWith("video")) return null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, Uri.fromFile(file));
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }

    public static String getURLForResource(int resId) {
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + App.getInstance().getPackageName() + "/" + resId;
    }

    /** (name, extension with its dot) */
    public static Pair<String, String> removeExt(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // Splits at the last dot: "a.b.jpg" gives ("a.b", ".jpg"), and "README" gives ("README",
        // "").
        return dot < 0 ? new Pair<>(fileName, "") : new Pair<>(fileName.substring(0, dot), fileName.substring(dot));
    }

    public static File createImageFile(Context context) throws IOException {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // createTempFile adds a unique number after the stamp, so two calls in one second do not
        // collide. The folder is the app's own Pictures directory.
        return File.createTempFile("JPEG_" + stamp + "_", ".jpg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }

    public static void openFile(Context context, File file) throws IOException {
        // The Uri comes from uriFor, and the read grant lets the receiving app open it.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uriFor(context, file), mimeTypeOrAny(file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static void shareFile(Activity activity, File file) throws IOException {
        shareImage(activity, file.getPath());
    }

    public static void shareImage(Activity activity, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType(mimeTypeOrAny(file))
                .putExtra(Intent.EXTRA_STREAM, uriFor(activity, file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // createChooser with no title shows the system picker each time.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    private static Uri uriFor(Context context, File file) {
        // getUriForFile throws IllegalArgumentException for a file outside the paths that this
        // provider serves.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    private static String mimeTypeOrAny(File file) {
        String mimeType = getMimeType(file.getPath());
        // Unknown extensions are offered as any type, so the intent can still find handlers.
        return mimeType == null ? "*/*" : mimeType;
    }

    private static String extension(String path) {
        // Takes the text after the last dot, lowercased: "photo.JPG" gives "jpg". With no dot, the
        // whole path comes back lowercased.
        return path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }

    private static void moveTo(File src, File dest) throws IOException {
        dest.getAbsoluteFile().getParentFile().mkdirs();
        // renameTo works only within one file system and reports failure as false. That false is
        // turned into an IOException, so the Observables end with onError.
        if (!src.renameTo(dest)) throw new IOException("Cannot move " + src + " to " + dest);
    }

    /** The file's text, "" when there is none. */
    private static String read(File file) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // Sized from the file's length at this moment; readFully then reads exactly that many
            // bytes. A missing file lands in the catch.
            byte[] bytes = new byte[(int) file.length()];
            in.readFully(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    private static void write(File file, String text) throws IOException {
        // Creates the record folder on first use; the file is overwritten, not appended to.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
