package com.mivorio.dev677622.app704912;

/**
 * Receives the palette once a load has finished.
 */
public interface PaletteCallback {
    public void onPaletteReady(androidx.palette.graphics.Palette palette);
}
