/*
 * Glide encoder that writes a single zero marker byte and then hands the stream to a wrapped
 * palette encoder, producing the layout that PaletteBitmapDecoder detects when it reads.
 */
package com.mivorio.dev677622.app704912;

import androidx.palette.graphics.Palette;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.ResourceEncoder;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteEncoder implements ResourceEncoder<Palette> {
    private final ResourceEncoder<Palette> paletteEncoder;

    public PaletteEncoder(ResourceEncoder<Palette> paletteEncoder) {
        this.paletteEncoder = paletteEncoder;
    }

    private boolean writePalette(Resource<Palette> data, OutputStream os) {
        boolean success = false;
        try {
            // Magic
            os.write(0);
            // The result reflects the delegate alone; the marker byte is already written by then.
            success = paletteEncoder.encode(data, os);
        } catch (IOException e) {

        }
        // An IOException from the marker write or from the delegate is swallowed and reported as
        // false.
        return success;
    }

    @Override public final String getId() {
        return PaletteEncoder.class.getSimpleName();
    }

    @Override public final boolean encode(Resource<Palette> data, OutputStream os) {
        return writePalette(data, os);
    }
}
