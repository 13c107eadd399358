package com.mivorio.dev677622.app704912;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the next screen through the interstitial helper, whose ad state decides when.
 */
final class ActivityStarter {
    /**
     * One helper serves every screen, so its ad state applies to each start made here.
     */
    private static final InterstitialHelperBase interstitialHelper = new AdNetworkInterstitialHelper();

    /**
     * The intent starts only inside the action, so it may start at once, after the ad closes, or
     * after a failure, as the helper's ad state decides.
     */
    static void start(final Activity activity, final Intent intent) {
        interstitialHelper.requestShow(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        });
    }
}
