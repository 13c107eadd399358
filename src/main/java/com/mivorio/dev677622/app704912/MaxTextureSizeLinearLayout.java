/*
 * A layout that, on its first draw on a hardware-accelerated canvas (ICE_CREAM_SANDWICH and
 * later), copies the canvas's maximum bitmap width and height into TextureSizeHolder's static
 * fields, then switches off its own drawing.
 */
package com.mivorio.dev677622.app704912;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {
    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw unless this flag is cleared, so the measurement would never run
        // without it.
        this.setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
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
        // Runs after the first draw even on a software canvas, so nothing is recorded in that case
        // and onDraw is not called again.
        this.setWillNotDraw(true);
    }
}
