/*
 * Robolectric tests that drive the vault screen, MainActivity, through its own UI and then check
 * both what it shows and what lands on disk. Every test starts from unlock(), which stores a
 * password, unlocks through the calculator lock screen, builds MainActivity from the intent that
 * screen started and grants all-files access. The helpers lay out the folder RecyclerView at a
 * fixed size so its rows exist, read titles and counts from those rows, and click through
 * whichever dialog ShadowDialog reports as the latest. Files are made under
 * Config.PATH_INTERNAL_STORAGE and looked for under Config.PATH_HIDDEN_FOLDER. Each click idles
 * the main looper, so work the click posted has run before the next step.
 */
package com.welnetix.gallery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.welnetix.gallery.ui.calculator.CalculatorActivityTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnetix.gallery.MainActivity;
import com.welnetix.gallery.R;
import com.welnetix.gallery.ui.calculator.CalculatorActivity;
import com.welnetix.gallery.ui.calculator.CalculatorActivityTest;
import com.welnetix.gallery.utils.Config;
import com.welnetix.gallery.utils.FileManager;
import com.welnetix.gallery.utils.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VaultTest {
    // The default folders that the first grid tap creates
    private static final String PICTURES = "\u56fe\u7247";
    private static final String VIDEOS = "\u89c6\u9891";
    private static final String FILES = "\u6587\u4ef6";
    /**
     * Kept so the lifecycle test can pause, stop and resume the same instance that unlock() built;
     * unlock() replaces it when called again.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * performClick does not wait for posted work; idling the main looper afterwards runs it, such
     * as dialogs being shown or adapter updates, so the caller sees the result at once.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The id is looked up in the dialog's own view tree, because dialog views are not part of the
     * activity's tree.
     */
    private static void click(Dialog dialog, int id) {
        click(dialog.findViewById(id));
    }

    /** The app's own path: a stored password, typed on the calculator with "=", opens the MainActivity it asks for. */
    @Before
    public void unlock() throws InterruptedException {
        // The password is stored before lockScreen() so the calculator reads a set password and
        // opens as a lock screen rather than as first-time setup.
        CalculatorActivityTest.storePassword("1234");
        CalculatorActivity calculator = CalculatorActivityTest.lockScreen();
        // The four digits and then "=" match the stored code in the default unlock mode, so the
        // calculator starts MainActivity instead of calculating.
        CalculatorActivityTest.press(calculator, R.id.button_key1, R.id.button_key2, R.id.button_key3, R.id.button_key4,
                R.id.equals_button);
        // The started activity is not launched for the test; its intent is taken from the shadow's
        // queue and built below with that same intent.
        Intent main = shadowOf(calculator).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // setup() takes the new activity through create, start and resume before any test step
        // runs.
        controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        activity = controller.get();
        // Access is granted after setup, so every test begins with access on; the first test
        // revokes it to reach the request path.
        storageAccess(true);
    }

    /** All-files access (Environment.isExternalStorageManager) for the app, on the storage of Config's paths. */
    private static void storageAccess(boolean granted) {
        // The internal storage path is registered as an external dir so that Environment treats it
        // as external storage. The MANAGE_EXTERNAL_STORAGE app-op mode is what the all-files check
        // reads, with MODE_IGNORED meaning denied.
        ShadowEnvironment.addExternalDir(Config.PATH_INTERNAL_STORAGE);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    /**
     * Waits until the loading view is gone and an adapter is set. It then measures and lays out
     * the list at 1080x1920, because the test gets no real layout pass; without this,
     * getChildCount() stays 0 and no row can be found.
     */
    private RecyclerView folderList() throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.rcv_folder);
        waitFor(() -> activity.findViewById(R.id.loading).getVisibility() == View.GONE && list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Only rows that were laid out are read. The titles are sorted so that assertions do not
     * depend on the adapter's order.
     */
    private List<String> titles() throws InterruptedException {
        RecyclerView list = folderList();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        Collections.sort(titles);
        return titles;
    }

    /**
     * Returns the first laid-out row whose title matches exactly; otherwise the test fails with
     * the missing title in the message.
     */
    private View folder(String title) throws InterruptedException {
        RecyclerView list = folderList();
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (title.equals(((TextView) item.findViewById(R.id.tv_title)).getText().toString())) {
                return item;
            }
        }
        throw new AssertionError("no folder " + title);
    }

    /**
     * Returns the row's total as displayed text, for example "1" after hidePhoto().
     */
    private String count(String title) throws InterruptedException {
        return ((TextView) folder(title).findViewById(R.id.tv_total)).getText().toString();
    }

    /** The folder's info button, one choice of EditFolderDialog, then OK. */
    private void folderAction(String title, int choice) throws InterruptedException {
        // The choice is a radio id from the folder's dialog, and it must be checked before OK so
        // that OK acts on it.
        click(folder(title).findViewById(R.id.imv_info));
        Dialog edit = ShadowDialog.getLatestDialog();
        click(edit, choice);
        click(edit, R.id.tv_ok);
    }

    private void nameDialog(String name) {
        // The create and rename dialogs share the ids R.id.edt and R.id.tv_ok, so this one helper
        // serves both.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt)).setText(name);
        click(dialog, R.id.tv_ok);
    }

    /**
     * Resolves a name inside the hidden folder, where the vault's folders and files live on disk.
     */
    private static File hidden(String path) {
        return new File(Config.PATH_HIDDEN_FOLDER, path);
    }

    /** A photo from DCIM, hidden in the default folder PICTURES by the app's FileManager, then the vault opened. */
    private File hidePhoto() throws IOException, InterruptedException {
        // createNewFile returning true proves the file did not exist before, so its later absence
        // and return come from the app.
        File photo = new File(Config.PATH_INTERNAL_STORAGE, "DCIM/a.jpg");
        photo.getParentFile().mkdirs();
        assertTrue(photo.createNewFile());
        // The int argument is passed as given. blockingSubscribe waits on this thread until the
        // move ends, so the grid tap below already lists the moved file.
        new FileManager(activity).moveFiles(0, Collections.singletonList(photo), hidden(PICTURES)).blockingSubscribe();
        // The grid tap shows the folder list; PICTURES counting 1 shows that the move landed
        // there.
        click(activity.findViewById(R.id.imv_grid));
        assertEquals("1", count(PICTURES));
        return photo;
    }

    /**
     * When the background work ends, the progress dialog's cancel button switches to the OK text,
     * so waiting for that text waits out the unhide or move. The dialog is returned so the caller
     * can read its summary and close it.
     */
    private Dialog progressDone() throws InterruptedException {
        Dialog progress = ShadowDialog.getLatestDialog();
        TextView done = progress.findViewById(R.id.tv_cancel);
        waitFor(() -> done.getText().toString().equals(activity.getString(R.string.ok)));
        return progress;
    }

    @Test
    public void gridTapAsksForStorageCreatesTheDefaultFoldersAndListsThemInGridOrList() throws InterruptedException {
        // Access is revoked first, so the grid tap has to ask for it; the request is a settings
        // intent started for a result.
        storageAccess(false);
        click(activity.findViewById(R.id.imv_grid));
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", ask.getAction());
        // Access is granted before the result is delivered, as when the user returns from
        // settings, so the result handler goes on to create the folders.
        storageAccess(true);
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, null);

        // titles() sorts, so this list is the sorted order of the three default folders.
        assertEquals(Arrays.asList(PICTURES, FILES, VIDEOS), titles());
        // These reserved folders must exist on disk, yet the list holds only the three defaults,
        // so they are kept out of view.
        for (String reserved : new String[]{"Trash", "old_path", "Cover", "old_path_trash", "Sort"}) {
            assertTrue(hidden(reserved).isDirectory());
        }
        assertEquals("0", count(VIDEOS));
        // The grid tap leaves a GridLayoutManager and stores is_grid as true; the list tap below
        // switches both.
        assertTrue(folderList().getLayoutManager() instanceof GridLayoutManager);
        assertTrue(PreferencesHelper.getBoolean("is_grid"));

        click(activity.findViewById(R.id.imv_list));
        assertFalse(folderList().getLayoutManager() instanceof GridLayoutManager);
        assertFalse(PreferencesHelper.getBoolean("is_grid"));
        // In list mode a row carries a header image view; one row is checked.
        assertNotNull(folder(VIDEOS).findViewById(R.id.imv_header));

        // left with back and unlocked again in the same process, the vault lists its folders by itself
        activity.onBackPressed();
        // unlock() builds a new MainActivity and replaces controller and activity, so the lookups
        // that follow use the new instance.
        unlock();
        assertEquals(Arrays.asList(PICTURES, FILES, VIDEOS), titles());
    }

    @Test
    public void newFolderIsListedAndTheSameNameAgainIsRefused() throws InterruptedException {
        // The grid tap first brings up the folder list, so the new row can be seen.
        click(activity.findViewById(R.id.imv_grid));
        click(activity.findViewById(R.id.imv_create));
        nameDialog("Trips");
        assertTrue(titles().contains("Trips"));
        assertTrue(hidden("Trips").isDirectory());

        // The same name again is refused with a toast, and the count stays at the three defaults
        // plus Trips: 3 + 1 = 4.
        click(activity.findViewById(R.id.imv_create));
        nameDialog("Trips");
        waitFor(() -> activity.getString(R.string.folder_name_exists).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, titles().size());

        // the refusal is not shown again when the vault comes back from another screen
        ShadowToast.reset();
        // Tapping the row opens that folder's screen, and back returns to the vault, which must
        // not list anything twice.
        click(folder("Trips"));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, titles().size());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void folderIsRenamedThenDeleted() throws InterruptedException {
        click(activity.findViewById(R.id.imv_grid));
        // FILES is renamed through its info dialog; the new name must show both in the list and as
        // a folder on disk.
        folderAction(FILES, R.id.rd_rename);
        nameDialog("Papers");
        assertTrue(titles().contains("Papers"));
        assertTrue(hidden("Papers").isDirectory());

        // a long press opens the folder's actions and takes the press: the folder doesn't open after it
        assertTrue(folder("Papers").performLongClick());
        // The dialog the long press opened is the latest one, so delete and OK act on "Papers".
        Dialog edit = ShadowDialog.getLatestDialog();
        click(edit, R.id.rd_delete);
        click(edit, R.id.tv_ok);
        // Delete removes both the row and its folder on disk.
        assertFalse(titles().contains("Papers"));
        assertFalse(hidden("Papers").exists());
    }

    @Test
    public void unhideAllPutsTheFilesBackWhereTheyCameFrom() throws IOException, InterruptedException {
        // hidePhoto() moved the file out of DCIM, so it is absent before the unhide and present
        // again after it.
        File photo = hidePhoto();
        assertFalse(photo.exists());
        folderAction(PICTURES, R.id.rd_unhie);
        Dialog progress = progressDone();
        assertTrue(photo.exists());
        // The summary is the file_hidden_success format filled with the count 1 and the unhide
        // word.
        assertEquals(activity.getString(R.string.file_hidden_success, 1, activity.getString(R.string.unhide)),
                ((TextView) progress.findViewById(R.id.tv_content)).getText().toString());
        click(progress, R.id.tv_cancel);
        // After the dialog closes the list refreshes, and PICTURES counts 0 again.
        assertEquals("0", count(PICTURES));
    }

    @Test
    public void moveAllTakesEveryFileToTheChosenFolder() throws IOException, InterruptedException {
        hidePhoto();
        folderAction(PICTURES, R.id.rd_move);
        Dialog move = ShadowDialog.getLatestDialog();
        RecyclerView targets = move.findViewById(R.id.rcv_move_file);
        // Dialog content is not laid out either. A measure spec of 0 means unspecified, and the
        // layout then creates the target rows.
        targets.measure(0, 0);
        targets.layout(0, 0, 1080, 1920);
        // Each row's R.id.rd view holds a folder name; only the VIDEOS row is clicked, which picks
        // it as the target.
        for (int i = 0; i < targets.getChildCount(); i++) {
            TextView name = targets.getChildAt(i).findViewById(R.id.rd);
            if (name.getText().toString().equals(VIDEOS)) {
                click(targets.getChildAt(i));
            }
        }
        // OK starts the move; its progress dialog is waited out and closed before the checks run.
        click(move, R.id.tv_ok);
        click(progressDone(), R.id.tv_cancel);
        // The file keeps its name in the target folder, and the counts go from PICTURES 1, VIDEOS
        // 0 to 0 and 1.
        assertTrue(hidden(VIDEOS + "/a.jpg").exists());
        assertEquals("0", count(PICTURES));
        assertEquals("1", count(VIDEOS));
    }

    @Test
    public void returnFromTheBackgroundOrScreenOnLocksUnlessForced() {
        // A full background round trip on the same controller makes MainActivity start the
        // calculator lock screen when it resumes.
        controller.pause().stop().restart().start().resume();
        Intent lock = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalculatorActivity.class.getName(), lock.getComponent().getClassName());

        // With the force flag set, the same round trip starts nothing.
        activity.setForceLockScreen(true);
        controller.pause().stop().restart().start().resume();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // the screen coming on opens the lock screen too ("screen off action" at its default)
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // The broadcast is delivered through the main looper, so idling it runs the receiver.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CalculatorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vaultRunsUnderItsTitleWithTheDrawerAndNoAdInTheBanner() throws InterruptedException {
        click(activity.findViewById(R.id.imv_grid));
        // Only the three default folders exist, because nothing else is created here.
        assertEquals(3, titles().size());
        // The banner container is empty, with no ad view added.
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.express_container)).getChildCount());
        assertEquals(activity.getString(R.string.vault), activity.tvTitle().getText().toString());
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The home item opens the drawer with a slide animation, not at once.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // Sixty frames of 16 ms, about 960 ms, are stepped with computeScroll between them so the
        // slide reaches its end before isDrawerOpen is checked.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void openWebviewShowsTheLinkItHandsOn() {
        // The vault fragment is the primary navigation fragment inside the activity's own primary
        // navigation fragment; it is cast to BaseFragment to call openWebview.
        Fragment vault = activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
        ((BaseFragment) vault).openWebview(R.id.nav_webview, "https://example.com/terms", "Terms");
        // Idling runs the navigation. The WebView shadow records the URL it loaded, and the title
        // comes from the third argument.
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = activity.findViewById(R.id.webview);
        assertEquals("https://example.com/terms", shadowOf(page).getLastLoadedUrl());
        assertEquals("Terms", activity.tvTitle().getText().toString());
    }
}
