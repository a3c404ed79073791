// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): every ad here comes from AdMob's own network.
package com.google.android.gms.ads;

public class ResponseInfo {
    ResponseInfo() {}

    public String getMediationAdapterClassName() { return "com.google.ads.mediation.admob.AdMobAdapter"; }
}
