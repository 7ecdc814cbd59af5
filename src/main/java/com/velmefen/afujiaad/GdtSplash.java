/*
 * Runs a GDT splash ad inside a layout that it places in the caller's container. The constructor
 * replaces the container's views with the inflated layout. It shows the placeholder and logo
 * images only for nonzero resource ids. loadAd then creates the SplashAD with a 3000 ms timeout
 * and fetches the ad into the inner splash_container. Dismissal goes to the caller's listener on
 * the UI thread. A failure stores -1 under gdt_splash and passes the same container, images and
 * listener to AfujiaAd.showSplash.
 */
package com.velmefen.afujiaad;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * Shows a GDT splash ad in the splash_csj layout inside the given container. Falls back to
 * AfujiaAd's showSplash when loading fails.
 */
public class GdtSplash {

    private Activity activity;
    private ViewGroup viewGroup;
    private AfujiaListener listener;
    private FrameLayout mSplashContainer;
    private static final int AD_TIME_OUT = 3000;
    private ImageView splashHolderIv;
    private ImageView splashLogoIv;
    private int splashLogo;
    private int splashHold;

    private String posId;
    private SplashAD splashAD;
    private View viewAd;

    /**
     * Call order: construct, then loadAd; loadAd fetches into mSplashContainer, which is found
     * here.
     */
    public GdtSplash(Activity activity, int splashLogo, int splashHold, ViewGroup viewGroup, String posId, AfujiaListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.posId = posId;
        this.splashLogo = splashLogo;
        this.splashHold = splashHold;
        this.viewGroup = viewGroup;
        viewAd = LayoutInflater.from(activity).inflate(R.layout.splash_csj, null);
        viewGroup.removeAllViews();
        viewGroup.addView(viewAd);
        mSplashContainer = viewAd.findViewById(R.id.splash_container);
        splashHolderIv = viewAd.findViewById(R.id.splash_holder);
        splashLogoIv = viewAd.findViewById(R.id.app_logo);
        // 0 means no resource: the view is hidden rather than given an image.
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
        splashAD = new SplashAD(activity, posId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                // runOnUiThread runs the listener on the UI thread, directly if already there and
                // posted otherwise.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdDismiss();
                    }
                });
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.d("11111", adError.getErrorCode() + "=" + adError.getErrorMsg());
                SPUtils.put(activity, "gdt_splash", -1);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AfujiaAd.shareInstance().showSplash(activity, splashLogo, splashHold, viewGroup, listener);
                    }
                });
            }
        }, AD_TIME_OUT);
        splashAD.fetchAndShowIn(mSplashContainer);
    }
}
