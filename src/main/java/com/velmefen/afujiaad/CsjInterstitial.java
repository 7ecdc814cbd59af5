/*
 * Holds one full-screen video ad from the bytedance SDK for a single slot. The constructor starts
 * the first load. A finished load stores the ad and sets mLoaded, which callers read through
 * isLoad before calling showAD. showAD clears the flag but does not load again, so the caller must
 * call loadAd for the next ad. destroy clears the flag and drops the ad.
 */
package com.velmefen.afujiaad;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * A bytedance interstitial; loading starts at once, and a shown ad is no longer loaded.
 */
public class CsjInterstitial {

    private TTAdNative mTTAdNative;
    private TTFullScreenVideoAd mttFullVideoAd;
    private String posId;
    private boolean mLoaded;

    public CsjInterstitial(Activity activity, String posId) {
        this.posId = posId;
        this.mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        loadAd();
    }

    public void loadAd() {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(posId).build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("CsjInterstitial", code + "=" + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                mttFullVideoAd = ad;
                mLoaded = true;
            }
        });
    }

    public boolean isLoad() {
        return mLoaded;
    }

    /**
     * Precondition: isLoad() returns true, so mttFullVideoAd has been set by a finished load.
     */
    public void showAD(Activity activity) {
        mLoaded = false;
        mttFullVideoAd.showFullScreenVideoAd(activity);
    }

    public void destroy() {
        mLoaded = false;
        mttFullVideoAd = null;
    }
}
