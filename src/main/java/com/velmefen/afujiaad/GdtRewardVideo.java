/*
 * Wraps one GDT reward video for a slot. The SDK object and its single listener are created once
 * in the constructor. Because of that, the caller's listener is kept in a field that showAD sets
 * before each show. onReward marks the reward. onADClose reports completion only when the reward
 * was marked, then loads the next ad.
 */
package com.velmefen.afujiaad;

import android.content.Context;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

/**
 * A GDT reward video; loading starts at once. A shown ad reports onAdComplete when it closes after
 * its reward, and the next one loads then.
 */
public class GdtRewardVideo {

    private RewardVideoAD rewardVideoAD;
    /**
     * Replaced on each showAD; the close callback uses whichever listener was set last, and null
     * means nothing is reported.
     */
    private AfujiaRewardVideoListener listener;
    private boolean mLoaded;
    private boolean mReward;

    public GdtRewardVideo(Context context, String posId) {
        rewardVideoAD = new RewardVideoAD(context, posId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                mLoaded = true;
            }

            @Override
            public void onError(AdError adError) {
                Log.d("GdtRewardVideo", adError.getErrorCode() + "=" + adError.getErrorMsg());
            }

            @Override
            public void onReward() {
                mReward = true;
            }

            @Override
            public void onADClose() {
                if (mReward && listener != null) {
                    listener.onAdComplete();
                }
                loadAd();
            }
        });
        loadAd();
    }

    public void loadAd() {
        rewardVideoAD.loadAD();
    }

    public boolean isLoad() {
        return mLoaded;
    }

    public void showAD(AfujiaRewardVideoListener listener) {
        this.listener = listener;
        mLoaded = false;
        mReward = false;
        rewardVideoAD.showAD();
    }
}
