package com.mivorio.dev677622.app704912;

import android.graphics.Bitmap;

import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.e;
import com.bumptech.glide.load.resource.c_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Decodes a stream into a palette: cached data begins with a 0 marker byte, anything else is
 * treated as an image and a palette is generated from it.
 */
public class PaletteBitmapDecoder implements e {
    private final e<InputStream, android.support.v7.d.b>    paletteDecoder;
    private final e<InputStream, Bitmap>                    bitmapDecoder;

    public PaletteBitmapDecoder(e<InputStream, android.support.v7.d.b> paletteDecoder, e<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private l<android.support.v7.d.b> decodeStream(InputStream source, int width, int height) throws IOException {
        // Insert buffer if we can't peek
        InputStream is = source.markSupported() ? source : new BufferedInputStream(source);
        // Reached only if even the buffered stream cannot mark, which is needed to peek at the
        // first byte.
        if (!is.markSupported()) throw new IllegalArgumentException("Cannot peek");

        boolean fromPaletteFile = false;
        // Peeks at one byte and rewinds, so the image decoder still gets the stream from its
        // start.
        is.mark(1);
        // An empty stream reads -1, so it takes the image path.
        fromPaletteFile = (is.read() == 0);
        is.reset();

        l<android.support.v7.d.b> palette;
        if (fromPaletteFile) {
            // Consumes the marker byte so the palette decoder starts at the payload.
            if (is.read() != 0) throw new IOException("Cannot read palette magic.");
            palette = paletteDecoder.a(is, width, height);
        } else {
            l<Bitmap> bitmap = bitmapDecoder.a(is, width, height);
            try {
                android.support.v7.d.b p = new android.support.v7.d.b.a(bitmap.a())
                        .a()
                        .a(PaletteTargets.filterA)
                        .a(PaletteTargets.filterB)
                        .a(PaletteTargets.filterC)
                        .a(PaletteTargets.filterD)
                        .a(PaletteTargets.filterE)
                        .a(PaletteTargets.filterF)
                        .a(PaletteTargets.filterG)
                        .a(PaletteTargets.filterH)
                        .b();

                // Nothing found: generate again with the builder's list cleared.
                if (Collections.unmodifiableList(p.a).isEmpty()) {
                    android.support.v7.d.b.a builder = new android.support.v7.d.b.a(bitmap.a())
                            .a()
                            .a(PaletteTargets.filterA)
                            .a(PaletteTargets.filterB)
                            .a(PaletteTargets.filterC)
                            .a(PaletteTargets.filterD)
                            .a(PaletteTargets.filterE)
                            .a(PaletteTargets.filterF)
                            .a(PaletteTargets.filterG)
                            .a(PaletteTargets.filterH);
                    // The list is cleared after the filters are added, so the second build runs
                    // with an empty list.
                    builder.a.clear();
                    p = builder.b();
                }

                palette = new c_2<>(p);
            } finally {
                // The bitmap resource is released even if palette generation throws.
                bitmap.c();
            }
        }

        return palette;
    }

    @Override public final l<android.support.v7.d.b> a(Object source, int width, int height) throws IOException {
        return decodeStream((InputStream) source, width, height);
    }

    @Override public final String a() {
        return PaletteBitmapDecoder.class.getSimpleName();
    }
}
