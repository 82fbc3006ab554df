/* Stand-in for the Google Mobile Ads SDK (an ad service, not served): the error of a load that yields no ad. */
package com.google.android.gms.ads;

public class LoadAdError {
}
