// Plain stand-in for the CSJ (bytedance) ad SDK (no real ads).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.qq.e.comm.util.AdViews;

/**
 * Used for interstitials; shown as a dialog that its close control dismisses.
 */
public class TTFullScreenVideoAd {

    public void showFullScreenVideoAd(Activity activity) {
        AdViews.showDialog(activity, null);
    }
}
