// Plain stand-in for the GDT (com.qq.e) ad SDK (no real ads).
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.util.AdViews;

/**
 * Shown as a dialog; its close control reports the reward, then the close.
 */
public class RewardVideoAD {

    private Context context;
    private String posId;
    private RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdViews.post(new Runnable() {
            @Override
            public void run() {
                if (AdViews.isEmpty(posId)) {
                    listener.onError(AdViews.NO_POS_ID);
                } else {
                    listener.onADLoad();
                }
            }
        });
    }

    public void showAD() {
        AdViews.showDialog(context, new Runnable() {
            @Override
            public void run() {
                listener.onReward();
                listener.onADClose();
            }
        });
    }
}
