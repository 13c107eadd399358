/*
 * Checks the image-palette pipeline and Glide's setup. A PaletteBitmapDecoder turns a JPEG into a
 * Palette, and PaletteEncoder writes that palette to bytes. The same decoder then reads those
 * bytes back into an equal palette. The file also checks that PaletteImageTarget asks for the
 * original image size and passes the finished palette to its callback. A last test confirms that
 * Glide's decode format is ARGB_8888.
 */
package com.mivorio.dev677622.app704912;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;

import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.request.target.SizeReadyCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;

/** The Glide 3 palette pipeline and the Glide module. */
@RunWith(RobolectricTestRunner.class)
public class PaletteTest {
    /**
     * A new instance is built for each test, so each test gets this context from the Robolectric
     * application.
     */
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Joins each swatch as hex RGB, 'x', then population, in getSwatches order. For example, RGB
     * ffff0000 with population 5 gives "ffff0000x5 ". Comparing two such strings therefore
     * compares the colours, the counts and their order.
     */
    static String swatches(Palette palette) {
        StringBuilder sb = new StringBuilder();
        for (Palette.Swatch swatch : palette.getSwatches()) {
            sb.append(Integer.toHexString(swatch.getRgb())).append('x').append(swatch.getPopulation()).append(' ');
        }
        return sb.toString();
    }

    @Test
    public void aPhotoAndItsCachedPaletteDecodeToTheSamePalette() throws Exception {
        // The same decoder instance reads both the JPEG and the cached bytes below, so it has to
        // tell the two inputs apart by their content.
        PaletteBitmapDecoder decoder = new PaletteBitmapDecoder(new SerializedPaletteDecoder(), new StreamBitmapDecoder(context));
        Palette palette = decoder.decode(new ByteArrayInputStream(GalleryTest.asset(GalleryTest.DIR + "photo_red.jpg")), 240, 160).get();
        int rgb = palette.getDominantSwatch().getRgb();
        assertTrue(Integer.toHexString(rgb), Color.red(rgb) > 180 && Color.green(rgb) < 80 && Color.blue(rgb) < 80);
        assertTrue(palette.getTargets().contains(PaletteTargets.filterA));

        ByteArrayOutputStream cache = new ByteArrayOutputStream();
        assertTrue(new PaletteEncoder(new SerializedPaletteEncoder()).encode(new SimpleResource<>(palette), cache));
        // The test pins the first byte of the encoded palette at zero.
        assertEquals(0, cache.toByteArray()[0]);
        Palette cached = decoder.decode(new ByteArrayInputStream(cache.toByteArray()), 240, 160).get();

        assertEquals(swatches(palette), swatches(cached));
        assertEquals(palette.getTargets(), cached.getTargets());
        for (Target target : palette.getTargets()) {
            Palette.Swatch swatch = palette.getSwatchForTarget(target);
            Palette.Swatch again = cached.getSwatchForTarget(target);
            // Maps a missing swatch to null and boxes the RGB, so a target with no swatch must be
            // missing in both palettes.
            assertEquals(swatch == null ? null : swatch.getRgb(), again == null ? null : again.getRgb());
        }
    }

    @Test
    public void paletteTargetAsksForTheOriginalSizeAndHandsOnThePalette() {
        // One-element arrays let the anonymous callbacks store results, because captured locals
        // must be effectively final.
        final Palette[] ready = new Palette[1];
        PaletteImageTarget target = new PaletteImageTarget(new PaletteCallback() {
            @Override public void onPaletteReady(Palette palette) { ready[0] = palette; }
        });
        final int[] size = new int[2];
        target.getSize(new SizeReadyCallback() {
            @Override public void onSizeReady(int width, int height) { size[0] = width; size[1] = height; }
        });
        // SIZE_ORIGINAL means the load is not scaled down to a view's size.
        assertEquals(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL, size[0]);
        assertEquals(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL, size[1]);

        Palette palette = Palette.from(java.util.Collections.singletonList(new Palette.Swatch(Color.RED, 1)));
        // A null transition is passed. assertSame then proves that the very instance reaches the
        // callback, not a copy.
        target.onResourceReady(palette, null);
        assertSame(palette, ready[0]);
    }

    @Test
    public void glideTakesTheModuleFromTheManifest() throws Exception {
        // getDecodeFormat is not public, so it is read through reflection. Glide.get builds the
        // singleton, which applies the app's module options.
        Method decodeFormat = Glide.class.getDeclaredMethod("getDecodeFormat");
        decodeFormat.setAccessible(true);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, decodeFormat.invoke(Glide.get(context)));
    }
}
