package com.mivorio.dev677622.app704912;

/**
 * Receives the palette once a load has finished.
 */
public interface PaletteCallback {
    public void onPaletteReady(android.support.v7.d.b palette);
}
