/*
 * Callback that receives a Palette once one has been produced.
 */
package com.mivorio.dev677622.app704912;

import androidx.palette.graphics.Palette;

public interface PaletteCallback {
    public void onPaletteReady(Palette palette);
}
