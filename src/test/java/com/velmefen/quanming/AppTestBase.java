package com.velmefen.quanming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.velmefen.afujiaad.AfujiaAd;
import com.velmefen.afujiaad.SPUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import server.ReplacementServer;

/**
 * Shared steps of the app's tests: the replacement server, the main looper, and following the
 * activities that a screen starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void resetAppAndServer() throws Exception {
        // AfujiaAd is a process-wide singleton; each test starts like a fresh process.
        Field field = AfujiaAd.class.getDeclaredField("afujiaAd");
        field.setAccessible(true);
        field.set(null, null);
        ReplacementServer.shenhe = 1;
        ReplacementServer.gdtAd = 1;
        ReplacementServer.csjAd = 1;
        System.setProperty("okhttputils.baseUrl", "http://127.0.0.1:" + ReplacementServer.start(0));
    }

    static QuanmingApplication app() {
        return (QuanmingApplication) RuntimeEnvironment.getApplication();
    }

    /** A later start of the app: the stored consent makes the application init itself. */
    static void restartWithConsent() {
        SPUtils.put(app(), "PRIVACY", true);
        app().onCreate();
    }

    /** Runs the main looper until the condition holds; server answers arrive from other threads. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Builds the activity that the given one started last, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** First start: SplashActivity, Enter on the consent dialog, then MainActivity after 1 s. */
    static MainActivity launch() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        click(ShadowDialog.getLatestDialog(), R.id.btn_enter);
        idleFor(1000);
        return next(splash, MainActivity.class);
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static View tagged(Dialog dialog, String tag) {
        return dialog.getWindow().getDecorView().findViewWithTag(tag);
    }

    /** A later start in ad mode: the server answers shenhe 0 and only CSJ has weight. */
    static MainActivity launchInAdMode() throws Exception {
        ReplacementServer.shenhe = 0;
        ReplacementServer.gdtAd = -1;
        restartWithConsent();
        waitFor(() -> (int) SPUtils.get(app(), "SHENHE", 1) == 0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(1000);
        waitFor(() -> splash.findViewById(R.id.framelayout).findViewWithTag("ad") != null);
        splash.findViewById(R.id.framelayout).findViewWithTag("ad_close").performClick();
        idle();
        return next(splash, MainActivity.class);
    }

    /** Taps a tab of the AlphaTabsIndicator. */
    static void tab(Activity activity, int index) {
        ((ViewGroup) activity.findViewById(R.id.alphaIndicator)).getChildAt(index).performClick();
        idle();
    }

    /** Fills the naming form (born 2024-02-10 08:30, gender rb_man or rb_wman) and opens the analysis it answers. */
    static DetialActivity openAnalysis(MainActivity main, String surname, String zibei, int gender) throws Exception {
        submitForm(main, surname, zibei, gender);
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(DetialActivity.class, started[0]).setup().get();
    }

    /** Fills the naming form and taps its button; returns the loading HUD it shows. */
    static Dialog submitForm(MainActivity main, String surname, String zibei, int gender) {
        ((TextView) main.findViewById(R.id.et_name)).setText(surname);
        ((TextView) main.findViewById(R.id.et_zhibei)).setText(zibei);
        click(main, gender);
        click(main, R.id.tv_daypicker);
        Dialog picker = ShadowDialog.getLatestDialog();
        find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(2024, 1, 10);
        TimePicker time = find(picker.getWindow().getDecorView(), TimePicker.class);
        time.setHour(8);
        time.setMinute(30);
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        click(main, R.id.fragment_quming_tv_quming);
        return ShadowDialog.getLatestDialog();
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
