package com.mivorio.dev677622.app704912;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable wrapper that holds one palette.
 */
final class SerializablePalette implements Serializable {
    /**
     * Maps the string built by swatchKey to the matching swatch target object.
     */
    private static final Map<String, android.support.v7.d.c> swatchKeys = new HashMap<>();

    static {
        swatchKeys.put(swatchKey(android.support.v7.d.c.b), android.support.v7.d.c.b);
        swatchKeys.put(swatchKey(android.support.v7.d.c.a), android.support.v7.d.c.a);
        swatchKeys.put(swatchKey(android.support.v7.d.c.c), android.support.v7.d.c.c);
        swatchKeys.put(swatchKey(android.support.v7.d.c.e), android.support.v7.d.c.e);
        swatchKeys.put(swatchKey(android.support.v7.d.c.f), android.support.v7.d.c.f);
        swatchKeys.put(swatchKey(android.support.v7.d.c.d), android.support.v7.d.c.d);
        swatchKeys.put(swatchKey(PaletteTargets.filterA), PaletteTargets.filterA);
        swatchKeys.put(swatchKey(PaletteTargets.filterB), PaletteTargets.filterB);
        swatchKeys.put(swatchKey(PaletteTargets.filterC), PaletteTargets.filterC);
        swatchKeys.put(swatchKey(PaletteTargets.filterD), PaletteTargets.filterD);
        swatchKeys.put(swatchKey(PaletteTargets.filterE), PaletteTargets.filterE);
        swatchKeys.put(swatchKey(PaletteTargets.filterF), PaletteTargets.filterF);
        swatchKeys.put(swatchKey(PaletteTargets.filterG), PaletteTargets.filterG);
        // Two targets with equal fields give the same key, and the later put replaces the earlier
        // one.
        swatchKeys.put(swatchKey(PaletteTargets.filterH), PaletteTargets.filterH);
    }

    /**
     * Key made of the flag j, then the array fields in a fixed order (i[2], i[1], h[0..2], i[0],
     * g[0..2]) joined by "_"; changing this order changes every key.
     */
    private static String swatchKey(android.support.v7.d.c swatch) {
        StringBuilder sb = new StringBuilder();
        sb.append(swatch.j);
        sb.append("_").append(swatch.i[2]);
        sb.append("_").append(swatch.i[1]);
        sb.append("_").append(swatch.h[0]);
        sb.append("_").append(swatch.h[1]);
        sb.append("_").append(swatch.h[2]);
        sb.append("_").append(swatch.i[0]);
        sb.append("_").append(swatch.g[0]);
        sb.append("_").append(swatch.g[1]);
        sb.append("_").append(swatch.g[2]);
        return sb.toString();
    }

    android.support.v7.d.b palette;

    public SerializablePalette(android.support.v7.d.b palette) {
        this.palette = palette;
    }
}
