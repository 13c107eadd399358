/*
 * Decodes image assets on the AsyncTask thread pool and keeps up to 32 decoded drawables, keyed by
 * asset path. getInstance hands out one loader per application context. loadDrawable returns a
 * cached drawable at once, or starts a decode and returns null. A successful decode is cached and
 * then handed to the caller's callback on the main thread. decodeAsset halves the size by powers
 * of two until the image fits TextureSizeHolder's limits. A failed decode is neither cached nor
 * reported to the callback.
 */
package com.mivorio.dev677622.app704912;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

/**
 * The asset image loader that the screens share: decodes assets off the main thread and keeps
 * the decoded drawables.
 */
public final class ImageLoader {

    public interface Callback {
        void onBitmapLoaded(BitmapDrawable bd);
    }

    private static ImageLoader instance;

    private final Context context;
    /**
     * LruCache counts entries here because sizeOf is not overridden, so caching a 33rd distinct
     * path evicts the least recently used drawable.
     */
    private final LruCache<String, BitmapDrawable> cache = new LruCache<>(32);

    private ImageLoader(Context context) {
        // Keeps only the application context, so a loader held in the static field does not hold
        // on to a screen.
        this.context = context.getApplicationContext();
    }

    public static synchronized ImageLoader getInstance(Context context) {
        // One loader for each application.
        if (instance == null || instance.context != context.getApplicationContext()) {
            // Asking with a different application context replaces the loader, and its cache is
            // dropped with it.
            instance = new ImageLoader(context);
        }
        return instance;
    }

    /**
     * Returns the cached drawable at once, else null, and hands the decoded drawable to the
     * callback on the main thread.
     */
    public BitmapDrawable loadDrawable(final String assetPath, final Callback callback) {
        BitmapDrawable cached = cache.get(assetPath);
        if (cached != null) {
            return cached;
        }
        // There is no check for a load already in flight, so two misses on the same path start two
        // decodes; both callbacks fire, and the later put replaces the earlier drawable.
        new AsyncTask<Void, Void, BitmapDrawable>() {
            @Override
            protected BitmapDrawable doInBackground(Void... params) {
                Bitmap bitmap = decodeAsset(assetPath);
                return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
            }

            @Override
            protected void onPostExecute(BitmapDrawable drawable) {
                // On a failed decode the cache is left unchanged and the callback is never called,
                // so the caller keeps whatever it already showed.
                if (drawable != null) {
                    cache.put(assetPath, drawable);
                    callback.onBitmapLoaded(drawable);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return null;
    }

    /**
     * Halves the decoded size until it fits TextureSizeHolder's maximum, once a probe has set it.
     */
    private Bitmap decodeAsset(String assetPath) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions into outWidth and outHeight, without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            InputStream bounds = context.getAssets().open(assetPath);
            BitmapFactory.decodeStream(bounds, null, options);
            bounds.close();

            int sampleSize = 1;
            // Rounds up, so an overshoot of a fraction of a pixel still counts as too big. With
            // maxWidth 2048 and an asset 5000 wide, 5000 fails, 2500 fails and 1250 fits, so
            // sampleSize ends at 4. A limit of 0 skips that side, so before any probe has drawn,
            // sampleSize stays 1.
            while ((TextureSizeHolder.maxWidth > 0 && (options.outWidth + sampleSize - 1) / sampleSize > TextureSizeHolder.maxWidth)
                    || (TextureSizeHolder.maxHeight > 0 && (options.outHeight + sampleSize - 1) / sampleSize > TextureSizeHolder.maxHeight)) {
                sampleSize *= 2;
            }
            // New options turn inJustDecodeBounds back off, so this pass decodes the full pixels.
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            // The asset is opened again because the bounds pass has already read through the first
            // stream.
            InputStream in = context.getAssets().open(assetPath);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            // An asset that can't be opened gives null, which loadDrawable treats as a failed
            // load.
            e.printStackTrace();
            return null;
        }
    }
}
