package com.mivorio.dev677622.app704912;

import android.graphics.drawable.Drawable;

/**
 * Glide target that passes the loaded palette to a callback and takes no drawable.
 */
public final  class PaletteImageTarget extends com.bumptech.glide.request.target.BaseTarget {
    private final int width;
    private final int height;
    PaletteCallback callback;

    public PaletteImageTarget(PaletteCallback callback) {
        this(callback, (byte) 0);
    }

    private PaletteImageTarget(PaletteCallback callback, byte extra) {
        this.callback = callback;
        // Both sizes are fixed at Integer.MIN_VALUE; the size request below accepts only values >
        // 0 or the original-size marker.
        width = Integer.MIN_VALUE;
        height = Integer.MIN_VALUE;
    }

    @Override public final void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override public final void getSize(com.bumptech.glide.request.target.SizeReadyCallback cb) {
        // Throws instead of reporting a size Glide cannot use.
        if (!com.bumptech.glide.util.Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: "
                    + width + " and height: " + height + ", either provide dimensions in the constructor or call override()");
        }
        cb.onSizeReady(width, height);
    }

    @Override public final void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }

    @Override public final void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation transition) {
        androidx.palette.graphics.Palette palette = (androidx.palette.graphics.Palette) resource;
        // A null callback drops the result without error.
        if (callback != null) callback.onPaletteReady(palette);
    }
}
