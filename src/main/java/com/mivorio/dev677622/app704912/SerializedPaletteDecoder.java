package com.mivorio.dev677622.app704912;

import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.e;
import com.bumptech.glide.load.resource.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Reads a palette written by SerializedPaletteEncoder as a single serialized object.
 */
public class SerializedPaletteDecoder implements e {

    private static l<android.support.v7.d.b> readPalette(InputStream source) throws IOException {
        try {
            SerializablePalette r = (SerializablePalette) new ObjectInputStream(source).readObject();
            return new c_2<>(r.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override public final l<android.support.v7.d.b> a(Object source, int width, int height) throws IOException {
        return readPalette((InputStream) source);
    }

    @Override public final String a() {
        return SerializedPaletteDecoder.class.getSimpleName();
    }
}
