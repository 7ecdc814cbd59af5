/*
 * Robolectric tests of the tool screens: name lookup, the character dictionary and the calendar
 * from the second tab, feedback from the third tab, and the banners and interstitial shown in ad
 * mode. The search-style screens are filled through ac_search_edt and tv_search, and results are
 * read from toasts or from the screen started next. The calendar's expected lunar text is computed
 * with the lunar library from the current date, so the test holds on whatever day it runs.
 */
package com.velmefen.quanming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.qq.e.ads.banner2.UnifiedBannerView;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

public class ToolsTest extends AppTestBase {

    /**
     * Switches to tab 1, taps the given row and returns the started activity of the requested
     * type.
     */
    private static <T extends Activity> T openTool(MainActivity main, int row, Class<T> type) {
        tab(main, 1);
        click(main, row);
        return next(main, type);
    }

    /** Types the text, taps the search button and waits for a toast or a started screen. */
    private static void search(Activity activity, String text) throws Exception {
        // Clearing toasts makes getTextOfLatestToast null until this search makes a new one, so a
        // toast from an earlier search cannot end the wait. peekNextStartedActivity leaves the
        // Intent queued for next.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.ac_search_edt)).setText(text);
        click(activity, R.id.tv_search);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null || shadowOf(activity).peekNextStartedActivity() != null);
    }

    @Test
    public void nameLookupChecksTheInputAndShowsTheFoundName() throws Exception {
        NameActivity lookup = openTool(launch(), R.id.ll_mingzi, NameActivity.class);
        // A single space counts as having no Chinese input.
        search(lookup, " ");
        assertEquals("请填汉字", ShadowToast.getTextOfLatestToast());
        search(lookup, "周若");
        // Two characters fall outside the 3 to 4 character range the lookup accepts.
        assertEquals("暂时只支持3-4个字的姓名", ShadowToast.getTextOfLatestToast());
        search(lookup, "周若鹏");
        assertEquals("未找到", ShadowToast.getTextOfLatestToast());
        search(lookup, "周若航");
        NameDetialActivity detail = next(lookup, NameDetialActivity.class);
        assertEquals("周若航", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_fennum)).getText().toString().matches("评分：\\d+"));
    }

    @Test
    public void dictionaryShowsAnEntryOrNotFound() throws Exception {
        ZidianActivity zidian = openTool(launch(), R.id.ll_zidian, ZidianActivity.class);
        search(zidian, "");
        assertEquals("请填汉字", ShadowToast.getTextOfLatestToast());
        search(zidian, "鹏");
        assertEquals("未找到", ShadowToast.getTextOfLatestToast());
        // one Chinese character fits the dictionary's limit of 2
        search(zidian, "泽鹏");
        WordDetialActivity word = next(zidian, WordDetialActivity.class);
        assertEquals("泽", ((TextView) word.findViewById(R.id.tv_name1)).getText().toString());
        assertEquals("zé", ((TextView) word.findViewById(R.id.tv_pingyin)).getText().toString());
        assertEquals("8", ((TextView) word.findViewById(R.id.tv_bihua)).getText().toString());
        assertEquals("氵", ((TextView) word.findViewById(R.id.tv_busou)).getText().toString());
        assertEquals("澤", ((TextView) word.findViewById(R.id.tv_fanti)).getText().toString());
        assertEquals("聚水的洼地，恩惠", ((TextView) word.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void calendarShowsThePickedDayWithItsLunarDate() throws Exception {
        CalendarActivity calendar = openTool(launch(), R.id.ll_calendar, CalendarActivity.class);
        View month = calendar.findViewById(R.id.miui10Calendar);
        // today comes from the clock, and days 1, 15 and 28 exist in every month, so the taps
        // below work in any month.
        LocalDate today = LocalDate.now();
        assertPicked(calendar, today);
        withText(month, "1").performClick();
        assertPicked(calendar, today.withDayOfMonth(1));
        // paging keeps the picked day of the month
        withText(month, "›").performClick();
        withText(month, "›").performClick();
        // Two forward pages from day 1 keep day 1, which lands on today plus two months on the
        // 1st. One page back from there then lands one month ahead of today.
        assertPicked(calendar, today.plusMonths(2).withDayOfMonth(1));
        withText(month, "28").performClick();
        assertPicked(calendar, today.plusMonths(2).withDayOfMonth(28));
        withText(month, "‹").performClick();
        withText(month, "15").performClick();
        assertPicked(calendar, today.plusMonths(1).withDayOfMonth(15));
    }

    private static void assertPicked(CalendarActivity calendar, LocalDate date) {
        // The expected date uses yyyy年MM月dd日, with the month and day zero-padded.
        assertEquals(date.toString("yyyy年MM月dd日"), ((TextView) calendar.findViewById(R.id.tv_data)).getText().toString());
        // The expected lunar text joins the year's ganzhi, the zodiac animal, 年, the Chinese month
        // name, 月 and the Chinese day, all taken from Solar.fromYmd for the same date.
        Lunar lunar = Solar.fromYmd(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth()).getLunar();
        assertEquals(lunar.getYearInGanZhi() + lunar.getYearShengXiao() + "年" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese(),
                ((TextView) calendar.findViewById(R.id.tv_desc)).getText().toString());
    }

    @Test
    public void feedbackReachesTheServerAndCloses() throws Exception {
        MainActivity main = launch();
        tab(main, 2);
        click(main, R.id.ll_fankui);
        FankuiActivity fankui = next(main, FankuiActivity.class);
        click(fankui, R.id.tv_search);
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) fankui.findViewById(R.id.ac_search_edt)).setText("很好用 a&b");
        click(fankui, R.id.tv_search);
        // The screen finishes on success, so waiting for isFinishing covers the round trip before
        // the toast is checked.
        waitFor(fankui::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ReplacementServer.feedback.contains("很好用 a&b"));
    }

    @Test
    public void adModeScreensShowBannersAndWordDetailAnInterstitial() throws Exception {
        MainActivity main = launchInAdMode();
        CalendarActivity calendar = openTool(main, R.id.ll_calendar, CalendarActivity.class);
        // In ad mode each tool screen gains a view tagged "ad" in rl_content2.
        waitFor(() -> calendar.findViewById(R.id.rl_content2).findViewWithTag("ad") != null);
        NameActivity lookup = openTool(main, R.id.ll_mingzi, NameActivity.class);
        waitFor(() -> lookup.findViewById(R.id.rl_content2).findViewWithTag("ad") != null);
        ZidianActivity zidian = openTool(main, R.id.ll_zidian, ZidianActivity.class);
        waitFor(() -> zidian.findViewById(R.id.rl_content2).findViewWithTag("ad") != null);

        search(zidian, "泽");
        WordDetialActivity word = next(zidian, WordDetialActivity.class);
        // In ad mode the word detail shows a dialog holding an "ad" view as soon as it opens, and
        // banners later fill both rl_content and rl_content2.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(tagged(ShadowDialog.getLatestDialog(), "ad"));
        waitFor(() -> word.findViewById(R.id.rl_content).findViewWithTag("ad") != null
                && word.findViewById(R.id.rl_content2).findViewWithTag("ad") != null);
        // the server's weights turned GDT off, so every banner is CSJ's
        assertNull(find(word.findViewById(R.id.rl_content), UnifiedBannerView.class));
    }
}
