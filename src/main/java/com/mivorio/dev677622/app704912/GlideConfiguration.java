package com.mivorio.dev677622.app704912;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

/**
 * Makes Glide decode images as ARGB_8888 instead of its default format, keeping full color and
 * alpha.
 */
public class GlideConfiguration implements com.bumptech.glide.d.a {
        @Override
        public final void a(GlideBuilder builder) {
            builder.decodeFormat = DecodeFormat.PREFER_ARGB_8888;
        }
    }
