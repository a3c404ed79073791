// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): a banner view that loads as AdLoadCallback answers, pays one impression once loaded and
// reports clicks on it. Its lifecycle calls are logged.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener = new AdListener() {};
    private OnPaidEventListener onPaidEventListener;
    private ResponseInfo responseInfo;

    public AdView(Context context) {
        super(context);
        setOnClickListener(view -> adListener.onAdClicked());
    }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }
    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }
    /** Null until the view has loaded an ad. */
    public ResponseInfo getResponseInfo() { return responseInfo; }

    public void loadAd(AdRequest request) {
        new AdLoadCallback<AdView>() {
            @Override
            public void onAdLoaded(AdView ad) {
                responseInfo = new ResponseInfo();
                adListener.onAdLoaded();
                if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(new AdValue());
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) { adListener.onAdFailedToLoad(error); }
        }.answer(adUnitId, this);
    }

    /**
     * The SDK also pauses, resumes or frees the ad here; these only log, under the tag Ads.
     */
    public void resume() { Log.d("Ads", "AdView.resume " + adUnitId); }
    public void pause() { Log.d("Ads", "AdView.pause " + adUnitId); }
    public void destroy() { Log.d("Ads", "AdView.destroy " + adUnitId); }
}
