/*
 * Animation listener that sets a view to GONE when the animation ends, holding the view only
 * through a weak reference so the listener does not keep it alive; start and repeat events do
 * nothing.
 */
package com.mivorio.dev677622.app704912;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEnd implements Animation.AnimationListener {
    final WeakReference<View>    viewRef;
    final int hiddenVisibility;

    public HideOnAnimationEnd(View v) {
        viewRef = new WeakReference<>(v);
        hiddenVisibility = View.GONE;
    }

    @Override public final void onAnimationEnd(Animation animation) {
        View v = viewRef.get();
        // A view that has already been collected is skipped.
        if (v != null) v.setVisibility(hiddenVisibility);
    }

    @Override public final void onAnimationStart(Animation animation) {

    }

    @Override public final void onAnimationRepeat(Animation animation) {

    }
}
