package com.mivorio.dev677622.app704912;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that keeps a page asked for before it could be shown and shows it at its next layout.
 */
public class PhotoViewPager extends ViewPager {
    /**
     * The page last asked for; the screen clears it once a page is selected.
     */
    Integer pendingPage;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Remembered as well as applied, so each later layout moves back to this page.
     */
    public void showPage(int page, boolean smooth) {
        pendingPage = page;
        setCurrentItem(page, smooth);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pendingPage != null) {
            // Applied without animation on every layout while set, so the screen must clear it
            // after selection or the pager snaps back.
            setCurrentItem(pendingPage, false);
        }
    }
}
