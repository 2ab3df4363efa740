/*
 * Exposes the note list from the note data source as LiveData and forwards deletion of notes by
 * id. It also keeps a sort flag that is only stored here for callers to read back.
 */
package com.welnetix.gallery.ui.note.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.welnetix.gallery.database.Injection;
import com.welnetix.gallery.database.datasource.DataSource;
import com.welnetix.gallery.database.entity.Note;

import io.reactivex.rxjava3.core.Completable;

import java.util.List;

public class NoteViewModel extends ViewModel {
    private DataSource mDataSource;
    /**
     * Defaults to false and is only set and read by callers.
     */
    private boolean isSortTimeCreate;

    public NoteViewModel(){
        this.mDataSource = Injection.providerNoteDataSource();
    }

    public LiveData<List<Note>> getListNote() {
        return mDataSource.getListNote();
    }

    public boolean isSortTimeCreate() {
        return isSortTimeCreate;
    }

    public void setSortTimeCreate(boolean sortTimeCreate) {
        isSortTimeCreate = sortTimeCreate;
    }

    public Completable deleteNote(List<Long> listId) {
        return mDataSource.deleteNote(listId);
    }
}
