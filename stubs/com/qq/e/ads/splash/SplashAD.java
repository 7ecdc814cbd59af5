// Plain stand-in for the GDT (com.qq.e) ad SDK (no real ads).
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdViews;

/**
 * Shown as the ad view inside the given container; its close control fires onADDismissed.
 */
public class SplashAD {

    private String posId;
    private SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        AdViews.post(new Runnable() {
            @Override
            public void run() {
                if (AdViews.isEmpty(posId)) {
                    listener.onNoAD(AdViews.NO_POS_ID);
                    return;
                }
                container.addView(AdViews.create(container.getContext(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADDismissed();
                    }
                }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }
}
