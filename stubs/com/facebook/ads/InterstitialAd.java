// Stand-in for the Facebook ads SDK's InterstitialAd (an ad service, not rebuilt): a load reports
// loaded at once, show only logs the placement id, destroy forgets the ad.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        loaded = true;
        if (adListener != null) {
            adListener.onAdLoaded(this);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("InterstitialAd", "shown ad " + placementId);
    }

    public void destroy() {
        loaded = false;
        adListener = null;
    }
}
