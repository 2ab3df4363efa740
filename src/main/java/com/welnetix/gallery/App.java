/*
 * Holds process-wide state set up before any activity runs. onCreate stores the instance,
 * initialises preferences and storage paths, and builds the single Room database that getDatabase
 * hands out. getInstance returns null until onCreate has run.
 */
package com.welnetix.gallery;

import android.app.Application;
import android.os.Environment;

import androidx.room.Room;

import com.welnetix.gallery.database.AppDatabase;
import com.welnetix.gallery.utils.Config;
import com.welnetix.gallery.utils.PreferencesHelper;

public class App extends Application {
    private static App instance;
    private AppDatabase database;
    // The vault's folder list is loaded when this is set; nothing else loads it when the vault first opens.
    private boolean needRefresh = true;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls below, so anything they reach can already use getInstance.
        instance = this;
        PreferencesHelper.init(this);
        Config.init(Environment.getExternalStorageDirectory());
        // Room opens "gallery.db" lazily, on the first query, not here.
        database = Room.databaseBuilder(this, AppDatabase.class, "gallery.db").build();
    }

    public AppDatabase getDatabase() {
        return database;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
