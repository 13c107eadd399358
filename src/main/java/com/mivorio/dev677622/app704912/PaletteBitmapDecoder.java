/*
 * Glide decoder that turns an input stream into a Palette by one of two paths. A stream whose
 * first byte is zero is handed, after that byte, to the wrapped palette decoder. Any other stream
 * is decoded as a bitmap, and a palette is generated from it with eight extra targets. The first
 * byte is peeked with mark and reset, and the stream is wrapped in a buffer when it cannot mark.
 * The bitmap resource is recycled once generation finishes or throws.
 */
package com.mivorio.dev677622.app704912;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PaletteBitmapDecoder implements ResourceDecoder<InputStream, Palette> {
    private final ResourceDecoder<InputStream, Palette>                   paletteDecoder;
    private final ResourceDecoder<InputStream, Bitmap>                    bitmapDecoder;

    public PaletteBitmapDecoder(ResourceDecoder<InputStream, Palette> paletteDecoder, ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private Resource<Palette> decodeStream(InputStream source, int width, int height) throws IOException {
        // Insert buffer if we can't peek
        InputStream is = source.markSupported() ? source : new BufferedInputStream(source);
        if (!is.markSupported()) throw new IllegalArgumentException("Cannot peek");

        boolean fromPaletteFile = false;
        // mark(1) lets one byte be read and then put back by reset(), so the bitmap decoder still
        // sees the stream from its first byte.
        is.mark(1);
        fromPaletteFile = (is.read() == 0);
        is.reset();

        Resource<Palette> palette;
        if (fromPaletteFile) {
            // The zero marker is consumed here so the palette decoder starts on the data after it;
            // PaletteEncoder writes this same byte before its data, and any stream whose first
            // byte is zero takes this path.
            if (is.read() != 0) throw new IOException("Cannot read palette magic.");
            palette = paletteDecoder.decode(is, width, height);
        } else {
            Resource<Bitmap> bitmap = bitmapDecoder.decode(is, width, height);
            try {
                // clearFilters() removes the builder's default swatch filters, so any color can
                // become a swatch; the eight PaletteTargets are added to the builder's default
                // targets.
                Palette p = new Palette.Builder(bitmap.get())
                        .clearFilters()
                        .addTarget(PaletteTargets.filterA)
                        .addTarget(PaletteTargets.filterB)
                        .addTarget(PaletteTargets.filterC)
                        .addTarget(PaletteTargets.filterD)
                        .addTarget(PaletteTargets.filterE)
                        .addTarget(PaletteTargets.filterF)
                        .addTarget(PaletteTargets.filterG)
                        .addTarget(PaletteTargets.filterH)
                        .generate();

                // Nothing found: generate again with the builder's list cleared.
                if (p.getSwatches().isEmpty()) {
                    Palette.Builder builder = new Palette.Builder(bitmap.get())
                            .clearFilters()
                            .addTarget(PaletteTargets.filterA)
                            .addTarget(PaletteTargets.filterB)
                            .addTarget(PaletteTargets.filterC)
                            .addTarget(PaletteTargets.filterD)
                            .addTarget(PaletteTargets.filterE)
                            .addTarget(PaletteTargets.filterF)
                            .addTarget(PaletteTargets.filterG)
                            .addTarget(PaletteTargets.filterH);
                    // clearTargets() drops the default targets and the eight just added, so this
                    // palette keeps its swatches but has no targets to select them.
                    builder.clearTargets();
                    p = builder.generate();
                }

                palette = new SimpleResource<>(p);
            } finally {
                // Runs even when generation throws, so the decoded bitmap resource is always
                // released.
                bitmap.recycle();
            }
        }

        return palette;
    }

    @Override public final Resource<Palette> decode(InputStream source, int width, int height) throws IOException {
        return decodeStream(source, width, height);
    }

    @Override public final String getId() {
        // The simple class name serves as this decoder's id, which Glide uses in its cache keys.
        return PaletteBitmapDecoder.class.getSimpleName();
    }
}
