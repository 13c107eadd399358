/*
 * Base class for interstitial ad helpers. It holds one pending action and, depending on the mode
 * reported by the subclass's getAdState, runs it before showing, right after the request, when the
 * ad closes, or when it closes or fails. Subclasses supply the loading, show and availability
 * checks and call onAdClosed or onAdFailed. Each of those paths, and requestShow when it runs the
 * action, refreshes banners. A nested receiver updates static audio fields shared by all helpers.
 */
package com.mivorio.dev677622.app704912;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
    static Context appContext;
    static boolean audioPaused;
    static AudioItem currentAudio;
    static AudioServiceReceiver audioReceiver;
    private Runnable pendingAction;
    boolean ready = true;

    /**
     * Clears the action after running it, so a stored action runs at most once even when several
     * conditions fire.
     */
    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    protected abstract int getAdState();
    protected abstract boolean showAd(Activity activity);

    /**
     * Replaces any action still pending. In RUN_BEFORE_SHOW mode it runs at once. It also runs
     * when no ad can be shown or in RUN_AFTER_REQUEST mode, which does nothing if it already ran.
     * In RUN_ON_CLOSE mode with an ad available, the action waits for onAdClosed, and false is
     * returned. This method does not call showAd.
     */
    public final boolean requestShow(Runnable runnable) {
        pendingAction = runnable;

        if (getAdState() == AdState.RUN_BEFORE_SHOW) {
            runPendingAction();
            AdBannerLoader.refreshBanners();
        }

        boolean canShowAd = canShowAd();
        if (!canShowAd || getAdState() == AdState.RUN_AFTER_REQUEST) {
            runPendingAction();
            AdBannerLoader.refreshBanners();
        }

        return canShowAd;
    }

    protected void onBeforeShow(Activity activity) {}
    protected abstract boolean isAdLoaded();
    protected abstract boolean canShowAd();

    /**
     * RUN_ON_CLOSE and RUN_ON_CLOSE_OR_FAIL both run the action here; banners refresh in every
     * mode.
     */
    protected final void onAdClosed() {
        if ((getAdState() == AdState.RUN_ON_CLOSE) || (getAdState() == AdState.RUN_ON_CLOSE_OR_FAIL))
            runPendingAction();

        AdBannerLoader.refreshBanners();
    }

    /**
     * Only RUN_ON_CLOSE_OR_FAIL runs the action on failure, so in RUN_ON_CLOSE mode a failed ad
     * leaves the action pending until the next requestShow replaces it.
     */
    protected final void onAdFailed() {
        if (getAdState() == AdState.RUN_ON_CLOSE_OR_FAIL)
            runPendingAction();

        AdBannerLoader.refreshBanners();
    }

    /**
     * When the action matches, it converts the state extra to a PlaybackState.Status by name, and
     * valueOf throws for a name with no matching constant. On Paused, while audioPaused is set, it
     * stores the parcelable audio item and clears the flag.
     */
    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent) {
                if ("".equals(intent.getAction())) {
                    String state = intent.getStringExtra("");
                    PlaybackState.Status ps = PlaybackState.Status.valueOf(state);
                    switch (ps) {
                        case Paused:
                            if (audioPaused) {
                                currentAudio = intent.getParcelableExtra("");
                                audioPaused = false;
                            }
                    }
                }
            }
        }
    }
}
