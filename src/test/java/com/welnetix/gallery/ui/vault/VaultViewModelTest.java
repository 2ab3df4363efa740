/*
 * Robolectric test of VaultViewModel's folder loading. The loadFolders helper starts a load,
 * checks that the loading flag rises at once, then pumps the main looper until the flag drops and
 * returns what the folders LiveData holds. The test checks that the LiveData is unset before any
 * load, that a vault that does not exist yet loads as an empty list, and that a new empty folder
 * gets size 0 and a drawable-resource URL as its image.
 */
package com.welnetix.gallery.ui.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.welnetix.gallery.App;
import com.welnetix.gallery.R;
import com.welnetix.gallery.model.Folder;
import com.welnetix.gallery.ui.vault.viewmodel.VaultViewModel;
import com.welnetix.gallery.utils.Config;
import com.welnetix.gallery.utils.FileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VaultViewModelTest {
    private final VaultViewModel model = new VaultViewModel(App.getInstance());

    private List<Folder> loadFolders() throws InterruptedException {
        // The LiveData is taken before the load starts and read only after the flag has dropped.
        LiveData<List<Folder>> folders = model.getFolders();
        model.getAllFolder();
        // the flag is up at once, the result comes from a background thread
        assertTrue(model.checkLoading().getValue());
        // Polls at most 500 rounds of 10 ms, about 5 seconds in all; idling the main looper lets
        // values posted from the background thread reach the LiveData.
        for (int i = 0; i < 500 && model.checkLoading().getValue(); i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(false, model.checkLoading().getValue());
        return folders.getValue();
    }

    @Test
    public void loadingEndsWithTheFoldersAndAnEmptyOneShowsItsDefaultArt() throws InterruptedException {
        assertNull(model.getFolders().getValue());
        // before the vault exists the list is empty, and loading ends all the same
        assertEquals(Collections.emptyList(), loadFolders());
        new File(Config.PATH_HIDDEN_FOLDER, "\u89c6\u9891").mkdirs();
        Folder video = loadFolders().get(0);
        assertEquals(0, video.getSize());
        assertEquals(FileManager.getURLForResource(R.drawable.ic_cover_video), video.getImageHeader());
    }
}
