package com.velmefen.quanming;

import android.app.Application;
import android.util.Log;

import com.velmefen.afujiaad.AfujiaAd;
import com.velmefen.afujiaad.SPUtils;
import com.velmefen.quanming.model.AdModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * The application. Ads and the server's ad settings are set up in init(), which runs only after
 * the privacy consent: here when it is already stored, otherwise from SplashActivity.
 */
public class QuanmingApplication extends Application {

    private static QuanmingApplication instance;

    public static QuanmingApplication shareInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if ((boolean) SPUtils.get(this, "PRIVACY", false)) {
            init();
        }
    }

    public void init() {
        AfujiaAd.shareInstance().init(this);
        // Slot ids by key: 1102 splash, 1103 banner, 1104 interstitial, 1105 reward video.
        Map<Integer, String> gdtMap = new HashMap<>();
        gdtMap.put(1102, Config.GDT_SPLASH);
        gdtMap.put(1103, Config.GDT_BANNER);
        gdtMap.put(1104, Config.GDT_INTERSTITIAL);
        gdtMap.put(1105, Config.GDT_REWARD_VIDEO);
        Map<Integer, String> csjMap = new HashMap<>();
        csjMap.put(1102, Config.CSJ_SPLASH);
        csjMap.put(1103, Config.CSJ_BANNER);
        csjMap.put(1104, Config.CSJ_INTERSTITIAL);
        csjMap.put(1105, Config.CSJ_REWARD_VIDEO);
        AfujiaAd.shareInstance().setGdtMap(gdtMap);
        AfujiaAd.shareInstance().setCsjMap(csjMap);
        AfujiaAd.shareInstance().gdtInit(Config.GDT_APPID);
        AfujiaAd.shareInstance().csjInit(getString(R.string.app_name), Config.CSJ_APPID);

        // The server decides review mode (shenhe 1 hides every ad) and the two networks' weights.
        OkHttpUtils.get()
                .url(Config.HOST + "/getad")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        AdModel adModel = Tools.parse(response, AdModel.class);
                        // A reply that is not JSON leaves the stored settings as they are.
                        if (adModel == null) {
                            return;
                        }
                        SPUtils.put(QuanmingApplication.this, "SHENHE", adModel.shenhe);
                        AfujiaAd.shareInstance().setGDTAndCSJRandom(adModel.gdt_ad, adModel.csj_ad);
                    }
                });
    }
}
