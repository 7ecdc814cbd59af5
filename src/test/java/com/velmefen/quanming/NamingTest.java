/*
 * Robolectric tests of the naming flow: a surname and gender entered on the first tab lead to the
 * analysis screen with its birth chart, and that screen's second tab lists candidate names page by
 * page. The tests cover the form's input limits, failing or late server replies, paging, saving
 * and opening a name, a surname with no data, and ad mode, where a reward video unlocks the hidden
 * analysis and later pages. Requests go to the base URL in the okhttputils.baseUrl system
 * property, which one test points at its own local server and then restores.
 */
package com.velmefen.quanming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Editable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.velmefen.quanming.adapter.DetialAdapter;
import com.velmefen.quanming.adapter.DetialShenheAdapter;
import com.velmefen.quanming.fragment.QumingFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

public class NamingTest extends AppTestBase {

    @Test
    public void namingFormNeedsASurnameAndOpensTheChartOfThePickedDate() throws Exception {
        MainActivity main = launch();
        // Counting dialogs first lets the check below show that an empty surname opened no loading
        // dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(main, R.id.fragment_quming_tv_quming);
        assertEquals("请填写姓氏", ShadowToast.getTextOfLatestToast());
        // no loading spinner: nothing was sent
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // input limits by LengthFilter's count, where a Chinese character counts 2: surname 4, zibei 2
        TextView surname = main.findViewById(R.id.et_name);
        surname.setText("司马相如");
        // With a limit of 4 and 2 per Chinese character, only two of the four characters fit, so
        // "司马相如" becomes "司马".
        assertEquals("司马", surname.getText().toString());
        // typing over a selection: the replaced character no longer counts
        ((Editable) surname.getText()).replace(1, 2, "相");
        // Replacing index 1 with "相" keeps the count at 4, so the replacement is accepted.
        assertEquals("司相", surname.getText().toString());
        TextView zibei = main.findViewById(R.id.et_zhibei);
        zibei.setText("嘉明");
        // The zibei limit of 2 keeps one character, so "嘉明" becomes "嘉".
        assertEquals("嘉", zibei.getText().toString());

        click(main, R.id.rb_unbirth);
        // Choosing the unborn option relabels the date field as an expected due date.
        assertEquals("预产日期(公历)：", ((TextView) main.findViewById(R.id.tv_date)).getText().toString());
        DetialActivity detial = openAnalysis(main, "王", "嘉", R.id.rb_wman);
        // The form still shows this date after the analysis opens, and the summary below is built
        // from the same date.
        assertEquals("2024年02月10日 08时30分", ((TextView) main.findViewById(R.id.tv_daypicker)).getText().toString());

        String summary = ((TextView) detial.findViewById(R.id.activity_detial_tv)).getText().toString();
        assertTrue(summary, summary.contains("姓氏：王  /  性别：女  /  生肖：龙"));
        assertTrue(summary, summary.contains("生日：（公历）2024年02月10日 08时30分"));
        assertTrue(summary, summary.contains("生辰：（农历）甲辰年正月初一辰时"));
        assertEquals("甲辰", ((TextView) detial.findViewById(R.id.tv_shengchen1)).getText().toString());
        assertEquals("覆灯火", ((TextView) detial.findViewById(R.id.tv_nayin1)).getText().toString());
        // Each of the five percent labels loses its last character (the percent sign) before
        // parsing, and the five shares must add to 100 within 0.01 to allow for rounding.
        float sum = 0;
        for (int id : new int[]{R.id.tv_pecent1, R.id.tv_pecent2, R.id.tv_pecent3, R.id.tv_pecent4, R.id.tv_pecent5}) {
            String percent = ((TextView) detial.findViewById(id)).getText().toString();
            sum += Float.parseFloat(percent.substring(0, percent.length() - 1));
        }
        assertEquals(100f, sum, 0.01f);
        // review mode: its own adapter, and the locked analysis left out
        assertTrue(((ViewPager) detial.findViewById(R.id.activity_main_vp)).getAdapter() instanceof DetialShenheAdapter);
        assertEquals(View.GONE, detial.findViewById(R.id.ll_content1).getVisibility());
    }

    @Test
    public void aFailedOrLateReplyLeavesTheFormOpen() throws Exception {
        MainActivity main = launch();
        // A one-element array lets the handler lambda, which may capture only effectively final
        // locals, see each reply the loop sets.
        String[] body = new String[1];
        // Port 0 makes the OS pick a free port, which is read back through getAddress().getPort().
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            byte[] bytes = body[0].getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        failing.start();
        // The previous base URL is kept so the finally block can restore it for the rest of this
        // test and for the other tests.
        String base = System.getProperty("okhttputils.baseUrl");
        System.setProperty("okhttputils.baseUrl", "http://127.0.0.1:" + failing.getAddress().getPort());
        try {
            // an error reply without data, then a body that is not JSON
            for (String reply : new String[]{"{\"status\":0,\"msg\":\"error\"}", "<html>502</html>"}) {
                body[0] = reply;
                Dialog loading = submitForm(main, "王", "", R.id.rb_man);
                // Both a status-0 reply and a non-JSON body must close the loading dialog, show
                // the failure toast and start no screen.
                waitFor(() -> !loading.isShowing());
                assertEquals("获取失败", ShadowToast.getTextOfLatestToast());
                assertNull(shadowOf(main).getNextStartedActivity());
            }
        } finally {
            failing.stop(0);
            System.setProperty("okhttputils.baseUrl", base);
        }

        // the form leaves its screen before the answer comes
        Dialog loading = submitForm(main, "王", "", R.id.rb_man);
        FragmentManager manager = main.getSupportFragmentManager();
        // Each QumingFragment is removed with commitNow, so it is detached at once, before the
        // reply arrives. The reply must then still close the dialog and start nothing.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof QumingFragment) {
                manager.beginTransaction().remove(fragment).commitNow();
            }
        }
        waitFor(() -> !loading.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void nameListPagesSavesAndOpensTheDetail() throws Exception {
        // a boy: the weak 金 and 水 give 13 names beside the zibei
        DetialActivity detial = openAnalysis(launch(), "王", "嘉", R.id.rb_man);
        tab(detial, 1);
        ListView list = detial.findViewById(R.id.fragment_lv);
        // The first page has 10 names plus one extra row, giving 11. After the second page there
        // are 13 names plus that row, giving 14.
        waitFor(() -> list.getAdapter().getCount() == 11);
        idleFor(100);
        // Row 0 is kept for later clicks, and its third character is captured so the saved entry
        // and the detail screen can be compared with it.
        View row = list.getChildAt(0);
        assertEquals("王", ((TextView) row.findViewById(R.id.tv_name1)).getText().toString());
        assertEquals("嘉", ((TextView) row.findViewById(R.id.tv_name2)).getText().toString());
        String third = ((TextView) row.findViewById(R.id.tv_name3)).getText().toString();

        // review mode: the row after the last name loads the next page at once
        list.performItemClick(null, 10, 10);
        waitFor(() -> list.getAdapter().getCount() == 14);
        // the page past the end is empty and leaves the list as it was
        list.performItemClick(null, 13, 13);
        // Position 13 is the extra row again. The empty page it fetches still shows a loading
        // dialog and then closes it, and both the count and tv_nodata stay as they were.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertEquals(14, list.getAdapter().getCount());
        assertEquals(View.GONE, detial.findViewById(R.id.tv_nodata).getVisibility());

        row.findViewById(R.id.iv_save).performClick();
        assertEquals(1, Tools.getName(detial).size());
        // name.get(2) is the saved name's third character, which must match the captured row text.
        assertEquals(third, Tools.getName(detial).get(0).name.get(2));

        row.findViewById(R.id.tv_detial).performClick();
        NameDetialActivity name = next(detial, NameDetialActivity.class);
        assertEquals("王嘉" + third, ((TextView) name.findViewById(R.id.tv_name)).getText().toString());
        String grids = ((TextView) name.findViewById(R.id.tv_detial)).getText().toString();
        assertTrue(grids, grids.startsWith("天格：5（土）吉"));
        assertTrue(grids, grids.contains("三才："));
        String chars = ((TextView) name.findViewById(R.id.tv_content)).getText().toString();
        // The character section starts with the surname's pinyin, traditional form, stroke count
        // and element.
        assertTrue(chars, chars.startsWith("王  wáng\n繁体：王  笔画：4  五行：土"));
    }

    @Test
    public void aSurnameOutsideTheTableShowsNoData() throws Exception {
        DetialActivity detial = openAnalysis(launch(), "欧阳", "", R.id.rb_wman);
        tab(detial, 1);
        waitFor(() -> detial.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
        // A surname with no entries shows tv_nodata while the adapter still reports one row.
        assertEquals(1, ((ListView) detial.findViewById(R.id.fragment_lv)).getAdapter().getCount());
    }

    @Test
    public void adModeUnlocksTheAnalysisAndMoreNamesWithARewardVideo() throws Exception {
        // the analysis screen is recreated, as on a rotation, before anything is unlocked
        DetialActivity detial = Robolectric.buildActivity(DetialActivity.class,
                openAnalysis(launchInAdMode(), "李", "", R.id.rb_wman).getIntent()).setup().recreate().get();
        // In ad mode the pager uses DetialAdapter rather than the review-mode DetialShenheAdapter.
        // The exact class is compared, so a subclass would fail.
        assertEquals(DetialAdapter.class, ((ViewPager) detial.findViewById(R.id.activity_main_vp)).getAdapter().getClass());
        // A banner tagged "ad" appears in rl_content2, while ll_detial stays hidden until it is
        // unlocked.
        waitFor(() -> detial.findViewById(R.id.rl_content2).findViewWithTag("ad") != null);
        assertEquals(View.GONE, detial.findViewById(R.id.ll_detial).getVisibility());
        click(detial, R.id.iv_jiesou);
        // iv_jiesou opens a confirm dialog. Accepting it shows the reward video, whose "ad_close"
        // view ends the video and grants the unlock.
        click(ShadowDialog.getLatestDialog(), R.id.dialog_posi_btn);
        tagged(ShadowDialog.getLatestDialog(), "ad_close").performClick();
        idle();
        assertEquals("成功解锁", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, detial.findViewById(R.id.ll_detial).getVisibility());
        assertEquals(View.GONE, detial.findViewById(R.id.iv_jiesou).getVisibility());

        tab(detial, 1);
        ListView list = detial.findViewById(R.id.fragment_lv);
        waitFor(() -> list.getAdapter().getCount() == 11);
        list.performItemClick(null, 10, 10);
        idle();
        // In ad mode the extra row does not page at once: the count stays 11 until the confirm
        // dialog is accepted and the video is closed. Ten more names then arrive, giving 21.
        assertEquals(11, list.getAdapter().getCount());
        click(ShadowDialog.getLatestDialog(), R.id.dialog_posi_btn);
        waitFor(() -> tagged(ShadowDialog.getLatestDialog(), "ad_close") != null);
        tagged(ShadowDialog.getLatestDialog(), "ad_close").performClick();
        waitFor(() -> list.getAdapter().getCount() == 21);
    }
}
