/* Stand-in for the Google Mobile Ads SDK (an ad service, not served): only what PoiListAdapter calls. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
