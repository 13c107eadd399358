package com.mivorio.dev677622.app704912;

import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.f;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializedPaletteEncoder implements f {

    /**
     * Wraps the palette for Java serialization; returns false on IOException.
     */
    private static boolean writePalette(l<android.support.v7.d.b> data, OutputStream os) {
        SerializablePalette sp = new SerializablePalette(data.a());
        boolean success = false;
        try {
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(sp);
            // Flush so buffered object data reaches the underlying stream before returning.
            oos.flush();

            success = true;
        } catch (IOException e) {

        }
        return success;
    }

    @Override public final String a() {
        return SerializedPaletteEncoder.class.getSimpleName();
    }

    @Override public final boolean a(Object data, OutputStream os) {
        return writePalette((l<android.support.v7.d.b>) data, os);
    }
}
