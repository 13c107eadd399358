/*
 * LinearLayout panel that slides into view from the bottom of its RelativeLayout parent and slides
 * back out. setPanelShown acts only when the requested state differs from the stored flag. It then
 * either changes visibility at once or runs a translate animation whose length comes from the
 * duration attribute. Showing pins the panel to the parent's bottom with new layout params. An
 * animated hide also plays the fade animation and sets GONE only when the animation ends, through
 * hideListener.
 */
package com.mivorio.dev677622.app704912;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {
    private int     animationDuration   = 300;
    /**
     * Starts false, so a first call with shown set to false does nothing, even when the panel is
     * visible in the layout.
     */
    private boolean panelShown          = false;
    private Animation fadeInAnimation   = null;

    /**
     * Used only for the animated hide, so the panel stays visible while it slides and disappears
     * once the slide finishes.
     */
    Animation.AnimationListener hideListener = new Animation.AnimationListener() {
        @Override
        public final void onAnimationStart(Animation animation) {

        }

        @Override
        public final void onAnimationEnd(Animation animation) {
            setVisibility(View.GONE);
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {

        }
    };

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only the duration attribute is read, as the animation duration in milliseconds,
        // defaulting to 300.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);

        animationDuration = a.getInt(R.styleable.SlidingPanel_duration, 300);

        a.recycle();

        // Loaded once here and added to every animated hide.
        fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
    }

    public final void setPanelShown(boolean shown, boolean animate) {
        if (shown != panelShown) {
            Rect r = new Rect();
            // False when no part of the panel is on screen; in that case hiding sets GONE at once
            // instead of animating.
            boolean localVisibleRect = getLocalVisibleRect(r);
            Animation animation = null;
            // true makes every child share the set's interpolator, which is set below.
            AnimationSet myAnimation = new AnimationSet(true);
            panelShown = shown;

            if (panelShown) {
                // Show the panel at the bottom of the screen
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // These params take effect only inside a RelativeLayout parent, and they replace
                // whatever params the panel had before.
                setLayoutParams(params);

                setVisibility(VISIBLE);

                if (animate) {
                    // Slides up from one panel height below its place; getHeight() is 0 before the
                    // first layout, so a show right after inflation moves by nothing.
                    animation = new TranslateAnimation(0.0f, 0.0f, getHeight(), 0.0f);
                }
            } else {
                // Hide the panel off the bottom of the screen
                if (animate && localVisibleRect) {
                    animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, getHeight());
                    animation.setAnimationListener(hideListener);

                    myAnimation.addAnimation(fadeInAnimation);
                } else {
                    setVisibility(GONE);
                }
            }

            // The duration set on the whole set is applied to each child, overriding the fade
            // animation's own duration; a non-animated change leaves the set unused.
            if (animate && animation != null) {
                myAnimation.addAnimation(animation);
                myAnimation.setDuration(animationDuration);
                myAnimation.setInterpolator(new AccelerateInterpolator(1.0f));
                startAnimation(myAnimation);
            }
        }
    }

    /**
     * Saved view state that writes one int after the superclass state and reads it back in the
     * same order, so the two methods must stay in step.
     */
    static class SavedState extends BaseSavedState {
        int state;

        /**
         * The Parcelable framework uses this creator to rebuild the state from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public final SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public final SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private SavedState(Parcel in) {
            super(in);
            state = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(state);
        }
    }
}
