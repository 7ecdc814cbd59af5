/*
 * Routes each ad request to one of two ad networks, GDT or CSJ, chosen at random by stored
 * relative weights. A single shared instance must get init before anything else, because every
 * other method checks ad_init and otherwise does nothing or answers the listener at once. The
 * setters supply per-network placement ids and weights, and the weights are kept through SPUtils,
 * with a separate copy used for splash. Interstitial and reward-video objects are built once by
 * their init methods and reused by the show methods. When the chosen network has nothing loaded,
 * the show methods reload it and fall back to the other network.
 */
package com.velmefen.afujiaad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.Map;
import java.util.Random;

public class AfujiaAd {

    /**
     * Set only by init and never cleared, so it stays true even if a network SDK fails to start.
     */
    public boolean ad_init = false;

    private Context context;

    /**
     * Placement ids per network, read with key 1102 for splash, 1103 for banner, 1104 for
     * interstitial and 1105 for reward video; the setters must run before those calls, which read
     * the maps without null checks.
     */
    private Map<Integer,String> gdtMap;
    private Map<Integer,String> csjMap;

    private CsjRewardVideo csjRewardVideo;
    private GdtRewardVideo gdtRewardVideo;

    private CsjInterstitial csjInterstitial;
    private GdtInterstitial gdtInterstitial;


    /**
     * Created lazily on the first shareInstance call and then returned on every call.
     */
    private static AfujiaAd afujiaAd;

    public static AfujiaAd shareInstance() {
        if(null==afujiaAd){
            afujiaAd = new AfujiaAd();
        }
        return afujiaAd;
    }

    /**
     * ad_init is set first because setSplashRandom returns early without it; the call then copies
     * the stored weights, or 1 where none are stored, into the splash weights.
     */
    public void init(Context context) {
        ad_init = true;
        this.context = context;
        setSplashRandom();

    }


    public void setGdtMap(Map gdtMap) {
        if(!ad_init)return;
        this.gdtMap = gdtMap;
    }

    public void setCsjMap(Map csjMap) {
        if(!ad_init)return;
        this.csjMap = csjMap;
    }

    /**
     * A negative weight turns that network off. Zero or more lets it be picked in proportion to
     * its weight. Splash weights are refreshed at once so the next splash uses the new values.
     */
    public void setGDTAndCSJRandom(int gdt, int csj) {
        if(!ad_init)return;
        SPUtils.put(context,"gdt",gdt);
        SPUtils.put(context,"csj",csj);
        setSplashRandom();
    }

    /**
     * Splash reads its own pair of weights, which change only here; showSplash calls this again
     * when neither network is enabled, to pick up newer weights.
     */
    private void setSplashRandom(){
        if(!ad_init)return;
        SPUtils.put(context,"gdt_splash",SPUtils.get(context,"gdt",1));
        SPUtils.put(context,"csj_splash",SPUtils.get(context,"csj",1));

    }

    public void gdtInit(String gdt_appid) {
        if(!ad_init)return;
        GlobalSetting.setEnableCollectAppInstallStatus(false);
        GDTAdSdk.init(context,gdt_appid);
    }

    public void csjInit(final String appname, final String csj_appid) {
        if(!ad_init)return;
        // Answers false to every permission query, so the CSJ SDK is denied location, phone state,
        // Android id, Wi-Fi state and external writes through this controller.
        TTCustomController ttCustomController = new TTCustomController() {
            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }

            @Override
            public boolean isCanUseAndroidId() {
                return false;
            }

            @Override
            public boolean isCanUseWifiState() {
                return false;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return false;
            }
        };
        TTAdSdk.init(context,
                new TTAdConfig.Builder()
                .appId(csj_appid)
                .useTextureView(true)
                .appName(appname)
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(false)
                .directDownloadNetworkType(4,5,6)
                .supportMultiProcess(true)
                .customController(ttCustomController)
                .build(), new TTAdSdk.InitCallback() {
                    // Both callbacks are empty, so an init failure is not reported anywhere and
                    // later calls still go to CSJ.
                    @Override
                    public void success() {
                    }

                    @Override
                    public void fail(int i, String s) {
                    }
        });
    }

    /**
     * 开屏
     */
    private int getSplashType(){
        // Returns 99 for no ad, 100 for GDT and 101 for CSJ; these are the codes showSplash
        // switches on.
        if(!ad_init)return 99;
        int ec_gdt = (int) SPUtils.get(context,"gdt_splash",1);
        int ec_csj = (int) SPUtils.get(context,"csj_splash",1);
        if(ec_gdt<=-1 && ec_csj<=-1){
            return 99;
        }else if(ec_gdt<=-1 && ec_csj>=0){
            return 101;
        }else if(ec_gdt>=0 && ec_csj<=-1){
            return 100;
        }else{
            // Two zero weights become 1 and 1, an even chance, because otherwise max would be 0
            // and Random.nextInt(0) would throw.
            if(ec_gdt==0 && ec_csj==0){
                ec_gdt += 1;
                ec_csj += 1;
            }
            int max = ec_csj+ec_gdt;
            // rand runs from 1 to max. With gdt 3 and csj 1, rand 1 to 3 picks GDT, a 3-in-4
            // chance. With gdt 0 and csj 2, rand is never 0 or less, so CSJ is always picked.
            int rand = new Random().nextInt(max) +1;
            if(rand <= ec_gdt){
                return 100;
            }else{
                return 101;
            }
        }
    }

    /**
     * 横幅
     * 插屏
     * 视频
     */
    private int getType(){
        // Same choice as getSplashType, but it reads the main weights directly, so banner,
        // interstitial and video follow setGDTAndCSJRandom at once.
        if(!ad_init)return 99;
        int ec_gdt = (int) SPUtils.get(context,"gdt",1);
        int ec_csj = (int) SPUtils.get(context,"csj",1);
        if(ec_gdt<=-1 && ec_csj<=-1){
            return 99;
        }else if(ec_gdt<=-1 && ec_csj>=0){
            return 101;
        }else if(ec_gdt>=0 && ec_csj<=-1){
            return 100;
        }else{
            if(ec_gdt==0 && ec_csj==0){
                ec_gdt += 1;
                ec_csj += 1;
            }
            int max = ec_csj+ec_gdt;
            int rand = new Random().nextInt(max) + 1;
            if(rand <= ec_gdt) {
                return 100;
            }else{
                return 101;
            }
        }
    }

    /**
     * 开屏
     */
    public void showSplash(final Activity activity, final int splashLogo, final int splashHold, ViewGroup adContainer, final AfujiaListener listener) {
        // Before init, the caller still gets onAdDismiss on the UI thread, so its splash flow can
        // go on without an ad.
        if(!ad_init){
            if(null!=activity){
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdDismiss();
                    }
                });
            }
            return;
        }
        switch (getSplashType()){
            case 99:
                Log.d("111222","NO_AD");
                //重新设置开屏权重
                setSplashRandom();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdDismiss();
                    }
                });
                break;
            case 100:
                Log.d("111222","GDT");
                // A new loader is built on every call with the id under key 1102; the listener is
                // passed on to it.
                new GdtSplash(activity, splashLogo,splashHold,adContainer, gdtMap.get(1102), listener).loadAd();
                break;
            case 101:
                Log.d("111222","CSJ");
                new CsjSplash(activity, splashLogo,splashHold,adContainer, csjMap.get(1102),listener).loadAd();
                break;
        }
    }

    /**
     * 横幅
     */
    public AfujiaBanner showBanner(Activity context,ViewGroup ad_container){
        // The no-argument banner is returned both before init and when neither network is enabled.
        if(!ad_init)return new AfujiaBanner();
        int type = getType();
        switch (type){
            case 100:
                return new AfujiaBanner(100,context, gdtMap.get(1103),ad_container);
            case 101:
                return new AfujiaBanner(101,context, csjMap.get(1103),ad_container);
            default:
                return new AfujiaBanner();
        }
    }


    /**
     * Wrappers for both networks are built here so that showInterstitial can fall back from one to
     * the other.
     */
    public void initInterstitial(Activity activity) {
        if(!ad_init)return;
        gdtInterstitial = new GdtInterstitial(activity, gdtMap.get(1104));
        csjInterstitial = new CsjInterstitial(activity, csjMap.get(1104));
    }

    /**
     * 插屏
     */
    public void interstitialDestroy() {
        if(!ad_init)return;
        if(null!= gdtInterstitial){
            gdtInterstitial.destroy();
        }
        if(null!= csjInterstitial){
            csjInterstitial.destroy();
        }
    }

    public void showInterstitial(Activity activity) {
        if(!ad_init)return;
        int type = getType();
        // There is no default case, so code 99 shows nothing and starts no load.
        switch (type){
            case 100:
                // If the chosen network is not loaded, it is told to load and the other network is
                // tried. If neither is ready, both start loading and nothing shows on this call.
                if(null!= gdtInterstitial && gdtInterstitial.isLoad()){
                    gdtInterstitial.showAD(activity);
                }else{
                    if(null!= gdtInterstitial){
                        gdtInterstitial.loadAd();
                    }
                    if(null!= csjInterstitial && csjInterstitial.isLoad()){
                        csjInterstitial.showAD(activity);
                    }else{
                        if(null!= csjInterstitial){
                            csjInterstitial.loadAd();
                        }
                    }
                }
                break;
            case 101:
                if(null!= csjInterstitial && csjInterstitial.isLoad()){
                    csjInterstitial.showAD(activity);
                }else{
                    if(null!= csjInterstitial){
                        csjInterstitial.loadAd();
                    }
                    if(null!= gdtInterstitial && gdtInterstitial.isLoad()){
                        gdtInterstitial.showAD(activity);
                    }else{
                        if(null!= gdtInterstitial){
                            gdtInterstitial.loadAd();
                        }
                    }
                }
                break;
        }
    }

    /**
     * 激励视频
     */
    public void initRewardVideo(Context context){
        // Must run before showRewardVideo; if it has not, both fields are null and every path
        // there ends in onAdError.
        if(!ad_init)return;
        csjRewardVideo = new CsjRewardVideo(context, csjMap.get(1105));
        gdtRewardVideo = new GdtRewardVideo(context, gdtMap.get(1105));
    }

    public void showRewardVideo(Activity activity, AfujiaRewardVideoListener listener){
        if(!ad_init){
            if(null!=listener){
                listener.onAdError();
            }
            return;
        }
        int type = getType();
        switch (type){
            case 100:
                // Same fallback order as interstitials, but when neither network is ready the
                // listener gets onAdError after both start loading.
                if(null!=gdtRewardVideo && gdtRewardVideo.isLoad()){
                    gdtRewardVideo.showAD(listener);
                }else{
                    if(null!=gdtRewardVideo){
                        gdtRewardVideo.loadAd();
                    }
                    if(null!=csjRewardVideo && csjRewardVideo.isLoad()){
                        csjRewardVideo.showAD(activity,listener);
                    }else{
                        if(null!=csjRewardVideo){
                            csjRewardVideo.loadAd();
                        }
                        if(null!=listener){
                            listener.onAdError();
                        }
                    }
                }
                break;
            case 101:
                if(null!=csjRewardVideo && csjRewardVideo.isLoad()){
                    csjRewardVideo.showAD(activity,listener);
                }else{
                    if(null!=csjRewardVideo){
                        csjRewardVideo.loadAd();
                    }
                    if(null!=gdtRewardVideo && gdtRewardVideo.isLoad()){
                        gdtRewardVideo.showAD(listener);
                    }else{
                        if(null!=gdtRewardVideo){
                            gdtRewardVideo.loadAd();
                        }
                        if(null!=listener){
                            listener.onAdError();
                        }
                    }
                }
                break;
            // Code 99, with both networks off, reports onAdComplete instead of an error.
            default:
                if(null!=listener){
                    listener.onAdComplete();
                }
                break;
        }
    }
}
