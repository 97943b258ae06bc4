// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MobileAds: there is no ad service to start.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
