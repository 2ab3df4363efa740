package com.welnetix.gallery;

import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;
import com.welnetix.gallery.model.Folder;
import com.welnetix.gallery.ui.BaseActivity;

// The vault: a toolbar, the screens of res/navigation/nav_graph.xml, and a drawer that opens the screens nothing
// else opens
public class MainActivity extends BaseActivity {
    private DrawerLayout drawerLayout;
    private NavController navController;
    private Folder folder;
    // Set before leaving for another app (or a screen of this one): the next return doesn't ask for the password
    private boolean forceLockScreen;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    public TextView tvTitle() {
        return findViewById(R.id.tv_title_toolbar);
    }

    @Override
    public void initView() {
        super.initView();
        drawerLayout = findViewById(R.id.drawer_layout);
        navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment))
                .getNavController();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(item -> {
            if (item.getItemId() == R.id.nav_private_camera) {
                setForceLockScreen(true);
            }
            drawerLayout.closeDrawer(GravityCompat.START);
            return NavigationUI.onNavDestinationSelected(item, navController);
        });
        // VaultFragment loads its folders when the flag is set: set it each time the vault shows anew
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            if (destination.getId() == R.id.nav_vault) {
                App.getInstance().setNeedRefresh(true);
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setStageDrawerLayout(false);
    }

    /** true on a sub-screen: the drawer is locked and the up arrow goes back; false frees the drawer. */
    public void setStageDrawerLayout(boolean isEnable) {
        drawerLayout.setDrawerLockMode(isEnable ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
        getSupportActionBar().setHomeAsUpIndicator(isEnable ? 0 : R.drawable.ic_menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (drawerLayout.getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_UNLOCKED) {
                drawerLayout.openDrawer(GravityCompat.START);
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public Folder getFolder() {
        return folder;
    }

    public void setFolder(Folder folder) {
        this.folder = folder;
    }

    public void setForceLockScreen(boolean forceLockScreen) {
        this.forceLockScreen = forceLockScreen;
    }

    public void onBackHostFragment() {
        navController.popBackStack();
    }

    // The lock screen is left for this activity again: that return doesn't ask once more
    @Override
    public void openlockScreen(boolean isReset) {
        forceLockScreen = true;
        super.openlockScreen(isReset);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (forceLockScreen) {
            forceLockScreen = false;
        } else {
            openlockScreen(false);
        }
    }
}
