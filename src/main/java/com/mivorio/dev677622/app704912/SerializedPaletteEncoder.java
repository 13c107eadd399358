/*
 * Glide encoder that wraps a Palette in SerializablePalette and writes it with Java serialization,
 * in the form that SerializedPaletteDecoder reads back.
 */
package com.mivorio.dev677622.app704912;

import androidx.palette.graphics.Palette;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.ResourceEncoder;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializedPaletteEncoder implements ResourceEncoder<Palette> {

    private static boolean writePalette(Resource<Palette> data, OutputStream os) {
        SerializablePalette sp = new SerializablePalette(data.get());
        boolean success = false;
        try {
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(sp);
            // flush() pushes the object stream's buffered bytes into os; os itself is left open.
            oos.flush();

            success = true;
        } catch (IOException e) {

        }
        // True only when writing and flushing both succeed; an IOException gives false.
        return success;
    }

    @Override public final String getId() {
        return SerializedPaletteEncoder.class.getSimpleName();
    }

    @Override public final boolean encode(Resource<Palette> data, OutputStream os) {
        return writePalette(data, os);
    }
}
