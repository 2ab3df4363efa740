/*
 * Base for the app's activities. In onCreate it applies the stored language, inflates the subclass
 * layout, binds views, then runs initView and initData. It implements the toolbar, back-press,
 * toast and window-flag actions that fragments reach through IActionMain, and it owns a shared
 * disposable container that is cleared on each stop. Permission requests keep the pending callback
 * until a grant arrives. A screen-on receiver can open the calculator lock screen or the home
 * screen.
 */
package com.welnetix.gallery.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnetix.gallery.PremissionActivity;
import com.welnetix.gallery.R;
import com.welnetix.gallery.ui.calculator.CalculatorActivity;
import com.welnetix.gallery.utils.Config;
import com.welnetix.gallery.utils.PreferencesHelper;
import com.welnetix.gallery.utils.Toolbox;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public abstract class BaseActivity extends PremissionActivity implements IActionMain {
    private IOBackPress mIoBackPress;
    /**
     * Callbacks waiting for a permission result. Each ask clears the list first, so only the
     * latest request's callback is kept.
     */
    private List<Callable<Void>> callables = new ArrayList<>();
    /**
     * BaseFragment borrows this container, so fragment subscriptions are also cleared when the
     * activity stops.
     */
    protected CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Nullable because the binding looks up the toolbar as optional; a layout without R.id.toolbar
     * leaves it null.
     */
    @Nullable
    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;

    public abstract int getLayoutResource();

    public abstract TextView tvTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is set before setContentView so the inflated layout resolves strings for the
        // chosen language.
        Toolbox.setLocale(this, Toolbox.getPreLanguage(this));
        setContentView(getLayoutResource());
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void initView() {
        tvTitle();
        if (mToolbar != null) setSupportActionBar(mToolbar); //toolbar
    }

    public void initData() {
        // The receiver fires on each ACTION_SCREEN_ON broadcast while the activity exists;
        // onDestroy unregisters it.
        registerReceiver(mybroadcast, new IntentFilter(Intent.ACTION_SCREEN_ON));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Toolbox.setLocale(this, Toolbox.getPreLanguage(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // clear disposes every subscription added so far but, unlike dispose, leaves the container
        // usable for later subscriptions.
        mDisposable.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mybroadcast);
    }

    public void openlockScreen(boolean isReset) {
        Intent intent = new Intent(BaseActivity.this, CalculatorActivity.class);
        intent.putExtra(CalculatorActivity.DATA_REST_MAIN, isReset);
        startActivity(intent);
    }

    public void getHomeDevice() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Below Android M the listener runs at once. From M on, it runs at once only if CAMERA is
     * already granted; otherwise it waits for onRequestPermissionsResult to report a grant for
     * request code 112.
     */
    public void askPermissionCamera(Callable<Void> listener) throws Exception {
        callables.clear();
        callables.add(listener);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 112);
            } else {
                listener.call();
            }
        } else {
            listener.call();
        }
    }

    /**
     * requestPermissionStorage's callback runs the listener only when it reports true, and
     * exceptions from the listener are printed rather than thrown. The listener is also stored in
     * callables for onRequestPermissionsResult.
     */
    public void askPermissionStorage(Callable<Void> listener) {
        callables.clear();
        callables.add(listener);
        requestPermissionStorage(isPermission -> {
            if (isPermission) {
                try {
                    listener.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked, which fits the single-permission requests made here. A
        // denial leaves callables in place until the next ask clears it.
        if ((requestCode == getMY_PERMISSIONS_REQUEST() || requestCode == 112)
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callListener();
        }
    }

    /**
     * Runs every pending callback, printing failures instead of propagating them so one failing
     * callback does not stop the rest. It then empties the list so a later result cannot rerun
     * them.
     */
    private void callListener() {
        for (Callable<Void> callable : callables) {
            try {
                callable.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        callables.clear();
    }

    /**
     * Hides the centered title view and uses the action bar's own title; an empty title keeps the
     * previous one.
     */
    @Override
    public void setTitleToolbar(@NonNull String title) {
        if (tvTitle() != null) {
            tvTitle().setVisibility(View.GONE);
        }

        if (getSupportActionBar() != null && !TextUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Shows the centered title view and turns off the action bar title so the two never both
     * appear. The text is set only when the view, the action bar and a non-empty title all exist.
     */
    @Override
    public void setTitleToolbarCenter(String title) {
        if (tvTitle() != null) {
            tvTitle().setVisibility(View.VISIBLE);
        }
        if (tvTitle() != null && getSupportActionBar() != null && !TextUtils.isEmpty(title)) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            tvTitle().setText(title);
        }
    }

    @Override
    public void setNavigationIcon(@DrawableRes int res) {
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(res);
        }
    }

    public Toolbar getToolbar() {
        return this.mToolbar;
    }

    @Override
    public void showHideToolbarActivity(boolean isShow) {
        if (getSupportActionBar() != null) {
            if (isShow) {
                getSupportActionBar().show();
            } else {
                getSupportActionBar().hide();
            }
        }
    }

    private BroadcastReceiver mybroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) { // mo khoa man hinh
                // Reads the stored choice and defaults to the id of the second option, which opens
                // the calculator lock screen.
                int type = PreferencesHelper.getInt("screen off action", Config.lstSelectScreenOff[1].getId());
                // mo khoa chinh
                if (type == Config.lstSelectScreenOff[0].getId()) {

                    // mo khoa gia
                } else if (type == Config.lstSelectScreenOff[1].getId()) {
                    openlockScreen(false);

                    // show home
                } else if (type == Config.lstSelectScreenOff[2].getId()) {
                    getHomeDevice();
                }
            }
        }
    };

    @Override
    public void setFullScreenApp(boolean isFullScreenApp) {
        if (isFullScreenApp) {
            // setFlags with the flag as its own mask changes only that bit and leaves other window
            // flags intact.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void setProhibitScreenshort(boolean isScreenshort) {
        if (isScreenshort) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void backPress() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // With no listener registered, default back handling runs; a listener that returns false
        // consumes the press.
        boolean exit = mIoBackPress != null ? mIoBackPress.onBackPress() : true;
        if (exit) super.onBackPressed();
    }

    @Override
    public void setOnBackPressListener(IOBackPress iOBackPress) {
        this.mIoBackPress = iOBackPress;
    }

    @Override
    public void toast(@NonNull String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }
}
