/* Stand-in for the mobile ads SDK, which no registry here serves: there is no ad service in this build. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/** A plain, empty view: every load fails later on the main looper, as with no server. */
public class AdView extends View {

    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(new LoadAdError(LoadAdError.NO_AD_SERVER));
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    /**
     * Frees nothing here, unlike the SDK's destroy, which releases the ad.
     */
    public void destroy() {
    }
}
