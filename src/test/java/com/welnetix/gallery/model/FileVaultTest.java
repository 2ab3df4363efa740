/*
 * Checks how FileVault picks its placeholder icon and its photo and file kinds from a file name
 * and a MIME type.
 */
package com.welnetix.gallery.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;

import com.welnetix.gallery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileVaultTest {

    /**
     * Builds an entry from the name and MIME type only; nothing touches the disk.
     */
    private FileVault file(String name, String mime) {
        FileVault file = new FileVault();
        file.setFileName(name);
        file.setMimeType(mime);
        return file;
    }

    @Test
    public void kindsPickTheirLinkedIcons() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Compares the resource entry name rather than the id for the PDF icon.
        assertEquals("ic_pdf", res.getResourceEntryName(file("a.pdf", "application/pdf").imageDocumentDefault()));
        // A null MIME type still gives the Word icon, so here the .docx name alone decides.
        assertEquals(R.drawable.ic_word, file("a.docx", null).imageDocumentDefault());
        assertEquals(R.drawable.ic_excel, file("a.xlsx",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet").imageDocumentDefault());
        // An unrecognised type falls back to the generic file icon.
        assertEquals(R.drawable.ic_file_new, file("a.bin", "application/octet-stream").imageDocumentDefault());
        assertTrue(file("a.jpg", "image/jpeg").isPhoto());
        // Video is not counted as a file, while audio is.
        assertFalse(file("a.mp4", "video/mp4").isFile());
        assertTrue(file("a.mp3", "audio/mpeg").isFile());
    }
}
