/*
 * Wraps one banner from either ad network behind a single object, so a caller keeps it and later
 * calls destroy. The constructor picks the network from the type, creates that banner and starts
 * its load, and leaves the other field null. Any type other than 100 or 101 builds nothing, the
 * same as the no-argument form. destroy releases whichever banner was built and does nothing when
 * neither was.
 */
package com.velmefen.afujiaad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

/**
 * One banner in the given container: type 100 is GDT, 101 is CSJ; the no-argument form holds no ad.
 */
public class AfujiaBanner {

    /**
     * At most one of these two fields is set, chosen by the constructor's type.
     */
    private CsjBanner csjBanner;
    private UnifiedBannerView bv;

    public AfujiaBanner() {
    }

    public AfujiaBanner(int type, Activity activity, String posId, ViewGroup container) {
        if (type == 101) {
            csjBanner = new CsjBanner(activity, posId, container);
            csjBanner.loadBanner();
        } else if (type == 100) {
            bv = new UnifiedBannerView(activity, posId, new UnifiedBannerADListener() {
                @Override
                public void onNoAD(AdError adError) {
                    // A failed load is only logged, and the empty banner view stays in the
                    // container.
                    Log.d("GdtBanner", adError.getErrorCode() + "=" + adError.getErrorMsg());
                }

                @Override
                public void onADReceive() {
                }
            });
            container.removeAllViews();
            container.addView(bv);
            bv.loadAD();
        }
    }

    public void destroy() {
        if (csjBanner != null) {
            csjBanner.destroy();
        }
        if (bv != null) {
            bv.destroy();
        }
    }
}
