// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the value of a paid impression.
package com.google.android.gms.ads;

public class AdValue {
    /** Each impression here pays 4000 micros in USD, precision 1 (estimated). */
    private final long valueMicros = 4000;
    private final String currencyCode = "USD";
    private final int precisionType = 1;

    AdValue() {}

    public long getValueMicros() { return valueMicros; }
    public String getCurrencyCode() { return currencyCode; }
    public int getPrecisionType() { return precisionType; }
}
