// Stand-in for the ad network's interstitial: no ad is ever loaded, so InterstitialHelperBase
// runs each requested action at once.
package com.mivorio.dev677622.app704912;

import android.app.Activity;

final class AdNetworkInterstitialHelper extends InterstitialHelperBase {
    @Override
    protected int getAdState() {
        return AdState.RUN_ON_CLOSE_OR_FAIL;
    }

    @Override
    protected boolean showAd(Activity activity) {
        return false;
    }

    @Override
    protected boolean isAdLoaded() {
        return false;
    }

    @Override
    protected boolean canShowAd() {
        return isAdLoaded();
    }
}
