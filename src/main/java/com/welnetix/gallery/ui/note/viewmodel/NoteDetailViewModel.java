/*
 * Holds the title and content being edited for one note and saves them through the note data
 * source. A caller may first pass an existing note to setmNote, then supplies the edited text with
 * setDataNote, and insertNote then writes either a new note or the existing one.
 */
package com.welnetix.gallery.ui.note.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.welnetix.gallery.database.Injection;
import com.welnetix.gallery.database.datasource.DataSource;
import com.welnetix.gallery.database.entity.Note;

import io.reactivex.rxjava3.core.Completable;

public class NoteDetailViewModel extends ViewModel {
    private String title = "";
    private String content = "";
    /**
     * True only after a non-null note was passed to setmNote; insertNote sets it back to false
     * when it has to create a new note.
     */
    private boolean isUpdate;
    private DataSource mDataSource;
    private Note mNote;

    public NoteDetailViewModel() {
        mDataSource = Injection.providerNoteDataSource();
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Note getmNote() {
        return mNote;
    }

    public void setmNote(Note mNote) {
        this.mNote = mNote;
        if (this.mNote != null) {
            isUpdate = true;
            // An empty or null title or content leaves the previous value in place, and that value
            // starts as an empty string.
            if (!TextUtils.isEmpty(mNote.title)) {
                this.title = mNote.title;
            }

            if (!TextUtils.isEmpty(mNote.content)) {
                this.content = mNote.content;
            }
        }
    }

    public void setDataNote(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public Completable insertNote() {
        // After the first call creates the note, later calls reuse that same object, but isUpdate
        // stays false, so they do not stamp dateUpdate.
        if (mNote == null) {
            mNote = new Note(title, content);
            isUpdate = false;
        } else {
            mNote.title = title;
            mNote.content = content;
            if (isUpdate) mNote.dateUpdate = System.currentTimeMillis();
        }

        return mDataSource.insertNote(mNote);
    }
}
