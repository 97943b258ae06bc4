// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdView (Google Maven only): a plain grey box
// the size of the banner that shows where the ad goes; once loaded it reads "Ad" and the unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.DKGRAY);
        setGravity(Gravity.CENTER);
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        // This replaces any layout params set before; the library's AdView keeps them.
        setLayoutParams(new ViewGroup.LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        setText("Ad\n" + adUnitId);
    }

    /** Nothing to release: the stand-in holds no request or timer. */
    public void destroy() {
    }
}
