package com.mivorio.dev677622.app704912;

import android.view.View;
import android.widget.LinearLayout;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Fills the screens' banner containers from the ad network and keeps them to refresh.
 */
final class AdBannerLoader {
    /**
     * Weak keys let a destroyed screen's container drop out without being removed here; each value
     * is the placement to reload it with.
     */
    private static final Map<LinearLayout, AdClientType.Placement> containers = new WeakHashMap<>();

    /**
     * A screen that shows no ads gets its container hidden.
     */
    static void loadBanner(MivorioActivity activity, LinearLayout layout, AdClientType.Placement placement) {
        // A null container is skipped and never remembered.
        if (layout == null) {
            return;
        }
        if (!activity.shouldShowAds()) {
            layout.setVisibility(View.GONE);
            return;
        }
        // Remembered before showing, so refreshBanners tries it again even when no banner came
        // this time.
        containers.put(layout, placement);
        showBanner(layout, placement);
    }

    /**
     * Reloads every container still held, each with the placement it was first given.
     */
    static void refreshBanners() {
        for (Map.Entry<LinearLayout, AdClientType.Placement> entry : containers.entrySet()) {
            showBanner(entry.getKey(), entry.getValue());
        }
    }

    /**
     * The container shows only when the network gives a banner.
     */
    private static void showBanner(LinearLayout layout, AdClientType.Placement placement) {
        View banner = AdNetwork.getBanner(layout.getContext(), placement);
        // Cleared first, so a refresh replaces the old banner instead of adding a second one.
        layout.removeAllViews();
        if (banner != null) {
            layout.addView(banner);
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }
}
