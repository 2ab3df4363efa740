/*
 * Room row in tab_browser, keyed by base URL, holding a title, an icon reference and a background
 * color that the constructor picks from whether an icon was supplied.
 */
package com.welnetix.gallery.database.entity;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.welnetix.gallery.App;
import com.welnetix.gallery.R;

import java.io.Serializable;
import java.util.Random;

@Entity(tableName = "tab_browser")
public class BrowserModel implements Serializable {
    @PrimaryKey
    @NonNull
    public String baseUrl;
    public String title;
    public String icon;
    public int color;

    public BrowserModel(String baseUrl, String title, String icon) {
        this.baseUrl = baseUrl;
        this.icon = icon;
        this.title = title;


        // With no icon, four known search-engine URLs get a bundled drawable and light gray; any
        // other URL keeps a null icon and gets a random color, so rebuilding the same entry can
        // change its color.
        if (icon == null) {
            color = Color.parseColor("#F2F2F2");
            if ("https://www.google.com/".equals(baseUrl)) {
                // getResourceName yields the full package:type/name string, which is stored in
                // place of the numeric resource id.
                this.icon = App.getInstance().getResources().getResourceName(R.drawable.ic_dark_browser_google);
            } else if ("https://duckduckgo.com/".equals(baseUrl)) {
                this.icon = App.getInstance().getResources().getResourceName(R.drawable.logo_duckduck);
            } else if ("https://www.searchencrypt.com/".equals(baseUrl)) {
                this.icon = App.getInstance().getResources().getResourceName(R.drawable.logo_search_encrypt);
            } else if ("https://www.qwant.com/".equals(baseUrl)) {
                this.icon = App.getInstance().getResources().getResourceName(R.drawable.logo_qwant);
            } else {
                Random rnd = new Random();
                // Alpha 255 keeps the color opaque; each channel is drawn from 0 to 255 inclusive.
                color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            }
        } else {
            // A supplied icon always gets the light gray background.
            color = Color.parseColor("#F2F2F2");
        }
    }
}
