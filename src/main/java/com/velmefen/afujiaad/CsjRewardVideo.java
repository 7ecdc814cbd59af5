/*
 * Holds one reward video from the bytedance SDK for a single slot and reloads it after each
 * showing. A finished load stores the ad and sets mLoaded. showAD clears both flags, attaches an
 * interaction listener and then shows the ad. That listener records whether the reward was
 * verified. On close it calls the caller's listener only if the reward was verified, then starts
 * the next load.
 */
package com.velmefen.afujiaad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * A bytedance reward video; loading starts at once. A shown ad reports onAdComplete when it closes
 * after its reward, and the next one loads then.
 */
public class CsjRewardVideo {

    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;
    private String posId;
    private boolean mLoaded;
    /**
     * Set for each showing from onRewardVerify and reset in showAD, so a reward from an earlier
     * showing does not carry over.
     */
    private boolean mReward;

    public CsjRewardVideo(Context context, String posId) {
        this.posId = posId;
        this.mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        loadAd();
    }

    public void loadAd() {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(posId).build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("CsjRewardVideo", code + "=" + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                mttRewardVideoAd = ad;
                mLoaded = true;
            }
        });
    }

    public boolean isLoad() {
        return mLoaded;
    }

    public void showAD(Activity activity, final AfujiaRewardVideoListener listener) {
        mLoaded = false;
        mReward = false;
        mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onRewardVerify(boolean rewardVerify) {
                mReward = rewardVerify;
            }

            @Override
            public void onAdClose() {
                if (mReward && listener != null) {
                    listener.onAdComplete();
                }
                // Reloads whether or not the reward was granted, so a later showAD has an ad once
                // this load succeeds.
                loadAd();
            }
        });
        mttRewardVideoAd.showRewardVideoAd(activity);
    }
}
