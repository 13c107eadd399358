/*
 * A view that records the canvas's maximum bitmap width and height into TextureSizeHolder's static
 * fields on its first draw on a hardware-accelerated canvas (ICE_CREAM_SANDWICH and later). It
 * then removes itself from its parent, so it measures once per inflation and takes no further part
 * in the layout.
 */
package com.mivorio.dev677622.app704912;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MaxTextureSizeView extends View {
    public MaxTextureSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setWillNotDraw(false);
    }

    public MaxTextureSizeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && canvas.isHardwareAccelerated()) {
            TextureSizeHolder.maxWidth = canvas.getMaximumBitmapWidth();
            TextureSizeHolder.maxHeight = canvas.getMaximumBitmapHeight();
        }
        // Detaches after the first draw whether or not a size was recorded; the cast expects the
        // parent to be a ViewGroup.
        ViewGroup parent = (ViewGroup) this.getParent();
        parent.removeView(this);
        this.setWillNotDraw(true);
    }
}
