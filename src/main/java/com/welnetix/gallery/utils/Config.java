package com.welnetix.gallery.utils;

import com.welnetix.gallery.R;
import com.welnetix.gallery.model.IconApp;
import com.welnetix.gallery.model.SelectModel;

import java.io.File;

public class Config {
    // The storage root, and the hidden vault on it: each folder of the vault is a sub-folder, beside the reserved ones below.
    public static String PATH_INTERNAL_STORAGE;
    public static String PATH_HIDDEN_FOLDER;
    public static String PATH_TRASH_FOLDER;
    public static String PATH_OLD_PATH_FOLDER;
    public static String PATH_OLD_PATH_TRASH_FOLDER;
    public static String PATH_COVER_FOLDER;
    public static String PATH_SORT_FOLDER;
    public static String PATH_INTRUDER_SELFIE;

    // An entry's id is its index and the slider's animation code.
    public static final SelectModel[] lstAnimSlideShow = {
            new SelectModel(0, R.string.anim_default),
            new SelectModel(1, R.string.anim_fade),
            new SelectModel(2, R.string.anim_zoom),
            new SelectModel(3, R.string.anim_depth)};

    // Ids are the counts of wrong entries before an intruder selfie.
    public static final SelectModel[] lstIncorrectPasswordEntries = {
            new SelectModel(1, R.string.incorrect_entries_count),
            new SelectModel(2, R.string.incorrect_entries_count),
            new SelectModel(3, R.string.incorrect_entries_count),
            new SelectModel(5, R.string.incorrect_entries_count)};

    // Unlock on each digit, on "=", on a long press of "=".
    public static final SelectModel[] lstSelectPress = {
            new SelectModel(0, R.string.select_press_digits),
            new SelectModel(1, R.string.select_press_equals),
            new SelectModel(2, R.string.select_press_long_equals)};

    // When the screen comes on: nothing, the lock screen, the home screen.
    public static final SelectModel[] lstSelectScreenOff = {
            new SelectModel(0, R.string.screen_off_nothing),
            new SelectModel(1, R.string.screen_off_lock),
            new SelectModel(2, R.string.screen_off_home)};

    public static final IconApp[] lstIconApp = {new IconApp(R.drawable.ic_icon_calculator)};

    public enum ActionButton {
        SHARE, DELETE, UNHIDE, REMOVE
    }

    // Called by App.onCreate with the external storage directory.
    public static void init(File storage) {
        PATH_INTERNAL_STORAGE = storage.getAbsolutePath();
        PATH_HIDDEN_FOLDER = new File(storage, ".vault").getAbsolutePath();
        PATH_TRASH_FOLDER = PATH_HIDDEN_FOLDER + File.separator + "Trash";
        PATH_OLD_PATH_FOLDER = PATH_HIDDEN_FOLDER + File.separator + "old_path";
        PATH_OLD_PATH_TRASH_FOLDER = PATH_HIDDEN_FOLDER + File.separator + "old_path_trash";
        PATH_COVER_FOLDER = PATH_HIDDEN_FOLDER + File.separator + "Cover";
        PATH_SORT_FOLDER = PATH_HIDDEN_FOLDER + File.separator + "Sort";
        PATH_INTRUDER_SELFIE = PATH_HIDDEN_FOLDER + File.separator + "intruder_selfie";
    }
}
