// Plain stand-in for the GDT (com.qq.e) ad SDK (no real ads).
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onNoAD(AdError adError);
}
