package ad;

import android.app.Activity;

/**
 * Stand-in for the ad network's interstitial ad. No ad network is reachable here, so there is
 * never an ad to show.
 */
public class InterstitialAd {

    /**
     * Shows an interstitial ad; false when there is none to show.
     */
    public static boolean show(Activity activity) {
        return false;
    }
}
