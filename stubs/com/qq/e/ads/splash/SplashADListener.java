// Plain stand-in for the GDT (com.qq.e) ad SDK (no real ads).
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADDismissed();

    void onNoAD(AdError adError);
}
