/*
 * Glide target that requests the source image at its original size and passes the finished Palette
 * to a PaletteCallback; load start and load failure only forward to BaseTarget.
 */
package com.mivorio.dev677622.app704912;

import android.graphics.drawable.Drawable;

import androidx.palette.graphics.Palette;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

public final class PaletteImageTarget extends BaseTarget<Palette> {
    private final int width;
    private final int height;
    /**
     * May be null, in which case a ready palette is dropped.
     */
    PaletteCallback callback;

    public PaletteImageTarget(PaletteCallback callback) {
        this.callback = callback;
        // Both sizes are fixed at SIZE_ORIGINAL; the size request below accepts only values > 0
        // or that original-size marker.
        width = SIZE_ORIGINAL;
        height = SIZE_ORIGINAL;
    }

    @Override public final void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override public final void getSize(SizeReadyCallback cb) {
        // Both fields are final and set to SIZE_ORIGINAL in the constructor, so this check always
        // passes and the callback always receives the original-size marker.
        if (!Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: "
                    + width + " and height: " + height + ", either provide dimensions in the constructor or call override()");
        }
        cb.onSizeReady(width, height);
    }

    @Override public final void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }

    @Override public final void onResourceReady(Palette palette, GlideAnimation<? super Palette> transition) {
        // The transition argument is ignored; no animation is applied to the palette delivery.
        if (callback != null) callback.onPaletteReady(palette);
    }
}
