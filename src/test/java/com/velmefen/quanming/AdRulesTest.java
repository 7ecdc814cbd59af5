/*
 * Robolectric tests of how the ad layer chooses between GDT and CSJ. adsReady restarts the app
 * with consent, waits until the server's shenhe 0 is stored, and returns a plain activity. One
 * test shows many banners under fixed weights and counts those from GDT. The other empties GDT's
 * interstitial and reward slots, so that showing falls back to CSJ.
 */
package com.velmefen.quanming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.velmefen.afujiaad.AfujiaAd;
import com.velmefen.afujiaad.AfujiaRewardVideoListener;
import com.velmefen.afujiaad.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.ReplacementServer;

import java.util.HashMap;
import java.util.Map;

public class AdRulesTest extends AppTestBase {

    /** The app's ad setup with the server's answer in, on a plain screen. */
    private static Activity adsReady() throws Exception {
        ReplacementServer.shenhe = 0;
        restartWithConsent();
        // Waits on the default 1 until the reply has stored 0. By then the reply's own
        // setGDTAndCSJRandom call has run and cannot overwrite weights set afterwards.
        waitFor(() -> (int) SPUtils.get(app(), "SHENHE", 1) == 0);
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** How many of the banners shown with these weights came from GDT. */
    private static int gdtBanners(Activity activity, int gdt, int csj, int tries) {
        AfujiaAd.shareInstance().setGDTAndCSJRandom(gdt, csj);
        int count = 0;
        for (int i = 0; i < tries; i++) {
            FrameLayout container = new FrameLayout(activity);
            AfujiaAd.shareInstance().showBanner(activity, container);
            // A GDT banner is the single UnifiedBannerView child that AfujiaBanner adds; any other
            // result is not counted.
            if (container.getChildCount() == 1 && container.getChildAt(0) instanceof UnifiedBannerView) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void weightsPickTheNetwork() throws Exception {
        Activity activity = adsReady();
        assertEquals(0, gdtBanners(activity, -1, 5, 50));
        assertEquals(50, gdtBanners(activity, 5, -1, 50));
        // a zero weight beside a positive one never wins
        assertEquals(0, gdtBanners(activity, 0, 5, 50));
        assertEquals(50, gdtBanners(activity, 5, 0, 50));
        // zero and zero split evenly
        int gdt = gdtBanners(activity, 0, 0, 200);
        // With 200 tries an even split expects 100; the range 60 to 140 allows for chance.
        assertTrue(String.valueOf(gdt), gdt > 60 && gdt < 140);
    }

    /**
     * Counts each listener callback so the tests can assert how often each one fired.
     */
    private static final class Result implements AfujiaRewardVideoListener {
        int complete;
        int error;

        @Override
        public void onAdComplete() {
            complete++;
        }

        @Override
        public void onAdError() {
            error++;
        }
    }

    @Test
    public void anUnloadedAdFallsBackToTheOtherNetworkAndStartsLoading() throws Exception {
        Activity activity = adsReady();
        // GDT is picked, but its slots are empty and never load; CSJ's do
        Map<Integer, String> gdt = new HashMap<>();
        // Empty ids for slot 1104 (interstitial) and slot 1105 (reward video); with the weights 1
        // to 0 below, GDT wins every pick.
        gdt.put(1104, "");
        gdt.put(1105, "");
        AfujiaAd.shareInstance().setGdtMap(gdt);
        AfujiaAd.shareInstance().setGDTAndCSJRandom(1, 0);
        AfujiaAd.shareInstance().initInterstitial(activity);
        AfujiaAd.shareInstance().initRewardVideo(activity);

        // nothing has loaded yet: an error, and the loads start
        Result result = new Result();
        AfujiaAd.shareInstance().showRewardVideo(activity, result);
        assertEquals(1, result.error);
        // Runs the loads that the failed show started.
        idle();

        AfujiaAd.shareInstance().showRewardVideo(activity, result);
        // The second show falls back to the CSJ ad that has now loaded; tapping its close view
        // ends the ad, and complete must reach 1.
        tagged(ShadowDialog.getLatestDialog(), "ad_close").performClick();
        idle();
        assertEquals(1, result.complete);

        AfujiaAd.shareInstance().showInterstitial(activity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(tagged(ShadowDialog.getLatestDialog(), "ad") != null);
    }
}
