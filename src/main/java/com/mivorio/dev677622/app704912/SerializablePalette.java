package com.mivorio.dev677622.app704912;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serializable wrapper that holds one palette.
 */
final class SerializablePalette implements Serializable {
    /**
     * Maps the string built by swatchKey to the matching swatch target object.
     */
    private static final Map<String, androidx.palette.graphics.Target> swatchKeys = new HashMap<>();

    static {
        swatchKeys.put(swatchKey(androidx.palette.graphics.Target.VIBRANT), androidx.palette.graphics.Target.VIBRANT);
        swatchKeys.put(swatchKey(androidx.palette.graphics.Target.LIGHT_VIBRANT), androidx.palette.graphics.Target.LIGHT_VIBRANT);
        swatchKeys.put(swatchKey(androidx.palette.graphics.Target.DARK_VIBRANT), androidx.palette.graphics.Target.DARK_VIBRANT);
        swatchKeys.put(swatchKey(androidx.palette.graphics.Target.MUTED), androidx.palette.graphics.Target.MUTED);
        swatchKeys.put(swatchKey(androidx.palette.graphics.Target.DARK_MUTED), androidx.palette.graphics.Target.DARK_MUTED);
        swatchKeys.put(swatchKey(androidx.palette.graphics.Target.LIGHT_MUTED), androidx.palette.graphics.Target.LIGHT_MUTED);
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
    private static String swatchKey(androidx.palette.graphics.Target swatch) {
        StringBuilder sb = new StringBuilder();
        sb.append(swatch.isExclusive());
        sb.append("_").append(swatch.getPopulationWeight());
        sb.append("_").append(swatch.getLightnessWeight());
        sb.append("_").append(swatch.getMinimumLightness());
        sb.append("_").append(swatch.getTargetLightness());
        sb.append("_").append(swatch.getMaximumLightness());
        sb.append("_").append(swatch.getSaturationWeight());
        sb.append("_").append(swatch.getMinimumSaturation());
        sb.append("_").append(swatch.getTargetSaturation());
        sb.append("_").append(swatch.getMaximumSaturation());
        return sb.toString();
    }

    androidx.palette.graphics.Palette palette;

    public SerializablePalette(androidx.palette.graphics.Palette palette) {
        this.palette = palette;
    }

    /**
     * Palette and its swatches are not Serializable: writes each swatch's rgb and population,
     * then the swatchKey of each target in the palette's order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        List<androidx.palette.graphics.Palette.Swatch> swatches = palette.getSwatches();
        out.writeInt(swatches.size());
        for (androidx.palette.graphics.Palette.Swatch swatch : swatches) {
            out.writeInt(swatch.getRgb());
            out.writeInt(swatch.getPopulation());
        }
        List<androidx.palette.graphics.Target> targets = palette.getTargets();
        out.writeInt(targets.size());
        for (androidx.palette.graphics.Target target : targets) {
            out.writeUTF(swatchKey(target));
        }
    }

    /**
     * Generates the palette again from the written swatches, with the targets that swatchKeys
     * maps the written keys to, so each target selects the same swatch as before.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        int swatchCount = in.readInt();
        List<androidx.palette.graphics.Palette.Swatch> swatches = new ArrayList<>(swatchCount);
        for (int i = 0; i < swatchCount; i++) {
            swatches.add(new androidx.palette.graphics.Palette.Swatch(in.readInt(), in.readInt()));
        }
        androidx.palette.graphics.Palette.Builder builder = new androidx.palette.graphics.Palette.Builder(swatches).clearTargets();
        int targetCount = in.readInt();
        for (int i = 0; i < targetCount; i++) {
            builder.addTarget(swatchKeys.get(in.readUTF()));
        }
        palette = builder.generate();
    }
}
