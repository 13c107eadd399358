/*
 * Image loader callback that puts the loaded drawable into a PhotoView only while the view's tag
 * is a String equal to the expected tag, ignoring case, and then clears the tag. The view is held
 * through a soft reference and skipped once it has been collected.
 */
package com.mivorio.dev677622.app704912;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

public final class TagCheckingPhotoViewCallback implements ImageLoader.Callback {
    private final SoftReference<PhotoView> viewRef;
    private final String expectedTag;

    public TagCheckingPhotoViewCallback(PhotoView pv, String expectedTag) {
        viewRef = new SoftReference<>(pv);
        this.expectedTag = expectedTag;
    }

    @Override public final void onBitmapLoaded(BitmapDrawable bd) {
        PhotoView iv = viewRef.get();
        if (iv != null) {
            Object o = iv.getTag();
            // A null or non-String tag means the view has moved on, so the bitmap is discarded.
            if ((o != null) && (o instanceof String)) {
                String tag = (String) o;
                if ((tag != null) ? tag.equalsIgnoreCase(expectedTag) : true) {
                    iv.setImageDrawable(bd);
                    // Clearing the tag makes any later callback for this view fail the check.
                    iv.setTag(null);
                }
            }
        }
    }
}
