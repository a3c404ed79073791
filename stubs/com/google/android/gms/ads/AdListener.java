// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): a banner's events.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {}
    public void onAdFailedToLoad(LoadAdError error) {}
    public void onAdLoaded() {}
}
