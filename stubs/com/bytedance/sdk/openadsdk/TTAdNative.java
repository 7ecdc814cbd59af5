// Plain stand-in for the CSJ (bytedance) ad SDK (no real ads).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.qq.e.comm.util.AdViews;

import java.util.ArrayList;
import java.util.List;

/**
 * Every load answers on the main thread: an empty code id fails through the listener's error
 * callback, any other succeeds.
 */
public class TTAdNative {

    private static final int ERROR_CODE = 40001;
    private static final String ERROR_MSG = "code id is empty";
    private Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError csjAdError);

        void onSplashRenderSuccess(CSJSplashAd csjSplashAd);

        void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    /**
     * The timeout argument is ignored here, while the CSJ SDK reports a splash load failure when
     * the ad is not ready within it.
     */
    public void loadSplashAd(final AdSlot adSlot, final CSJSplashAdListener listener, int timeout) {
        AdViews.post(new Runnable() {
            @Override
            public void run() {
                if (AdViews.isEmpty(adSlot.getCodeId())) {
                    listener.onSplashLoadFail(new CSJAdError(ERROR_CODE, ERROR_MSG));
                } else {
                    listener.onSplashLoadSuccess();
                    listener.onSplashRenderSuccess(new CSJSplashAd());
                }
            }
        });
    }

    public void loadBannerExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
        AdViews.post(new Runnable() {
            @Override
            public void run() {
                if (AdViews.isEmpty(adSlot.getCodeId())) {
                    listener.onError(ERROR_CODE, ERROR_MSG);
                } else {
                    List<TTNativeExpressAd> ads = new ArrayList<>();
                    // One ad is returned whatever count the slot asks for, while the CSJ SDK can
                    // return several express ads for one load.
                    ads.add(new TTNativeExpressAd(context));
                    listener.onNativeExpressAdLoad(ads);
                }
            }
        });
    }

    public void loadFullScreenVideoAd(final AdSlot adSlot, final FullScreenVideoAdListener listener) {
        AdViews.post(new Runnable() {
            @Override
            public void run() {
                if (AdViews.isEmpty(adSlot.getCodeId())) {
                    listener.onError(ERROR_CODE, ERROR_MSG);
                } else {
                    listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                }
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        AdViews.post(new Runnable() {
            @Override
            public void run() {
                if (AdViews.isEmpty(adSlot.getCodeId())) {
                    listener.onError(ERROR_CODE, ERROR_MSG);
                } else {
                    listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                }
            }
        });
    }
}
