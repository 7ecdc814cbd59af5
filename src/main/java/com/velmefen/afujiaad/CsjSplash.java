/*
 * Displays a full-screen splash ad from the ad SDK, with a fallback. The constructor replaces the
 * caller's ViewGroup content with an inflated splash layout and sets up its holder and logo
 * images. loadAd then requests an ad sized to the screen. On render success the ad is shown in the
 * inner splash_container, and its close event reaches the caller's AfujiaListener as onAdDismiss
 * on the UI thread. On a load or render failure, -1 is stored under csj_splash and the same
 * activity, images, ViewGroup and listener are handed to AfujiaAd's showSplash.
 */
package com.velmefen.afujiaad;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Shows a bytedance splash ad in its own layout inside the given container. Falls back to
 * AfujiaAd's showSplash when loading or rendering fails.
 */
public class CsjSplash {

    public static final boolean error = false;
    private Activity activity;
    private ViewGroup viewGroup;
    /**
     * The caller's listener. It receives onAdDismiss from here, or it is passed on to the fallback
     * splash.
     */
    private AfujiaListener listener;
    /**
     * The inner container that the ad view is shown in, found in the inflated layout.
     */
    private FrameLayout mSplashContainer;
    private TTAdNative mTTAdNative;
    /**
     * Passed as the timeout argument of loadSplashAd.
     */
    private static final int AD_TIME_OUT = 3000;
    private ImageView splashHolderIv;
    private ImageView splashLogoIv;
    /**
     * Drawable resource ids. A value of 0 hides the matching image view instead of setting an
     * image.
     */
    private int splashLogo;
    private int splashHold;

    private String posid;


    public CsjSplash(Activity activity, int splashLogo, int splashHold, ViewGroup viewGroup, String posid, AfujiaListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.posid = posid;
        this.splashLogo = splashLogo;
        this.splashHold = splashHold;
        this.viewGroup = viewGroup;
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Inflated without a parent, then added as the only child of viewGroup after
        // removeAllViews.
        viewAd = LayoutInflater.from(activity).inflate(R.layout.splash_csj, null);
        viewGroup.removeAllViews();
        viewGroup.addView(viewAd);
        mSplashContainer = viewAd.findViewById(R.id.splash_container);
        splashHolderIv = viewAd.findViewById(R.id.splash_holder);
        splashLogoIv = viewAd.findViewById(R.id.app_logo);
        if (splashHold != 0) {
            splashHolderIv.setVisibility(View.VISIBLE);
            splashHolderIv.setImageResource(splashHold);
        } else {
            splashHolderIv.setVisibility(View.GONE);
        }
        if (splashLogo != 0) {
            splashLogoIv.setVisibility(View.VISIBLE);
            splashLogoIv.setImageResource(splashLogo);
        } else {
            splashLogoIv.setVisibility(View.GONE);
        }
    }


    public void loadAd() {
        // The template size is given in dp, using the screen width in dp and the pixel height
        // converted to dp. The image size is given in raw pixels.
        float expressViewWidth = UIUtils.getScreenWidthDp(activity);
        int width = UIUtils.getScreenWidthInPx(activity);
        int height = UIUtils.getScreenHeight(activity);
        float expressViewHeight = UIUtils.px2dip(activity, height);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posid)
                //模板广告的期望大小,单位dp
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                //图片的期望尺寸,单位px
                .setImageAcceptedSize(width, height)
                .build();
        // This local variable shadows the listener field. That is why the callbacks below reach
        // the caller's listener through CsjSplash.this.listener.
        CSJSplashAd.SplashAdListener listener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                Log.d("11111", "onSplashAdShow");
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                Log.d("11111", "onSplashAdClick");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                Log.d("11111", "onSplashAdClose");
                // Dismissal is posted to the UI thread before the caller's listener is told.
                activity.runOnUiThread(new Runnable() {
                                           @Override
                                           public void run() {
                                               CsjSplash.this.listener.onAdDismiss();
                                           }
                                       }
                );
            }
        };


        // The success outcome is handled in onSplashRenderSuccess, which ends with the ad shown.
        // The two failure outcomes are handled in onSplashLoadFail and onSplashRenderFail, which
        // both end with the fallback.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {

                // Records -1 under csj_splash before handing off to the fallback splash.
                SPUtils.put(activity, "csj_splash", -1);
                activity.runOnUiThread(new Runnable() {
                                           @Override
                                           public void run() {
                                               // The fallback gets the same ViewGroup and listener,
                                               // so it takes over the same screen area and reports
                                               // to the same caller.
                                               AfujiaAd.shareInstance().showSplash(activity, splashLogo, splashHold, viewGroup, CsjSplash.this.listener);
                                           }
                                       }
                );
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                Log.d("11111", "onSplashRenderSuccess");
                // A null ad shows nothing and starts no fallback, so the listener gets no call
                // from here.
                if (csjSplashAd == null) {
                    return;
                }
                mSplashAd = csjSplashAd;
                // The close listener is attached after the view is shown. onAdDismiss is wired
                // only for ads that reach this point.
                mSplashAd.showSplashView(mSplashContainer);
                mSplashAd.setSplashAdListener(listener);

            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                // Handled the same way as a load failure: -1 is stored under csj_splash and the
                // fallback splash is shown.
                SPUtils.put(activity, "csj_splash", -1);
                activity.runOnUiThread(new Runnable() {
                                           @Override
                                           public void run() {
                                               AfujiaAd.shareInstance().showSplash(activity, splashLogo, splashHold, viewGroup, CsjSplash.this.listener);
                                           }
                                       }
                );
            }


        }, AD_TIME_OUT);
    }

    /**
     * Set only in onSplashRenderSuccess and kept as the ad that is currently displayed.
     */
    private CSJSplashAd mSplashAd;
    /**
     * Root of the inflated splash layout, and the only child of viewGroup after construction.
     */
    private View viewAd;

}
