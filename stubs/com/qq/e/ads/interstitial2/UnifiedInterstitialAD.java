// Plain stand-in for the GDT (com.qq.e) ad SDK (no real ads).
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;

import com.qq.e.comm.util.AdViews;

/**
 * Shown as a dialog that its close control dismisses.
 */
public class UnifiedInterstitialAD {

    private String posId;
    private UnifiedInterstitialADListener listener;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdViews.post(new Runnable() {
            @Override
            public void run() {
                if (AdViews.isEmpty(posId)) {
                    listener.onNoAD(AdViews.NO_POS_ID);
                } else {
                    listener.onADReceive();
                }
            }
        });
    }

    public void show(Activity activity) {
        // Shows the dialog even when loadAD failed or never ran, while the GDT SDK shows nothing
        // without a loaded ad.
        dialog = AdViews.showDialog(activity, null);
    }

    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
