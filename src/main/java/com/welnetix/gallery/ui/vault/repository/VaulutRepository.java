/*
 * Builds the gallery's folder and file models from two sources: the app's hidden vault directory
 * on disk, and the device MediaStore collections for images, videos and audio, plus a recursive
 * scan of internal storage for documents. Most public methods wrap their work in an RxJava Single,
 * so nothing runs until a caller subscribes, and each emits exactly one list or array. The vault
 * side lists the subfolders, turns their files into FileVault items via mapFilesNonRx, and picks
 * each folder's cover from a saved cover record or its first sorted file. The MediaStore side
 * first collects distinct bucket ids, then runs one more query per bucket to fill in that folder's
 * title, header image and count. The stored Context is shared by all content-resolver queries and
 * video-duration lookups.
 */
package com.welnetix.gallery.ui.vault.repository;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.welnetix.gallery.R;
import com.welnetix.gallery.model.FileVault;
import com.welnetix.gallery.model.Folder;
import com.welnetix.gallery.utils.Config;
import com.welnetix.gallery.utils.FileManager;
import com.welnetix.gallery.utils.SortUtil;

import io.reactivex.rxjava3.core.Single;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 隐私内容仓库类
 */

public class VaulutRepository {
    /**
     * Needed by every MediaStore query and every duration lookup, so it must be non-null from
     * construction onward.
     */
    private Context context;

    public VaulutRepository(Context context) {
        this.context = context;
    }

    /**
     * 获取所有隐私文件夹
     */
    public Single<List<Folder>> getAllFolder() {

        // The lambda runs on the subscriber's scheduler when subscribed; Single.create delivers an
        // exception thrown inside it to the subscriber as an error instead of crashing.
        return Single.create(emitter -> {

            File file = new File(Config.PATH_HIDDEN_FOLDER);
            File[] files = file.listFiles();

            // listFiles returns null when the vault directory is missing, is not a directory or
            // cannot be read; the empty array makes the loop run zero times and the Single emit an
            // empty list.
            if (files == null)
                files = new File[0];

            List<Folder> folders = new ArrayList<>();

            for (int i = 0; i < files.length; i++) {

                // Entries with these six reserved names are never turned into user-visible
                // folders.
                if (files[i].getName().equals("Trash"))
                    continue;
                if (files[i].getName().equals("old_path"))
                    continue;
                if (files[i].getName().equals("Cover"))
                    continue;
                if (files[i].getName().equals("Sort"))
                    continue;
                if (files[i].getName().equals("intruder_selfie"))
                    continue;
                if (files[i].getName().equals("old_path_trash"))
                    continue;

                Folder folder = new Folder();
                folder.setTitle(files[i].getName());

                //获取文件夹排序位置
                folder.setPos(FileManager.readSortFolder(files[i].getName()));

                // Same path as files[i], rebuilt from the parent and the name; each listFiles call
                // on it below re-reads the directory.
                File root = new File(file, files[i].getName());

                // A plain file at the vault top level lists as null, so only readable directories
                // become folders; nothing else is added.
                if (root.listFiles() != null) {

                    // Every file in the folder is mapped, including a duration lookup each,
                    // although only the first element is used below for the cover.
                    List<FileVault> fileVaults = mapFilesNonRx(root.listFiles());
                    //获取文件夹size
                    folder.setSize(Objects.requireNonNull(root.listFiles()).length);

                    //如果文件夹为空  , 判断显示默认图片

                    if (root.listFiles().length == 0) {

                        // An empty folder gets a placeholder: the first escaped name selects the
                        // video cover, the second the file cover, and any other name the picture
                        // cover.
                        if (files[i].getName().equals("\u89c6\u9891")) {
                            folder.setImageHeader(FileManager.getURLForResource(R.drawable.ic_cover_video));
                        } else if (files[i].getName().equals("\u6587\u4ef6")) {
                            folder.setImageHeader(FileManager.getURLForResource(R.drawable.ic_cover_file));
                        } else {
                            folder.setImageHeader(FileManager.getURLForResource(R.drawable.ic_cover_picture));
                        }

                    } else {

                        // Safe only because this branch has at least one file; which file is first
                        // depends on SortUtil.sort.
                        FileVault vault = fileVaults.get(0);

                        // With no cover record, photos and videos show their own path as the
                        // header, while other types get a default icon resource instead.
                        if (FileManager.readCover(folder.getTitle()).isEmpty()) {

                            if (vault.isVideo() || vault.isPhoto()) {
                                folder.setImageHeader(vault.getPath());
                            } else {
                                folder.setImageDefault(vault.imageDocumentDefault());
                            }

                        } else {

                            // getCover returns an empty string when the cover text file does not
                            // exist, so a non-empty readCover result can still fall back to the
                            // first file here.
                            if (getCover(folder.getTitle()).isEmpty()) {

                                if (vault.isVideo() || vault.isPhoto()) {
                                    folder.setImageHeader(vault.getPath());
                                } else {
                                    folder.setImageDefault(vault.imageDocumentDefault());
                                }

                            } else {
                                folder.setImageHeader(getCover(folder.getTitle()));
                            }
                        }
                    }

                    // Reached only for directories with a non-null listing, whether empty or not.
                    folders.add(folder);
                }


            }

            // Each folder carries the position read from readSortFolder before this ordering call.
            emitter.onSuccess(SortUtil.sortFolder(folders));
        });
    }

    /**
     * 获取隐私文件夹默认图片
     */
    public String getCover(String fileName) {
        // The cover record for a folder lives at PATH_COVER_FOLDER/<name>.txt, e.g. a folder
        // titled Photos maps to Photos.txt.
        File file = new File(Config.PATH_COVER_FOLDER, fileName + ".txt");
        if (file.exists()) {
            return FileManager.readCover(fileName);
        } else {
            return "";
        }
    }

    /**
     * 获得隐私文件夹下的所有文件
     */
    public Single<File[]> getAllFilesInfolder(Folder folder) {

        return Single.create(emitter -> {
            // Unlike getAllFolder, no reserved names are filtered here; any title, including a
            // reserved one, resolves to a subfolder of the vault.
            String path = Config.PATH_HIDDEN_FOLDER + File.separator + folder.getTitle();
            File file = new File(path);
            File[] files = file.listFiles();

            // A missing or unreadable folder yields an empty array rather than an error, so
            // subscribers never see null.
            if (files != null) {
                emitter.onSuccess(files);
            } else {
                emitter.onSuccess(new File[0]);
            }
        });
    }

    /**
     * 将文件数组映射为 FileVault 列表 (Single)
     */
    public Single<List<FileVault>> mapFiles(File[] files) {

        return Single.create(emitter -> {

            List<FileVault> fileVaults = new ArrayList<>();

            // Walks the array from last to first, but the final order comes from SortUtil.sort,
            // not from this loop.
            for (int i = files.length - 1; i >= 0; i--) {

                FileVault fileVault = new FileVault();
                fileVault.setPath(files[i].getAbsolutePath());
                fileVault.setSize(files[i].length());
                fileVault.setFileName(files[i].getName());
                // The duration lookup is made for every file, not only videos, and uses the shared
                // Context.
                fileVault.setDuration(FileManager.getDurationVideoFile(context, files[i]));
                fileVault.setMimeType(FileManager.getMimeType(files[i].getAbsolutePath()));
                fileVault.setImageDefault(fileVault.imageDocumentDefault());
                fileVault.setLastModifed(files[i].lastModified());
                fileVault.setFileName(files[i].getName());

                fileVaults.add(fileVault);
            }

            emitter.onSuccess(SortUtil.sort(fileVaults));

        });
    }

    /**
     * 将文件数组映射为 FileVault 列表 (同步)
     */
    public List<FileVault> mapFilesNonRx(File[] files) {

        // Synchronous twin of mapFiles with the same field mapping, used inside getAllFolder's
        // Single so it runs on that subscriber's thread.
        List<FileVault> fileVaults = new ArrayList<>();

        for (int i = files.length - 1; i >= 0; i--) {

            FileVault fileVault = new FileVault();
            fileVault.setPath(files[i].getAbsolutePath());
            fileVault.setSize(files[i].length());
            fileVault.setFileName(files[i].getName());
            fileVault.setDuration(FileManager.getDurationVideoFile(context, files[i]));
            fileVault.setMimeType(FileManager.getMimeType(files[i].getAbsolutePath()));
            fileVault.setImageDefault(fileVault.imageDocumentDefault());
            fileVault.setLastModifed(files[i].lastModified());
            fileVault.setFileName(files[i].getName());

            fileVaults.add(fileVault);
        }

        return SortUtil.sort(fileVaults);
    }


    /**
     * Maps one file with the same fields as mapFilesNonRx, without any sorting.
     */
    public FileVault getFileVault(File file) {
        FileVault fileVault = new FileVault();
        fileVault.setPath(file.getAbsolutePath());
        fileVault.setSize(file.length());
        fileVault.setFileName(file.getName());
        fileVault.setDuration(FileManager.getDurationVideoFile(context, file));
        fileVault.setMimeType(FileManager.getMimeType(file.getAbsolutePath()));
        fileVault.setImageDefault(fileVault.imageDocumentDefault());
        fileVault.setLastModifed(file.lastModified());
        fileVault.setFileName(file.getName());
        return fileVault;
    }

    public Single<List<Folder>> getAllFolderImageGallery() {
        return Single.create(emitter -> {

            List<Folder> folderLists = new ArrayList<>();
            Uri imageCollection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // Only BUCKET_ID is projected, so this query returns one row per image, used purely to
            // find distinct folders.
            String[] climns = {MediaStore.Images.Media.BUCKET_ID};

            List<String> list = new ArrayList<>();
            /**
             * 遍历所有图片获得文件夹ID
             */
            Cursor cursor = context.getContentResolver().query(imageCollection, climns, null, null, null);

            if (cursor != null) {

                while (cursor.moveToNext()) {

                    String bucketId = cursor.getString(cursor.getColumnIndex(climns[0]));
                    // list.contains is a linear search, so the cost grows with rows times distinct
                    // buckets; only the first row of each bucket passes.
                    if (!list.contains(bucketId)) {
                        list.add(bucketId);
                        // Each new bucket triggers a second query; folders appear in the order
                        // their buckets are first seen in the cursor.
                        folderLists.add(getFirtImageGallery(bucketId));
                    }
                }
            }

            if (cursor != null)
                cursor.close();

            emitter.onSuccess(folderLists);
        });
    }

    /**
     *  获得文件夹用于显示在文件夹列表中
     */
    public Folder getFirtImageGallery(String bucketId) {

        Uri imageCollection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] climns = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        };

        // Rows come back by DATE_ADDED ascending, which decides which image ends up as the header.
        Cursor cursor = context.getContentResolver().query(imageCollection, climns, MediaStore.Images.Media.BUCKET_ID + " =?", new String[]{bucketId}, MediaStore.Images.Media.DATE_ADDED + " ASC");

        int count = 0;
        Folder folder = new Folder();

        if (cursor != null) {

            // Each row overwrites title and header, so after the loop the header is the last, i.e.
            // most recently added, image; e.g. images added at times 1, 2 and 3 leave the time-3
            // path and size 3.
            while (cursor.moveToNext()) {

                String path_file = cursor.getString(cursor.getColumnIndex(climns[0]));

                folder.setTitle(cursor.getString(cursor.getColumnIndex(climns[1])));
                folder.setImageHeader(path_file);
                folder.setId(bucketId);
                count = count + 1;
            }

            // If the query returns a null cursor, the Folder is returned with no title, id, header
            // or size set.
            folder.setSize(count);
            cursor.close();
        }

        return folder;
    }



    /**
     * Video counterpart of getAllFolderImageGallery: distinct video buckets, one extra query each
     * via getFirtVideoGallery.
     */
    public Single<List<Folder>> getAllFolderVideoGallery() {
        return Single.create(emitter -> {

            List<Folder> folderLists = new ArrayList<>();

            Uri imageCollection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] climns = {MediaStore.Video.Media.BUCKET_ID};

            List<String> list = new ArrayList<>();

            /**
             * 遍历所有视频获得文件夹ID
             */
            Cursor cursor = context.getContentResolver().query(imageCollection, climns, null, null, null);

            if (cursor != null) {

                while (cursor.moveToNext()) {

                    String bucketId = cursor.getString(cursor.getColumnIndex(climns[0]));
                    if (!list.contains(bucketId)) {
                        list.add(bucketId);
                        folderLists.add(getFirtVideoGallery(bucketId));
                    }
                }
            }

            if (cursor != null)
                cursor.close();

            emitter.onSuccess(folderLists);
        });
    }

    /**
     *  获得文件夹用于显示在文件夹列表中
     */
    public Folder getFirtVideoGallery(String bucketId) {

        Uri imageCollection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        String[] climns = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME
        };

        // The Images DATE_ADDED constant names the same date_added column shared by all MediaStore
        // media, so the ascending order matches the image version and the header is the newest
        // video.
        Cursor cursor = context.getContentResolver().query(imageCollection, climns, MediaStore.Video.Media.BUCKET_ID + " =?", new String[]{bucketId}, MediaStore.Images.Media.DATE_ADDED + " ASC");

        int count = 0;
        Folder folder = new Folder();

        if (cursor != null) {

            while (cursor.moveToNext()) {

                String path_file = cursor.getString(cursor.getColumnIndex(climns[0]));

                folder.setTitle(cursor.getString(cursor.getColumnIndex(climns[1])));
                folder.setImageHeader(path_file);
                folder.setId(bucketId);
                count = count + 1;
            }
            folder.setSize(count);

            cursor.close();
        }

        return folder;
    }

    /**
     * 遍历某个图片文件夹中所有的图片
     */
    public Single<List<FileVault>> getImagesBucket(String bucketId) {
        return Single.create(emitter -> {

            Uri imageCollection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            String[] climns = {
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.MIME_TYPE

            };

            // Newest first; only path, mime type and display name are set, so size, date and
            // duration stay at their FileVault defaults.
            Cursor cursor = context.getContentResolver().query(imageCollection, climns, MediaStore.Images.Media.BUCKET_ID + " =?", new String[]{bucketId}, MediaStore.Images.Media.DATE_ADDED + " DESC");

            List<FileVault> fileVaults = new ArrayList<>();

            if (cursor != null) {

                while (cursor.moveToNext()) {

                    String path_file = cursor.getString(cursor.getColumnIndex(climns[0]));
                    String display_name = cursor.getString(cursor.getColumnIndex(climns[1]));
                    String mimeType = cursor.getString(cursor.getColumnIndex(climns[2]));

                    FileVault fileVault = new FileVault();

                    fileVault.setPath(path_file);
                    fileVault.setMimeType(mimeType);
                    fileVault.setFileName(display_name);
                    fileVaults.add(fileVault);

                }
                cursor.close();
            }

            emitter.onSuccess(fileVaults);

        });
    }


    /**
     * 遍历某个视频文件夹中所有的视频
     */
    public Single<List<FileVault>> getVideosBucket(String bucketId) {
        return Single.create(emitter -> {

            Uri imageCollection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

            String[] climns = {
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.MIME_TYPE


            };

            Cursor cursor = context.getContentResolver().query(imageCollection, climns, MediaStore.Video.Media.BUCKET_ID + " =?", new String[]{bucketId}, MediaStore.Video.Media.DATE_ADDED + " DESC");

            List<FileVault> fileVaults = new ArrayList<>();

            if (cursor != null) {

                while (cursor.moveToNext()) {

                    String path_file = cursor.getString(cursor.getColumnIndex(climns[0]));
                    String display_name = cursor.getString(cursor.getColumnIndex(climns[1]));
                    // DURATION is read as a string and passed through unchanged; MediaStore stores
                    // it in milliseconds.
                    String time = cursor.getString(cursor.getColumnIndex(climns[2]));
                    String mimeType = cursor.getString(cursor.getColumnIndex(climns[3]));

                    FileVault fileVault = new FileVault();

                    fileVault.setPath(path_file);
                    fileVault.setDuration(time);
                    fileVault.setMimeType(mimeType);
                    fileVault.setFileName(display_name);
                    fileVaults.add(fileVault);

                }

                cursor.close();
            }

            emitter.onSuccess(fileVaults);
        });
    }
    /**
     * Lists every audio file in external storage with no bucket filter and no sorting; each item
     * gets the fixed audio icon.
     */
    public Single<List<FileVault>> getAllAudios() {
        return Single.create(emitter -> {

            Uri imageCollection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;


            String[] climns = {
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.SIZE,
                    MediaStore.Video.Media.DATE_ADDED
            };


            List<FileVault> fileVaults = new ArrayList<>();

            Cursor cursor = context.getContentResolver().query(imageCollection, climns, null, null, null);

            if (cursor != null) {

                while (cursor.moveToNext()) {

                    String display_name = cursor.getString(cursor.getColumnIndex(climns[0]));
                    String path_file = cursor.getString(cursor.getColumnIndex(climns[1]));
                    String size = cursor.getString(cursor.getColumnIndex(climns[2]));
                    String dateAdded = cursor.getString(cursor.getColumnIndex(climns[3]));

                    FileVault fileVault = new FileVault();
                    fileVault.setPath(path_file);
                    // DATE_ADDED is in seconds, so multiplying by 1000 gives milliseconds like
                    // File.lastModified, e.g. 1700000000 becomes 1700000000000; a null value makes
                    // parseLong throw, which reaches the subscriber as an error.
                    fileVault.setLastModifed(Long.parseLong(dateAdded) * 1000);
                    fileVault.setSize(Long.parseLong(size));
                    fileVault.setImageDefault(R.drawable.ic_audio);
                    fileVault.setFileName(display_name);
                    fileVaults.add(fileVault);
                }

            }

            if (cursor != null)
                cursor.close();


            emitter.onSuccess(fileVaults);
        });
    }

    public Single<List<FileVault>> getAllDocuments() {
        return Single.create(emitter -> {

            // The whole recursive walk runs synchronously inside the Single, starting at the
            // internal storage root.
            emitter.onSuccess(getAllDocmentInStorage(Config.PATH_INTERNAL_STORAGE));
        });
    }

    /**
     * Depth-first recursive walk that returns every document file below parentPath, skipping
     * anything inside the vault.
     */
    public List<FileVault> getAllDocmentInStorage(String parentPath) {
        List<FileVault> documents = new ArrayList<>();

        File file = new File(parentPath);

        // Returns an empty list for a missing path, an unreadable directory or an empty one, which
        // also ends the recursion at leaf directories.
        if (!(file.exists() && file.listFiles() != null && file.listFiles().length > 0))
            return documents;

        for (File current : file.listFiles()) {

            // A substring match on the absolute path, so the vault directory and everything
            // beneath it are skipped without descending.
            if (current.getAbsolutePath().contains(Config.PATH_HIDDEN_FOLDER))
                continue;

            //File folder
            if (current.isDirectory()) {

                // A subdirectory's documents are appended where it falls in the listing, so the
                // result follows directory order, not a sort.
                documents.addAll(getAllDocmentInStorage(current.getPath()));

            } else {

                //文件为文档时加入列表
                if (FileManager.isDocumentFile(current.getAbsolutePath())) {
                    // Only files FileManager.isDocumentFile accepts are mapped; mime type is set
                    // before the default icon is taken from imageDocumentDefault.
                    FileVault fileVault = new FileVault();
                    fileVault.setPath(current.getPath());
                    fileVault.setFileName(current.getName());
                    fileVault.setSize(current.length());
                    fileVault.setLastModifed(current.lastModified());
                    fileVault.setMimeType(FileManager.getMimeType(current.getPath()));
                    fileVault.setImageDefault(fileVault.imageDocumentDefault());
                    documents.add(fileVault);
                }
            }
        }
        return documents;

    }
}
