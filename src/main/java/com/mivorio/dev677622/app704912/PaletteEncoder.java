package com.mivorio.dev677622.app704912;

import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.f;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a 0 marker byte before the palette, which the decoder checks to tell cached palettes from
 * image data.
 */
public class PaletteEncoder implements f {
    private final f<android.support.v7.d.b> paletteEncoder;

    public PaletteEncoder(f<android.support.v7.d.b> paletteEncoder) {
        this.paletteEncoder = paletteEncoder;
    }

    private boolean writePalette(l<android.support.v7.d.b> data, OutputStream os) {
        boolean success = false;
        try {
            // Magic
            os.write(0);
            // An IOException from the marker write or the encoder yields false instead of failing.
            success = paletteEncoder.a(data, os);
        } catch (IOException e) {

        }
        return success;
    }

    @Override public final String a() {
        return PaletteEncoder.class.getSimpleName();
    }

    @Override public final boolean a(Object data, OutputStream os) {
        return writePalette((l<android.support.v7.d.b>) data, os);
    }
}
