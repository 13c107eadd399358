/*
 * Sets Glide, through its module hook, to prefer ARGB_8888 decoding, which keeps full 8-bit alpha
 * and colour channels; it registers no extra components.
 */
package com.mivorio.dev677622.app704912;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {
        @Override
        public final void applyOptions(Context context, GlideBuilder builder) {
            builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        }

        @Override
        public final void registerComponents(Context context, Glide glide) {
        }
    }
