/*
 * Robolectric tests for the grid screen Gallery114195 and what it uses. Every thumbnail is bound,
 * and a tap starts the viewer with index_position. A late image load skips a view whose tag has
 * changed. The long-press menu shares through FileAssetProvider and copies a photo for wallpaper,
 * first requesting or explaining the storage permission. The static helpers idle, asset and
 * longPressAndPick are shared with ContentTest.
 */
package com.mivorio.dev677622.app704912;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;

/** The grid screen: thumbnails, taps, the long-press menu's share and wallpaper, the base screen. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * The asset folder of the photos; URIs, copies and byte checks are all built from paths under
     * it.
     */
    static final String DIR = "Gallery114195/gallery_704912_677622_114195/";

    Gallery114195 activity;
    RecyclerView recycler;

    @Before
    public void setUp() {
        // Image loads run on this thread; their results still wait for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup() takes the activity through create, start and resume, so the recycler is laid out
        // before the tests look at it.
        activity = Robolectric.buildActivity(Gallery114195.class).setup().get();
        recycler = (RecyclerView) activity.findViewById(R.id.recycler);
        // Delivers the posted thumbnail decodes, so bound views already have drawables.
        idle();
    }

    static void idle() {
        // Runs every task on the main looper that is due now, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static byte[] asset(String path) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            return in.readAllBytes();
        }
    }

    void longPressAndPick(int position, int titleId) {
        // The position must be laid out; otherwise findViewHolderForAdapterPosition returns null
        // and this throws.
        longPressAndPick(activity, recycler.findViewHolderForAdapterPosition(position).itemView, titleId);
    }

    /** Long-presses a view and picks the context menu's entry with the given title. */
    static void longPressAndPick(Activity activity, View view, int titleId) {
        assertTrue(view.performLongClick());
        idle();
        // The context menu is read from the latest dialog as a platform AlertDialog list.
        ListView list = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            // Entries are matched on their shown text, so the wanted item is found by its string
            // resource rather than by its place.
            if (activity.getString(titleId).equals(list.getItemAtPosition(i).toString())) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                // Idling lets the picked action's posted work finish before the caller checks its
                // effects.
                idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + activity.getString(titleId));
    }

    @Test
    public void gridBindsEveryThumbnailAndATapOpensThatPhoto() {
        String[] thumbnails = activity.getResources().getStringArray(R.array.Gallery114195_photo_index_files);
        assertEquals(thumbnails.length, recycler.getAdapter().getItemCount());
        // Every item is laid out at once, so each view holder exists for the loop below.
        assertEquals(thumbnails.length, recycler.getChildCount());
        for (int i = 0; i < thumbnails.length; i++) {
            ImageView thumbnail = recycler.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.thumbnail);
            assertNotNull(thumbnail.getDrawable());
        }

        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery114195_Content.class.getName(), started.getComponent().getClassName());
        // The tapped position 1 is passed on as index_position.
        assertEquals(1, started.getIntExtra("index_position", -1));
    }

    @Test
    public void aLateLoadSkipsAViewWhoseTagChanged() {
        String path = DIR + "photo_green.jpg";
        ImageView view = new ImageView(activity);
        // recycled plays a view that is rebound to another photo while its load is still in
        // flight.
        ImageView recycled = new ImageView(activity);
        android.graphics.drawable.ColorDrawable shown = new android.graphics.drawable.ColorDrawable(0xFF000000);
        recycled.setImageDrawable(shown);
        view.setTag(path);
        recycled.setTag(path);
        ImageLoader loader = ImageLoader.getInstance(activity);
        // Both calls miss the cache and return null; their results arrive only when the main
        // looper is idled.
        assertNull(loader.loadDrawable(path, new TagCheckingImageCallback(view, path)));
        assertNull(loader.loadDrawable(path, new TagCheckingImageCallback(recycled, path)));
        // Rebound to another photo before the load came back.
        recycled.setTag(DIR + "photo_blue.jpg");
        idle();
        assertNotNull(view.getDrawable());
        // The rebound view keeps the drawable it showed, because its tag no longer names the
        // loaded path.
        assertEquals(shown, recycled.getDrawable());
        // Once decoded, the drawable comes back at once.
        assertNotNull(loader.loadDrawable(path, new TagCheckingImageCallback(view, path)));
    }

    @Test
    public void shareFromTheGridStreamsThePhotosBytes() throws Exception {
        longPressAndPick(1, R.string.photo_context_menu_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The type comes from the asset's .jpg extension.
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI is the provider's authority followed by the asset path.
        assertEquals("content://com.mivorio.dev677622.app704912.provider.FileAssetProvider/" + DIR + "photo_green.jpg", stream.toString());
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            // Reading through the content resolver yields exactly the asset's bytes.
            assertArrayEquals(asset(DIR + "photo_green.jpg"), in.readAllBytes());
        }
        assertEquals("image/jpeg", activity.getContentResolver().getType(stream));
    }

    @Test(expected = FileNotFoundException.class)
    public void aUriNamingNoAssetFails() throws Exception {
        // A path naming no asset surfaces as FileNotFoundException from the provider.
        activity.getContentResolver().openInputStream(
                Uri.parse("content://com.mivorio.dev677622.app704912.provider.FileAssetProvider/" + DIR + "none.jpg"));
    }

    File wallpaperDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Mickey Wallpapers");
    }

    @Test
    public void wallpaperCopiesThePhotoAndOffersSetAs() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        longPressAndPick(1, R.string.photo_context_menu_wallpaper);
        assertArrayEquals(asset(DIR + "photo_green.jpg"), Files.readAllBytes(new File(wallpaperDir(), "wallpaper.jpg").toPath()));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The set-as intent gets a media store content URI for the copy, not a file path.
        assertTrue(attach.getData().toString().startsWith("content://media/external/images/media/"));

        longPressAndPick(1, R.string.photo_context_menu_wallpaper);
        // A second copy does not replace the first; it is saved as wallpaper1.jpg.
        assertTrue(new File(wallpaperDir(), "wallpaper1.jpg").exists());
    }

    @Test
    public void wallpaperAsksForTheStoragePermissionFirst() {
        longPressAndPick(2, R.string.photo_context_menu_wallpaper);
        // Without the permission, the request goes out with request code 2 and nothing is written
        // yet.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The folder either doesn't exist or is still empty.
        assertFalse(wallpaperDir().exists() && wallpaperDir().list().length > 0);

        // Handing a grant back for code 2 carries out the copy that was waiting.
        activity.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertTrue(new File(wallpaperDir(), "wallpaper.jpg").exists());
    }

    @Test
    public void rationaleDialogRequestsOnlyOnItsPositiveButton() {
        // When a rationale is due, a dialog explains the permission before any request.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        longPressAndPick(0, R.string.photo_context_menu_wallpaper);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.file_save_permission_request), ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The negative button closes the dialog without requesting anything.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        longPressAndPick(0, R.string.photo_context_menu_wallpaper);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button sends the request with the same code 2.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}
