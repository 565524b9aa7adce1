// Stand-in for Google Mobile Ads' AdSize: there is no ad network here, the size is only passed along.
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * Holds no width or height.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
