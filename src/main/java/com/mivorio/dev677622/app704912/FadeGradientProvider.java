/*
 * Builds a vertical fade drawable: a rectangle whose linear gradient runs from fully transparent
 * at the top to the end color's own alpha at the bottom. Alpha rises along a cubic curve across
 * twelve evenly spaced color stops. The drawable is built on the first call and stored in a static
 * LRU cache under one fixed key, so later calls return that same Drawable object instead of
 * building a new one.
 */
package com.mivorio.dev677622.app704912;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class FadeGradientProvider {
    private static final LruCache<Integer, Drawable> cache = new LruCache<Integer, Drawable>(10);

    public static Drawable getFadeGradient() {
        final int cacheKey = -1526726204;
        final int end = -452984832;
        final int steps = 12;
        Drawable d = cache.get(cacheKey);
        if (d == null) {
            float startX = 0, endX = 0, startY = 0, endY = 1;
            // At least two stops, so the divisor nSteps - 1 below is never zero.
            int nSteps = Math.max(steps, 2);
            final PaintDrawable paintDrawable = new PaintDrawable();
            paintDrawable.setShape(new RectShape());
            final int[] colors = new int[nSteps];
            final int red = Color.red(end);
            final int green = Color.green(end);
            final int blue = Color.blue(end);
            final int alpha = Color.alpha(end);
            float x, ratio;
            for (int i = 0; i < nSteps; ++i) {
                x = i;
                x /= (nSteps - 1);
                // Cubing the position keeps the top nearly clear and puts most of the fade near
                // the bottom: with 12 stops, stop 6 gives (6/11)^3 ≈ 0.16 of the end alpha, and
                // the last stop gives the full alpha.
                x = (float) Math.pow(x, 3.);
                ratio = Math.max(0f, Math.min(1f, x));
                colors[i] = Color.argb((int) (ratio * alpha), red, green, blue);
            }

            paintDrawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
                @Override public Shader resize(int width, int height) {
                    // On each resize the unit span (0,0) to (0,1) is scaled to the drawable's
                    // size, so the gradient covers the full height from top to bottom; a null
                    // positions array spreads the stops evenly, and CLAMP repeats the edge colors
                    // outside the span.
                    return new LinearGradient(width * startX, height * startY, width * endX, height * endY, colors, null, Shader.TileMode.CLAMP);
                }
            });

            d = paintDrawable;
            cache.put(cacheKey, d);
        }
        return d;
    }
}
