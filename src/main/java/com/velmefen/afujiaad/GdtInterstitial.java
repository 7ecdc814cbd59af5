/*
 * Wraps one GDT unified interstitial for a slot. The constructor registers the callbacks and
 * starts loading. onADReceive sets mLoaded for isLoad, and showAD clears it. No reload follows a
 * show; the caller calls loadAd again. destroy clears the flag and releases the SDK object.
 */
package com.velmefen.afujiaad;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * A GDT interstitial; loading starts at once, and a shown ad is no longer loaded.
 */
public class GdtInterstitial {

    private UnifiedInterstitialAD iad;
    private boolean mLoaded;

    public GdtInterstitial(Activity activity, String posId) {
        iad = new UnifiedInterstitialAD(activity, posId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // This is the only place mLoaded becomes true; a failed load leaves it as it was
                // and only logs.
                mLoaded = true;
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.d("GdtInterstitial", adError.getErrorCode() + "=" + adError.getErrorMsg());
            }
        });
        loadAd();
    }

    public void loadAd() {
        iad.loadAD();
    }

    public boolean isLoad() {
        return mLoaded;
    }

    public void showAD(Activity activity) {
        mLoaded = false;
        iad.show(activity);
    }

    public void destroy() {
        mLoaded = false;
        iad.destroy();
    }
}
