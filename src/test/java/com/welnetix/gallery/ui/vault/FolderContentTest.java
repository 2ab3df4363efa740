/*
 * Robolectric tests that drive MainActivity through the vault screens the way a user would, then
 * check the files on disk, the counts on screen, the dialogs, toasts and started intents.
 * openVault gives each test a fresh fake MediaStore, a storage root with full storage and camera
 * permission, and a resumed activity. The helpers click, then advance the main looper's clock and
 * poll until a condition holds. screen finds the current navigation destination, and list lays out
 * a RecyclerView so its rows exist as children. Tests seed storage with file, image or hidden,
 * walk the screens, and assert on the storage folders under Config paths.
 */
package com.welnetix.gallery.ui.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.welnetix.gallery.MainActivity;
import com.welnetix.gallery.R;
import com.welnetix.gallery.model.Folder;
import com.welnetix.gallery.ui.vault.adapter.FileAdapter;
import com.welnetix.gallery.ui.vault.adapter.FolderSortAdapter;
import com.welnetix.gallery.ui.vault.viewmodel.VaultViewModel;
import com.welnetix.gallery.utils.Config;
import com.welnetix.gallery.utils.FileManager;
import com.welnetix.gallery.utils.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The jobs inside a vault folder, each started from the vault list as a user goes there. */
@RunWith(RobolectricTestRunner.class)
public class FolderContentTest {
    /**
     * These three titles are used both as the rows of the vault's folder list and as directory
     * names under Config.PATH_HIDDEN_FOLDER. They are also the keys that FileManager.insertCover
     * and readCover take.
     */
    private static final String PHOTOS = "\u56fe\u7247", VIDEOS = "\u89c6\u9891", FILES = "\u6587\u4ef6";

    /** MediaStore as the system serves it: rows inserted by the test, queried by collection and bucket. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Every row the app or the test has inserted lives here for as long as this provider
         * instance does. Each test registers a new instance in openVault, so rows never carry over
         * between tests.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Stamps the target collection Uri into the caller's ContentValues. Query uses it to
            // keep images and audio apart even though both share this one list.
            values.put("collection", uri.toString());
            rows.add(values);
            return uri;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has exactly the requested projection columns, and any column a row lacks
            // comes back null. The selection string is ignored: only args[0] is compared with the
            // row's bucket id. For example, an images query with args {"1"} returns the Camera
            // rows a, b and c but not d, whose bucket is "2".
            MatrixCursor cursor = new MatrixCursor(projection);
            // Rows come out in insertion order, so gallery positions follow the order of the image
            // calls.
            for (ContentValues row : rows) {
                if (uri.toString().equals(row.get("collection"))
                        && (args == null || args[0].equals(row.get(MediaStore.MediaColumns.BUCKET_ID)))) {
                    Object[] values = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                    cursor.addRow(values);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Delete and update change nothing and report zero rows, so rows stay even after the
            // app removes their files.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Built anew in openVault before every test.
     */
    private MainActivity activity;

    @Before
    public void openVault() throws ReflectiveOperationException {
        // FileProvider keeps the storage roots of the first test that used it; each test has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Registered under MediaStore.AUTHORITY, so every resolver call on a MediaStore Uri
        // reaches MediaProvider. This must happen before the activity is built, because its
        // screens query on creation.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // storage access as the system grants it (isExternalStorageManager reads the first external dir)
        ShadowEnvironment.addExternalDir(Config.PATH_INTERNAL_STORAGE);
        // With these permissions already granted, the app shows no permission prompt and can go
        // straight to its screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // setup() takes the activity through create, start, resume and becoming visible.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // ---- how a user moves through the screens

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Makes at most 300 rounds. Each round advances the main looper by 50 ms of simulated time
        // and then checks the condition. A failing check is followed by a 5 ms real sleep so
        // background threads can make progress. The check runs after the idle, so waitFor(() ->
        // true) means exactly one 50 ms round.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return;
            Thread.sleep(5);
        }
        fail("timed out");
    }

    private static void click(View view) throws InterruptedException {
        view.performClick();
        // One idle round lets the work the click posted to the main thread run before the caller
        // looks at the views.
        waitFor(() -> true);
    }

    private void click(int id) throws InterruptedException {
        click(activity.findViewById(id));
    }

    private void menu(int id) throws InterruptedException {
        // Runs the item through the activity's options-menu handling, as a tap on the toolbar menu
        // would.
        shadowOf(activity).clickMenuItem(id);
        waitFor(() -> true);
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T screen(Class<T> type) throws InterruptedException {
        // A one-slot array, because the lambda can only write to a variable that is effectively
        // final.
        Fragment[] screen = new Fragment[1];
        waitFor(() -> {
            for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
                if (host instanceof NavHostFragment) {
                    screen[0] = host.getChildFragmentManager().getPrimaryNavigationFragment();
                }
            }
            // Waiting for the resumed state guarantees the fragment's views are in the activity
            // before callers look them up by id.
            return type.isInstance(screen[0]) && screen[0].isResumed();
        });
        return (T) screen[0];
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // RecyclerView creates its child views only during layout. The list is therefore measured
        // and laid out at a fixed 1080 by 4000 pixels, which is tall enough for every row in these
        // tests to be a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The list once it shows count rows, laid out so that every row is there. */
    private RecyclerView list(int id, int count) throws InterruptedException {
        RecyclerView list = activity.findViewById(id);
        // Layout runs again on every poll, so rows from adapter data that arrives late still
        // appear. The count must match exactly, so too many rows keeps the wait going as well.
        waitFor(() -> laidOut(list).getChildCount() == count);
        return list;
    }

    private static View row(RecyclerView list, String title) {
        // Searches only the laid-out children and returns the first whose tv_title matches
        // exactly. Children without a tv_title are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(R.id.tv_title);
            if (text != null && title.equals(text.getText().toString())) return row;
        }
        throw new AssertionError("no row " + title);
    }

    private List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Unlike row, this expects every child to have a tv_title and to be a TextView.
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String counts(int photos, int videos, int others) {
        // The numbers go into the format as strings. For example, counts(2, 0, 0) fills the
        // resource with "2", "0" and "0".
        return activity.getString(R.string.count_file, photos + "", videos + "", others + "");
    }

    /** The vault's grid (which creates the default folders), then the folder. */
    private void openFolder(String title, int files) throws InterruptedException {
        // The grid button opens the vault list, which shows the three default folders. The folder
        // row is then tapped.
        click(R.id.imv_grid);
        click(row(list(R.id.rcv_folder, 3), title));
        screen(DetailVaultFragment.class);
        // Switches the folder to its list layout. The rows are waited for there, so the files
        // argument must match the folder's current content exactly.
        click(R.id.imv_list);
        list(R.id.rcv_file, files);
    }

    /** One of the options of the folder's add button. */
    private <T extends Fragment> T option(int option, Class<T> type) throws InterruptedException {
        // The add button opens its options, and the tapped option must lead to a resumed fragment
        // of the given type.
        click(R.id.fab);
        click(option);
        return screen(type);
    }

    /** The file browser from the folder 文件, over these files in storage, once it shows its rows. */
    private RecyclerView browse(int rows, String... paths) throws Exception {
        // The files are written before the folder is opened, so the browser finds them when it
        // first loads.
        for (String path : paths) file(path);
        openFolder(FILES, 0);
        option(R.id.arc_allfiles, AllFileFragment.class);
        return list(R.id.rcv_all_file, rows);
    }

    /** The photos of one gallery bucket, from the folder 图片. */
    private RecyclerView bucket(String title, int buckets, int photos) throws InterruptedException {
        // bucket rows are titled by name and count. For example, bucket("Camera (3)", 2, 3)
        // expects two gallery buckets, taps "Camera (3)" and waits for its three photos.
        openFolder(PHOTOS, 0);
        option(R.id.arc_pictures, AddGalleryFragment.class);
        click(row(list(R.id.rcv_gallery, buckets), title));
        screen(ListGalleryFragment.class);
        return list(R.id.rcv, photos);
    }

    /** The chosen files hidden, and the folder shown again. */
    private void hideChosen() throws InterruptedException {
        click(R.id.btn_move);
        // The move reports its end through the progress dialog. Only after its OK does the app
        // return to the folder screen.
        progressDone();
        screen(DetailVaultFragment.class);
    }

    /** The finished progress dialog's OK. */
    private void progressDone() throws InterruptedException {
        // Takes the most recent dialog as the progress dialog. Its tv_cancel text turns into the
        // OK string once the work is done, and that change is what the wait polls for.
        Dialog progress = ShadowDialog.getLatestDialog();
        TextView ok = progress.findViewById(R.id.tv_cancel);
        waitFor(() -> activity.getString(R.string.ok).equals(ok.getText().toString()));
        click(ok);
    }

    /** Back out of the screen at once, before the work it left waiting on the main thread runs. */
    private void leave() {
        // onBackPressed only queues the pop. executePendingTransactions commits it on each host's
        // child manager right away, without idling the looper, so callbacks already posted stay
        // pending until the next idle.
        activity.onBackPressed();
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            host.getChildFragmentManager().executePendingTransactions();
        }
    }

    /** Move pressed, and the screen left as soon as the file is moved, before the move reports back. */
    private void leaveDuringTheMove(File moved) throws InterruptedException {
        // A plain performClick runs no idle, so the move's report back to the main thread stays
        // queued.
        activity.findViewById(R.id.btn_move).performClick();
        // Polls real time for up to about 3 s until the source file is gone. If it never goes, the
        // loop just ends and the steps continue. The extra 200 ms gives the move time to finish
        // its remaining steps.
        for (int i = 0; i < 300 && moved.exists(); i++) Thread.sleep(10);
        Thread.sleep(200);
        leave();
        // Running the queued work only after leaving makes the move's callbacks arrive at a screen
        // that is no longer shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static File stored(String path) {
        // Paths are relative to Config.PATH_INTERNAL_STORAGE, which openVault registered as the
        // external dir.
        return new File(Config.PATH_INTERNAL_STORAGE, path);
    }

    private static File file(String path) throws IOException {
        File file = stored(path);
        // Creates nested parents such as Trips/notes.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // Each file's content is its own path, so every file is non-empty and the files differ
            // from one another.
            out.write(path.getBytes());
        }
        return file;
    }

    /** Files already in a vault folder, put there by the app's own FileManager. */
    private File[] hidden(String folder, String... paths) throws IOException {
        List<File> files = new ArrayList<>();
        for (String path : paths) files.add(file(path));
        File dir = new File(Config.PATH_HIDDEN_FOLDER, folder);
        // blockingSubscribe waits until the move has finished, so the files are already in the
        // vault before any screen opens.
        new FileManager(activity).moveFiles(0, files, dir).blockingSubscribe();
        File[] inVault = new File[paths.length];
        // The vault path is built from the folder and the original file name, which assumes
        // moveFiles keeps names unchanged.
        for (int i = 0; i < paths.length; i++) inVault[i] = new File(dir, files.get(i).getName());
        return inVault;
    }

    private void image(String path, String bucket, String bucketName) throws IOException {
        ContentValues row = new ContentValues();
        // DATA holds the absolute path of a file that really exists, so the app can move it.
        row.put(MediaStore.MediaColumns.DATA, file(path).getPath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, new File(path).getName());
        row.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        row.put(MediaStore.MediaColumns.BUCKET_ID, bucket);
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, bucketName);
        // Inserting into the images collection Uri is what makes the gallery's image queries
        // return this row.
        activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    // ---- the jobs

    @Test
    public void galleryPhotosAreHiddenIntoTheFolderAndListedWithTheirCounts() throws Exception {
        // Four photos in two buckets: bucket "1" holds three and bucket "2" holds one.
        image("DCIM/Camera/a.jpg", "1", "Camera");
        image("DCIM/Camera/b.jpg", "1", "Camera");
        image("DCIM/Camera/c.jpg", "1", "Camera");
        image("Pictures/d.jpg", "2", "Pictures");
        RecyclerView photos = bucket("Camera (3)", 2, 3);
        // Positions 0 and 2 are a.jpg and c.jpg, because the provider returns rows in insertion
        // order.
        click(photos.getChildAt(0));
        click(photos.getChildAt(2));
        hideChosen();
        list(R.id.rcv_file, 2);
        assertEquals(counts(2, 0, 0), text(R.id.tv_count));
        // Only the two chosen photos reach the vault, and b.jpg stays in the camera folder.
        assertEquals(2, new File(Config.PATH_HIDDEN_FOLDER, PHOTOS).list().length);
        assertFalse(stored("DCIM/Camera/a.jpg").exists());
        assertTrue(stored("DCIM/Camera/b.jpg").exists());
    }

    @Test
    public void anEmptySelectionIsRefusedAndSelectAllTakesEveryItem() throws Exception {
        image("DCIM/a.jpg", "1", "DCIM");
        image("DCIM/b.jpg", "1", "DCIM");
        RecyclerView photos = bucket("DCIM (2)", 1, 2);
        // With nothing ticked, Move only shows a toast and nothing leaves the gallery.
        click(R.id.btn_move);
        assertEquals(activity.getString(R.string.please_choose_file), ShadowToast.getTextOfLatestToast());

        CheckBox all = activity.findViewById(R.id.checkbox);
        // Select all ticks both photos. Unticking one clears the box, and ticking it again sets
        // the box once more.
        click(all);
        click(photos.getChildAt(0));
        assertFalse(all.isChecked());
        click(photos.getChildAt(0));
        assertTrue(all.isChecked());
        hideChosen();
        list(R.id.rcv_file, 2);
    }

    @Test
    public void leavingTheGalleryEarlyOrDuringAMoveKeepsTheAppRunning() throws Exception {
        image("DCIM/a.jpg", "1", "DCIM");
        openFolder(PHOTOS, 0);
        option(R.id.arc_pictures, AddGalleryFragment.class);
        // Leaves AddGalleryFragment as soon as it resumes, before its loading work has posted
        // back, and then lets that work run.
        leave();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen(DetailVaultFragment.class);

        option(R.id.arc_pictures, AddGalleryFragment.class);
        click(row(list(R.id.rcv_gallery, 1), "DCIM (1)"));
        screen(ListGalleryFragment.class);
        click(list(R.id.rcv, 1).getChildAt(0));
        leaveDuringTheMove(stored("DCIM/a.jpg"));
        screen(AddGalleryFragment.class);
        // The move still completes even though the gallery screen was left while it ran.
        assertEquals(1, new File(Config.PATH_HIDDEN_FOLDER, PHOTOS).list().length);
    }

    @Test
    public void leavingTheFileListsDuringAMoveOrBeforeTheReturnKeepsTheAppRunning() throws Exception {
        RecyclerView files = browse(2, "a.txt", "b.txt");
        click(row(files, "a.txt"));
        click(R.id.btn_move);
        Dialog progress = ShadowDialog.getLatestDialog();
        TextView ok = progress.findViewById(R.id.tv_cancel);
        waitFor(() -> activity.getString(R.string.ok).equals(ok.getText().toString()));
        // performClick rather than click, so both back presses happen before the looper runs what
        // OK posted.
        ok.performClick();
        activity.onBackPressed();
        // The two back presses together leave the browser before its return has run. The
        // one-second idle then lets that return run.
        leave();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen(DetailVaultFragment.class);

        file("Documents/plan.pdf");
        // The document list must show exactly two rows here before plan.pdf is chosen.
        option(R.id.arc_document, ListFileFragment.class);
        click(row(list(R.id.rcv, 2), "plan.pdf"));
        leaveDuringTheMove(stored("Documents/plan.pdf"));
        screen(DetailVaultFragment.class);
        // a.txt from the browser and plan.pdf from the document list both end up in the vault.
        assertEquals(2, new File(Config.PATH_HIDDEN_FOLDER, FILES).list().length);
    }

    @Test
    public void audioAndDocumentsAreHidden() throws Exception {
        ContentValues song = new ContentValues();
        song.put(MediaStore.MediaColumns.DATA, file("Music/song.mp3").getPath());
        song.put(MediaStore.MediaColumns.DISPLAY_NAME, "song.mp3");
        // SIZE and DATE_ADDED are filled because columns missing from a row come back null from
        // the provider.
        song.put(MediaStore.MediaColumns.SIZE, 14);
        song.put(MediaStore.MediaColumns.DATE_ADDED, 1700000000);
        activity.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
        file("Documents/plan.pdf");
        // photo.jpg sits next to plan.pdf, yet the document list expects a single row.
        file("Documents/photo.jpg");
        openFolder(FILES, 0);
        option(R.id.arc_audios, ListFileFragment.class);
        click(row(list(R.id.rcv, 1), "song.mp3"));
        hideChosen();
        option(R.id.arc_document, ListFileFragment.class);
        click(row(list(R.id.rcv, 1), "plan.pdf"));
        hideChosen();
        list(R.id.rcv_file, 2);
        // Both hidden files count as others: none of them is a photo or a video.
        assertEquals(counts(0, 0, 2), text(R.id.tv_count));
        assertFalse(stored("Documents/plan.pdf").exists() || stored("Music/song.mp3").exists());
    }

    @Test
    public void aFolderIsHiddenWholeFromTheFileBrowser() throws Exception {
        RecyclerView files = browse(2, "Trips/a.jpg", "Trips/notes/b.txt", "c.txt");
        // At the top level the browser lists the directory and the loose file, in this order.
        assertEquals(Arrays.asList("Trips", "c.txt"), titles(files));

        click(row(files, "Trips"));
        files = list(R.id.rcv_all_file, 3);
        // Inside a directory, "..." comes first, then subdirectories, then files.
        assertEquals(Arrays.asList("...", "notes", "a.jpg"), titles(files));
        activity.onBackPressed();
        files = list(R.id.rcv_all_file, 2);

        // A long press starts selection mode, and the toolbar title shows chosen over total,
        // "1/2".
        assertTrue(row(files, "Trips").performLongClick());
        Toolbar selection = activity.findViewById(R.id.toolbar_frm);
        waitFor(() -> "1/2".equals(String.valueOf(selection.getTitle())));
        hideChosen();
        list(R.id.rcv_file, 2);
        // Hiding the whole directory brings in its photo and its text file, counted as one photo
        // and one other.
        assertEquals(counts(1, 0, 1), text(R.id.tv_count));
        assertFalse(stored("Trips/notes/b.txt").exists());
        // the vault shows the new count when it comes back
        activity.onBackPressed();
        screen(VaultFragment.class);
        // tv_total on the vault row holds the folder's file count as text.
        assertEquals("2", ((TextView) row(list(R.id.rcv_folder, 3), FILES).findViewById(R.id.tv_total)).getText().toString());
        // the browser opens again out of selection mode
        openFolder(FILES, 2);
        option(R.id.arc_allfiles, AllFileFragment.class);
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar_frm).getVisibility());
    }

    @Test
    public void theBrowserSelectsAllOrNoneAndShowsHiddenFilesOnlyWhenAsked() throws Exception {
        // The dot file is left out by default, so only two rows show.
        RecyclerView files = browse(2, "a.txt", "b.txt", ".hidden.txt");
        click(R.id.btn_move);
        assertEquals(activity.getString(R.string.error_choose_least_item), ShadowToast.getTextOfLatestToast());

        click(row(files, "a.txt"));
        Toolbar selection = activity.findViewById(R.id.toolbar_frm);
        assertEquals(View.VISIBLE, selection.getVisibility());
        // action_select toggles between all and none: from one chosen to "2/2", then to "0/2".
        click(selection.findViewById(R.id.action_select));
        assertEquals("2/2", selection.getTitle().toString());
        click(selection.findViewById(R.id.action_select));
        assertEquals("0/2", selection.getTitle().toString());

        menu(R.id.action_show_hide_file);
        // With hidden files shown, the dot names are listed first, giving four rows in this order.
        assertEquals(Arrays.asList(".vault", ".hidden.txt", "a.txt", "b.txt"), titles(list(R.id.rcv_all_file, 4)));
        menu(R.id.action_show_hide_file);
        list(R.id.rcv_all_file, 2);
    }

    @Test
    public void theCamerasPhotoIsHiddenInTheFolder() throws Exception {
        // A fake camera activity, so that ACTION_IMAGE_CAPTURE resolves and the app can start it.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        openFolder(PHOTOS, 0);
        // The centre option starts the camera and stays on the folder screen.
        option(R.id.center_item, DetailVaultFragment.class);

        // the camera app writes its photo where the content Uri it was given points
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes to the app's external Pictures dir under the Uri's last segment, the file the app
        // expects the camera to fill.
        File photo = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        // A RESULT_OK result makes the app hide the photo. That work reports through the progress
        // dialog.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        progressDone();
        list(R.id.rcv_file, 1);
        assertEquals(counts(1, 0, 0), text(R.id.tv_count));
    }

    @Test
    public void theFolderShowsItsFilesByKindOpensPhotosInTheSlideshowAndOtherFilesOutside() throws Exception {
        hidden(PHOTOS, "DCIM/a.jpg", "Movies/b.mp4", "Download/c.pdf");
        openFolder(PHOTOS, 3);
        assertEquals(counts(1, 1, 1), text(R.id.tv_count));
        // The list layout that openFolder picked is saved under "grid_vault" as 1.
        assertEquals(1, PreferencesHelper.getInt("grid_vault"));
        RecyclerView files = list(R.id.rcv_file, 3);

        click(row(files, "c.pdf"));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // Files other than photos and videos open outside the app through ACTION_VIEW with their
        // MIME type, here "application/pdf".
        assertEquals("application/pdf", open.getType());

        // in the grid, a cell that showed the photo shows the video's duration when it is used again
        click(R.id.imv_grid);
        RecyclerView grid = list(R.id.rcv_file, 3);
        // A video cell shows imv_play and a photo cell hides its title; the pdf cell matches
        // neither. The loop keeps the adapter positions of both.
        int photo = -1, video = -1;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (cell.findViewById(R.id.imv_play).getVisibility() == View.VISIBLE) video = grid.getChildAdapterPosition(cell);
            else if (cell.findViewById(R.id.tv_title).getVisibility() == View.GONE) photo = grid.getChildAdapterPosition(cell);
        }
        FileAdapter adapter = (FileAdapter) grid.getAdapter();
        // One holder is bound first to the photo and then rebound to the video. The duration view
        // must become visible again on that reused holder.
        FileAdapter.ItemViewHolder cell = adapter.createViewHolder(grid, adapter.getItemViewType(photo));
        adapter.bindViewHolder(cell, photo);
        adapter.bindViewHolder(cell, video);
        assertEquals(View.VISIBLE, cell.itemView.findViewById(R.id.tv_duration).getVisibility());

        click(R.id.imv_list);
        click(row(list(R.id.rcv_file, 3), "a.jpg"));
        screen(SlideShowFragment.class);
    }

    @Test
    public void deleteSendsFilesToTheRecycleBinOrDeletesThemWhenTheBinIsOff() throws Exception {
        File[] photos = hidden(PHOTOS, "DCIM/a.jpg", "DCIM/b.jpg", "DCIM/c.jpg");
        openFolder(PHOTOS, 3);
        // Delete mode makes each tap tick a row. tv_sl counts the ticked rows and action_button
        // applies the delete.
        menu(R.id.action_delete);
        click(row(list(R.id.rcv_file, 3), "a.jpg"));
        assertEquals(activity.getString(R.string.item_slected, "1"), text(R.id.tv_sl));
        click(R.id.action_button);
        // tv_ok confirms the delete dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        progressDone();
        list(R.id.rcv_file, 2);
        assertTrue(new File(Config.PATH_TRASH_FOLDER, "a.jpg").exists());

        // with the bin off, every ticked file is deleted for good
        PreferencesHelper.putBoolean("recycle bin", false);
        menu(R.id.action_delete);
        click(row(list(R.id.rcv_file, 2), "b.jpg"));
        click(row(list(R.id.rcv_file, 2), "c.jpg"));
        click(R.id.action_button);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        // This second pass has no progress dialog step. The wait is only for the list to empty.
        list(R.id.rcv_file, 0);
        assertFalse(photos[1].exists() || photos[2].exists() || new File(Config.PATH_TRASH_FOLDER, "b.jpg").exists());
    }

    @Test
    public void unhideReturnsAFileAndMoveTakesAnotherToTheChosenFolder() throws Exception {
        hidden(PHOTOS, "DCIM/a.jpg", "DCIM/b.jpg");
        openFolder(PHOTOS, 2);
        menu(R.id.action_unlock);
        click(row(list(R.id.rcv_file, 2), "a.jpg"));
        // Unhide puts a.jpg back at its path in storage.
        click(R.id.action_button);
        progressDone();
        list(R.id.rcv_file, 1);
        assertTrue(stored("DCIM/a.jpg").exists());

        menu(R.id.action_move);
        click(row(list(R.id.rcv_file, 1), "b.jpg"));
        click(R.id.action_button);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rcv_move_file) != null);
        Dialog move = ShadowDialog.getLatestDialog();
        RecyclerView folders = move.findViewById(R.id.rcv_move_file);
        // measure(0, 0) passes unspecified specs, and the layout that follows creates the dialog's
        // folder rows.
        folders.measure(0, 0);
        folders.layout(0, 0, 1080, 1920);
        for (int i = 0; i < folders.getChildCount(); i++) {
            // Picks the row whose radio text is the VIDEOS title, which makes that vault folder
            // the target of the move.
            if (VIDEOS.equals(((TextView) folders.getChildAt(i).findViewById(R.id.rd)).getText().toString())) {
                click(folders.getChildAt(i));
            }
        }
        click(move.findViewById(R.id.tv_ok));
        progressDone();
        list(R.id.rcv_file, 0);
        assertTrue(new File(Config.PATH_HIDDEN_FOLDER, VIDEOS + "/b.jpg").exists());
        // the Move dialog doesn't open again by itself when the folder comes back from another screen
        Dialog last = ShadowDialog.getLatestDialog();
        option(R.id.arc_pictures, AddGalleryFragment.class);
        activity.onBackPressed();
        screen(DetailVaultFragment.class);
        // The latest dialog is still the same object, so coming back to the folder opened no new
        // dialog.
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void renamingTheCoverKeepsItsFullPathAndSharingNeedsOneFile() throws Exception {
        File[] photos = hidden(PHOTOS, "DCIM/a.jpg", "DCIM/b.jpg");
        // Sets a.jpg as the folder's cover before the folder is opened.
        FileManager.insertCover(PHOTOS, photos[0].getPath());
        openFolder(PHOTOS, 2);
        RecyclerView files = list(R.id.rcv_file, 2);
        row(files, "a.jpg").performLongClick();
        click(row(files, "a.jpg"));
        menu(R.id.action_rename);
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.edt)).setText("beach");
        click(name.findViewById(R.id.tv_ok));
        File renamed = new File(photos[0].getParentFile(), "beach.jpg");
        assertTrue(renamed.exists());
        // The stored cover follows the rename to the full new path, not just the new name.
        assertEquals(renamed.getPath(), FileManager.readCover(PHOTOS));

        RecyclerView shown = files;
        // The list updates after the rename, so the wait is for the new title before rows are
        // tapped again.
        waitFor(() -> titles(shown).contains("beach.jpg"));
        menu(R.id.action_share);
        click(row(files, "beach.jpg"));
        click(row(files, "b.jpg"));
        click(R.id.action_button);
        // Share refuses two ticked files with a toast. Unticking b.jpg leaves one, and the chooser
        // then starts.
        assertEquals(activity.getString(R.string.please_chosse_one), ShadowToast.getTextOfLatestToast());
        click(row(files, "b.jpg"));
        click(R.id.action_button);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void theSlideshowStepsOnItsIntervalRotatesShowsDetailsAndDeletes() throws Exception {
        hidden(PHOTOS, "DCIM/a.jpg", "DCIM/b.jpg", "DCIM/c.jpg");
        openFolder(PHOTOS, 3);
        click(list(R.id.rcv_file, 3).getChildAt(0));
        // LIST_IMAGE holds the slideshow's paths in its display order, so index 2 is the last
        // photo.
        List<String> photos = screen(SlideShowFragment.class).getArguments().getStringArrayList("LIST_IMAGE");
        Toolbar bar = activity.findViewById(R.id.toolbar_frm);
        assertEquals("1/3", bar.getTitle().toString());

        // Playing moves one photo every 3 s of looper time: from 1/3 to 2/3 to 3/3.
        bar.getMenu().performIdentifierAction(R.id.action_play_slide, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("2/3", bar.getTitle().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("3/3", bar.getTitle().toString());
        // The toolbar is visible again once the show stops on the last photo.
        waitFor(() -> bar.getVisibility() == View.VISIBLE);
        // stopped on the last photo, the show stays there
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("3/3", bar.getTitle().toString());

        bar.getMenu().performIdentifierAction(R.id.action_rotate, 0);
        ViewGroup pages = activity.findViewById(R.id.imageSlider);
        float turned = 0;
        // Rotation is summed over every page the slider holds, so exactly one page turned by 90
        // degrees.
        for (int i = 0; i < pages.getChildCount(); i++) turned += pages.getChildAt(i).findViewById(R.id.im_item).getRotation();
        assertEquals(90f, turned, 0);

        bar.getMenu().performIdentifierAction(R.id.action_detail, 0);
        String last = new File(photos.get(2)).getName();
        // The details dialog names the current photo, which is the last one.
        assertEquals(last, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_file_name)).getText().toString());
        bar.getMenu().performIdentifierAction(R.id.action_delete, 0);
        progressDone();
        // Deleting from the slideshow sends the photo to the trash, and the counter drops to 2/2.
        assertEquals("2/2", bar.getTitle().toString());
        assertTrue(new File(Config.PATH_TRASH_FOLDER, last).exists());
    }

    @Test
    public void theChosenCoverShowsInTheFolderListAndTheDefaultCanComeBack() throws Exception {
        File[] photos = hidden(PHOTOS, "DCIM/a.jpg", "DCIM/b.jpg");
        click(R.id.imv_grid);
        // imv_info on the folder's row opens its edit dialog. rd_set_cover and tv_ok then lead to
        // SetCoverFragment.
        click(row(list(R.id.rcv_folder, 3), PHOTOS).findViewById(R.id.imv_info));
        Dialog edit = ShadowDialog.getLatestDialog();
        click(edit.findViewById(R.id.rd_set_cover));
        click(edit.findViewById(R.id.tv_ok));
        screen(SetCoverFragment.class);
        RecyclerView files = list(R.id.rcv_image, 2);
        CompoundButton useDefault = activity.findViewById(R.id.sw_check);
        // The folder starts on its default cover.
        assertTrue(useDefault.isChecked());
        click(files.getChildAt(1));
        String cover = FileManager.readCover(PHOTOS);
        // Either path is accepted, because the order of the two image rows is not fixed.
        assertTrue(cover.equals(photos[0].getPath()) || cover.equals(photos[1].getPath()));
        assertFalse(useDefault.isChecked());
        // The switch receives a touch-down before the click, as it would from a finger.
        useDefault.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        click(useDefault);
        assertEquals("", FileManager.readCover(PHOTOS));
        // Tapping the same row again stores the same path as before, which is what the vault's
        // header is later compared with.
        click(files.getChildAt(1));

        activity.onBackPressed();
        assertEquals(cover, folder(screen(VaultFragment.class), PHOTOS).getImageHeader());
    }

    /** The folder as the vault's view model loads it. */
    private static Folder folder(Fragment vault, String title) throws InterruptedException {
        // The model is scoped to the vault fragment. The LiveData is taken before getAllFolder
        // starts the load, and the wait lasts until a value has arrived.
        VaultViewModel model = ViewModelProviders.of(vault).get(VaultViewModel.class);
        LiveData<List<Folder>> folders = model.getFolders();
        model.getAllFolder();
        waitFor(() -> folders.getValue() != null);
        for (Folder folder : folders.getValue()) {
            if (folder.getTitle().equals(title)) return folder;
        }
        throw new AssertionError(title);
    }

    @Test
    public void theSavedOrderIsTheVaultListsOrder() throws Exception {
        click(R.id.imv_grid);
        List<String> before = titles(list(R.id.rcv_folder, 3));
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_sort_folder, 0);
        screen(SortFolderFragment.class);
        RecyclerView folders = list(R.id.rcv_folder, 3);
        ((FolderSortAdapter) folders.getAdapter()).onRowMoved(0, 2);
        long now = SystemClock.uptimeMillis();
        // The row move is followed by a touch-up on the list, as at the end of a drag.
        folders.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(() -> true);
        activity.onBackPressed();
        screen(VaultFragment.class);
        // The vault must show the saved order: the old second, third, then first folder.
        List<String> after = Arrays.asList(before.get(1), before.get(2), before.get(0));
        RecyclerView vault = activity.findViewById(R.id.rcv_folder);
        // The list is laid out on every poll, so rows rebuilt with the new order show up as
        // children.
        waitFor(() -> after.equals(titles(laidOut(vault))));
    }
}
