/*
 * Builds a new DataSourceImp on each call, over the DAO of App's single database, so App.onCreate
 * must have run first.
 */
package com.welnetix.gallery.database;

import com.welnetix.gallery.App;
import com.welnetix.gallery.database.datasource.DataSource;
import com.welnetix.gallery.database.datasource.DataSourceImp;

public class Injection {

    public static DataSource providerNoteDataSource() {
        return new DataSourceImp(App.getInstance().getDatabase().daoInterface());
    }
}
