/*
 * Glide decoder that reads one Java-serialized SerializablePalette from the stream and wraps its
 * rebuilt Palette as a resource; the width and height arguments are ignored.
 */
package com.mivorio.dev677622.app704912;

import androidx.palette.graphics.Palette;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class SerializedPaletteDecoder implements ResourceDecoder<InputStream, Palette> {

    private static Resource<Palette> readPalette(InputStream source) throws IOException {
        try {
            // The object stream must start where SerializedPaletteEncoder's output starts, since
            // it reads its own stream header first.
            SerializablePalette r = (SerializablePalette) new ObjectInputStream(source).readObject();
            return new SimpleResource<>(r.palette);
        } catch (Exception e) {
            // Every failure, including an unknown class or an object of another type failing the
            // cast, is rethrown as an IOException with the cause attached.
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override public final Resource<Palette> decode(InputStream source, int width, int height) throws IOException {
        return readPalette(source);
    }

    @Override public final String getId() {
        return SerializedPaletteDecoder.class.getSimpleName();
    }
}
