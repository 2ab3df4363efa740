/*
 * Static helpers shared across screens: the app language, image bounds and file times read from
 * disk, size and duration text, dp and screen metrics, and keyboard hiding wired into a view tree.
 * setLocale and getPreLanguage share the "language" preference key, and the two language arrays
 * must stay index-aligned.
 */
package com.welnetix.gallery.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.welnetix.gallery.model.FileVault;

import java.io.File;
import java.util.Locale;

public class Toolbox {
    // Parallel lists: a language's code and its name
    public static String[] lstCodeLanguage = {"en", "zh"};
    public static String[] lstLanguage = {"English", "中文"};

    /** Applies the language to the app's resources and keeps it as the app's language. */
    public static void setLocale(Context context, String langCode) {
        Locale locale = new Locale(langCode);
        // Setting the JVM default too covers code that formats with Locale.getDefault() instead of
        // reading the resources.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // apply() writes to disk asynchronously, but the in-memory preferences hold the new code
        // at once, so getPreLanguage sees it right away.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("language", langCode).apply();
    }

    public static String getPreLanguage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("language", lstCodeLanguage[0]);
    }

    public static int[] getDropboxIMGSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read: no pixels are allocated, decodeFile returns null, and the size
        // lands in outWidth and outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    public static long getLastModifiedTimeInMillis(String path) {
        return new File(path).lastModified();
    }

    public static String formatSize(long bytes) {
        if (bytes < 1024) return bytes + " B";
        // unit counts how many times 1024 fits into the size on a log scale. For example, 1536
        // bytes gives log(1536)/log(1024) ≈ 1.06, so unit is 1; 1536/1024 = 1.5 and the letter is
        // K, giving "1.5 KB".
        int unit = (int) (Math.log(bytes) / Math.log(1024));
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(1024, unit), "KMGTPE".charAt(unit - 1));
    }

    public static void rotateView(View view, int from, int to) {
        ObjectAnimator.ofFloat(view, View.ROTATION, from, to).setDuration(200).start();
    }

    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getWidthScreen(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Milliseconds as m:ss, or h:mm:ss from an hour on; "" when there is no duration. */
    public static String convertDuration(String millis) {
        if (millis == null || !millis.matches("\\d+")) return "";
        // "3725000" gives 3725 s, which is at least 3600, so the result is "1:02:05". "65000"
        // gives 65 s, so the result is "1:05". Leftover milliseconds are dropped.
        long seconds = Long.parseLong(millis) / 1000;
        return seconds < 3600 ? String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
                : String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static boolean isFileImageVideo(String path) {
        String mimeType = FileManager.getMimeType(path);
        return mimeType != null && (mimeType.startsWith("image") || mimeType.startsWith("video"));
    }

    public static int getResourceWithDocumentType(String path) {
        // A temporary FileVault carries only the name and MIME type, so its own icon choice is
        // reused for a bare path.
        FileVault file = new FileVault();
        file.setFileName(new File(path).getName());
        file.setMimeType(FileManager.getMimeType(path));
        return file.imageDocumentDefault();
    }

    /** True when the text ends in a number (a digit or a closing bracket), so that an operator may follow. */
    public static boolean onlyNumber(String text) {
        // matches needs the whole text to fit, so only the last character decides: "(2+3)" and
        // "12" pass, while "3+" and an empty text fail.
        return text.matches(".*[0-9)]");
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null || activity.getCurrentFocus() == null) return;
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    /** Hides the keyboard when a view other than a text field is touched. */
    public static void setupUI(View view, Activity activity) {
        if (!(view instanceof EditText)) {
            // Returning false leaves the touch unconsumed, so the view still runs its own click
            // and scroll handling. The call replaces any touch listener already set on the view.
            view.setOnTouchListener((v, event) -> {
                hideSoftKeyboard(activity);
                return false;
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setupUI(((ViewGroup) view).getChildAt(i), activity);
            }
        }
    }
}
