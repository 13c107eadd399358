/*
 * ImageView that tints its drawable with a color state list read from the tint attribute. The
 * color for the current drawable state is applied as a color filter in SRC_IN mode. The list is
 * read once in the constructors. Each later drawable state change reapplies the matching color,
 * but only when the list is stateful.
 */
package com.mivorio.dev677622.app704912;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintableImageView extends ImageView {
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    private ColorStateList  tintList;

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadTint(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        loadTint(context, attrs, defStyleAttr);
    }

    private void applyTint() {
        // A state with no matching color gets 0, which is fully transparent, so SRC_IN makes the
        // image invisible in that state.
        if (tintList != null)
            setColorFilter(tintList.getColorForState(getDrawableState(), 0), tintMode);
    }

    /**
     * A resource id in the tint attribute is preferred over a direct color list. A missing
     * resource leaves the view untinted instead of failing inflation.
     */
    private void loadTint(Context context, AttributeSet attrs, int defStyleAttr) {
        try {
            // A null context leaves the view untinted.
            if (context != null) {
                TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.TintableImageView, defStyleAttr, 0);

                try {
                    int id = a.getResourceId(R.styleable.TintableImageView_tint, 0);
                    if (id != 0) tintList = AppCompatResources.getColorStateList(context, id);
                    else tintList = a.getColorStateList(R.styleable.TintableImageView_tint);
                } finally {
                    // Recycled in finally so the array is released even when the color lookup
                    // throws.
                    a.recycle();
                }

                // Without a tint attribute the list stays null and no filter is set.
                applyTint();
            }
        } catch (Resources.NotFoundException ignored) {
        }
    }

    @Override protected void drawableStateChanged() {
        super.drawableStateChanged();
        // A non-stateful list keeps the color applied at construction.
        if ((tintList != null) && tintList.isStateful()) applyTint();
    }
}
