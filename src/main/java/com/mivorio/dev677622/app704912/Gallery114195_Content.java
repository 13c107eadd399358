/*
 * Shows the photos bundled as app assets in a swipeable pager, with one fragment per entry of the
 * photo-files string array, and lets the user toggle captions, share the current photo or set it
 * as wallpaper. The pager adapter builds each fragment from parallel file, title and caption
 * arrays and keeps weak references to live fragments by position, so caption toggles and scroll
 * callbacks can reach them. Setting a wallpaper starts with a storage permission check, then
 * either streams the asset straight into WallpaperManager or copies it into public Pictures
 * storage, registers it with the media store and opens a "set as" chooser. A receiver registered
 * in onCreate and removed in onDestroy toasts success when a direct wallpaper set completes.
 */
package com.mivorio.dev677622.app704912;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery114195_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
    private static MivorioActivity.AccessChecker accessChecker = new MivorioActivity.AccessChecker();

    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager pager;
    int selectedIndex = -1;

    /**
     * Set to 2 in checkStoragePermission; onRequestPermissionsResult matches the same value as a
     * literal case 2.
     */
    private int permissionRequestCode;
    private boolean useIntentIndex = true;
    /**
     * False when DeviceUtil reports wallpaper as restricted; the menus and every wallpaper path
     * check it before doing anything.
     */
    private boolean wallpaperEnabled = !DeviceUtil.isWallpaperRestricted();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Set true just before a direct WallpaperManager.setStream call and cleared on IOException or
     * when the change broadcast arrives, so only direct sets produce the success toast; the
     * chooser path never sets it.
     */
    private boolean wallpaperPending = false;
    /**
     * Starts as a copy of captionsEnabled at construction, then is replaced from saved state in
     * onCreate and onRestoreInstanceState.
     */
    private boolean captionsVisible = captionsEnabled;
    private ImageLoader imageLoader = null;

    /**
     * Registered for ACTION_WALLPAPER_CHANGED; it toasts only while a set is pending and clears
     * the flag, so later wallpaper changes made elsewhere stay silent.
     */
    private final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending){
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    private Uri copyAssetToGallery(int index, boolean forWallpaper) {
        Uri dest = null;
        File destFile = null;
        String srcPath = getPhotoPath(index);
        if (srcPath != "") {
            Uri src = Uri.parse(srcPath);
            if (src != null) {
                String destName = src.getLastPathSegment();
                // The extension keeps its dot, so "beach.jpg" gives ".jpg".
                String destExtension = destName.substring(destName.lastIndexOf("."));
                if (forWallpaper){
                    if(destName == null || "".equals(destName)){
                        destName = "wallpaper";
                        destExtension = ".jpg";
                    }else{
                        destExtension = destName.substring(destName.lastIndexOf("."));
                        destName = "wallpaper";
                    }
                }else{
                    if(destName == null || "".equals(destName)){
                        destName = "image";
                        destExtension = ".jpg";
                    }
                }

                File destinationDirectory;
                // FROYO and later use the platform's public Pictures directory; older releases
                // build the same path by hand under the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    destinationDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Mickey Wallpapers");
                }
                else {
                    destinationDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Mickey Wallpapers");
                }
                // mkdirs also creates any missing parent folders before the copy writes into them.
                if (!destinationDirectory.exists())
                    destinationDirectory.mkdirs();
                String location = destinationDirectory.getAbsolutePath();
                if (location != null)
                    location = uniqueFilePath(location, destName, destExtension);

                if (location != null){
                    dest = Uri.parse(location);
                    if (dest != null)
                        destFile = new File(dest.getPath());
                }

                if(destFile != null){
                    AssetFileDescriptor afd;
                    try {
                        afd = getResources().getAssets().openFd(srcPath);
                        copyAssetToFile(afd, destFile);

                        // Asks the media scanner to index the new file; setWallpaperFromAsset then
                        // looks the file up in the media store by path.
                        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, dest);
                        sendBroadcast(scanFileIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A null result is how callers learn the copy failed.
                        dest = null;
                    }
                }
            }
        }
        return dest;
    }

    private static String uniqueFilePath(String location, String destName, String destExtension) {
        String result = null;
        File pictureFile = null;
        int i=0;
        pictureFile = new File(location, destName + destExtension);
        while (pictureFile.exists()) {
            i++;
            pictureFile = new File(location, destName + i + destExtension);
        }
        result = "file://" + location + File.separator + pictureFile.getName();
        return result;
    }

    /**
     * Indices outside the adapter are ignored. instantiateItem hands back the fragment already
     * held for that position when there is one, and the adapter's override records it in
     * pageFragments.
     */
    private void updatePageFragment(int index, boolean captionsVisible, boolean animate){
        if ((index < 0) || (index >= pagerAdapter.getCount()))
            return;

        final PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, index);
        if (fragment != null)
            fragment.setCaptionsVisible(captionsVisible, animate);
    }

    /**
     * Copies in 8 KB chunks until read returns -1, then closes both streams in finally. Any
     * IOException from opening, reading, writing or closing is logged and rethrown, so the caller
     * sees every failure.
     */
    private static void copyAssetToFile(AssetFileDescriptor afd, File destFile) throws IOException {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;

        try {
            byte[] buffer = new byte[8192];
            int len;
            in = new BufferedInputStream(afd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(destFile));
            while((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        catch (IOException e){
            e.printStackTrace();
            throw e;
        }
        finally {
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            }
            catch (IOException e){
                e.printStackTrace();
                throw e;
            }
        }
    }

    private Intent createShareIntent(int currentPageIndex) {
        if (!shareEnabled)
            return null;

        Intent imageIntent = null;
        if (shareEnabled) {
            imageIntent = new Intent(Intent.ACTION_SEND);
            imageIntent.setType("image/jpeg");
            String imagePath = getPhotoPath(currentPageIndex);
            if (imagePath != "") {
                imageIntent.putExtra(Intent.EXTRA_STREAM,
                        Uri.parse("content://com.mivorio.dev677622.app704912.provider.FileAssetProvider/" + imagePath));
            } else {
                imageIntent = null;
            }
        }

        Intent result = null;
        if (imageIntent != null)
            result = Intent.createChooser(imageIntent, getString(R.string.share_using));

        return result;
    }

    /**
     * Reads the photo-files array on each call and prefixes the asset folder. It returns an empty
     * string for an out-of-range index, such as one equal to the array length, and callers use
     * that to skip work.
     */
    private String getPhotoPath(int index) {
        String result = "";
        String[] photoFiles = getResources().getStringArray(R.array.Gallery114195_photo_files);
        if ((index >= 0) && (index < photoFiles.length)) {
            if (photoFiles[index] != "")
                result = "Gallery114195/gallery_704912_677622_114195/" + photoFiles[index];
        }
        return result;
    }

    /**
     * Takes one of two routes. Below GINGERBREAD, unless WallpaperUtil prefers a chooser, it
     * streams the asset directly into WallpaperManager and returns. Otherwise it copies the asset
     * to the gallery, finds or creates its media-store row and opens an ACTION_ATTACH_DATA
     * chooser, falling back to an alternative picker or a direct stream when nothing handles the
     * chooser.
     */
    private void setWallpaperFromAsset(int index) {
        if (!wallpaperEnabled)
            return;

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperUtil.prefersChooser()){
            if (wallpaperEnabled) {
                String imagePath = getPhotoPath(index);
                if (imagePath != "") {
                    try {
                        wallpaperPending = true;
                        InputStream in = getResources().getAssets().open(imagePath);

                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                        try {
                            wallpaperManager.setStream(in);
                        } finally {
                            in.close();
                        }
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }

            return;
        }

        if (wallpaperEnabled) {
            String imagePath = getPhotoPath(index);
            if (imagePath != "") {

                // wallpaperEnabled is true here, so the copy is named "wallpaper" with the
                // source's extension.
                Uri dest = copyAssetToGallery(index, wallpaperEnabled);
                if (dest == null) {
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    return;
                }
                File destFile = new File(dest.getPath());

                String filePath = destFile.getAbsolutePath();
                Uri pictureUri = null;

                // Looks up the media-store row whose DATA column equals the copied file's path.
                // The scan request is asynchronous and may not have run yet, so when no row exists
                // but the file does, a row is inserted directly.
                Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, MediaStore.Images.ImageColumns.DATA + "=? ", new String[]{filePath}, null);
                if (c != null && c.moveToFirst()){
                    int id = c.getInt(c.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    pictureUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                }else if(destFile.exists()){
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DATA, filePath);
                    pictureUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
                if (c != null)
                    c.close();

                if(pictureUri != null){
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(pictureUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    Intent setAsChooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    setAsChooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(setAsChooserIntent);
                    }catch (ActivityNotFoundException ex){
                        if (WallpaperUtil.hasAlternativePicker()){
                            WallpaperUtil.openAlternativePicker(this);
                        }else{
                            // No activity handles the chooser, so set the wallpaper directly.
                            try {
                                if (imagePath != "") {
                                    try {
                                        wallpaperPending = true;
                                        InputStream in = getResources().getAssets().open(imagePath);

                                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                        try {
                                            wallpaperManager.setStream(in);
                                        } finally {
                                            in.close();
                                        }
                                    } catch (IOException ioe) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException npe) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The copy goes to public external storage, so WRITE_EXTERNAL_STORAGE is checked first. If it
     * is granted, the current page is used at once. If a rationale is due, a dialog is shown whose
     * OK button makes the request and whose Cancel does nothing. Otherwise the request is made
     * directly. Request results come back through onRequestPermissionsResult under code 2.
     */
    private void checkStoragePermission() {
        permissionRequestCode = 2;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String message = this.getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Gallery114195_Content.this,
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                permissionRequestCode);
                                        break;
                                }
                            }
                        };
                new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        permissionRequestCode);
            }

        } else {
            setWallpaperFromAsset(pager.getCurrentItem());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * During a swipe, the page on the left (position) and the one entering from the right are both
     * updated without animation, so the incoming page already matches the caption state.
     */
    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
        updatePageFragment(position, captionsVisible, false);
        updatePageFragment(position + 1, captionsVisible, false);
    }

    @Override
    protected final boolean shouldShowAds() {
        return true;
    }

    /**
     * Re-applies the caption state to the newly selected page.
     */
    @Override
    public final void onPageSelected(int position) {
        pager.pendingPage = null;
        updatePageFragment(position, captionsVisible, false);
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.Gallery114195_activity_title);
    }

    @Override
    protected final boolean checkAccess() {
        return accessChecker.isAllowed(this, "none");
    }

    @Override
    protected final void initLayout() {
        setContentView(R.layout.photo_main);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Dispatches on the group ids set in onCreateContextMenu: 1 is wallpaper and 3 is share. Group
     * 2 is consumed with no action, and any other group goes to the superclass. Groups 1 and 3
     * report handled even when their feature is disabled.
     */
    public boolean onContextItemSelected(MenuItem item) {
        boolean result = false;
        final int currentPageIndex = pager.getCurrentItem();
        if (currentPageIndex != -1) {
            switch(item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled)
                        checkStoragePermission();
                    result = true;
                    break;
                case 2:
                    result = true;
                    break;
                case 3:
                    if (shareEnabled){
                        Intent shareIntent = this.createShareIntent(currentPageIndex);
                        if (shareIntent != null)
                            startActivity(shareIntent);
                    }
                    result = true;
                    break;
                default:
                    result = super.onContextItemSelected(item);
                    break;
            }
        } else
            result = super.onContextItemSelected(item);
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActivity();

        // The bundle defaults to true when "CaptionState" is absent.
        if (savedInstanceState != null)
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        else
            captionsVisible = captionsEnabled;

        imageLoader = ImageLoader.getInstance(this);

        final IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Paired with the unregisterReceiver call in onDestroy.
        registerReceiver(wallpaperReceiver, filter);
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

        pager = (PhotoViewPager) findViewById(R.id.pager);
        // 16 dp is converted to pixels for the current density, for example 32 px at a density of
        // 2.0.
        pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics()));
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);

        // The "index_position" extra picks the starting page; when it is missing or -1, the pager
        // stays on its first page.
        if (useIntentIndex) {
            int currentPage = -1;
            Bundle b = getIntent().getExtras();
            if (b != null)
                currentPage = b.getInt("index_position", -1);

            if (currentPage != -1)
                pager.showPage(currentPage, false);
        }

        AdBannerLoader.loadBanner(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdClientType.Placement.CONTENT);
    }

    /**
     * The group ids 1 and 3 must match the cases in onContextItemSelected; each item is added only
     * when its feature is enabled.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled)
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        if (shareEnabled)
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
    }

    /**
     * Removes the captions and wallpaper items when those features are off, then adds a share item
     * that is always shown as an action with an icon.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
            if (!captionsEnabled) {
                menu.removeItem(R.id.captions);
            }

            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (shareEnabled)
        {
            MenuItem menuItemShare = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (menuItemShare != null) {
                menuItemShare.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                menuItemShare.setIcon(R.drawable.ic_share_black_24dp);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch(item.getItemId()) {
            case R.id.set_as_wallpaper: {
                checkStoragePermission();
                handled = true;
                break;
            }
            case R.id.captions: {
                // The current page animates its change; every other page whose fragment is still
                // alive switches without animation. Fragments created later get the new value
                // through getItem.
                captionsVisible = !captionsVisible;
                int currentPosition = pager.getCurrentItem();
                updatePageFragment(currentPosition, captionsVisible, true);

                for (int i = 0; i < pagerAdapter.getCount(); i++){
                    WeakReference<Fragment> weakRef = pagerAdapter.pageFragments.get(i);
                    PhotoViewerFragment fragment = null;
                    if (weakRef != null)
                        fragment = (PhotoViewerFragment) weakRef.get();
                    if ((i != currentPosition) && (fragment != null))
                        fragment.setCaptionsVisible(captionsVisible, false);
                }
                handled = true;
                break;
            }
            case R.id.share: {
                Intent shareIntent = this.createShareIntent(this.pager.getCurrentItem());
                startActivity(shareIntent);
                handled = true;
                break;
            }

            default: {
                handled = super.onOptionsItemSelected(item);
                break;
            }
        }
        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Code 2 matches permissionRequestCode. When granted, the wallpaper is taken from whichever
     * page is current when the result arrives; when denied, nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaperFromAsset(pager.getCurrentItem());
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        // Read before super so captionsVisible is already set when the restored fragments are
        // handed back; the default is true.
        if (savedInstanceState != null)
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null)
            outState.putBoolean("CaptionState", captionsVisible);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The page count is the length of the photo-files array. getItem indexes the title and caption
     * arrays with the same position, so those arrays need at least as many entries as the file
     * array.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Maps each position to a weak reference to its live fragment, so the map never keeps a
         * fragment alive. Entries are cleared but never removed, so get() on a stored reference
         * can return null.
         */
        Map<Integer, WeakReference<Fragment>> pageFragments = new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            return getResources().getStringArray(R.array.Gallery114195_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position) {
            Fragment result = null;
            Resources res = getResources();
            if (res != null) {
                String[] photoFiles = res.getStringArray(R.array.Gallery114195_photo_files);
                String[] photoTitles = res.getStringArray(R.array.Gallery114195_photo_titles);
                String[] photoCaptions = res.getStringArray(R.array.Gallery114195_photo_captions);
                if ((photoFiles != null) && (photoTitles != null) && (photoCaptions != null))
                    result = PhotoViewerFragment
                            .newInstance("Gallery114195/gallery_704912_677622_114195/" + photoFiles[position],
                                    photoTitles[position], photoCaptions[position], captionsVisible, imageLoader);
            }
            return result;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // Any earlier reference for this position is cleared before the new fragment is
            // stored.
            Object object = super.instantiateItem(container, position);
            if (object != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment)object;
                WeakReference<Fragment> weakRef = pageFragments.get(position);
                if (weakRef != null)
                    weakRef.clear();
                weakRef = new WeakReference<Fragment>(fragment);
                pageFragments.put(position, weakRef);
            }
            return object;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // Clearing the reference lets the caption toggle loop skip pages whose fragments were
            // destroyed.
            super.destroyItem(container, position, object);
            WeakReference<Fragment> weakRef = pageFragments.get(position);
            if (weakRef != null)
                weakRef.clear();
        }
    }
}
