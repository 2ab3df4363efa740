/*
 * Checks the Room-backed view models and data source against the database: notes are inserted,
 * updated and deleted; browser entries and bookmarks are stored, found and removed; and the
 * calculator result is replaced. value reads a LiveData by observing it and pumping the main
 * looper, and run executes write Completables on an IO thread and waits for them.
 */
package com.welnetix.gallery.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.welnetix.gallery.App;
import com.welnetix.gallery.R;
import com.welnetix.gallery.database.datasource.DataSource;
import com.welnetix.gallery.database.entity.BrowserModel;
import com.welnetix.gallery.database.entity.Note;
import com.welnetix.gallery.database.entity.ResultCalculator;
import com.welnetix.gallery.ui.browser.viewmodel.BrowserViewModel;
import com.welnetix.gallery.ui.browser.viewmodel.BrowserWebviewViewModel;
import com.welnetix.gallery.ui.note.viewmodel.NoteDetailViewModel;
import com.welnetix.gallery.ui.note.viewmodel.NoteViewModel;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DataSourceTest {

    /** The first value of a Room LiveData, computed off the main thread and posted to it. */
    private static <T> T value(LiveData<T> data) throws InterruptedException {
        // Room computes a LiveData only while it has an active observer, so this empty observer
        // starts the query. It is never removed.
        data.observeForever(v -> { });
        // Up to 500 rounds of 10 ms, about five seconds. Idling the main looper delivers the value
        // posted from Room's thread. Returns null if nothing arrives in time.
        for (int i = 0; i < 500 && data.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    private static void run(Completable completable) {
        // Room rejects queries on the main thread, so writes go to an IO thread. blockingAwait
        // waits for them and rethrows any error.
        completable.subscribeOn(Schedulers.io()).blockingAwait();
    }

    @Test
    public void noteIsCreatedUpdatedAndDeleted() throws InterruptedException {
        NoteDetailViewModel detail = new NoteDetailViewModel();
        detail.setDataNote("Shopping", "milk");
        run(detail.insertNote());
        NoteViewModel notes = new NoteViewModel();
        // get(0) is the new note only if the table started empty.
        Note note = value(notes.getListNote()).get(0);
        assertEquals("milk", note.content);

        NoteDetailViewModel edit = new NoteDetailViewModel();
        // Handing the view model the stored note makes insertNote write over that row instead of
        // adding one, as the size of 1 below shows.
        edit.setmNote(note);
        edit.setDataNote("Shopping", "milk, bread");
        run(edit.insertNote());
        List<Note> list = value(notes.getListNote());
        assertEquals(1, list.size());
        assertEquals("milk, bread", list.get(0).content);

        run(notes.deleteNote(Collections.singletonList(note.id)));
        assertTrue(value(notes.getListNote()).isEmpty());
    }

    @Test
    public void bookmarkIsStoredFoundAndDeleted() throws InterruptedException {
        BrowserViewModel browser = new BrowserViewModel();
        // The entry is stored with a null icon. The assertion below shows it is read back with the
        // logo resource's name instead.
        run(browser.inserstBrowser(Collections.singletonList(new BrowserModel("https://duckduckgo.com/", "DuckDuckGo", null))));
        BrowserModel engine = value(browser.getListBrowser()).get(0);
        assertEquals(App.getInstance().getResources().getResourceName(R.drawable.logo_duckduck), engine.icon);

        BrowserWebviewViewModel webview = new BrowserWebviewViewModel();
        webview.setBrowserModel(new BrowserModel("https://example.org/", "Example", "icon"));
        // Runs any main-thread tasks queued by setBrowserModel before the bookmark is written.
        shadowOf(Looper.getMainLooper()).idle();
        run(webview.insertBookmark());
        assertEquals("Example", webview.getBrowserByUrl("https://example.org/").subscribeOn(Schedulers.io()).blockingGet().title);

        run(browser.deleteBookmark(engine));
        List<BrowserModel> left = value(browser.getListBrowser());
        assertEquals(1, left.size());
        assertEquals("https://example.org/", left.get(0).baseUrl);
    }

    @Test
    public void passwordIsReplacedAndNoRowCompletesEmpty() {
        DataSource data = Injection.providerNoteDataSource();
        // On an empty table, the query completes with no value instead of failing.
        data.getResultCalculator().subscribeOn(Schedulers.io()).test()
                .awaitDone(5, TimeUnit.SECONDS).assertNoValues().assertComplete();
        run(data.insertResultCalculator(new ResultCalculator("1234")));
        // The second insert replaces the first, so reading back yields the later code.
        run(data.insertResultCalculator(new ResultCalculator("5678")));
        assertEquals("5678", data.getResultCalculator().subscribeOn(Schedulers.io()).blockingGet().result);
    }
}
