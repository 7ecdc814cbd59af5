/*
 * Loads a single express banner ad for a position id and keeps its rendered view as the only child
 * of the given container. loadBanner clears the container, then requests one ad. When the ad
 * arrives, the previously held ad is destroyed, the new one is bound to interaction and dislike
 * listeners, and it is rendered. The rendered view enters the container only in onRenderSuccess. A
 * load error or a dislike choice empties the container again. mTTAd is the only ad state kept
 * between loads, and destroy releases it.
 */
package com.velmefen.afujiaad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.List;

public class CsjBanner {

    private static final String TAG = CsjBanner.class.getSimpleName();
    private Activity activity;

    /**
     * Created once per instance from the shared ad manager and reused for every loadBanner call.
     */
    private TTAdNative mTTAdNative;
    /**
     * The most recently loaded ad, replaced on each successful load.
     */
    private TTNativeExpressAd mTTAd;
    ViewGroup mExpressContainer;
    String posId;

    UnifiedBannerView bv;


    public CsjBanner(Activity activity, String posId, ViewGroup mExpressContainer) {
        this.activity = activity;
        this.posId = posId;
        this.mExpressContainer = mExpressContainer;
        this.mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
    }


    public void loadBanner() {
        // Cleared before the request, so the old banner disappears while the new one loads.
        mExpressContainer.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(600, 50)
// Float expressViewWidth,Float expressViewHeight
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {


            @Override
            public void onError(int code, String message) {
                Log.d("CsjBanner", code + "=" + message);
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result leaves the container empty, since it was cleared at the
                // start of loadBanner.
                if (ads == null || ads.size() == 0) {

                } else {
                    // A refresh releases the ad it replaces.
                    destroy();
                    // Only the first ad is used, which matches the count of 1 requested.
                    mTTAd = ads.get(0);
                    bindAdListener(mTTAd);
                    // Listeners are bound before render because the render outcome arrives only
                    // through onRenderSuccess or onRenderFail.
                    mTTAd.render();
                }
            }
        });
    }


    /**
     * banner广告展示监听
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d("CsjBanner", "onAdClicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d("CsjBanner", "onAdShow：" + type);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // On a failed render nothing is added, so the container stays empty.
                Log.d("CsjBanner", "onRenderFail");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d("CsjBanner", "onRenderSuccess");
                // The container is cleared again before the add, so at most one banner view is
                // shown.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad);
        if (ad.getInteractionType() != 4) {
            return;
        }
    }

    /**
     * banner展示dislike监听
     */
    private void bindDislike(TTNativeExpressAd ad) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Any dislike choice removes the banner view, but the ad object is kept until the
                // next load or destroy.
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
                Log.d("CsjBanner", "onCancel");
            }
        });
    }


    /**
     * Does nothing if no ad has loaded yet.
     */
    public void destroy() {
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }
}
