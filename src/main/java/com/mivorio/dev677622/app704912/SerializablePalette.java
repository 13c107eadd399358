package com.mivorio.dev677622.app704912;

import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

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
    private static final Map<String, Target> swatchKeys = new HashMap<>();

    static {
        swatchKeys.put(swatchKey(Target.VIBRANT), Target.VIBRANT);
        swatchKeys.put(swatchKey(Target.LIGHT_VIBRANT), Target.LIGHT_VIBRANT);
        swatchKeys.put(swatchKey(Target.DARK_VIBRANT), Target.DARK_VIBRANT);
        swatchKeys.put(swatchKey(Target.MUTED), Target.MUTED);
        swatchKeys.put(swatchKey(Target.DARK_MUTED), Target.DARK_MUTED);
        swatchKeys.put(swatchKey(Target.LIGHT_MUTED), Target.LIGHT_MUTED);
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
     * Key made of the exclusive flag, then the weights and the lightness and saturation ranges in a
     * fixed order, joined by "_"; changing this order changes every key.
     */
    private static String swatchKey(Target target) {
        StringBuilder sb = new StringBuilder();
        sb.append(target.isExclusive());
        sb.append("_").append(target.getPopulationWeight());
        sb.append("_").append(target.getLightnessWeight());
        sb.append("_").append(target.getMinimumLightness());
        sb.append("_").append(target.getTargetLightness());
        sb.append("_").append(target.getMaximumLightness());
        sb.append("_").append(target.getSaturationWeight());
        sb.append("_").append(target.getMinimumSaturation());
        sb.append("_").append(target.getTargetSaturation());
        sb.append("_").append(target.getMaximumSaturation());
        return sb.toString();
    }

    Palette palette;

    public SerializablePalette(Palette palette) {
        this.palette = palette;
    }

    /**
     * Palette and its swatches are not Serializable: writes each swatch's rgb and population,
     * then the swatchKey of each target in the palette's order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        List<Palette.Swatch> swatches = palette.getSwatches();
        out.writeInt(swatches.size());
        for (Palette.Swatch swatch : swatches) {
            out.writeInt(swatch.getRgb());
            out.writeInt(swatch.getPopulation());
        }
        List<Target> targets = palette.getTargets();
        out.writeInt(targets.size());
        for (Target target : targets) {
            out.writeUTF(swatchKey(target));
        }
    }

    /**
     * Generates the palette again from the written swatches, with the targets that swatchKeys
     * maps the written keys to, so each target selects the same swatch as before.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        int swatchCount = in.readInt();
        List<Palette.Swatch> swatches = new ArrayList<>(swatchCount);
        for (int i = 0; i < swatchCount; i++) {
            swatches.add(new Palette.Swatch(in.readInt(), in.readInt()));
        }
        Palette.Builder builder = new Palette.Builder(swatches).clearTargets();
        int targetCount = in.readInt();
        for (int i = 0; i < targetCount; i++) {
            builder.addTarget(swatchKeys.get(in.readUTF()));
        }
        palette = builder.generate();
    }
}
