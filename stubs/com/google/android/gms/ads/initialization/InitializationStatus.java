// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the state of a finished start.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
