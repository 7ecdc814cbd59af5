// Plain stand-in for the CSJ (bytedance) ad SDK (no real ads).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.qq.e.comm.util.AdViews;

/**
 * Shown as a dialog; its close control reports the reward, then the close.
 */
public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onRewardVerify(boolean rewardVerify);

        void onAdClose();
    }

    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        AdViews.showDialog(activity, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardVerify(true);
                    listener.onAdClose();
                }
            }
        });
    }
}
