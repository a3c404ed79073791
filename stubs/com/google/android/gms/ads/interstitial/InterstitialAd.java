// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): loads as AdLoadCallback answers and shows as FullScreenAd presents.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // The context and request go unused here, unlike in the SDK.
        callback.answer(adUnitId, new InterstitialAd());
    }

    public void show(Activity activity) { present(null); }
}
