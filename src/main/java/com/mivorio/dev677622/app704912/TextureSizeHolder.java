package com.mivorio.dev677622.app704912;

/**
 * The largest bitmap the hardware canvas takes, as the probe views read it; 0 until one has drawn.
 */
final class TextureSizeHolder {
    /**
     * 0 means unknown, and ImageLoader then leaves that side unscaled.
     */
    static int maxWidth;
    static int maxHeight;
}
