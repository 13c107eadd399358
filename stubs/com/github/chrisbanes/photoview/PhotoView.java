// Stand-in for the PhotoView library, which no registry here serves: a plain ImageView, without
// the pinch zoom of the real one. The app calls nothing beyond ImageView's own members.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
