/*
 * Launches the system still-image camera, then moves any photos taken into a hidden folder while a
 * progress dialog shows the move. Before the camera opens, the activity records how many images
 * the media store lists; when the camera returns, it queries again and treats the rows past that
 * count as new photos. The move runs on an IO thread through FileManager. Its progress and
 * completion drive DialogProgress, whose callback flags the app for a refresh and closes the
 * activity. A tips dialog appears before the camera until the user cancels it once.
 */
package com.welnetix.gallery.ui.privatecamera;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Pair;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welnetix.gallery.App;
import com.welnetix.gallery.R;
import com.welnetix.gallery.dialog.DialogProgress;
import com.welnetix.gallery.ui.BaseActivity;
import com.welnetix.gallery.ui.vault.dialog.TipsDialog;
import com.welnetix.gallery.utils.Config;
import com.welnetix.gallery.utils.FileManager;
import com.welnetix.gallery.utils.PreferencesHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PrivateCameraActivity extends BaseActivity {

    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final String TAG = "PrivateCameraActivity";
    /**
     * Media store image count taken just before the camera is launched; getImagePaths uses it as
     * the index of the first new row.
     */
    private int image_count_before = 0;
    private String currentPhotoPath;
    private DialogProgress dialogProgress;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public int getLayoutResource() {
        return R.layout.activity_private_camera;
    }

    @Override
    public TextView tvTitle() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // Once the tips dialog has been cancelled, this flag is stored, so later launches skip the
        // dialog and pass the camera launch straight to askPermissionCamera.
        if (PreferencesHelper.getBoolean("never_show", false)) {
            try {
                askPermissionCamera(() -> {
                    dispatchTakePictureIntent();
                    return null;
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showDialogTips();
        }

        // The callback receives a flag, and only when it is true does the app mark itself as
        // needing a refresh, show the success message and close this screen.
        dialogProgress = new DialogProgress(this, moved -> {
            if (moved) {
                App.getInstance().setNeedRefresh(true);
                toast(getResources().getString(R.string.private_camera_capture_success));
                finish();
            }
        });
    }

    private void showDialogTips() {
        TipsDialog dialog = new TipsDialog(this, R.style.Theme_Dialog);
        dialog.show();
        dialog.setOnClickDialog(new TipsDialog.OnClickDialog() {
            @Override
            public void onOK() {
                try {
                    askPermissionCamera(() -> {
                        dispatchTakePictureIntent();
                        return null;
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                // Cancel differs from OK only in storing the flag that suppresses this dialog next
                // time; both still go on to the camera.
                PreferencesHelper.putBoolean("never_show", true);
                try {
                    askPermissionCamera(() -> {
                        dispatchTakePictureIntent();
                        return null;
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });

    }

    /**
     * Lists every image on external storage with its file path and id, sorted ascending by date
     * added so the newest images come last; the caller must close the cursor.
     */
    public Cursor loadCursor() {
        // which image properties are we querying
        String[] projection = new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media._ID};
        // Images on external storage.
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Make the query.
        Cursor cur = getContentResolver().query(images,
                projection, // Which columns to return
                null,       // Which rows to return (all rows)
                null,       // Selection arguments (none)
                // Sort by date added
                MediaStore.Images.ImageColumns.DATE_ADDED);

        return cur;
    }

    private void dispatchTakePictureIntent() {
        Cursor cur = loadCursor();
        // The cursor is needed only for its count, so it is closed before the camera starts.
        image_count_before = cur.getCount();
        cur.close();
        Intent intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);

    }

    public String[] getImagePaths(@NonNull Cursor cur, int imageCountBefore) {
        // With 10 images before and 12 now, numberOfPhoto is 2, and rows 10 and 11 fill slots 0
        // and 1; a count of zero or fewer returns null. This relies on the date-added sort putting
        // new shots at the end.
        int numberOfPhoto = cur.getCount() - imageCountBefore;
        if (numberOfPhoto <= 0) return null;
        String[] fileNames = new String[numberOfPhoto];
        int index_column_data = cur.getColumnIndex(MediaStore.Images.Media.DATA);
        for (int i = imageCountBefore; i < cur.getCount(); i++) {
            cur.moveToPosition(i);
            fileNames[i - imageCountBefore] = cur.getString(index_column_data);
        }
        return fileNames;
    }

    private void exitingCamera() {
        Cursor cur = loadCursor();
        // Null means there are no new image rows, so nothing is moved and the cursor is simply
        // closed.
        String[] imagePaths = getImagePaths(cur, image_count_before);
        if (imagePaths == null) {
            cur.close();
            return;
        }
        FileManager fileManager = new FileManager(this);
        // The destination is a fixed subfolder of the hidden folder, and mkdir creates only that
        // last level, so the hidden folder itself must already exist.
        String desPath = Config.PATH_HIDDEN_FOLDER + File.separator + "\u4ece\u76f8\u673a";
        File desDir = new File(desPath);
        if (!desDir.exists()) {
            desDir.mkdir();
        }
        List<File> imgFiles = new ArrayList<>();
        // Summed byte size of all new files, passed to moveFiles together with the file list.
        long totalSize = 0;
        for (int i = 0; i < imagePaths.length; i++) {
            File file = new File(imagePaths[i]);
            totalSize += file.length();
            imgFiles.add(file);
        }

        // The move runs on an IO thread while progress arrives on the main thread; keeping the
        // subscription in compositeDisposable lets onDestroy drop it.
        compositeDisposable.add(fileManager.moveFiles(totalSize, imgFiles, new File(desPath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(moveObserver()));
        dialogProgress.show();
        cur.close();
    }

    private DisposableObserver<? super Pair<Integer, Integer>> moveObserver() {

        return new DisposableObserver<Pair<Integer, Integer>>() {
            @Override
            public void onNext(Pair<Integer, Integer> result) {
                // The two values of each emitted pair are handed straight to the progress dialog.
                dialogProgress.setCurrentValue(result.first, result.second);
            }

            @Override
            public void onError(Throwable e) {
                dialogProgress.dismiss();
                toast(getString(R.string.error_try_again));
            }

            @Override
            public void onComplete() {
                // Completion switches the dialog to its finished state; success then reaches the
                // callback set up in initView.
                dialogProgress.completed(getResources().getString(R.string.hide), getResources().getString(R.string.hide));
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO:
                // Runs for any result code, including a cancelled capture, in which case
                // exitingCamera finds no new rows and does nothing. The move check starts 300 ms
                // later on the main thread.
                new Handler().postDelayed(this::exitingCamera, 300);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        // Clearing disposes the move subscription, so no progress reaches the dialog of a
        // destroyed activity.
        compositeDisposable.clear();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ");
    }
}
