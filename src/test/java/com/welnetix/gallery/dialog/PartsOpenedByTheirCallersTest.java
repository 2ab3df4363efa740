/*
 * Opens dialogs and the search view the way their callers do, then checks what each hands back.
 * The cases are a language applied and stored, an icon passed to a listener, a note text size
 * clamped and saved, bottom-dialog choices posted on EventBus, and the search clear and back
 * actions. The heard list collects both EventBus strings and listener calls.
 */
package com.welnetix.gallery.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnetix.gallery.R;
import com.welnetix.gallery.model.IconApp;
import com.welnetix.gallery.ui.note.dialog.DialogChangeTextNote;
import com.welnetix.gallery.utils.Config;
import com.welnetix.gallery.utils.PreferencesHelper;
import com.welnetix.gallery.utils.Toolbox;
import com.welnetix.gallery.widget.SearchViewComponent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PartsOpenedByTheirCallersTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own activity and an empty
     * heard list.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final List<Object> heard = new ArrayList<>();

    /**
     * EventBus delivers posted Strings here only while this instance is registered.
     */
    @Subscribe
    public void onEvent(String event) {
        heard.add(event);
    }

    @Test
    public void languageChosenIsAppliedThenReported() {
        DialogSelectLanguage dialog = new DialogSelectLanguage(activity, R.style.Theme_Dialog, () -> heard.add("changed"));
        dialog.show();
        // Item 1 pairs with lstCodeLanguage[1], as the assertions check.
        shadowOf((ListView) dialog.findViewById(R.id.rcv_data)).performItemClick(1);
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals(Toolbox.lstCodeLanguage[1], Toolbox.getPreLanguage(activity));
        // Checks the resources' locale as well, not only the saved code.
        assertEquals(Toolbox.lstCodeLanguage[1], activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(List.of("changed"), heard);
    }

    @Test
    public void pickedIconIsHandedToTheListener() {
        IconApp[] picked = new IconApp[1];
        DialogSelectIconApp dialog = new DialogSelectIconApp(activity, R.style.Theme_Dialog, iconApp -> picked[0] = iconApp);
        dialog.show();
        // Lets the RecyclerView lay out its rows; until then findViewHolderForAdapterPosition
        // returns null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView icons = dialog.findViewById(R.id.rcv_icon);
        icons.findViewHolderForAdapterPosition(0).itemView.performClick();
        // assertSame confirms the very IconApp object from Config.lstIconApp reaches the listener.
        assertSame(Config.lstIconApp[0], picked[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void textSizeStopsAtEightAndIsSavedOnRelease() {
        List<Integer> sizes = new ArrayList<>();
        DialogChangeTextNote dialog = DialogChangeTextNote.getInstance(activity, new DialogChangeTextNote.ChangeTextListener() {
            @Override
            public void onChangeTextSize(int size) {
                sizes.add(size);
            }

            @Override
            public void onChangeLineSpacing(int line) {
            }
        });
        dialog.show();
        SeekBar textSize = dialog.findViewById(R.id.sb_text_size);
        // 15 is the starting size, matching the default read back below.
        assertEquals(15, textSize.getProgress());
        textSize.setProgress(3);
        // setProgress alone never fires onStopTrackingTouch, so the release callback is called
        // directly.
        shadowOf(textSize).getOnSeekBarChangeListener().onStopTrackingTouch(textSize);
        // Progress 3 comes back as 8, so sizes stop at 8.
        assertEquals(8, (int) sizes.get(0));
        assertEquals("8", ((TextView) dialog.findViewById(R.id.tv_text_size)).getText().toString());
        assertEquals(8, PreferencesHelper.getInt("note text size", 15));
    }

    @Test
    public void bottomDialogChoicesPostTheirEvents() {
        // Registers before any click, so every post lands in heard.
        EventBus.getDefault().register(this);
        DialogFinshys dialog = DialogFinshys.get240BottomCheckOptionsDialog(activity, (position, content) -> { });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        // without a width of its own, the bottom dialog is as wide as the screen
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, dialog.getWindow().getDecorView().getWidth());
        // The click order fixes the expected event order below.
        for (int id : new int[]{R.id.container, R.id.yisi, R.id.txfinsh2, R.id.txfinsh}) {
            dialog.findViewById(id).performClick();
        }
        // Unregistering before the asserts keeps the default bus from holding on to this instance
        // if an assert fails.
        EventBus.getDefault().unregister(this);
        assertEquals(List.of("01", "02", "FINSH", "STAR"), heard);
        assertFalse(dialog.isShowing());
        // The dialog's choices also set two first-open flags in the default preferences.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("first_open", true));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("first_open2", false));
    }

    @Test
    public void searchClearEmptiesTheTextAndBackHidesTheKeyboard() {
        SearchViewComponent search = new SearchViewComponent(activity, null);
        activity.setContentView(search);
        EditText text = search.findViewById(R.id.edt_search);
        text.setText("cat");
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard first, so the back button has something to hide.
        keyboard.showSoftInput(text, 0);
        search.findViewById(R.id.im_clean_search).performClick();
        assertEquals("", text.getText().toString());
        // Ends the frame of the clear click, so the back click is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.im_back_search).performClick();
        // ButterKnife takes one click a frame: the frame ends here, not in the next test
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }
}
