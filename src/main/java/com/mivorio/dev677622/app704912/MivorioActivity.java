package com.mivorio.dev677622.app704912;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of the app's screens: lays out the screen, titles it, shows Up on all but the first screen
 * of activity_000_classes and closes a screen whose access check fails.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    protected abstract boolean shouldShowAds();
    public abstract String[] getActivityClasses();
    protected abstract String getTitleText();
    protected abstract boolean checkAccess();
    protected abstract void initLayout();

    /**
     * Called from onCreate by each screen.
     */
    protected final void setupActivity() {
        initLayout();
        setTitle(getTitleText());

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(NavigationHelper.findActivityIndex(this) != 0);
        }

        // Checked after the screen is laid out and titled, so a denied screen is built first and
        // then finishes.
        if (!checkAccess()) {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Every item present when this runs is tinted, including any a subclass added before
        // calling here.
        menu.add(0, R.id.about, Menu.NONE, R.string.about);
        // Icons are tinted to show on the dark action bar.
        for (int i = 0; i < menu.size(); i++) {
            MenuIconTinter.tint(menu.getItem(i), Color.WHITE);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items the helper does not take fall through to the platform handling.
        return NavigationHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }

    static class AccessChecker {
        /**
         * The "none" access mode lets every screen open.
         */
        boolean isAllowed(Activity activity, String mode) {
            // Any other mode, null included, denies.
            return "none".equals(mode);
        }
    }
}
