/*
 * Shows the photos listed in a string-array resource as a grid of square thumbnails loaded from
 * the app's assets, and a tap opens the content activity at the tapped position. A long press
 * offers wallpaper and share actions; the action and the adapter position pass through
 * onContextItemSelected, and for wallpaper through a storage-permission check, with
 * selectedPosition and requestCode carrying state across the dialog and
 * onRequestPermissionsResult. Setting a wallpaper either copies the asset to public storage,
 * registers it in MediaStore and offers a chooser, or writes the asset to WallpaperManager
 * directly. Sharing sends a content URI that names the asset.
 */
package com.mivorio.dev677622.app704912;

import android.app.WallpaperManager;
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery114195 extends MivorioActivity {

    /**
     * Static, so one checker serves every instance of this activity; checkAccess asks it with the
     * key "none".
     */
    private static MivorioActivity.AccessChecker accessChecker = new MivorioActivity.AccessChecker();

    /**
     * -1 means not yet resolved; onCreate fills it once from NavigationHelper.
     */
    int activityIndex = -1;
    /**
     * Set to 2 before the storage permission is requested; PermissionClickListener reads this
     * field, and onRequestPermissionsResult handles the same value.
     */
    int requestCode;

    /**
     * Adapter position of the photo picked for wallpaper, kept in a field so it survives the
     * rationale dialog and the asynchronous permission result.
     */
    private int selectedPosition;

    private int pendingIndex = -1;

    /**
     * Fixed when the activity is built; when false, the wallpaper menu entry is never added and
     * setAsWallpaper returns at once.
     */
    private boolean wallpaperEnabled = !DeviceUtil.isWallpaperRestricted();
    private boolean shareEnabled = true;
    /**
     * Raised just before a direct WallpaperManager write and lowered by the receiver after its
     * toast or on IOException, so the success toast appears only for changes made through those
     * direct writes.
     */
    private boolean wallpaperPending = false;

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    ThumbnailAdapter adapter;

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Both values are computed in onCreate before the adapter exists, and ThumbnailHolder reads
     * thumbnailSize for every view it creates, so that order must be kept.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;

    /**
     * 1 selects a grid with spacing decoration; any other value gives a single-column list.
     */
    private int layoutType = 1;

    private final class WallpaperReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // The chooser route never raises the flag, so wallpaper changes from it or from other
            // apps produce no toast here.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Its positions are also passed to getAssetPath, which reads the Gallery114195_photo_files
     * array rather than the index array read here, so both arrays must list the photos in the same
     * order.
     */
    public final class ThumbnailAdapter extends RecyclerView.Adapter {

        private Context context;
        private final LayoutInflater inflater;
        private ImageLoader imageLoader = null;

        int fileArrayId = R.array.Gallery114195_photo_index_files;
        Resources resources = getResources();
        /**
         * Read once when the adapter is built, so the item count stays fixed for the adapter's
         * lifetime.
         */
        String[] fileNames = resources.getStringArray(fileArrayId);

        public ThumbnailAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.imageLoader = ImageLoader.getInstance(context);
        }

        @Override
        public final int getItemCount() {
            return fileNames.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            ThumbnailHolder thumbnailHolder = (ThumbnailHolder)holder;

            if (holder == null || thumbnailHolder.thumbnail == null) {
                return;
            }

            // The folder prefix must match basePath in getAssetPath so a thumbnail and its shared
            // or wallpaper copy come from the same folder.
            String assetPath = "Gallery114195/gallery_704912_677622_114195/" + this.fileNames[position];

            TagCheckingImageCallback callback = new TagCheckingImageCallback(thumbnailHolder.thumbnail, assetPath);
            // The tag records which asset the view was last bound to, because recycled views are
            // rebound to new positions while an earlier load may still be pending.
            thumbnailHolder.thumbnail.setTag(assetPath);

            // A non-null result means the drawable was ready at once and is shown now; a null
            // result leaves the image to the callback created above.
            BitmapDrawable bitmapDrawable = this.imageLoader.loadDrawable(assetPath, callback);

            if (bitmapDrawable != null) {
                thumbnailHolder.thumbnail.setImageDrawable(bitmapDrawable);
                thumbnailHolder.thumbnail.setTag(null);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {

            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);

            ThumbnailHolder viewHolder = new ThumbnailHolder(view);
            return viewHolder;
        }

        public final class ThumbnailHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener,
                           View.OnCreateContextMenuListener {

            ImageView thumbnail = null;

            public ThumbnailHolder(View view) {

                super(view);

                view.setOnClickListener(this);

                // The context-menu listener is attached only when at least one action is enabled;
                // otherwise a long press shows no menu.
                if (wallpaperEnabled || shareEnabled) {
                    view.setOnCreateContextMenuListener(this);
                }

                thumbnail = (ImageView)view.findViewById(R.id.thumbnail);

                if (thumbnail != null) {
                    // Makes each cell a square of the size computed in onCreate, replacing the
                    // size given in the layout file.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick(View view) {
                // Can be RecyclerView.NO_POSITION (-1) while the holder is being removed; the
                // value is passed on unchanged.
                int itemPosition = getAdapterPosition();

                try {
                    // The target activity is looked up by name at run time; if the class is absent
                    // the tap does nothing.
                    Class activityClass = Class.forName("com.mivorio.dev677622.app704912.Gallery114195_Content");
                    Intent intent = new Intent(Gallery114195.this, activityClass);
                    // CLEAR_TOP brings back an existing instance of the target in this task
                    // instead of stacking another one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("index_position", itemPosition);

                    ActivityStarter.start(Gallery114195.this, intent);
                }
                catch (ClassNotFoundException e) {
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

                int itemPosition = getAdapterPosition();

                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if (wallpaperEnabled) {
                    // Group id 1 marks wallpaper and 3 marks share, while the item id carries the
                    // adapter position; onContextItemSelected reads both back.
                    menu.add(1, itemPosition, 0, R.string.photo_context_menu_wallpaper);
                }

                if (shareEnabled) {
                    menu.add(3, itemPosition, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }

    private Uri copyToPictures(int index, boolean isWallpaper) {

        Uri destinationUri = null;

        String assetPath = getAssetPath(index);

        if (assetPath == "") {
            return destinationUri;
        }

        Uri pathUri = Uri.parse(assetPath);
        if (pathUri == null) {
            return destinationUri;
        }

        String fileName = pathUri.getLastPathSegment();
        // The substring keeps the dot, so "a.jpg" gives ".jpg".
        String fileExtension = fileName.substring(fileName.lastIndexOf("."));

        if (isWallpaper) {
            if (fileName == null || "".equals(fileName)) {
                fileName = "wallpaper";
                fileExtension = ".jpg";
            }
            else {
                fileExtension = fileName.substring(fileName.lastIndexOf("."));
                fileName = "wallpaper";
            }
        }
        else {
            if (fileName == null || "".equals(fileName)) {
                fileName = "image";
                fileExtension = ".jpg";
            }
        }

        File destinationFile = null;

        File dstDir = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            dstDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                              File.separator + "Mickey Wallpapers"
                             );
        }
        else {
            // Before Froyo the same folder is built by hand from the storage root.
            dstDir = new File(Environment.getExternalStorageDirectory() +
                              File.separator + "Pictures" +
                              File.separator + "Mickey Wallpapers"
                             );
        }

        if (!dstDir.exists()) {
            // The result of mkdirs is not checked; if the folder cannot be made, opening the
            // output file fails and the IOException below yields null.
            dstDir.mkdirs();
        }

        String wallpaperPath = dstDir.getAbsolutePath();
        if (wallpaperPath != null) {
            wallpaperPath = uniqueFileUri(wallpaperPath,
                                          fileName,
                                          fileExtension);
        }

        if (wallpaperPath != null) {
            destinationUri = Uri.parse(wallpaperPath);
            if (destinationUri != null) {
                destinationFile = new File(destinationUri.getPath());
            }
        }

        if (destinationFile != null) {
            try {
                // openFd works only on assets stored uncompressed in the APK; a compressed asset
                // makes it throw an IOException, which is caught below.
                AssetFileDescriptor afd = getResources().getAssets().openFd(assetPath);

                copyAsset(afd, destinationFile);

                // The scan runs asynchronously, so the MediaStore query in setAsWallpaper may
                // still find no row and insert one itself.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destinationUri));
            }
            catch (IOException e) {
                e.printStackTrace();
                destinationUri = null;
            }
        }

        return destinationUri;
    }

    /**
     * Maps an adapter position to a path under the gallery asset folder, or "" when that array
     * entry is empty. index must lie within the array, or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    private String getAssetPath(int index) {

        String assetPath = "";

        final String basePath = "Gallery114195/gallery_704912_677622_114195/";
        final String[] fileNames = getResources().getStringArray(R.array.Gallery114195_photo_files);

        if (fileNames[index] != "") {
            assetPath = basePath + fileNames[index];
        }

        return assetPath;
    }

    private static String uniqueFileUri(String directory, String fileName, String extension) {
        String fullName = fileName + extension;
        String fullPath = directory;
        int version = 0;
        File file = new File(directory, fullName);
        while (file.exists()) {
            version++;
            fullName = fileName + version + extension;
            file = new File(directory, fullName);
        }

        fullPath += File.separator + fullName;

        String uriName = "file://" + fullPath;

        return uriName;
    }

    /**
     * Streams the asset into dst in 8 KiB chunks, overwriting any existing file; errors are
     * printed and rethrown, and both streams are closed in finally.
     */
    private static void copyAsset(AssetFileDescriptor afd, File dst) throws IOException {

        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;

        try {
            byte[] buf = new byte[8192];

            bis = new BufferedInputStream(afd.createInputStream());
            bos = new BufferedOutputStream(new FileOutputStream(dst));

            int readCount;
            // read returns -1 at end of stream, and only readCount bytes of buf are valid on each
            // pass, so a short final chunk is written exactly.
            while ((readCount = bis.read(buf)) != -1){
                bos.write(buf, 0, readCount);
            }
        }
        catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        finally {
            try {
                if (bis != null) {
                    bis.close();
                }
                if (bos != null) {
                    bos.close();
                }
            }
            catch (IOException ioException) {
                ioException.printStackTrace();
                throw ioException;
            }
        }
    }

    /**
     * On Gingerbread and later, or when WallpaperUtil prefers a chooser, it copies the photo out,
     * resolves a MediaStore content URI and starts a "set as" chooser; otherwise it writes the
     * asset stream straight to WallpaperManager.
     */
    private void setAsWallpaper(int index) {
        if (!wallpaperEnabled) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperUtil.prefersChooser()) {
            if (!wallpaperEnabled) {
                return;
            }

            final String assetPath = getAssetPath(index);
            if (assetPath == "") {
                return;
            }

            Uri wallpaperUri = copyToPictures(index, true);
            Uri contentUri = null;
            // copyToPictures returns null for an empty asset path, ruled out above, or a failed copy.
            if (wallpaperUri == null) {
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                return;
            }
            File imageFile = new File(wallpaperUri.getPath());

            String absolutePath = imageFile.getAbsolutePath();

            // Looks for an existing MediaStore row whose DATA column equals the copied file's
            // path.
            Cursor imageCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                            new String[] { MediaStore.Images.Media._ID },
                                                            MediaStore.Images.Media.DATA + "=? ",
                                                            new String[] { absolutePath },
                                                            null);

            if (imageCursor != null && imageCursor.moveToFirst()) {
                int id = imageCursor.getInt(imageCursor.getColumnIndex(MediaStore.MediaColumns._ID));
                contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            }
            else if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, absolutePath);

                contentUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
            if (imageCursor != null) {
                imageCursor.close();
            }

            if (contentUri != null) {

                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                // ACTION_ATTACH_DATA with an image type asks apps that accept an image to use it,
                // such as for a wallpaper or contact photo.
                intent.setDataAndType(contentUri, "image/*");
                intent.putExtra("mimeType", "image/*");

                Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                // NEW_TASK is added so the chosen app opens in its own task.
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    startActivity(chooserIntent);
                }
                catch (android.content.ActivityNotFoundException e) {

                    // With no app to handle the chooser, the fallback is WallpaperUtil's
                    // alternative picker, and failing that a direct write of the asset.
                    if (WallpaperUtil.hasAlternativePicker()) {
                        WallpaperUtil.openAlternativePicker(this);
                    }
                    else {
                        try {
                                if (assetPath != "") {
                                    try {
                                        // Raised before the write so the ACTION_WALLPAPER_CHANGED
                                        // broadcast that follows finds it true.
                                        wallpaperPending = true;
                                        InputStream wallpaper = getResources().getAssets().open(assetPath);
                                        try {
                                            WallpaperManager.getInstance(this).setStream(wallpaper);
                                        }
                                        finally {
                                            wallpaper.close();
                                        }
                                    }
                                    catch (IOException ex) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                        }
                        catch (NullPointerException x) {
                        }
                    }
                }
            }
        }
        else if (wallpaperEnabled) {
            // On this route no file is copied and no MediaStore row is made; the asset stream is
            // applied directly.
            final String assetPath = getAssetPath(index);
            if (assetPath != "") {
                try {
                    wallpaperPending = true;
                    InputStream wallpaper = getResources().getAssets().open(assetPath);
                    try {
                        WallpaperManager.getInstance(this).setStream(wallpaper);
                    }
                    finally {
                        wallpaper.close();
                    }
                }
                catch (IOException e) {
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    protected final boolean shouldShowAds() {
        return false;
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
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // The item id carries the adapter position set in onCreateContextMenu; -1, the value of
        // NO_POSITION, goes to the superclass.
        int itemId = item.getItemId();
        if (itemId == -1) {
            return super.onContextItemSelected(item);
        }

        switch (item.getGroupId()) {
            case 1:
                if (wallpaperEnabled) {
                    // The same code is handled by case 2 in onRequestPermissionsResult and reused
                    // by PermissionClickListener.
                    requestCode = 2;
                    selectedPosition = itemId;
                    if (ContextCompat.checkSelfPermission(this,
                                                          android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                        // True after an earlier denial without "don't ask again"; a dialog then
                        // explains the need, and its OK button requests the permission.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                                                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                            String message = getString(R.string.file_save_permission_request);

                            DialogInterface.OnClickListener clickListener = new PermissionClickListener(this);

                            new AlertDialog.Builder(this)
                                    .setMessage(message)
                                    .setPositiveButton(android.R.string.ok, clickListener)
                                    .setNegativeButton(android.R.string.cancel, clickListener)
                                    .create()
                                    .show();
                        }
                        else {
                            ActivityCompat.requestPermissions(this,
                                                              new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                              requestCode);
                        }
                    }
                    else {
                        // Permission is already held, so the wallpaper is set at once.
                        setAsWallpaper(selectedPosition);
                    }
                }
                break;
            // onCreateContextMenu never adds group 2, but it is still consumed here and returns
            // true.
            case 2:
                break;
            case 3:
                if (shareEnabled) {

                    Intent shareIntent = null;

                    if (shareEnabled) {
                        shareIntent = new Intent(Intent.ACTION_SEND);

                        shareIntent.setType("image/jpeg");

                        final String assetPath = getAssetPath(itemId);

                        if (assetPath != "") {
                            // The URI names the asset under this package's provider authority
                            // instead of pointing at a copied file.
                            Uri imageUri = Uri.parse("content://com.mivorio.dev677622.app704912.provider.FileAssetProvider/" + assetPath);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                        }
                        else {
                            // With an empty path no intent is started, but the item is still
                            // reported as handled.
                            shareIntent = null;
                        }
                    }

                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }
                }
                break;
            default:
                return super.onContextItemSelected(item);
        }

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(wallpaperReceiver, filter);

        if (activityIndex == -1) {
            activityIndex = NavigationHelper.findActivityIndex(this);
        }

        setupActivity();

        recyclerView = (RecyclerView)findViewById(R.id.recycler);

        if (recyclerView != null) {
            // Determine thumbnail size and number of columns

            Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            // Set initial thumbnail dimensions and number of columns
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            // For a 1000x1800 display: size = min(333, 600) = 333 and columns = 1000/333 = 3;
            // since 3 < 3.003 a fourth column is added below, and the size becomes 1000/4 = 250.
            // For 1080x1920 the division is exact: 3 columns of 360.
            columnCount = display.getWidth() / thumbnailSize;

            // if rounding down the column count leaves empty space,
            // add another column and adjust thumbnail size again
            if (columnCount < display.getWidth() / (double)thumbnailSize) {
                columnCount += 1;
            }

            // adjust thumbnail size again to use full width
            thumbnailSize = display.getWidth() / columnCount;

            // The item count is fixed and every cell is the same square size, so RecyclerView need
            // not measure itself again when items change.
            recyclerView.setHasFixedSize(true);

            switch(layoutType) {
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }

            recyclerView.setLayoutManager(layoutManager);

            adapter = new ThumbnailAdapter(this);

            if (layoutType == 1) {
                // The spacing decoration is used only in grid mode.
                recyclerView.addItemDecoration(new SpacingItemDecoration(this));
            }

            recyclerView.setAdapter(adapter);
        }

        final LinearLayout adContainerLayout   = (LinearLayout) findViewById(R.id.contentAdLayout);

        AdBannerLoader.loadBanner(this, adContainerLayout, AdClientType.Placement.CONTENT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {

            // Matches the requestCode set before the storage permission request for wallpaper.
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted, try again
                    setAsWallpaper(selectedPosition);
                }
                return;
            }

            default:
                super.onRequestPermissionsResult(requestCode,
                                                 permissions,
                                                 grantResults);
                return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
