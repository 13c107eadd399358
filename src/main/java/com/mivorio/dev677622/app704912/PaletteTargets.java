/*
 * Eight extra androidx Palette targets, for choosing swatches beyond Palette's own. The first two
 * pick by lightness band and the next two by saturation band, each aiming inside its band. The
 * last four are non-exclusive, so a swatch already taken by another target can still be picked for
 * them.
 */
package com.mivorio.dev677622.app704912;

import androidx.palette.graphics.Target;

/**
 * The app's own palette targets, beside Palette's six defaults, each with its own ranges.
 */
final class PaletteTargets {
    /**
     * Light band: lightness from 0.8 to 1, aiming at 0.9; filterB is the mirror dark band from 0
     * to 0.2.
     */
    static final Target filterA = new Target.Builder().setMinimumLightness(0.8f).setTargetLightness(0.9f).setMaximumLightness(1f).build();
    static final Target filterB = new Target.Builder().setMinimumLightness(0f).setTargetLightness(0.1f).setMaximumLightness(0.2f).build();
    static final Target filterC = new Target.Builder().setMinimumSaturation(0.9f).setTargetSaturation(1f).setMaximumSaturation(1f).build();
    static final Target filterD = new Target.Builder().setMinimumSaturation(0f).setTargetSaturation(0f).setMaximumSaturation(0.1f).build();
    /**
     * Aims at middle lightness and middle saturation within the default full ranges.
     */
    static final Target filterE = new Target.Builder().setTargetLightness(0.5f).setTargetSaturation(0.5f).setExclusive(false).build();
    /**
     * With only population weighted, the most common swatch scores highest; filterG and filterH do
     * the same for saturation and for lightness alone.
     */
    static final Target filterF = new Target.Builder().setPopulationWeight(1f).setSaturationWeight(0f).setLightnessWeight(0f).setExclusive(false).build();
    static final Target filterG = new Target.Builder().setSaturationWeight(1f).setLightnessWeight(0f).setPopulationWeight(0f).setExclusive(false).build();
    static final Target filterH = new Target.Builder().setLightnessWeight(1f).setSaturationWeight(0f).setPopulationWeight(0f).setExclusive(false).build();
}
