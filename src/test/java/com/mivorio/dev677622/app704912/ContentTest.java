/*
 * Robolectric tests for the photo viewer screen Gallery114195_Content and the MivorioActivity
 * base. They cover opening at the index_position extra, toggling captions across live pages and
 * through recreation, and sharing and copying the wallpaper from the menu and the long-press menu.
 * They also cover Up, About, the grid's title and a screen that fails its access check. setUp runs
 * AsyncTask work inline and then idles the main looper, so image results posted back are delivered
 * before a test looks at a page.
 */
package com.mivorio.dev677622.app704912;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The photo viewer: pages, captions, its menu, and the base screen's Up and About. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    ActivityController<Gallery114195_Content> controller;
    Gallery114195_Content activity;

    @Before
    public void setUp() {
        // Runnable::run makes doInBackground run on the calling thread; onPostExecute is still
        // posted to the main looper, which is why setUp idles afterwards.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Opens the viewer at index 2, the blue photo.
        Intent intent = new Intent().putExtra("index_position", 2);
        controller = Robolectric.buildActivity(Gallery114195_Content.class, intent).setup();
        activity = controller.get();
        // Delivers the posted decode results, so the current page's photo already has a drawable.
        GalleryTest.idle();
    }

    View page(int position) {
        // Reaches a page's fragment view through the adapter's pageFragments; the page must be one
        // the pager currently holds.
        return activity.pagerAdapter.pageFragments.get(position).get().getView();
    }

    int captionVisibility(int position) {
        return page(position).findViewById(R.id.caption_panel).getVisibility();
    }

    void clickCaptions() {
        assertTrue(shadowOf(activity).clickMenuItem(R.id.captions));
        // Advances the main looper by a second, so work the menu item posts with a delay has run
        // before visibility is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void opensAtTheGivenPhotoWithItsTitleAndCaption() {
        assertEquals(2, activity.pager.getCurrentItem());
        View page = page(2);
        assertEquals("Blue", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(activity.getResources().getStringArray(R.array.Gallery114195_photo_captions)[2],
                ((TextView) page.findViewById(R.id.caption)).getText().toString());
        // Captions start shown when nothing was saved.
        assertEquals(View.VISIBLE, captionVisibility(2));
        assertNotNull(((ImageView) page.findViewById(R.id.photo)).getDrawable());
        // The stand-in ad network has no banner to show.
        assertEquals(View.GONE, activity.findViewById(R.id.contentAdLayout).getVisibility());
    }

    @Test
    public void captionsItemTogglesEveryLivePageAndTheStateSurvivesRecreation() {
        clickCaptions();
        assertEquals(View.GONE, captionVisibility(2));
        // Page 1 is the pager's live neighbour of page 2, so a toggle must reach every live page,
        // not only the current one.
        assertEquals(View.GONE, captionVisibility(1));
        clickCaptions();
        assertEquals(View.VISIBLE, captionVisibility(2));
        assertEquals(View.VISIBLE, captionVisibility(1));

        // Captions are hidden before recreation, so what gets restored is the non-default state.
        clickCaptions();
        controller.recreate();
        activity = controller.get();
        GalleryTest.idle();
        assertEquals(2, activity.pager.getCurrentItem());
        assertEquals(View.GONE, captionVisibility(2));
        // Page 0 was not live before recreation; finding its captions hidden shows that the
        // restored flag also reaches pages created later.
        activity.pager.setCurrentItem(0);
        GalleryTest.idle();
        assertEquals(View.GONE, captionVisibility(0));
    }

    @Test
    public void shareItemStreamsTheCurrentPhoto() {
        // The share item stands on the action bar with its icon.
        android.support.v7.view.menu.ActionMenuItemView button = (android.support.v7.view.menu.ActionMenuItemView) activity.findViewById(R.id.share);
        assertNotNull(button.getItemData().getIcon());
        assertTrue(button.performClick());
        // The started intent is a chooser wrapper, and its EXTRA_INTENT is the send intent.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // At index 2 the current photo is photo_blue.jpg, so the stream URI ends with that asset
        // path.
        assertTrue(stream.toString().endsWith("/" + GalleryTest.DIR + "photo_blue.jpg"));

        // The photo's long-press menu shares it too.
        GalleryTest.longPressAndPick(activity, page(2).findViewById(R.id.photo), R.string.photo_context_menu_share);
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The long-press menu must stream the same URI as the action bar item.
        assertEquals(stream, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void wallpaperItemCopiesTheCurrentPhoto() throws Exception {
        // The permission is granted first, so the copy runs at once without a permission request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper));
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Mickey Wallpapers/wallpaper.jpg");
        // The copy in the public Pictures folder must match the asset byte for byte.
        assertArrayEquals(GalleryTest.asset(GalleryTest.DIR + "photo_blue.jpg"), Files.readAllBytes(copy.toPath()));
        Intent attach = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
    }

    @Test
    public void upGoesBackToTheGridAndAboutNamesTheApp() {
        // Up shows because this screen is not the first entry of activity_000_classes.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        Intent up = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery114195.class.getName(), up.getComponent().getClassName());
        // Up starts the grid with CLEAR_TOP, so the screens above it close instead of stacking a
        // second grid.
        assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        assertTrue(shadowOf(activity).clickMenuItem(R.id.about));
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = (TextView) about.findViewById(android.R.id.message);
        // The message is the app name followed by the version, so startsWith keeps the test from
        // depending on the version.
        assertTrue(message.getText().toString().startsWith(activity.getString(R.string.app_name)));
    }

    @Test
    public void theGridIsTitledAndHasNoUp() {
        Gallery114195 grid = Robolectric.buildActivity(Gallery114195.class).setup().get();
        assertEquals(grid.getString(R.string.Gallery114195_activity_title), grid.getTitle().toString());
        // The grid is the first screen, so its action bar gets no Up.
        assertEquals(0, grid.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertEquals(View.GONE, grid.findViewById(R.id.contentAdLayout).getVisibility());
    }

    @Test
    public void aScreenThatFailsItsAccessCheckFinishes() {
        assertFalse(activity.isFinishing());
        // setupActivity calls finish when checkAccess fails, so the screen is already finishing
        // once setup returns.
        assertTrue(Robolectric.buildActivity(DeniedScreen.class).setup().get().isFinishing());
    }

    /**
     * A bare screen whose checkAccess always fails; it borrows the grid layout and calls
     * setupActivity from onCreate, as each MivorioActivity must.
     */
    public static class DeniedScreen extends MivorioActivity {
        @Override protected boolean shouldShowAds() { return false; }
        @Override public String[] getActivityClasses() { return new String[0]; }
        @Override protected String getTitleText() { return "denied"; }
        @Override protected boolean checkAccess() { return false; }
        @Override protected void initLayout() { setContentView(R.layout.photo_index_main); }

        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setupActivity();
        }
    }
}
