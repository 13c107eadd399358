// Stand-in for the ad network, a service that is not rebuilt here: it never has a banner.
package com.mivorio.dev677622.app704912;

import android.content.Context;
import android.view.View;

final class AdNetwork {
    /**
     * The banner view for a placement, or null when the network has none to show.
     */
    static View getBanner(Context context, AdClientType.Placement placement) {
        return null;
    }
}
