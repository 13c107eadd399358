package com.mivorio.dev677622.app704912;

import android.graphics.drawable.Drawable;

/**
 * Glide target that passes the loaded palette to a callback and takes no drawable.
 */
public final  class PaletteImageTarget extends com.bumptech.glide.f.b.a {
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

    @Override public final void a(Drawable placeholder) {
        super.a(placeholder);
    }

    @Override public final void a(com.bumptech.glide.f.b.g cb) {
        // Throws instead of reporting a size Glide cannot use.
        if (!com.bumptech.glide.h.h.a(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: "
                    + width + " and height: " + height + ", either provide dimensions in the constructor or call override()");
        }
        cb.a(width, height);
    }

    @Override public final void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
    }

    @Override public final void a(Object resource, com.bumptech.glide.f.a.c transition) {
        android.support.v7.d.b palette = (android.support.v7.d.b) resource;
        // A null callback drops the result without error.
        if (callback != null) callback.onPaletteReady(palette);
    }
}
