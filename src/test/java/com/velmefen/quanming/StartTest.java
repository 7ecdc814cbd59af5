/*
 * Robolectric tests of start-up: the consent dialog on first launch, its links and the one-second
 * wait before MainActivity; a later launch that skips the dialog and, once SHENHE is stored as 0,
 * shows a splash ad first; fallback between the GDT and CSJ splash networks; the main tabs and the
 * back key; and a caller's subclass of BaseSplashActivity. Consent and mode are kept in SPUtils
 * under PRIVACY and SHENHE. ReplacementServer's static fields are set before restartWithConsent
 * because they shape the stored mode.
 */
package com.velmefen.quanming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velmefen.afujiaad.AfujiaAd;
import com.velmefen.afujiaad.BaseSplashActivity;
import com.velmefen.afujiaad.SPUtils;
import com.velmefen.afujiaad.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import server.ReplacementServer;

public class StartTest extends AppTestBase {

    @Test
    public void firstLaunchAsksConsentThenOpensMainAfterOneSecond() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView tips = dialog.findViewById(R.id.tv_privacy_tips);
        // Both key phrases must appear in the tips text, and the spans checked below are clickable
        // links in it.
        assertTrue(tips.getText().toString().contains(splash.getString(R.string.privacy_tips_key1)));
        assertTrue(tips.getText().toString().contains(splash.getString(R.string.privacy_tips_key2)));

        // the two link words open the service and privacy pages
        Set<String> urls = new HashSet<>();
        // Each span's onClick starts WebViewActivity, and getNextStartedActivity takes that Intent
        // off the queue so the next span is read fresh. Collecting the URLs into a set means the
        // order of the spans does not matter.
        for (ClickableSpan link : ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class)) {
            link.onClick(tips);
            Intent intent = shadowOf(splash).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            urls.add(intent.getStringExtra("URL"));
        }
        assertTrue(urls.contains("https://app.example/index.php//Index/service"));
        assertTrue(urls.contains("https://app.example/index.php//Index/privacy"));

        dialog.findViewById(R.id.btn_enter).performClick();
        assertFalse(dialog.isShowing());
        // Accepting stores PRIVACY as true and sets the ad library's ad_init flag.
        assertTrue((boolean) SPUtils.get(splash, "PRIVACY", false));
        assertTrue(AfujiaAd.shareInstance().ad_init);
        // After 999 ms no screen has started, and one more millisecond opens MainActivity, which
        // pins the wait at exactly 1000 ms.
        idleFor(999);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(1);
        MainActivity main = next(splash, MainActivity.class);
        ViewPager pager = main.findViewById(R.id.activity_main_vp);
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void laterLaunchSkipsTheDialogAndTheServerSwitchesToAdMode() throws Exception {
        // Setting shenhe to 0 before the restart changes the stored mode. waitFor polls until
        // SHENHE reads 0, and the default of 1 is returned only while the key is unset.
        ReplacementServer.shenhe = 0;
        restartWithConsent();
        assertTrue(AfujiaAd.shareInstance().ad_init);
        waitFor(() -> (int) SPUtils.get(app(), "SHENHE", 1) == 0);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With PRIVACY already stored, no consent dialog appears and nothing starts before the
        // one-second wait.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(1000);
        // ad mode: a splash ad fills the frame before MainActivity opens
        waitFor(() -> splash.findViewById(R.id.framelayout).findViewWithTag("ad") != null);
        // MainActivity starts only after the ad is closed through its "ad_close" view, and the
        // splash then finishes.
        splash.findViewById(R.id.framelayout).findViewWithTag("ad_close").performClick();
        idle();
        next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashFallsBackToTheOtherNetworkAndSkipsWhenBothAreOff() throws Exception {
        // GDT weight 0 beside CSJ 1: CSJ is picked; its empty splash slot fails, so GDT shows
        ReplacementServer.shenhe = 0;
        ReplacementServer.gdtAd = 0;
        restartWithConsent();
        waitFor(() -> (int) SPUtils.get(app(), "SHENHE", 1) == 0);
        java.util.Map<Integer, String> csj = new java.util.HashMap<>();
        // Key 1102 is mapped to an empty string, so CSJ gets an empty splash slot.
        csj.put(1102, "");
        AfujiaAd.shareInstance().setCsjMap(csj);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(1000);
        waitFor(() -> splash.findViewById(R.id.framelayout).findViewWithTag("ad") != null);
        // After the fallback, SPUtils holds -1 for csj_splash and 0 for gdt_splash. The default of
        // 1 passed to get would show up only if a key were missing.
        assertEquals(-1, (int) SPUtils.get(app(), "csj_splash", 1));
        assertEquals(0, (int) SPUtils.get(app(), "gdt_splash", 1));
        splash.findViewById(R.id.framelayout).findViewWithTag("ad_close").performClick();
        idle();
        next(splash, MainActivity.class);

        // both networks off: straight on
        AfujiaAd.shareInstance().setGDTAndCSJRandom(-1, -1);
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(1000);
        assertNull(second.findViewById(R.id.framelayout).findViewWithTag("ad"));
        next(second, MainActivity.class);
    }

    @Test
    public void mainTabsSwitchPagesAndBackAsksTwice() throws Exception {
        MainActivity main = launch();
        ViewPager pager = main.findViewById(R.id.activity_main_vp);
        android.view.ViewGroup tabs = main.findViewById(R.id.alphaIndicator);
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        // The first back press is consumed (onKeyDown returns true), shows the press-again toast
        // and leaves the activity open.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    /** A library caller's splash screen. */
    public static class CallerSplash extends BaseSplashActivity {
        /**
         * Set by next(), so the test can tell whether the base class called it.
         */
        boolean next;

        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The subclass calls showPrivacy itself, after super.onCreate, to bring up the consent
            // dialog.
            showPrivacy();
        }

        @Override
        public void next() {
            next = true;
        }
    }

    @Test
    public void librarySplashStoresConsentAndCallsNext() {
        CallerSplash splash = Robolectric.buildActivity(CallerSplash.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(((TextView) dialog.findViewById(R.id.tv_privacy_tips)).getText());
        assertFalse(splash.next);
        click(dialog, R.id.btn_enter);
        // next() runs only once consent is accepted: it is false before the click and true after,
        // and PRIVACY is stored as well.
        assertTrue(splash.next);
        assertTrue((boolean) SPUtils.get(splash, "PRIVACY", false));
    }
}
