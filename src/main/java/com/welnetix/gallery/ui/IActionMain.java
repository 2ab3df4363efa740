/*
 * Screen-level actions a host offers: toolbar title, icon and visibility, back handling, toasts
 * and window flags. BaseActivity implements them and BaseFragment forwards them to it.
 */
package com.welnetix.gallery.ui;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public interface IActionMain {
    void setTitleToolbar(@NonNull String title);

    void setTitleToolbarCenter(String title);

    void setNavigationIcon(@DrawableRes int res);

    void showHideToolbarActivity(boolean isShow);

    void backPress();

    void setOnBackPressListener(IOBackPress iOBackPress);

    void toast(String message);

    void setFullScreenApp(boolean isFullScreenApp);

    void setProhibitScreenshort(boolean isScreenshort);
}
