// Plain stand-in for the GDT (com.qq.e) ad SDK (no real ads).
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdViews;

/**
 * The banner is this view itself: after loadAD() it holds the ad view; the close control empties it.
 */
public class UnifiedBannerView extends FrameLayout {

    private String posId;
    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdViews.post(new Runnable() {
            @Override
            public void run() {
                if (AdViews.isEmpty(posId)) {
                    listener.onNoAD(AdViews.NO_POS_ID);
                    return;
                }
                removeAllViews();
                addView(AdViews.create(getContext(), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeAllViews();
                    }
                }));
                listener.onADReceive();
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
