/*
 * Tests three widgets and the image loader. SlidingPanel is checked for showing, animated hiding
 * with a duration from its attributes, and ignoring a repeated hide. TintableImageView is checked
 * for keeping its colour filter in step with a colour state list. ImageLoader is checked for
 * scaling decoded bitmaps within the static limits in TextureSizeHolder. Those limits are shared
 * static state, so tearDown sets them back after each test.
 */
package com.mivorio.dev677622.app704912;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.RelativeLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/** SlidingPanel, TintableImageView and the texture limit of the image loader. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * A fresh, fully set-up activity is built for each test instance.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void tearDown() {
        // Without this reset, the 100-pixel limit set below would carry over into later tests in
        // the same JVM.
        TextureSizeHolder.maxWidth = 0;
        TextureSizeHolder.maxHeight = 0;
    }

    @Test
    public void slidingPanelSlidesOutWithItsDurationAndIgnoresRepeats() {
        // The duration attribute is given as the string "120" and read as 120 ms.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.duration, "120").build();
        SlidingPanel panel = new SlidingPanel(activity, attrs);
        panel.setMinimumHeight(50);
        RelativeLayout parent = new RelativeLayout(activity);
        parent.addView(panel);
        // The panel has a RelativeLayout parent, so its layout params can be cast to
        // RelativeLayout.LayoutParams below.
        activity.setContentView(parent);

        panel.setPanelShown(true, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Once shown, the panel carries the ALIGN_PARENT_BOTTOM rule set to TRUE.
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) panel.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);

        panel.setPanelShown(false, true);
        // An animated hide installs an AnimationSet with the attribute's 120 ms and two child
        // animations. The panel stays VISIBLE until the animation ends.
        AnimationSet slideOut = (AnimationSet) panel.getAnimation();
        assertEquals(120, slideOut.getDuration());
        assertEquals(2, slideOut.getAnimations().size());
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Advancing the clock one second, well past 120 ms, lets the animation finish, and the
        // panel becomes GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, panel.getVisibility());

        panel.setVisibility(View.VISIBLE);
        // The panel is already recorded as hidden, so this second hide does nothing, even though
        // visibility was forced back to VISIBLE.
        panel.setPanelShown(false, false);
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    @Test
    public void tintableImageViewTintsWithItsStateList() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.tint, "@android:color/primary_text_dark").build();
        TintableImageView view = new TintableImageView(activity, attrs);
        ColorStateList tint = activity.getColorStateList(android.R.color.primary_text_dark);
        // The expected colour is looked up for the view's current drawable state, with 0 as the
        // fallback.
        assertEquals(tint.getColorForState(view.getDrawableState(), 0), ((PorterDuffColorFilter) view.getColorFilter()).getColor());

        view.setEnabled(false);
        int disabled = tint.getColorForState(view.getDrawableState(), 0);
        // Requiring a colour different from the default shows that the filter really changed when
        // the state changed.
        assertTrue(disabled != tint.getDefaultColor());
        assertEquals(disabled, ((PorterDuffColorFilter) view.getColorFilter()).getColor());
    }

    @Test
    public void imageLoaderDecodesNoLargerThanTheTextureLimit() {
        // AsyncTask work runs inline, so the decode finishes at once. Its result is still posted
        // to the main looper, which the idle call below runs.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        TextureSizeHolder.maxWidth = 100;
        TextureSizeHolder.maxHeight = 100;
        final BitmapDrawable[] loaded = new BitmapDrawable[1];
        // The image is not cached yet, so loadDrawable returns null and the drawable arrives only
        // through the callback.
        assertNull(ImageLoader.getInstance(activity).loadDrawable(GalleryTest.DIR + "photo_blue.jpg", new ImageLoader.Callback() {
            @Override public void onBitmapLoaded(BitmapDrawable bd) { loaded[0] = bd; }
        }));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(loaded[0]);
        // The width is the failure message, and both sides must fit the 100 by 100 limit.
        assertTrue(loaded[0].getBitmap().getWidth() + "", loaded[0].getBitmap().getWidth() <= 100);
        assertTrue(loaded[0].getBitmap().getHeight() > 0 && loaded[0].getBitmap().getHeight() <= 100);
    }
}
