/*
 * Drives MainActivity's drawer screens end to end under Robolectric: recycle bin restore, delete
 * and purge, general settings, intruder selfies, the recovery question and the private camera.
 * Helpers create real files under the Config paths, open a screen through the drawer menu, and
 * idle the looper after each click. waitFor polls for results that arrive later. Dialogs are
 * reached through the most recently shown one.
 */
package com.welnetix.gallery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.welnetix.gallery.App;
import com.welnetix.gallery.MainActivity;
import com.welnetix.gallery.R;
import com.welnetix.gallery.database.Injection;
import com.welnetix.gallery.database.entity.Question;
import com.welnetix.gallery.ui.privatecamera.PrivateCameraActivity;
import com.welnetix.gallery.ui.recycle.RecycleViewModel;
import com.welnetix.gallery.ui.resetpass.ResetPasswordActivity;
import com.welnetix.gallery.ui.vault.FolderContentTest;
import com.welnetix.gallery.utils.Config;
import com.welnetix.gallery.utils.FileManager;
import com.welnetix.gallery.utils.PreferencesHelper;

import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** The screens of MainActivity's drawer, each opened from its drawer item. */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {
    /**
     * Built per test instance, so each test starts on a newly created and resumed MainActivity.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Each round first advances the main looper clock by 20 ms so posted and delayed results run,
     * then checks the condition, then sleeps 10 ms of real time for background threads. After 500
     * rounds, about five seconds of sleep, the test fails.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    private static File file(String parent, String name) throws IOException {
        File file = new File(parent, name);
        // mkdirs creates the Config folder on first use. Each file holds its own name as content,
        // so it is never empty.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), name.getBytes());
        return file;
    }

    /**
     * performIdentifierAction runs the drawer item's selection handling as a tap would, and the
     * idle then runs the screen change it queued.
     */
    private void open(int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks as a finger does, a frame each: ButterKnife takes one click a frame. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickInDialog(int id) {
        // Only the newest dialog is reachable, so each call must come after the dialog it targets
        // has been shown.
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    private RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Idling first lets the list lay out rows after an adapter change. The holder is null for
        // a row that has not been laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    private RecyclerView trash(File... files) throws InterruptedException {
        // blockingSubscribe waits for the move to finish before the bin opens. The wait below
        // covers the bin's own later load.
        new FileManager(main).moveFilesTrash(0, Arrays.asList(files), new File(Config.PATH_TRASH_FOLDER)).blockingSubscribe();
        open(R.id.nav_recycle_bin);
        RecyclerView list = main.findViewById(R.id.rcv_file);
        waitFor(() -> list.getAdapter().getItemCount() == files.length);
        return list;
    }

    @Test
    public void restoredFileGoesBackToItsFolderAndLeavesTheBin() throws Exception {
        File photo = file(Config.PATH_HIDDEN_FOLDER + "/Photos", "a.jpg");
        RecyclerView list = trash(photo);
        // A file trashed just now shows 60 followed by the day word in its size field. The purge
        // test below removes files older than sixty days.
        assertEquals("60" + main.getString(R.string.day), ((TextView) row(list, 0).itemView.findViewById(R.id.tv_size)).getText());
        row(list, 0).itemView.performLongClick();
        // After the long click and the click, the selection title reads 1/1: one of one file
        // ticked.
        row(list, 0).itemView.performClick();
        Toolbar selection = main.findViewById(R.id.toolbar_frm);
        assertEquals("1/1", selection.getTitle());
        selection.findViewById(R.id.action_revert).performClick();
        // Waits for two things: the file back in place, and the result dialog, whose tv_cancel
        // button then reads OK.
        waitFor(() -> photo.exists() && main.getString(R.string.ok).equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel)).getText().toString()));
        clickInDialog(R.id.tv_cancel);
        // Once the bin is empty, the selection toolbar is gone as well.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.GONE, selection.getVisibility());
    }

    @Test
    public void selectedFilesAreDeletedThenTheBinIsEmptied() throws Exception {
        File[] docs = {file(Config.PATH_HIDDEN_FOLDER + "/Docs", "a.txt"), file(Config.PATH_HIDDEN_FOLDER + "/Docs", "b.txt"),
                file(Config.PATH_HIDDEN_FOLDER + "/Docs", "c.txt")};
        RecyclerView list = trash(docs);
        row(list, 0).itemView.performLongClick();
        row(list, 0).itemView.performClick();
        main.findViewById(R.id.toolbar_frm).findViewById(R.id.action_delete).performClick();
        // Deleting one file out of three leaves two rows.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // a restore after the delete takes the file ticked then
        row(list, 0).itemView.performLongClick();
        row(list, 0).itemView.performClick();
        main.findViewById(R.id.toolbar_frm).findViewById(R.id.action_revert).performClick();
        waitFor(() -> main.getString(R.string.ok).equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel)).getText().toString()));
        clickInDialog(R.id.tv_cancel);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Of the three original paths, only the restored document exists again; one file was
        // deleted and one is still in the bin.
        assertEquals(1, Arrays.stream(docs).filter(File::exists).count());
        // The screen menu's delete, confirmed with OK, empties the bin: no rows remain and no
        // files are left in the trash folder.
        shadowOf(main).clickMenuItem(R.id.action_delete);
        clickInDialog(R.id.tv_ok);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, new File(Config.PATH_TRASH_FOLDER).list().length);
    }

    @Test
    public void filesOlderThanSixtyDaysArePurgedAwayFromTheMainThread() throws Exception {
        File old = file(Config.PATH_TRASH_FOLDER, "old.jpg");
        // 61 days in milliseconds is 5,270,400,000, which is beyond int range, so the L keeps the
        // product in long arithmetic.
        old.setLastModified(System.currentTimeMillis() - 61L * 24 * 60 * 60 * 1000);
        new RecycleViewModel(main.getApplication()).getAllFilesTrash();
        // the main thread stands still meanwhile
        for (int i = 0; i < 1000 && old.exists(); i++) Thread.sleep(10);
        assertFalse(old.exists());
    }

    @Test
    public void switchIsStoredAtOnceAndShownWhenTheScreenOpensAgain() {
        open(R.id.nav_general_setting);
        CompoundButton recycleBin = main.findViewById(R.id.inf_recycle_bin).findViewById(R.id.sw_check);
        // The switch starts checked, because the stored default is true.
        assertTrue(recycleBin.isShown() && recycleBin.isChecked());
        recycleBin.performClick();
        // Read straight after the click, with no looper idle, so the click itself stores the
        // value.
        assertFalse(PreferencesHelper.getBoolean("recycle bin", true));
        main.onBackPressed();
        open(R.id.nav_general_setting);
        // The reopened screen reads the stored value back.
        assertFalse(((CompoundButton) main.findViewById(R.id.inf_recycle_bin).findViewById(R.id.sw_check)).isChecked());
    }

    @Test
    public void intervalAndTransitionDialogsStoreAndShowTheirChoice() {
        open(R.id.nav_general_setting);
        View interval = main.findViewById(R.id.inf_slideshow_interval);
        // The interval starts at the default of 3 seconds.
        assertEquals(main.getString(R.string.sec, 3), ((TextView) interval.findViewById(R.id.tv_sub)).getText().toString());
        click(interval);
        SeekBar seconds = ShadowDialog.getLatestDialog().findViewById(R.id.sb_time);
        seconds.setProgress(7);
        // The seek bar's release callback is called directly, as a finger lifting would trigger
        // it.
        shadowOf(seconds).getOnSeekBarChangeListener().onStopTrackingTouch(seconds);
        clickInDialog(R.id.tv_ok);
        assertEquals(7, PreferencesHelper.getInt("slideshow time", 3));
        assertEquals(main.getString(R.string.sec, 7), ((TextView) interval.findViewById(R.id.tv_sub)).getText().toString());

        click(main.findViewById(R.id.inf_slideshow_transition));
        // Item 2 of the transition list pairs with Config.lstAnimSlideShow[2], whose id is stored
        // and whose title is shown.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.rcv_data)).performItemClick(2);
        clickInDialog(R.id.tv_ok);
        assertEquals(Config.lstAnimSlideShow[2].getId(), PreferencesHelper.getInt("slide show animation", 0));
        assertEquals(Config.lstAnimSlideShow[2].getTitle(),
                ((TextView) main.findViewById(R.id.inf_slideshow_transition).findViewById(R.id.tv_sub)).getText().toString());
    }

    @Test
    public void intruderPhotoIsListedWithItsCodeThenEmptied() throws Exception {
        // The code after the timestamp in the file name is shown as the wrong PIN entered, 4321
        // here.
        File photo = file(Config.PATH_INTRUDER_SELFIE, "selfie_" + System.currentTimeMillis() + "_4321.jpg");
        open(R.id.nav_intruder_selfie);
        RecyclerView list = main.findViewById(R.id.rcv_data);
        // The list is filled later, so the test waits until it has an adapter and is visible.
        waitFor(() -> list.getAdapter() != null && list.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.pin_incorrect, "4321"),
                ((TextView) row(list, 0).itemView.findViewById(R.id.tv_pin)).getText().toString());

        shadowOf(main).clickMenuItem(R.id.action_incorrect_password);
        // Item 3 pairs with Config.lstIncorrectPasswordEntries[3], whose id is stored.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.rcv_data)).performItemClick(3);
        clickInDialog(R.id.tv_ok);
        assertEquals(Config.lstIncorrectPasswordEntries[3].getId(), PreferencesHelper.getInt("intruder selfie entries", 0));

        shadowOf(main).clickMenuItem(R.id.action_empty);
        clickInDialog(R.id.tv_ok);
        // Emptying deletes the file and switches the screen to the no-data view.
        assertFalse(photo.exists());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_nodata).getVisibility());
    }

    @Test
    public void changedRecoveryQuestionIsAskedByTheResetScreen() throws Exception {
        open(R.id.nav_recovery_question);
        click(main.findViewById(R.id.im_menu));
        PopupMenu questions = ShadowPopupMenu.getLatestPopupMenu();
        // findItem looks up by id. Choosing item id 2 makes the reset screen ask the question at
        // index 2 of arr_quest.
        shadowOf(questions).getOnMenuItemClickListener().onMenuItemClick(questions.getMenu().findItem(2));
        ((EditText) main.findViewById(R.id.edt_answer)).setText("rex");
        click(main.findViewById(R.id.btn_ok));
        // The save reports success with a toast that arrives later, so the test waits for it.
        waitFor(() -> main.getString(R.string.setting_update_success).equals(ShadowToast.getTextOfLatestToast()));

        // A separate ResetPasswordActivity reads back the question just saved.
        Activity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        String question = main.getResources().getStringArray(R.array.arr_quest)[2];
        waitFor(() -> question.equals(((TextView) reset.findViewById(R.id.tv_question)).getText().toString()));
        ((EditText) reset.findViewById(R.id.edt_answer)).setText("rex");
        click(reset.findViewById(R.id.btn_ok));
        // The right answer opens the new-password section.
        assertEquals(View.VISIBLE, reset.findViewById(R.id.ll_new_password).getVisibility());

        // a stored custom question stays when only the answer is changed
        Injection.providerNoteDataSource().insertQuestion(new Question(0, "Best friend?", "tom")).subscribeOn(Schedulers.io()).blockingAwait();
        // With a custom question written straight to the data source, the reopened screen shows
        // that text.
        open(R.id.nav_recovery_question);
        TextView shown = main.findViewById(R.id.tv_question);
        waitFor(() -> "Best friend?".equals(shown.getText().toString()));
        ((EditText) main.findViewById(R.id.edt_answer)).setText("sam");
        // Clearing the toasts makes the wait below match only the new save's toast, not the
        // earlier one.
        ShadowToast.reset();
        click(main.findViewById(R.id.btn_ok));
        waitFor(() -> main.getString(R.string.setting_update_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Best friend?", Injection.providerNoteDataSource().getQuestion().subscribeOn(Schedulers.io()).blockingGet().customQuestion);
    }

    /** A photo in storage and in MediaStore, as the camera app leaves it. */
    private void photo(String name) throws IOException {
        ContentValues row = new ContentValues();
        // Needs the MediaStore provider set up first, as the camera tests do before calling this.
        row.put(MediaStore.Images.Media.DATA, file(Config.PATH_INTERNAL_STORAGE + "/DCIM", name).getPath());
        main.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    @Test
    public void privateCameraHidesTheNewPhotoInTheVault() throws Exception {
        // Registers a test MediaStore provider, so photo rows can be inserted and queried.
        Robolectric.setupContentProvider(FolderContentTest.MediaProvider.class, MediaStore.AUTHORITY);
        // A photo already in DCIM before the camera opens; it must stay there.
        photo("old.jpg");
        // With CAMERA granted up front, the drawer item starts the camera screen, as the next
        // assertion checks.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Cleared, so the final check shows that the camera flow set the flag.
        App.getInstance().setNeedRefresh(false);
        open(R.id.nav_private_camera);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PrivateCameraActivity.class.getName(), opened.getComponent().getClassName());
        // Robolectric only records started activities, so the camera screen is built from the
        // captured intent.
        Activity camera = Robolectric.buildActivity(PrivateCameraActivity.class, opened).setup().get();
        // Confirms the first dialog the camera screen shows, after which the screen asks for a
        // still-image camera app.
        clickInDialog(R.id.tv_ok);
        Intent takePicture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, takePicture.getAction());

        // Added after the launch, as the camera app would add the picture it took.
        photo("new.jpg");
        shadowOf(camera).receiveResult(takePicture, Activity.RESULT_OK, null);
        File hidden = new File(Config.PATH_HIDDEN_FOLDER + "/\u4ece\u76f8\u673a", "new.jpg");
        // Waits until the new photo has been moved into the escaped-name folder under the hidden
        // folder and the result dialog's tv_cancel reads OK.
        waitFor(() -> hidden.exists() && main.getString(R.string.ok).equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel)).getText().toString()));
        clickInDialog(R.id.tv_cancel);
        // Only the photo taken during the launch is hidden; the older one stays in DCIM.
        assertTrue(new File(Config.PATH_INTERNAL_STORAGE + "/DCIM", "old.jpg").exists());
        // The vault is marked for refresh, and the camera screen closes.
        assertTrue(App.getInstance().isNeedRefresh() && camera.isFinishing());
    }

    @Test
    public void privateCameraTellsWhenTheNewPhotoCannotBeHidden() throws Exception {
        Robolectric.setupContentProvider(FolderContentTest.MediaProvider.class, MediaStore.AUTHORITY);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        open(R.id.nav_private_camera);
        Activity camera = Robolectric.buildActivity(PrivateCameraActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        clickInDialog(R.id.tv_ok);
        Intent takePicture = shadowOf(camera).getNextStartedActivityForResult().intent;
        // the camera app lists a photo whose file is gone
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, Config.PATH_INTERNAL_STORAGE + "/DCIM/gone.jpg");
        main.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        shadowOf(camera).receiveResult(takePicture, Activity.RESULT_OK, null);
        // The file cannot be moved, so an error toast appears.
        waitFor(() -> main.getString(R.string.error_try_again).equals(ShadowToast.getTextOfLatestToast()));
        // The camera screen stays open after the failure.
        assertFalse(camera.isFinishing());
    }
}
